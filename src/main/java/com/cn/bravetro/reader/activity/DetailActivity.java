/*
 * Shows one entry with ReaderPageController in its detail mode, binding only the views the detail
 * layout has and passing null for the page counter, the left and right arrows, the jump button and
 * container, the number picker and its submit button. Services load once at creation; each resume
 * refreshes the view, rebinds the listeners and shows the ad.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

/**
 * One entry, by the intent's "id", with the read page's tools for it.
 */
public class DetailActivity extends Activity {
    final ReaderPageController controller = new ReaderPageController();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_detail);
        controller.bindViews(ReaderPageController.READER_TYPE_DETAIL, null, this, (RelativeLayout) findViewById(R.id.detail_adcontainer2),
                (ScrollView) findViewById(R.id.detail_scroll), null, (TextView) findViewById(R.id.detail_context),
                (ImageView) findViewById(R.id.detail_open_lock), null, null, null, null, null, null,
                (ImageView) findViewById(R.id.detail_favorit), (ImageView) findViewById(R.id.detail_sound),
                (ImageView) findViewById(R.id.detail_grid_wall), null);
        controller.reloadServices();
        findViewById(R.id.detail_back).setOnClickListener(new DetailCloseClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made elsewhere, such as a favourite set
        // in another screen, show up here.
        controller.refreshView();
        controller.bindListeners();
        controller.showAd();
    }
}
