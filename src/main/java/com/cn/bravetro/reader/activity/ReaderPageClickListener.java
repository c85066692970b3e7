/*
 * Click handler bound to one pager index. It moves ReaderActivity's ViewPager to that page, which
 * reports the selection to any registered page-change listener.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

/**
 * 页面跳转点击
 */
public final class ReaderPageClickListener implements View.OnClickListener {
    final ReaderActivity activity;
    /**
     * Fixed at construction; it is the page this click always selects.
     */
    private int position = 0;

    public ReaderPageClickListener(ReaderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
    }
}
