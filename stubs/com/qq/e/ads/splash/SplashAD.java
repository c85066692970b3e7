/*
 * Stand-in for the ad service's splash ad. It serves no ad: building it starts a load, which
 * answers through the listener's onNoAD.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

public final class SplashAD {
	/** The error code this stand-in reports: no ad to serve. */
	public static final int NO_AD = 5004;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
		listener.onNoAD(NO_AD);
	}
}
