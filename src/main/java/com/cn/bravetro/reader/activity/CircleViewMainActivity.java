/*
 * Builds the circle home screen: each channel view gets a listener carrying its channel number,
 * and a tap names the channel in the centre and opens it in FragmentCallerActivity. The share and
 * weather icons get listeners whose own code decides what they do. Back must be pressed twice
 * within two seconds to finish the activity, tracked by the static flag.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;

import java.util.Timer;

/**
 * A home screen with the reader's pages on a circle, and setting, share and weather buttons; each
 * opens its page through FragmentCallerActivity.
 */
public class CircleViewMainActivity extends Activity {
    /* Set by the first back press; ResetFlagTimerTask clears it after two seconds. */
    static boolean timerFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_view_main);
        // Channels 1, 3, 4, 6 and 7 have a view on the circle; channels 2, 5, 8 and 9 have none
        // here.
        findViewById(R.id.main_read).setOnClickListener(new CirclePageClickListener(this, 1));
        findViewById(R.id.main_title).setOnClickListener(new CirclePageClickListener(this, 3));
        findViewById(R.id.main_label1).setOnClickListener(new CirclePageClickListener(this, 4));
        findViewById(R.id.main_favorit).setOnClickListener(new CirclePageClickListener(this, 6));
        findViewById(R.id.main_search).setOnClickListener(new CirclePageClickListener(this, 7));
        findViewById(R.id.iv_main_setting).setOnClickListener(new SettingButtonListener(this));
        findViewById(R.id.iv_main_share).setOnClickListener(new WeatherButtonClickListener(this));
        findViewById(R.id.iv_main_weather).setOnClickListener(new WeatherModeClickListener(this));
        AdHelper.initBannerAd(this, (ViewGroup) findViewById(R.id.circle_view_adcontainer2));
    }

    /* Opens the channel's page. */
    final void selectPage(int channel) {
        Log.d("CircleViewMainActivity", "select page " + channel);
        FragmentCallerActivity.open(this, channel);
    }

    /* Names the channel in the circle's centre, then opens it. */
    final void switchPage(int channel) {
        ((TextView) findViewById(R.id.main_selected_textView)).setText(FragmentCallerActivity.pageName(channel));
        selectPage(channel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press sets the flag, shows the exit tip and schedules the reset; a second
            // press before the reset finishes the activity.
            if (!timerFlag) {
                timerFlag = true;
                Toast.makeText(this, getString(R.string.exit_tips), Toast.LENGTH_SHORT).show();
                new Timer().schedule(new ResetFlagTimerTask(this), 2000);
            } else {
                finish();
            }
            // Returning true consumes the back key in both cases, so the default back handling
            // never runs; any other key goes to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
