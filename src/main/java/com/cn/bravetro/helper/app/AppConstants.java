package com.cn.bravetro.helper.app;

/**
 * Build-time choices of this app: the home screen it opens and its channel.
 */
public final class AppConstants {
	/* Home screen type: 0 ReaderActivity, 1 CircleViewMainActivity, 2 NineBoxMainActivity. */
	public static final int TYPE_DEFAULT = 0;
	/* The channel id; it selects this app's rows of the app_key table. */
	public static String strategyTitle = "default";
}
