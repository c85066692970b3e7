/*
 * A click logs the event and then calls UiTool.shareApp with the main activity, so this button
 * shares the app rather than showing anything itself.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

import com.cn.bravetro.helper.app.UiTool;

final class WeatherButtonClickListener implements View.OnClickListener {

    final CircleViewMainActivity activity;

    WeatherButtonClickListener(CircleViewMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        Log.d("CircleViewMainActivity", "weather button is click!");
        UiTool.shareApp(activity);
	}
}
