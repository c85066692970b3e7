/*
 * Stand-in for the ad service's offer-wall listener (the ad SDK is not available here).
 */
package com.qq.e.ads.appwall;

public interface GridAPPWallListener {
	void onNoAD(int errorCode);
}
