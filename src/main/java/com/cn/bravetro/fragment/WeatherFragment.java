/*
 * Fills the weather tab with the current date, weekday and HH:mm time in the app's colours. The
 * static shown field points at the instance that last resumed, so the click listener, which holds
 * no fragment, can redraw it through refresh(). One root view is inflated per instance and handed
 * back whenever the view is recreated.
 */
package com.cn.bravetro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The weather tab: today's date and weekday, refreshed on request, with the time of the last
 * refresh kept in the user database. No weather service is reached from here.
 */
public final class WeatherFragment extends Fragment {
    /**
     * Set in onResume and cleared in onDestroy only by that same instance.
     */
    private static WeatherFragment shown;

    private View rootView;

    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    /* Refreshes the weather tab on screen, if there is one. */
    public static void refresh() {
        // Before onCreateView has run there are no views to fill, so the call does nothing.
        if (shown != null && shown.rootView != null) {
            shown.showToday();
        }
    }

    private void showToday() {
        SysData sysData = (SysData) getActivity().getApplication();
        // One timestamp feeds all three texts and the saved time, so they always agree.
        Date now = new Date(DateUtil.getCurrentMillis());
        ((TextView) rootView.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        ((TextView) rootView.findViewById(R.id.tv_week)).setText(new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
        ((TextView) rootView.findViewById(R.id.tv_text)).setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        rootView.setBackgroundColor(SysData.getBackgroundColor());
        for (int id : new int[] { R.id.tv_date, R.id.tv_week, R.id.tv_text }) {
            ((TextView) rootView.findViewById(id)).setTextColor(SysData.getTextColor());
        }
        CacheService.saveRefreshTime(sysData.readerData.getUserDb(), sysData.readerData.getAppName(), now.getTime());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still sit in its old container, and Android refuses to add a view that
        // already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // The listener is bound only on first inflation, so the reused view never gets a
            // second one.
            rootView = inflater.inflate(R.layout.activity_weather, container, false);
            rootView.findViewById(R.id.btn_request).setOnClickListener(new WeatherRefreshListener());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = this;
        showToday();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance that resumed later stays reachable.
        if (shown == this) {
            shown = null;
        }
    }
}
