package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.AppInitializer;
import com.cn.bravetro.helper.app.SysData;

/**
 * The launcher: shows the splash while AppInitializer sets the reader up, then goes on.
 */
public class SplashActivity extends Activity {
    private AppInitializer initializer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_splash);
        initializer = new AppInitializer(this, (SysData) getApplication(), 1, null);
        initializer.startInit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initializer.jumpWhenFocused();
        }
    }
}
