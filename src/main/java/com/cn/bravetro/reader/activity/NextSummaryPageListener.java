/*
 * Moves the summary list one page forward, running the ad check on each click. At the last page
 * the index overshoots and is pulled back to totalPages - 1 without reloading; with 3 pages, index
 * 2 becomes 3 and is reset to 2.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class NextSummaryPageListener implements View.OnClickListener {

    final TestSummaryFragment fragment;

    NextSummaryPageListener(TestSummaryFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View v) {
        fragment.pageIndex++;
        fragment.showAd();
        if (fragment.pageIndex >= fragment.totalPages) {
            fragment.pageIndex = fragment.totalPages - 1;
        } else {
            fragment.refreshList();
        }
	}
}
