package com.cn.bravetro.helper.app;

import com.cn.bravetro.helper.ad.AdHelper;

/**
 * Waits until the interstitial ad has been shown or has failed, at most the splash ad's wait, then
 * tells the UI handler.
 */
final class InsertAdThread extends Thread {
	final AppInitializer initializer;

	InsertAdThread(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void run() {
		long waited = 0;
		while (!AdHelper.interstitialExposed && !AdHelper.interstitialFailed
				&& waited < SplashAdThread.AD_WAIT_MILLIS) {
			try {
				Thread.sleep(SplashAdThread.POLL_MILLIS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			waited += SplashAdThread.POLL_MILLIS;
		}
		initializer.uiHandler.sendEmptyMessage(UiHandler.INSERT_AD_DONE);
	}
}
