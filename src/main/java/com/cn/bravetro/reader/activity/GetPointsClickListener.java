/*
 * Click handler for the get-points button: it runs the fragment's ad check, logs the balance
 * AdHelper reports, then opens the AdHelper offers screen using the fragment root view's context.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

import com.cn.bravetro.helper.ad.AdHelper;

final class GetPointsClickListener implements View.OnClickListener {

    final TestSummaryFragment fragment;

    GetPointsClickListener(TestSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showAd();
        Log.d("TestSummaryFragment", "getPoints:" + AdHelper.getPoints());
        AdHelper.showOffers(fragment.rootView.getContext());
    }
}
