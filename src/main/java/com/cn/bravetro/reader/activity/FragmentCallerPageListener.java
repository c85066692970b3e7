/*
 * Page-change listener for FragmentCallerActivity's pager. Selecting a page calls the static
 * refreshTabs, while scroll progress and scroll-state changes are only logged.
 */
package com.cn.bravetro.reader.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Description:页签滑动监听
 */
public final class FragmentCallerPageListener implements ViewPager.OnPageChangeListener {
	final FragmentCallerActivity activity;

	public FragmentCallerPageListener(FragmentCallerActivity callerActivity) {
		activity = callerActivity;
	}

	@Override
	public final void onPageSelected(int arg0) {
		// 当前页签index
		Log.d("FragmentCallerActivity", "onPageSelected " + arg0);
		// refreshTabs is static and takes no argument, so the selected index is only logged.
		FragmentCallerActivity.refreshTabs();
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		// 当前页面滑动进度
		Log.d("FragmentCallerActivity", "onPageScrolled " + arg0);
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		// 滑动开始结束
		Log.d("FragmentCallerActivity", "onPageScrollStateChanged " + arg0);
	}

}
