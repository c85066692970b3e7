/*
 * Opens the detail screen for a tapped search result. Before it starts DetailActivity with the
 * item's id, it raises the pending-task counter and may set up the banner ad, the same way as the
 * other search listeners.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment searchFragment;

    SearchItemClickListener(SearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // This runs before the new screen opens, so the tap counts toward hasPendingTasks() even
        // though the user then leaves the page.
        SysData.pendingTestTasks++;
        if ((!searchFragment.adShown && SysData.hasPendingTasks())
                || !AdHelper.isBannerExposed()) {
            searchFragment.adShown = true;
            AdHelper.initBannerAd(searchFragment.getActivity(),
                    (RelativeLayout) searchFragment.rootView
                            .findViewById(R.id.search_adcontainer2));
        }
        // The intent's context is taken from rootView, the view SearchFragment inflated.
        Intent intent = new Intent(searchFragment.rootView.getContext(),
                DetailActivity.class);
        // position indexes searchFragment.results, the same list loadResults() passed to the
        // adapter, so rows and items line up as long as results has not been replaced since.
        intent.putExtra("id", searchFragment.results.get(position).id);
        searchFragment.startActivity(intent);
    }
}
