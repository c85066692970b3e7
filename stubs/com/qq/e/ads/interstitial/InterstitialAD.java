/*
 * Stand-in for the ad service's interstitial. It serves no ad: a load answers through the
 * listener's onNoAD, so there is never anything to show.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;

public final class InterstitialAD {
	/** The error code this stand-in reports: no ad to serve. */
	public static final int NO_AD = 5004;

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(NO_AD);
		}
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}

	public void show(Activity activity) {
	}
}
