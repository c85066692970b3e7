/*
 * Click handler that finishes the FragmentCallerActivity it was built with, closing that screen.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

/**
 * Description:返回按钮
 */
final class FragmentCallerCloseListener implements View.OnClickListener {
	final FragmentCallerActivity activity;

	FragmentCallerCloseListener(FragmentCallerActivity callerActivity) {
		activity = callerActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
