/*
 * Starts a new speaking test of type 5 (labelled 发声 by TestItemAdapter) in the same way as the
 * other start buttons: ad check, one point charged when the points feature is on, test built and
 * placed in SysData.dataCache, then TestActivity opened. TestSummaryFragment attaches this
 * listener but always hides its button, so it only runs if that button is made visible.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;

final class SpeakTestClickListener implements View.OnClickListener {

    final TestSummaryFragment fragment;

    SpeakTestClickListener(TestSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showAd();
        if (fragment.sysData.readerData.getConfig().getPointsFlag() == 1) {
            if (SysData.getPoints() == 0) {
                Toast.makeText(fragment.rootView.getContext(), fragment.getString(R.string.test_point_zero), Toast.LENGTH_SHORT).show();
            }
        }
        if (fragment.sysData.readerData.getConfig().getPointsFlag() == 1) {
            // The balance is reduced in SysData and AdHelper alike, and the SysData value is then
            // stored in the user database.
            SysData.spendPoint();
            AdHelper.subtractPoints();
            CacheService.saveUserPoints(fragment.sysData.readerData.getUserDb(), fragment.sysData.readerData.getAppName(), SysData.getPoints());
        }
        Intent intent = new Intent(fragment.rootView.getContext(), TestActivity.class);

        // The type-5 quiz count is stored in maxId and given to createTest as its second argument.
        fragment.maxId = fragment.recordStore.countQuizzes(fragment.sysData.readerData.getContentDb(), fragment.sysData.readerData.getUserDb(), 5, fragment.sysData.readerData.getAppName());
        Log.d("TestSummaryFragment", "maxId is:" + fragment.maxId);
        fragment.sysData.dataCache = fragment.testStore.createTest(fragment.sysData.readerData.getUserDb(), fragment.maxId,5);
        fragment.startActivity(intent);
    }
}
