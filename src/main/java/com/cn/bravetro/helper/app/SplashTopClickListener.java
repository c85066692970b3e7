package com.cn.bravetro.helper.app;

import android.view.View;

/**
 * A tap on the splash's top image goes on to the home screen once the set-up is done.
 */
final class SplashTopClickListener implements View.OnClickListener {
	final AppInitializer initializer;

	SplashTopClickListener(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		// Hands the tap to jump like the other splash views do.
		initializer.jump();
	}
}
