/*
 * Tests the circle and nine-box home screens, the FragmentCallerActivity host they open, and the
 * reader's weather tab. Each test first runs a full start into ReaderActivity, clears the home
 * screens' static exit flags and sets the day theme; the after-step sets day again. Home screens
 * are built directly with Robolectric, and each tap is checked by the next started intent: the
 * channel extra for the host, a chooser wrapping ACTION_SEND for sharing, or FeedbackActivity.
 * Channels 1 to 9 match the host's pages and names in one fixed order.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.cn.bravetro.reader.activity.ReaderPagesTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.fragment.WeatherFragment;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.AppConfig;
import com.cn.bravetro.helper.database.CacheService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The circle and nine-box home screens, the page host they open, and the weather tab, reached
 * after a normal start has put the app's data in place.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Background colour the night theme is expected to paint, checked against ColorDrawable
     * backgrounds.
     */
    private static final int NIGHT = 0xFF1A1A1A;
    /**
     * Negative codes for grid items that are not channels; checkGrid tells them from channel
     * numbers by their sign.
     */
    private static final int WALL = -1, FEEDBACK = -2, SHARE = -3;

    /**
     * The reader from the start: open launches the host from it, and the weather test reads its
     * first fragment.
     */
    private ReaderActivity reader;

    @Before
    public void start() throws Exception {
        // The exit flags are static, so an earlier test's double back could leave them set;
        // clearing them makes a first back press here only warn.
        CircleViewMainActivity.timerFlag = false;
        NineBoxMainActivity.exitPending = false;
        AppDevice.prepare(AppDevice.ROOMY_MB);
        reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        // The theme is set to day after the start, so each test begins from day colours.
        SysData.setThemeMode(0);
    }

    @After
    public void dayMode() {
        SysData.setThemeMode(0);
    }

    /**
     * Starts the host for a channel from the reader, follows into it and calls idle before the
     * test reads its fragment.
     */
    private FragmentCallerActivity open(int channel) throws Exception {
        FragmentCallerActivity.open(reader, channel);
        FragmentCallerActivity caller = AppDevice.follow(reader, FragmentCallerActivity.class);
        idle();
        return caller;
    }

    private static void assertOpens(Activity home, int channel) {
        // Takes the next started intent. A missing channel extra reads as 0, which matches none of
        // channels 1 to 9, so the check fails.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentCallerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(channel, next.getIntExtra(FragmentCallerActivity.EXTRA_CHANNEL, 0));
    }

    private static void assertShares(Activity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theCircleOpensItsPagesAndButtons() {
        // The circle is built straight from Robolectric, not reached through the start, so its
        // taps are read from its own started intents.
        CircleViewMainActivity circle = Robolectric.buildActivity(CircleViewMainActivity.class).setup().get();
        idle();
        // The circle is on screen above the (empty) banner place.
        assertTrue(circle.findViewById(R.id.main_circle_layout).getHeight() > 0);
        TextView centre = (TextView) circle.findViewById(R.id.main_selected_textView);
        // Pairs of view id and the channel it opens; the weather icon comes last, so the centre
        // shows tab_weather when the loop ends.
        int[][] pages = { { R.id.main_read, 1 }, { R.id.main_title, 3 }, { R.id.main_label1, 4 },
                { R.id.main_favorit, 6 }, { R.id.main_search, 7 }, { R.id.iv_main_weather, 2 } };
        for (int[] page : pages) {
            circle.findViewById(page[0]).performClick();
            assertOpens(circle, page[1]);
            assertEquals(circle.getString(FragmentCallerActivity.pageName(page[1])), centre.getText().toString());
        }
        circle.findViewById(R.id.iv_main_setting).performClick();
        assertOpens(circle, 9);
        circle.findViewById(R.id.iv_main_share).performClick();
        assertShares(circle);
        // The setting and share buttons leave the centre's name as it was.
        assertEquals(circle.getString(R.string.tab_weather), centre.getText().toString());
    }

    @Test
    public void theGridFollowsTheConfigSwitchesAndOpensWhatItsItemsName() {
        // The full config gives twelve items. Item 0 is not a channel: checkGrid's last branch
        // expects it to start nothing and log no offer wall.
        checkGrid(0, 2, 3, 4, 5, 6, 7, 8, WALL, FEEDBACK, SHARE, 9);
        AppConfig config = ((SysData) reader.getApplication()).readerData.getConfig();
        config.financeSwitch = "0";
        config.tagSwitch = "0";
        config.hotSwitch = "0";
        // With the three switches off, items 0, 2 and 4 go and nine are left, so the count drops
        // from 12 to 9.
        checkGrid(3, 5, 6, 7, 8, WALL, FEEDBACK, SHARE, 9);
    }

    /* Taps every item of a new grid; each opens the channel its text names, or its tool. */
    private void checkGrid(int... expected) {
        // A new grid is built for each call, so the second call sees the config as just changed.
        NineBoxMainActivity nine = Robolectric.buildActivity(NineBoxMainActivity.class).setup().get();
        idle();
        GridView grid = (GridView) nine.findViewById(R.id.nine_box_gridview);
        // The child count must equal the expected count, so every item is on screen as a child
        // that can be tapped.
        assertEquals(expected.length, grid.getChildCount());
        for (int p = 0; p < expected.length; p++) {
            // The log is cleared for each item, so the offer check sees only what this tap logged.
            ShadowLog.clear();
            String text = (String) ((Map<?, ?>) grid.getItemAtPosition(p)).get("ItemText");
            grid.performItemClick(grid.getChildAt(p), p, p);
            if (expected[p] > 0) {
                assertOpens(nine, expected[p]);
                assertEquals(nine.getString(FragmentCallerActivity.pageName(expected[p])), text);
            } else if (expected[p] == SHARE) {
                assertShares(nine);
            } else if (expected[p] == FEEDBACK) {
                assertEquals(FeedbackActivity.class.getName(),
                        shadowOf(nine).getNextStartedActivity().getComponent().getClassName());
            } else {
                // The item's text is the failure message, naming which item started an activity
                // when it should not have.
                assertNull(text, shadowOf(nine).getNextStartedActivity());
                // Only the WALL item must log show offers under the gdt-AD tag; item 0 must not.
                assertEquals(expected[p] == WALL, ShadowLog.getLogsForTag("gdt-AD").stream()
                        .anyMatch(log -> log.msg.equals("show offers")));
            }
        }
    }

    @Test
    public void bothHomeScreensExitOnTheSecondBackWithinTwoSeconds() throws Exception {
        // Both home screens are built fresh and get the same back event twice: the first only
        // warns, the second finishes.
        Activity[] homes = { Robolectric.buildActivity(CircleViewMainActivity.class).setup().get(),
                Robolectric.buildActivity(NineBoxMainActivity.class).setup().get() };
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (Activity home : homes) {
            ShadowToast.reset();
            home.dispatchKeyEvent(back);
            assertEquals(home.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            home.dispatchKeyEvent(back);
            assertTrue(home.isFinishing());
        }
        // The timer tasks end the window: the next back press only warns again.
        AppDevice.waitFor(() -> !CircleViewMainActivity.timerFlag && !NineBoxMainActivity.exitPending);
    }

    @Test
    public void theHostShowsTheChannelsPageUnderItsNameAndClosesOnBack() throws Exception {
        Class<?>[] pages = { ReadFragment.class, WeatherFragment.class, TitleFragment.class, Label1Fragment.class,
                Label2Fragment.class, FavoriteFragment.class, SearchFragment.class, TestSummaryFragment.class,
                SettingFragment.class };
        int[] names = { R.string.tab_read, R.string.tab_weather, R.string.tab_title, R.string.tab_label1,
                R.string.tab_label2, R.string.tab_favorit, R.string.tab_search, R.string.tab_test, R.string.tab_setting };
        // Channel n selects pages[n - 1] and names[n - 1]; each host's first fragment must be of
        // that class, resumed, and titled with that name.
        for (int channel = 1; channel <= 9; channel++) {
            FragmentCallerActivity caller = open(channel);
            assertSame(pages[channel - 1], caller.fragments.get(0).getClass());
            assertTrue(caller.fragments.get(0).isResumed());
            assertEquals(caller.getString(names[channel - 1]),
                    ((TextView) caller.findViewById(R.id.fragment_caller_app_title_tv)).getText().toString());
            // The back icon closes the host, so each channel's host is finished before the next
            // one opens.
            caller.findViewById(R.id.fragment_caller_back_icon).performClick();
            assertTrue(caller.isFinishing());
        }
    }

    @Test
    public void nightModeOnTheHostedSettingsPageRedrawsItAndItOpensAgainAtNight() throws Exception {
        // The settings page hosted on channel 9; its night button switches the theme to mode 1 and
        // repaints its row at once.
        View settings = open(9).fragments.get(0).getView();
        settings.findViewById(R.id.night_mode_btn).performClick();

        assertEquals(1, SysData.getThemeMode());
        assertEquals(NIGHT, ((ColorDrawable) settings.findViewById(R.id.night_mode_rl).getBackground()).getColor());
        // A second host for channel 9 built after the switch shows its night-mode label, which
        // checks that the page opens again at night.
        TextView label = (TextView) open(9).fragments.get(0).getView().findViewById(R.id.night_mode_text);
        assertEquals(reader.getString(R.string.action_night_mode), label.getText().toString());
    }

    @Test
    public void theWeatherTabShowsTodayAndStoresEachRefresh() throws Exception {
        // The reader's first fragment is the weather tab while the config's testSumOpen flag is
        // on, as the end of this test shows.
        View weather = ((WeatherFragment) reader.fragments.get(0)).getView();
        TextView date = (TextView) weather.findViewById(R.id.tv_date);
        TextView time = (TextView) weather.findViewById(R.id.tv_text);
        // Date and weekday are formatted with the China locale, the same way the tab is expected
        // to write them.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), date.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date()),
                ((TextView) weather.findViewById(R.id.tv_week)).getText().toString());

        SysData sysData = (SysData) reader.getApplication();
        String key = sysData.readerData.getAppName() + "WEATHER_REFRESH_TIME";
        // The time is taken before the tap, so the stored refresh time, in milliseconds, must be
        // at least this value.
        long before = System.currentTimeMillis();
        // Clearing the text first shows that the tap itself writes the HH:mm time.
        time.setText("");
        weather.findViewById(R.id.btn_request).performClick();
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(Long.parseLong(CacheService.getCache(sysData.readerData.getUserDb(), key).value) >= before);

        // At night the tab's text stays readable on the night background.
        SysData.setThemeMode(1);
        weather.findViewById(R.id.btn_request).performClick();
        // The night background is on the date's parent view, and the date's text takes the night
        // theme's text colour.
        assertEquals(NIGHT, ((ColorDrawable) ((View) date.getParent()).getBackground()).getColor());
        assertEquals(SysData.getTextColor(), date.getCurrentTextColor());

        // With the config's flag off the reader has no weather tab.
        sysData.readerData.getConfig().testSumOpen = "0";
        // A reader built after the flag change reads it: ReadFragment comes first and the weather
        // tab is gone.
        ReaderActivity plain = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        assertSame(ReadFragment.class, plain.fragments.get(0).getClass());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_tab_weather).getVisibility());
    }
}
