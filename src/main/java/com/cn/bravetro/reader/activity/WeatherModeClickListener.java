/*
 * A click logs the event with the same text as the weather button and switches the main activity
 * to page 2 through switchPage.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

final class WeatherModeClickListener implements View.OnClickListener {

    final CircleViewMainActivity activity;

    WeatherModeClickListener(CircleViewMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        Log.d("CircleViewMainActivity", "weather button is click!");
        activity.switchPage(2);
	}
}
