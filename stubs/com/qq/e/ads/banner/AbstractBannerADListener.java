/*
 * Stand-in for the ad service's banner listener.
 */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int errorCode);
}
