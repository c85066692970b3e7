/*
 * Moves the search results one page back, may set up the banner ad, and reloads the results. It
 * uses the same counter and banner test as the other search listeners.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;

/**
 * @ClassName: PrevPageClickListener
 * @Description: 前一页点击触发事件
 */

final class PrevPageClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    PrevPageClickListener(SearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The index is lowered before it is checked, so moving back from the first page is undone
        // at 199.
        searchFragment.pageIndex--;
        SysData.pendingTestTasks++;
        if ((!searchFragment.adShown && SysData.hasPendingTasks())
                || !AdHelper.isBannerExposed()) {
            // Setting adShown here stops the first branch of the banner test from firing again for
            // this fragment.
            searchFragment.adShown = true;
            AdHelper.initBannerAd(searchFragment.getActivity(),
                    (RelativeLayout) searchFragment.rootView
                            .findViewById(R.id.search_adcontainer2));
        }
        // From pageIndex 0 the index becomes -1, is reset to 0, and nothing is reloaded.
        if (searchFragment.pageIndex < 0) {
            searchFragment.pageIndex = 0;
        } else {
            searchFragment.loadResults();
        }
    }
}
