/*
 * Runs a search when the button is tapped. It reloads the results for the current input, hides the
 * soft keyboard, and then applies the same pending-task counter and banner test as the paging and
 * item listeners.
 */
package com.cn.bravetro.reader.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;

final class SearchButtonClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    SearchButtonClickListener(SearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled while loadResults() runs its database queries on this thread and
        // is enabled again once they return.
        searchFragment.searchButton.setEnabled(false);
        // The current pageIndex is not reset here, so a new search starts at the old page;
        // loadResults() clamps it into range.
        searchFragment.loadResults();
        InputMethodManager im = (InputMethodManager) searchFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the search field's window token, which is the window that
        // holds the input focus.
        im.hideSoftInputFromWindow(searchFragment.searchInput.getWindowToken(), 0);
        searchFragment.searchButton.setEnabled(true);
        // The counter is raised before hasPendingTasks() is read, so this search counts toward
        // that check.
        SysData.pendingTestTasks++;
        if ((!searchFragment.adShown && SysData.hasPendingTasks()) || (!AdHelper.isBannerExposed())) {
            // adShown is shared with the fragment, so once any search listener sets it, only an
            // unexposed banner triggers initBannerAd again.
            searchFragment.adShown = true;
            AdHelper.initBannerAd(searchFragment.getActivity(), (RelativeLayout) searchFragment.rootView.findViewById(R.id.search_adcontainer2));
        }
    }
}
