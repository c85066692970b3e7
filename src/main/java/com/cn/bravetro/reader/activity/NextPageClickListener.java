/*
 * Moves the search results one page forward, may set up the banner ad, and reloads the results. It
 * shares pageIndex, pageCount and adShown with SearchFragment and the other search listeners.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;

/**
 * @ClassName: NextPageClickListener
 * @Description: 下一页点击触发事件
 */

final class NextPageClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    NextPageClickListener(SearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The index is raised before it is checked, so at the end it has to be pulled back at 122.
        searchFragment.pageIndex++;
        // The counter is raised before hasPendingTasks() is read, so this click counts toward that
        // check.
        SysData.pendingTestTasks++;
        if ((!searchFragment.adShown && SysData.hasPendingTasks())
                || !AdHelper.isBannerExposed()) {
            // adShown is set before the banner loads, so the first branch of the test fires at
            // most once per fragment; the isBannerExposed() branch can still fire again.
            searchFragment.adShown = true;
            AdHelper.initBannerAd(searchFragment.getActivity(),
                    (RelativeLayout) searchFragment.rootView
                            .findViewById(R.id.search_adcontainer2));
        }
        // With pageCount 3 and pageIndex 2, the index becomes 3, is reset to 2, and the results
        // are not reloaded.
        if (searchFragment.pageIndex >= searchFragment.pageCount) {
            searchFragment.pageIndex = searchFragment.pageCount - 1;
        } else {
            searchFragment.loadResults();
        }
    }
}
