/*
 * Runs one of three shared actions chosen by the action code fixed at construction: opening the
 * config's url in a view intent, opening the feedback screen, or showing the ad offers.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.reader.activity.FeedbackActivity;

/**
 * Carries out one of UiTool's entries when its view is tapped.
 */
final class ToolClickListener implements View.OnClickListener {
	final Activity activity;
	final int action;

	ToolClickListener(Activity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		// A code other than the three UiTool constants matches no case, and the tap does nothing.
		switch (action) {
		case UiTool.OPEN_WEBSITE:
			SysData sysData = (SysData) activity.getApplication();
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sysData.readerData.getConfig().getUrl())));
			break;
		case UiTool.OPEN_FEEDBACK:
			activity.startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		case UiTool.OPEN_OFFERS:
			AdHelper.showOffers(activity);
			break;
		}
	}
}
