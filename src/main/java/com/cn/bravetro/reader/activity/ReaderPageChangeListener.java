/*
 * Page-change listener for ReaderActivity's pager. When a page is selected, it animates the tab
 * indicator from the previous tab to the new one and records the new tab in currentTab. If the new
 * tab is the favourites tab, it also has that fragment's controller reload its content. Scroll
 * progress and scroll-state changes are only logged.
 */
package com.cn.bravetro.reader.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Description:页签滑动监听
 */
public final class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final ReaderActivity activity;

    public ReaderPageChangeListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int arg0) {
        // 当前页签index
        Log.d("ReaderActivity", "onPageSelected " + arg0);

        // The old index must be read before currentTab is overwritten just below.
        ReaderActivity.animateTabLine(activity, activity.currentTab, arg0);

        // 如果是书签界面则刷新
        activity.currentTab = arg0;
        // The fragment at favoriteTabIndex must be a FavoriteFragment, or the cast below throws.
        // Refreshing here picks up bookmarks added while another tab was showing.
        if (activity.currentTab == activity.favoriteTabIndex) {

            ((FavoriteFragment) activity.fragments.get(activity.favoriteTabIndex)).controller
                    .refreshContent();
            Log.d("ReaderActivity", "refresh favorit tab; favoritTabIndex is:"
                    + activity.favoriteTabIndex);
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        // 当前页面滑动进度
        Log.d("ReaderActivity", "onPageScrolled " + arg0);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        // 滑动开始结束
        Log.d("ReaderActivity", "onPageScrollStateChanged " + arg0);
    }
}
