/*
 * Stand-in for the ad service's splash listener.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
	void onNoAD(int errorCode);
}
