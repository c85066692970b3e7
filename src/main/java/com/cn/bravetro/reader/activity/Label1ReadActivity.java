/*
 * Pages through a label's entries with ReaderPageController in its label-detail mode on the full
 * read layout, including the arrows, the jump button, the number picker and its submit button. The
 * label's pages load once at creation; each resume refreshes the view and rebinds the listeners,
 * and each pause hands the page reached to saveLabelPage.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

import net.simonvt.numberpicker.NumberPicker;

/**
 * The entries of one label, by the intent's "label", "num" (its entry count) and "level", on the
 * read page's layout; the page reached is kept per label.
 */
public class Label1ReadActivity extends Activity {
    final ReaderPageController controller = new ReaderPageController();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_read);
        controller.bindViews(ReaderPageController.READER_TYPE_LABEL_DETAIL, null, this, (RelativeLayout) findViewById(R.id.read_adcontainer2),
                (ScrollView) findViewById(R.id.read_scroll), (TextView) findViewById(R.id.read_pages),
                (TextView) findViewById(R.id.read_context), (ImageView) findViewById(R.id.read_open_lock),
                (ImageView) findViewById(R.id.read_left), (ImageView) findViewById(R.id.read_jump),
                findViewById(R.id.read_jump_container), (NumberPicker) findViewById(R.id.read_number_picker),
                (Button) findViewById(R.id.reed_jump_submit), (ImageView) findViewById(R.id.read_right),
                (ImageView) findViewById(R.id.read_favorit), (ImageView) findViewById(R.id.read_sound),
                (ImageView) findViewById(R.id.read_grid_wall), null);
        controller.loadDetailLabelPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike DetailActivity, no ad is shown on resume.
        controller.refreshView();
        controller.bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs each time the screen is left, including when another activity covers it, not only
        // when it is finished.
        controller.saveLabelPage();
    }
}
