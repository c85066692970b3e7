/*
 * On each click, builds a new app wall for the stored activity and shows it anchored to the
 * clicked view.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.view.View;

final class WallClickListener implements android.view.View.OnClickListener {
    final Activity activity;

    WallClickListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AdHelper.createWall(activity).showRelativeTo(v);
    }
}
