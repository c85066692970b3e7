/*
 * Shows the first label list page: an ad container, a page counter, previous and next buttons and
 * a list, all driven by a ReaderPageController of type READER_TYPE_LABEL1. The view is inflated
 * once and cached. Label pages are loaded only on that first inflation. Each resume redraws and
 * rebinds listeners, and the current page is saved every time the view is destroyed.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

public final class Label1Fragment extends Fragment {

    /**
     * Each fragment owns its own controller; it is public for outside callers.
     */
    public ReaderPageController controller = new ReaderPageController();

    /**
     * Null until the first inflation, then returned by every later onCreateView call.
     */
    private View rootView;

    /**
     * No arguments Bundle is set; all setup happens in onCreateView.
     */
    public static Label1Fragment newInstance() {
        Label1Fragment fragment = new Label1Fragment();

        return fragment;
    }

    /**
     * 刷新视图
     */
    public final void refresh() {
        // Does the same redraw as onResume, for callers outside the lifecycle.
        controller.refreshView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Label1Fragment", "-----onCreateView");

        // A cached view may still belong to an earlier container. A View can have only one parent,
        // so it is detached before being returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.reader_label1, container, false);// 加载主界面
            RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.label1_adcontainer2);// 广告

            ImageView preButton = (ImageView) rootView.findViewById(R.id.label1_left);// 上一页
            ImageView nextButton = (ImageView) rootView.findViewById(R.id.label1_right);// 下一页
            TextView pageView = (TextView) rootView.findViewById(R.id.label1_pages);// 页数
            ListView listView = (ListView) rootView.findViewById(R.id.label1_list);// 标签

            // Only the ad container, page counter, previous and next buttons and the list are set.
            // Scroll view, text, lock, the four jump slots, bookmark, voice and wall slots are
            // null.
            controller.bindViews(ReaderPageController.READER_TYPE_LABEL1, this, getActivity(), layout2, null,
                    pageView, null, null, preButton, null, null, null, null, nextButton, null,
                    null, null, listView);

            // Runs only on first inflation; a reused view keeps the controller's current page.
            controller.loadLabel1Pages();
        }
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Label1Fragment", "-----onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Label1Fragment", "-----onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Label1Fragment", "-----onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("Label1Fragment", "-----onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Label1Fragment", "-----onResume");
        // Runs on every resume, including returns to the cached view.
        controller.refreshView();
        controller.bindListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Label1Fragment", "-----onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("Label1Fragment", "-----onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("Label1Fragment", "-----onDestroyView");
        // Runs on every view teardown, though the cached view and controller are reused on the
        // next onCreateView.
        controller.saveLabel1Page();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("Label1Fragment", "-----onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("Label1Fragment", "-----onDetach");
    }

}
