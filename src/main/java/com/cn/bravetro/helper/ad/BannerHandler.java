/*
 * Rebuilds the banner on the handler's thread; each message's obj must be an Activity, which is
 * passed with AdHelper.bannerContainer to initBannerAd.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BannerHandler extends Handler {
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("gdt-AD","banner handler "+msg.what);
        AdHelper.initBannerAd((Activity)msg.obj, AdHelper.bannerContainer);
    }
}
