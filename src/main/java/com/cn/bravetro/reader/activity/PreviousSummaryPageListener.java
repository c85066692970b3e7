/*
 * Moves the summary list one page back, running the ad check on each click. On page 0 the
 * decremented index of -1 is reset to 0 and the list is not reloaded.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PreviousSummaryPageListener implements View.OnClickListener {

    final TestSummaryFragment fragment;

    PreviousSummaryPageListener(TestSummaryFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View v) {
        fragment.pageIndex--;
        fragment.showAd();
        if (fragment.pageIndex < 0) {
            fragment.pageIndex = 0;
        } else {
            fragment.refreshList();
        }
	}
}
