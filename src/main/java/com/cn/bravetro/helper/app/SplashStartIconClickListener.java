package com.cn.bravetro.helper.app;

import android.view.View;

/**
 * A tap on the splash's start icon goes on to the home screen once the set-up is done.
 */
final class SplashStartIconClickListener implements View.OnClickListener {
	final AppInitializer initializer;

	SplashStartIconClickListener(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		// Identical to the other splash listeners; only the view it is set on differs.
		initializer.jump();
	}
}
