/*
 * Dismisses the dialog it was built with; ImageClickSpan sets it on the dialog's image view.
 */
package com.cn.bravetro.helper.html;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the image dialog.
 */
final class DialogCloseListener implements View.OnClickListener {
	final Dialog dialog;

	DialogCloseListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
