package com.cn.bravetro.helper.app;

/**
 * Runs the set-up off the UI thread; performInit tells the UI handler when it is done.
 */
final class InitThread extends Thread {
	final AppInitializer initializer;

	InitThread(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void run() {
		// Runs on this background thread, not the UI thread.
		initializer.performInit();
	}
}
