/*
 * Drives the reader app under Robolectric to check its settings page: each test launches the
 * splash, follows it to the reader, opens the settings tab and works its controls. Results are
 * read from the views and from SysData's static modes. One test closes the reader, resets those
 * modes and starts again, so the values it then sees can only come from what was saved.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings tab: its switches and font bar, night mode across the pages, the settings kept
 * across a restart, and its entries (about, feedback, offers) with the reader's head image.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * DARK and LIGHT trade places with night mode: in day mode a page's text is DARK and its
     * background LIGHT, and night mode swaps them, as the assertions below check.
     */
    private static final int DARK = Color.parseColor("#1A1A1A");
    private static final int LIGHT = Color.parseColor("#DDDED6");

    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
    }

    /** The modes a new process starts with, before the start reads the saved ones. */
    @After
    public void freshProcess() {
        // The modes are static, so they outlive any one activity; without this reset the values
        // one test leaves would become the starting values of the next.
        SysData.setThemeMode(0);
        SysData.setTestMode(0);
        SysData.setSoundMode(1);
        SysData.setFontSize(0);
    }

    /** Starts the app and returns the reader's controller, so the reader can be closed. */
    private static ActivityController<ReaderActivity> start() throws Exception {
        SplashActivity splash = AppDevice.launch();
        // The lambda cannot assign a local variable, so the started intent is caught in a
        // one-element array.
        Intent[] next = new Intent[1];
        AppDevice.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // setup() takes the reader through create, start and resume with the splash's intent; the
        // controller is returned so a caller can later drive pause, stop and destroy.
        return Robolectric.buildActivity(ReaderActivity.class, next[0]).setup();
    }

    private static SettingFragment openSettings(ReaderActivity reader) {
        reader.findViewById(R.id.tv_tab_setting).performClick();
        // Idling runs the work the tab click posted, so the settings page exists before it is
        // fetched from index 8 of the reader's fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) reader.fragments.get(8);
    }

    private static View find(SettingFragment settings, int id) {
        // Searching only the fragment's view keeps the lookup from landing on a view with the same
        // id elsewhere in the activity.
        return settings.getView().findViewById(id);
    }

    private static String text(TextView view) {
        // getText returns a CharSequence, which need not equal a String with the same characters,
        // so it is turned into a String first.
        return view.getText().toString();
    }

    @Test
    public void theSettingsChangeAtOnceAndAreKeptAcrossARestart() throws Exception {
        ActivityController<ReaderActivity> reader = start();
        SettingFragment settings = openSettings(reader.get());
        String fontSize = settings.getString(R.string.setting_font_size);
        // The label is the size string followed by the size in brackets; a fresh start shows size
        // 20.
        assertEquals(fontSize + "(20)", text(settings.fontSizeText));
        assertEquals(20, SysData.getFontSize());

        find(settings, R.id.night_mode_btn).performClick();
        find(settings, R.id.test_mode_btn).performClick();
        find(settings, R.id.sound_mode_btn).performClick();
        ((SeekBar) find(settings, R.id.setting_font_size_seekbar)).setProgress(10);

        // Each click flips one switch: theme and test mode go from 0 to 1, sound from 1 to 0, and
        // seek bar progress 10 gives font size 25, all stored without leaving the page.
        assertEquals(1, SysData.getThemeMode());
        assertEquals(1, SysData.getTestMode());
        assertEquals(0, SysData.getSoundMode());
        assertEquals(25, SysData.getFontSize());
        assertEquals(settings.getString(R.string.action_night_mode), text(settings.nightModeText));
        assertEquals(settings.getString(R.string.action_test_mode), text(settings.testModeText));
        assertEquals(settings.getString(R.string.action_sound_play_mode), text(settings.soundModeText));
        assertEquals(fontSize + "(25)", text(settings.fontSizeText));

        // Closing the reader takes the page's view, which saves the settings; a new process starts
        // with the defaults and the next start reads the saved ones back.
        reader.pause().stop().destroy();
        // With the modes reset, the checks below pass only if the second start reads back the
        // saved values; font size would otherwise stay 0.
        freshProcess();
        SettingFragment again = openSettings(start().get());

        assertEquals(1, SysData.getThemeMode());
        assertEquals(1, SysData.getTestMode());
        assertEquals(0, SysData.getSoundMode());
        assertEquals(25, SysData.getFontSize());
        // The restored modes also set the views: the switch is back on, and size 25 puts the seek
        // bar back at progress 10.
        assertTrue(((CompoundButton) find(again, R.id.night_mode_btn)).isChecked());
        assertEquals(10, ((SeekBar) find(again, R.id.setting_font_size_seekbar)).getProgress());
        assertEquals(fontSize + "(25)", text(again.fontSizeText));
    }

    @Test
    public void nightModeRecoloursEveryBuiltPage() throws Exception {
        ReaderActivity reader = start().get();
        SettingFragment settings = openSettings(reader);
        View nightSwitch = find(settings, R.id.night_mode_btn);
        // This page was built when the reader started; its text and scroll background are what
        // night mode must recolour.
        TextView page = (TextView) reader.fragments.get(1).getView().findViewById(R.id.read_context);
        View pageBack = reader.fragments.get(1).getView().findViewById(R.id.read_scroll);
        assertEquals(DARK, page.getCurrentTextColor());

        nightSwitch.performClick();
        // One click turns night mode on, and a second turns it off again, on the page and in the
        // settings rows alike.
        assertEquals(LIGHT, page.getCurrentTextColor());
        assertEquals(DARK, ((ColorDrawable) pageBack.getBackground()).getColor());
        assertEquals(DARK, ((ColorDrawable) find(settings, R.id.night_mode_rl).getBackground()).getColor());
        assertEquals(LIGHT, settings.nightModeText.getCurrentTextColor());

        nightSwitch.performClick();
        assertEquals(DARK, page.getCurrentTextColor());
        assertEquals(LIGHT, ((ColorDrawable) pageBack.getBackground()).getColor());
        assertEquals(DARK, ((TextView) find(settings, R.id.about_btn_text)).getCurrentTextColor());

        // The same page opened from the circle home sits in a FragmentCallerActivity.
        CircleViewMainActivity circle = Robolectric.buildActivity(CircleViewMainActivity.class).setup().get();
        circle.findViewById(R.id.iv_main_setting).performClick();
        FragmentCallerActivity caller = Robolectric.buildActivity(FragmentCallerActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        SettingFragment homeSettings = (SettingFragment) caller.fragments.get(0);
        // The two clicks above left the theme off, so this single click turns night mode on in the
        // page hosted by FragmentCallerActivity.
        find(homeSettings, R.id.night_mode_btn).performClick();
        assertEquals(DARK, ((ColorDrawable) find(homeSettings, R.id.night_mode_rl).getBackground()).getColor());
    }

    @Test
    public void theEntriesOpenTheAppPageFeedbackAndOffers() throws Exception {
        ReaderActivity reader = start().get();
        SettingFragment settings = openSettings(reader);

        find(settings, R.id.about_btn).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
        // the activity started by the click just before it.
        Intent page = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://reader.example.com/", page.getDataString());

        find(settings, R.id.feedback_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // The offers answer through the stand-in with no ad: nothing opens. The head image shows
        // the app's icon and opens the feedback form too.
        find(settings, R.id.appstore_btn).performClick();
        // Null means the offers entry started nothing, since the feedback intent was already taken
        // off the queue.
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
        ImageView head = (ImageView) reader.findViewById(R.id.top_head);
        assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());
        head.performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
