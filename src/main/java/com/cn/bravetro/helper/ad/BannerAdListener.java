/*
 * Records banner callbacks in AdHelper's static flags: exposure sets bannerExposed, a received ad
 * sets bannerReady, and a no-ad result sets bannerNoAd. Clicks and closes are only logged.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

final class BannerAdListener extends AbstractBannerADListener {
    public final void onADClicked() {
        Log.i("gdt-AD", "Banner AD Clicked");
    }
    
    public final void onADClosed() {
        Log.i("gdt-AD", "Banner AD Closed");
    }
    
    public final void onADExposure() {
        Log.i("gdt-AD", "Banner AD Exposured");
        AdHelper.bannerExposed = true;
    }
    
    public final void onADReceiv() {
        Log.i("gdt-AD", "Banner AD Ready to show");
        AdHelper.bannerReady = true;
    }
    
    public final void onNoAD(int errorCode) {
        Log.i("gdt-AD", (new StringBuilder("BannerNoAD\uFF0ceCode=")).append(errorCode).toString());
        AdHelper.bannerNoAd = true;
    }
}
