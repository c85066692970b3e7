/*
 * Opens a saved test from the summary list. After the ad check, the item at the clicked position
 * in the fragment's current page list is placed in the shared SysData.dataCache, which is all
 * TestActivity receives, since the intent carries no extras.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TestSummaryItemClickListener implements AdapterView.OnItemClickListener {

    final TestSummaryFragment fragment;

    TestSummaryItemClickListener(TestSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        fragment.showAd();
        Intent intent = new Intent(fragment.rootView.getContext(), TestActivity.class);
        fragment.sysData.dataCache = fragment.items.get(pos);
        fragment.startActivity(intent);
	}
}
