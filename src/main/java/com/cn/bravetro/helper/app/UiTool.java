package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.reader.activity.ReaderActivity;

/**
 * Binds the shared entries of the screens: the app's web page, feedback, the ad offers and
 * sharing.
 */
public final class UiTool {
	/**
	 * The actions ToolClickListener switches on. Each bind method below passes one of them.
	 */
	static final int OPEN_WEBSITE = 0;
	static final int OPEN_FEEDBACK = 1;
	static final int OPEN_OFFERS = 2;

	/* The head image shows the app's icon from the image folder and opens the feedback screen. */
	public static void bindFeedbackSys(ReaderActivity activity, SysData sysData, ImageView head) {
		// When no icon can be loaded, the head keeps whatever image its layout gives it.
		Bitmap icon = sysData.unionData.getBitmap(sysData.readerData.getConfig().getAppIcon());
		if (icon != null) {
			head.setImageBitmap(icon);
		}
		// The tap opens feedback whether or not the icon was found.
		bindFeedback(activity, head);
	}

	/* Opens the app's web page, the config's url, in a view intent. */
	public static void bindWebsite(Activity activity, View view) {
		view.setOnClickListener(new ToolClickListener(activity, OPEN_WEBSITE));
	}

	public static void bindFeedback(Activity activity, View view) {
		view.setOnClickListener(new ToolClickListener(activity, OPEN_FEEDBACK));
	}

	public static void bindAdClick(Activity activity, View view) {
		view.setOnClickListener(new ToolClickListener(activity, OPEN_OFFERS));
	}

	public static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Both subject and text are the app's name; the chooser is titled with the share tab's
		// name.
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
		// The chooser makes the user pick a target every time, with no default app remembered.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.tab_share)));
	}
}
