/*
 * Opens one channel's page in its own activity: open puts the channel number in the intent, and
 * onCreate reads it (1 when absent), sets the title from pageName and puts the single page from
 * newPage into a ViewPager. The static current field points to the latest created instance so
 * refreshTabs can reach its page from anywhere, and onDestroy clears it only if it still points to
 * this instance. Unknown channel numbers fall back to the read page and its title.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cn.bravetro.fragment.WeatherFragment;
import com.cn.bravetro.helper.R;

import java.util.ArrayList;

/**
 * Hosts the reader page that a home screen's channel opens, under a title bar with a back button.
 * Channels: 1 read, 2 weather, 3 titles, 4 label 1, 5 label 2, 6 favourites, 7 search, 8 tests,
 * 9 settings.
 */
public class FragmentCallerActivity extends FragmentActivity {
    static final String EXTRA_CHANNEL = "channel";
    /**
     * Only the last created instance is kept; an earlier one still on the back stack is not
     * tracked, so refreshTabs reaches only the newest page.
     */
    private static FragmentCallerActivity current;

    /**
     * Holds exactly one page, at index 0, which refreshTabs reads.
     */
    ArrayList<Fragment> fragments;
    int channel;

    static void open(android.app.Activity from, int channel) {
        Intent intent = new Intent(from, FragmentCallerActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        from.startActivity(intent);
    }

    /**
     * Channel 1 and any number outside 2 to 9 give the read page; for example channel 0 opens
     * ReadFragment.
     */
    static Fragment newPage(int channel) {
        switch (channel) {
        case 2:
            return WeatherFragment.newInstance();
        case 3:
            return TitleFragment.newInstance();
        case 4:
            return Label1Fragment.newInstance();
        case 5:
            return Label2Fragment.newInstance();
        case 6:
            return FavoriteFragment.newInstance();
        case 7:
            return SearchFragment.newInstance();
        case 8:
            return TestSummaryFragment.newInstance();
        case 9:
            return SettingFragment.newInstance();
        default:
            return ReadFragment.newInstance();
        }
    }

    /**
     * Its cases match newPage's one for one, so the title always matches the page: channel 12
     * gives tab_read and ReadFragment.
     */
    static int pageName(int channel) {
        switch (channel) {
        case 2:
            return R.string.tab_weather;
        case 3:
            return R.string.tab_title;
        case 4:
            return R.string.tab_label1;
        case 5:
            return R.string.tab_label2;
        case 6:
            return R.string.tab_favorit;
        case 7:
            return R.string.tab_search;
        case 8:
            return R.string.tab_test;
        case 9:
            return R.string.tab_setting;
        default:
            return R.string.tab_read;
        }
    }

    /* Refreshes the page shown, as ReaderActivity.updateView does for its tabs. */
    static void refreshTabs() {
        if (current == null) {
            return;
        }
        // Each page type has its own refresh method, so the page is tested type by type; a page of
        // any other type is left as it is.
        Fragment page = current.fragments.get(0);
        if (page instanceof ReadFragment) {
            ((ReadFragment) page).refresh();
        } else if (page instanceof WeatherFragment) {
            WeatherFragment.refresh();
        } else if (page instanceof TitleFragment) {
            ((TitleFragment) page).refresh();
        } else if (page instanceof Label1Fragment) {
            ((Label1Fragment) page).refresh();
        } else if (page instanceof Label2Fragment) {
            ((Label2Fragment) page).refresh();
        } else if (page instanceof FavoriteFragment) {
            ((FavoriteFragment) page).refresh();
        } else if (page instanceof SearchFragment) {
            ((SearchFragment) page).refreshView();
        } else if (page instanceof TestSummaryFragment) {
            ((TestSummaryFragment) page).refreshSummary();
        } else if (page instanceof SettingFragment) {
            ((SettingFragment) page).refreshColors();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_caller);
        // Set at creation so refreshTabs reaches this instance's page from the moment it is built.
        current = this;
        channel = getIntent().getIntExtra(EXTRA_CHANNEL, 1);
        ((TextView) findViewById(R.id.fragment_caller_app_title_tv)).setText(pageName(channel));
        findViewById(R.id.fragment_caller_back_icon).setOnClickListener(new FragmentCallerCloseListener(this));
        fragments = new ArrayList<Fragment>();
        fragments.add(newPage(channel));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new FragmentCallerPageListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced current, and it must stay reachable, so only
        // this instance's own entry is cleared.
        if (current == this) {
            current = null;
        }
    }
}
