/*
 * Click handler that finishes the ReaderActivity it was built with, closing the reader.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

/**
 * Description:关闭页面
 */
final class ReaderCloseListener implements View.OnClickListener {
	final ReaderActivity activity;

	ReaderCloseListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
