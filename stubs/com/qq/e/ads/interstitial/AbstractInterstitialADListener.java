/*
 * Stand-in for the ad service's interstitial listener.
 */
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
	public abstract void onNoAD(int errorCode);
}
