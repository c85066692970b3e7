package com.cn.bravetro.helper.html;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows one image file at full size in a dialog; a tap on the image closes it.
 */
final class ImageClickSpan extends ClickableSpan {
	final Activity activity;
	final String imageFile;

	ImageClickSpan(Activity activity, String imageFile) {
		this.activity = activity;
		this.imageFile = imageFile;
	}

	@Override
	public final void onClick(View widget) {
		// createFromPath gives null for a missing or undecodable file, and the tap then does
		// nothing.
		Drawable image = Drawable.createFromPath(imageFile);
		if (image == null) {
			return;
		}
		// A new dialog and view are built on each tap; nothing is kept between taps.
		Dialog dialog = new Dialog(activity);
		ImageView view = new ImageView(activity);
		view.setImageDrawable(image);
		view.setOnClickListener(new DialogCloseListener(dialog));
		dialog.setContentView(view);
		dialog.show();
	}
}
