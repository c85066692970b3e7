/*
 * Handles each poll message from InsertAdThread on the handler's looper thread; interstitialAd
 * must already exist, which showInsertAd ensures before starting the thread.
 */
package com.cn.bravetro.helper.ad;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class InterstitialHandler extends Handler {
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("gdt-AD", "handler "+msg.what);
        Log.d("gdt-AD","showInsertAD");
        // While the ad is not ready, each message starts another loadAD; once it is ready, the ad
        // is shown on the activity stored by showInsertAd.
        if (!AdHelper.insertAdReady) {
            Log.d("gdt-AD","insert ad is not ready");
            AdHelper.interstitialAd.loadAD();
            return;
        }
        Log.d("gdt-AD","insert ad is ready");
        AdHelper.interstitialAd.show(AdHelper.activity);
    }
}
