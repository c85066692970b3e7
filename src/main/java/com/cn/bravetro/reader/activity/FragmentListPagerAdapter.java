package com.cn.bravetro.reader.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Description:页签容器
 */
public final class FragmentListPagerAdapter extends android.support.v4.app.v {
	/**
	 * The fragment list is not copied, so changes to the caller's list change the page count and
	 * contents.
	 */
	private ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(android.support.v4.app.o fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final Fragment a(int position) {
		// position must be below c(), or get throws.
		return fragments.get(position);
	}

	@Override
	public final int b(Object object) {
		return super.b(object);
	}

	@Override
	public final int c() {
		// The page count always equals the list size.
		return fragments.size();
	}
}
