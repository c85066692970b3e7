/*
 * Reports splash outcomes to AdHelper: a dismissal sets splashDismissed and a load failure sets
 * splashFailed, both cleared by showSplashAd beforehand. Clicks and presentation are only logged.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.qq.e.ads.splash.SplashADListener;

final class SplashAdListener implements SplashADListener {
    public final void onADClicked() {
        Log.i("gdt-AD", "SplashADClicked");
    }
    
    public final void onADDismissed() {
        Log.i("gdt-AD", "SplashADDismissed");
        AdHelper.splashDismissed = true;
    }
    
    public final void onADPresent() {
        Log.i("gdt-AD", "SplashADPresent");
    }
    
    public final void onNoAD(int errorCode) {
        Log.i("gdt-AD",(new StringBuilder("LoadSplashADFail, eCode=")).append(errorCode).toString());
        AdHelper.splashFailed = true;
    }
}
