/*
 * Logs the press of the setting button and asks CircleViewMainActivity to select page 9.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

final class SettingButtonListener implements View.OnClickListener {

    final CircleViewMainActivity activity;

    @Override
    public final void onClick(View v) {
        Log.d("CircleViewMainActivity", "setting button is click!");
        activity.selectPage(9);
    }

    SettingButtonListener(CircleViewMainActivity activity) {
        this.activity = activity;
    }
}
