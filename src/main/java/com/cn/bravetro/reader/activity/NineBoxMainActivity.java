/*
 * Builds the grid home screen from a list of maps, one per item, each holding an icon and a tab
 * name and shown through a SimpleAdapter. Three config switches decide whether the community,
 * weather and label 1 items are present, so item positions shift with the config and
 * NineBoxItemClickListener must count them in the same order. A back press has to be repeated
 * within the two seconds to finish the activity.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * A home screen with a grid of the reader's channels, the offer wall, feedback, sharing and
 * settings; the config's switches add the finance, tag and hot items.
 */
public class NineBoxMainActivity extends Activity {
    /* Set by the first back press; NineBoxResetTask clears it after two seconds. */
    static boolean exitPending = false;

    SysData sysData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nine_box_main_activity);
        sysData = (SysData) getApplication();
        // The items in the order NineBoxItemClickListener counts them.
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        // A switch counts as on only when it equals 1; any other value, for example 0 or 2, leaves
        // its item out.
        if (sysData.readerData.getConfig().getFinanceSwitch() == 1) {
            addItem(items, R.string.tab_community);
        }
        if (sysData.readerData.getConfig().getTagSwitch() == 1) {
            addItem(items, R.string.tab_weather);
        }
        // With all three switches on the grid has 12 items and the title item sits at position 2;
        // with all off it has 9 items and the title item sits at position 0.
        addItem(items, R.string.tab_title);
        if (sysData.readerData.getConfig().getHotSwitch() == 1) {
            addItem(items, R.string.tab_label1);
        }
        addItem(items, R.string.tab_label2);
        addItem(items, R.string.tab_favorit);
        addItem(items, R.string.tab_search);
        addItem(items, R.string.tab_test);
        addItem(items, R.string.tab_appstore);
        addItem(items, R.string.tab_feedback);
        addItem(items, R.string.tab_share);
        addItem(items, R.string.tab_setting);
        GridView grid = (GridView) findViewById(R.id.nine_box_gridview);
        grid.setAdapter(new SimpleAdapter(this, items, R.layout.nine_box_grid_item,
                new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText }));
        grid.setOnItemClickListener(new NineBoxItemClickListener(this));
        AdHelper.initBannerAd(this, (ViewGroup) findViewById(R.id.nine_box_adcontainer2));
    }

    private void addItem(ArrayList<HashMap<String, Object>> items, int name) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        // Every item shows the same app icon; only the text tells items apart.
        item.put("ItemImage", R.drawable.icon);
        item.put("ItemText", getString(name));
        items.add(item);
    }

    /* Opens the channel's page. */
    final void toChannel(int channel) {
        // Passes the channel number straight to FragmentCallerActivity, which opens the read page
        // for any number it does not know.
        FragmentCallerActivity.open(this, channel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, getString(R.string.exit_tips), Toast.LENGTH_SHORT).show();
                new Timer().schedule(new NineBoxResetTask(this), 2000);
            } else {
                finish();
            }
            // Consumes the back key in both cases, so the activity finishes only through the
            // second press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
