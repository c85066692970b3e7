package com.cn.bravetro.helper.app;

import com.cn.bravetro.helper.ad.AdHelper;

/**
 * Waits until the interstitial ad has been shown or has failed, at most as long as for the splash
 * ad, then tells the UI handler.
 */
final class InsertAdThread extends Thread {
	final AppInitializer initializer;

	InsertAdThread(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void run() {
		SplashAdThread.waitForAd(() -> AdHelper.interstitialExposed || AdHelper.interstitialFailed);
		// Sent after a timeout too, so this message alone does not tell whether the ad appeared.
		initializer.uiHandler.sendEmptyMessage(UiHandler.INSERT_AD_DONE);
	}
}
