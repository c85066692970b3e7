/*
 * Serves a list of fragments to a ViewPager, one page per entry in list order. The list is held by
 * reference, so its size at each getCount call is the page count.
 */
package com.cn.bravetro.reader.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Description:页签容器
 */
public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		// position must be below getCount(), or get throws.
		return fragments.get(position);
	}

	@Override
	public final int getItemPosition(Object object) {
		// Keeps the default behaviour, so existing pages count as unchanged when the adapter is
		// notified.
		return super.getItemPosition(object);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}
}
