/*
 * Only logs app wall callbacks; unlike the other listeners it sets no AdHelper flag, so wallShown
 * and wallHidden are not changed here.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.qq.e.ads.appwall.GridAPPWallListener;

final class WallListener implements GridAPPWallListener {
    public final void onADDismissed() {
        Log.i("gdt-AD", "Grid Dismissed");
    }

    public final void onADPresent() {
        Log.i("gdt-AD", "Grid Present");
    }

    public final void onNoAD(int errorCode) {
        Log.i("gdt-AD", "Grid Fail");
    }
}
