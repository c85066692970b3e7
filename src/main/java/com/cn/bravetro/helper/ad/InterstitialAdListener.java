/*
 * Turns interstitial callbacks into AdHelper state: exposure sets interstitialExposed, and a
 * failed load sets interstitialFailed and clears insertAdReady.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;

final class InterstitialAdListener extends AbstractInterstitialADListener {
    public final void onADClicked() {
        Log.i("gdt-AD", "Intertistial AD Clicked");
    }

    public final void onADExposure() {
        Log.i("gdt-AD", "Intertistial AD Exposured");
        AdHelper.interstitialExposed = true;
    }

    /**
     * Shows the ad as soon as it is received through the no-argument show, apart from
     * InterstitialHandler's activity-bound show.
     */
    public final void onADReceive() {
        Log.i("gdt-AD", "onADReceive");
        AdHelper.interstitialAd.show();
    }

    public final void onNoAD(int errorCode) {
        Log.i("gdt-AD", (new StringBuilder("LoadInterstitialAd Fail:")).append(errorCode).toString());
        AdHelper.interstitialFailed = true;
        AdHelper.insertAdReady = false;
    }
}
