/*
 * Polls for the interstitial from a background thread. It posts a message to
 * AdHelper.insertAdHandler once a second, up to five times, until insertAdReady is true. It then
 * either marks the attempt failed or posts one more message so the handler shows the ad.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

final class InsertAdThread extends Thread {
    public final void run() {
        int retryCount = 0;
        AdHelper.insertAdReady = false;
        while(!AdHelper.insertAdReady && (retryCount < 5)) {
            retryCount++;
            try {
                Log.d("gdt-AD", (new StringBuilder("wait for the insert ad ready, this is try times: ")).append(retryCount).toString());
                AdHelper.insertAdHandler.sendEmptyMessage(0);
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!AdHelper.insertAdReady) {
            AdHelper.interstitialFailed = true;
        } else {
            AdHelper.insertAdHandler.sendEmptyMessage(0);
        }
    }
}
