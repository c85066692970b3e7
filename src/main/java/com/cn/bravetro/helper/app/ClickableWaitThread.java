package com.cn.bravetro.helper.app;

/**
 * Keeps the splash untappable for a moment after the set-up, then lets the UI handler bind the
 * splash views' clicks.
 */
final class ClickableWaitThread extends Thread {
	static final long WAIT_MILLIS = 500L;

	final AppInitializer initializer;

	ClickableWaitThread(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void run() {
		try {
			// An interrupt only ends the wait early. The message below is still sent.
			Thread.sleep(WAIT_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		initializer.uiHandler.sendEmptyMessage(UiHandler.CLICKABLE);
	}
}
