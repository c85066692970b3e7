package com.cn.bravetro.helper.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Carries the splash on, on the UI thread: once the set-up is done it ends the loading dialog,
 * shows the book on the splash, lets the splash views be tapped after a short wait, and shows
 * the splash ad; after the splash ad the interstitial; after that it jumps to the home screen.
 */
final class UiHandler extends Handler {
	/**
	 * Values of msg.what. Any other value is logged and ignored.
	 */
	static final int INIT_DONE = 0;
	static final int CLICKABLE = 1;
	static final int SPLASH_AD_DONE = 2;
	static final int INSERT_AD_DONE = 3;

	final AppInitializer initializer;

	UiHandler(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d(AppInitializer.logTag, "ui handler " + msg.what);
		switch (msg.what) {
		case INIT_DONE:
			// The loading dialog can be null when it was never shown.
			if (initializer.loadingDialog != null) {
				initializer.loadingDialog.dismiss();
			}
			// Marked initialized before the views update and the taps are enabled.
			AppInitializer.markInitialized(initializer);
			initializer.updateSplashViews();
			AppInitializer.waitToSetClickable(initializer);
			AppInitializer.showSplashAd(initializer);
			break;
		case CLICKABLE:
			initializer.setClickListeners();
			break;
		case SPLASH_AD_DONE:
			AppInitializer.showInsertAd(initializer);
			break;
		case INSERT_AD_DONE:
			// The jump is recorded as pending before jumpWhenFocused is asked to carry it out.
			initializer.jumpPending = true;
			initializer.jumpWhenFocused();
			break;
		}
	}
}
