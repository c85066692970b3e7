/*
 * Stand-in for the ad service's offer wall. It serves no ad: showing it answers through the
 * listener's onNoAD, and no points are granted.
 */
package com.qq.e.ads.appwall;

import android.app.Activity;
import android.view.View;

public final class GridAPPWall {
	/** The error code this stand-in reports: no ad to serve. */
	public static final int NO_AD = 5004;

	private final GridAPPWallListener listener;

	public GridAPPWall(Activity activity, String appId, String posId, GridAPPWallListener listener) {
		this.listener = listener;
	}

	public void show() {
		listener.onNoAD(NO_AD);
	}

	public void showRelativeTo(View anchor) {
		listener.onNoAD(NO_AD);
	}
}
