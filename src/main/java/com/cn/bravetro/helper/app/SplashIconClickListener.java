package com.cn.bravetro.helper.app;

import android.view.View;

/**
 * A tap on the splash's icon goes on to the home screen once the set-up is done.
 */
final class SplashIconClickListener implements View.OnClickListener {
	final AppInitializer initializer;

	SplashIconClickListener(AppInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		// All four splash listeners call jump; which view was tapped makes no difference.
		initializer.jump();
	}
}
