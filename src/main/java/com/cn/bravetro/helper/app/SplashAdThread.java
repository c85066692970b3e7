package com.cn.bravetro.helper.app;

import com.cn.bravetro.helper.ad.AdHelper;

import java.util.function.BooleanSupplier;

/**
 * Waits until the splash ad is dismissed or has failed, at most AD_WAIT_MILLIS, then tells the UI
 * handler.
 */
final class SplashAdThread extends Thread {
	static final long AD_WAIT_MILLIS = 5000L;
	static final long POLL_MILLIS = 100L;

	final AppInitializer initializer;

	SplashAdThread(AppInitializer initializer) {
		this.initializer = initializer;
	}

	/* Polls until the ad is done, or AD_WAIT_MILLIS have passed. */
	static void waitForAd(BooleanSupplier done) {
		// The wait counts slept intervals, not clock time: at most 50 polls of 100 ms.
		long waited = 0;
		while (!done.getAsBoolean() && waited < AD_WAIT_MILLIS) {
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				// An interrupt does not end the wait; polling goes on.
				e.printStackTrace();
			}
			waited += POLL_MILLIS;
		}
	}

	@Override
	public final void run() {
		waitForAd(() -> AdHelper.splashDismissed || AdHelper.splashFailed);
		// Sent both when the ad is done and when the wait runs out.
		initializer.uiHandler.sendEmptyMessage(UiHandler.SPLASH_AD_DONE);
	}
}
