package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cn.bravetro.helper.app.AppInitializer;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.util.ResourceUtil;

/**
 * The launcher: shows the splash of the mode that its intent asks for ("mode": 1 reader, the
 * default, 2 union, 3 library) while AppInitializer sets that mode up, then goes on.
 */
public class SplashActivity extends Activity {
    /**
     * Entry n-1 is the splash for mode n, so the intent's mode must be 1, 2 or 3.
     */
    private static final String[] SPLASH_LAYOUTS = { "reader_splash", "union_splash", "library_splash" };
    private AppInitializer initializer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("mode", 1);
        // Any mode outside 1 to 3 throws here, before the initializer exists.
        setContentView(ResourceUtil.getResourceId(this, SPLASH_LAYOUTS[mode - 1], "layout"));
        initializer = new AppInitializer(this, (SysData) getApplication(), mode, null);
        initializer.startInit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus is passed on; losing it does nothing.
        if (hasFocus) {
            initializer.jumpWhenFocused();
        }
    }
}
