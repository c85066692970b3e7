/*
 * Starts the app from its launcher under Robolectric and checks the first-run unpacking, a second
 * start that leaves the installed data alone, the stop on short storage, the reader's tab bar and
 * the daily points refill. Each test begins with roomy storage from AppDevice.prepare; the
 * short-storage test calls it again with 10 MB. Tests that need data in place first run one start
 * through AppDevice.follow, change stored state, and then launch again.
 */
package com.cn.bravetro.helper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.reader.activity.ReaderActivity;
import com.cn.bravetro.reader.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: launcher, first-run set-up and splash into the reader screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
    }

    /**
     * A first start leaves the database file, the unpacked picture and an open content database,
     * the book summary word, a finishing splash and a reader with nine fragments.
     */
    @Test
    public void firstStartUnpacksTheDataAndLandsOnTheReader() throws Exception {
        SplashActivity splash = AppDevice.launch();
        ReaderActivity reader = AppDevice.follow(splash, ReaderActivity.class);
        SysData sysData = (SysData) reader.getApplication();

        assertTrue(new File(sysData.readerData.getDbFilePath()).exists());
        assertTrue(new File(sysData.readerData.getResourcePath() + "apple.png").exists());
        assertTrue(sysData.readerData.getContentDb().isOpen());
        assertEquals("word", sysData.readerData.getBookInfo().getSummary());
        // The points start at 10 and the launcher shortcut is asked for once.
        assertEquals(10, SysData.getPoints());
        assertTrue(splash.getSharedPreferences("shortcut", 0).getBoolean("iscreated", false));
        assertTrue(splash.isFinishing());
        assertEquals(9, reader.fragments.size());
    }

    @Test
    public void secondStartFindsTheDataInPlace() throws Exception {
        AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        SysData sysData = (SysData) RuntimeEnvironment.getApplication();
        File db = new File(sysData.readerData.getDbFilePath());
        long installed = db.lastModified();
        // Moving the file's time back a minute lets the second start show it did not rewrite the
        // file: a rewrite would give a newer time, while the assert below expects exactly the
        // backdated one.
        db.setLastModified(installed - 60000);

        ReaderActivity reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);

        assertEquals(installed - 60000, db.lastModified());
        assertNotNull(sysData.readerData.getConfig());
        assertEquals(9, reader.fragments.size());
    }

    /**
     * With 10 MB free the splash shows the not_enough_storage text both as a toast and in its info
     * view, and goes nowhere.
     */
    @Test
    public void shortStorageStopsAtTheSplash() throws Exception {
        AppDevice.prepare(10);
        SplashActivity splash = AppDevice.launch();

        assertEquals(splash.getString(R.string.not_enough_storage), ShadowToast.getTextOfLatestToast());
        TextView info = (TextView) splash.findViewById(
                splash.getResources().getIdentifier("reader_splash_info", "id", splash.getPackageName()));
        assertEquals(splash.getString(R.string.not_enough_storage), info.getText().toString());
        // Sleeping and then running the looper lets posted work run, so the null next activity
        // shows no jump was scheduled in that time.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aTabTapMovesThePagerAndTheTabColours() throws Exception {
        ReaderActivity reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        ViewPager pager = (ViewPager) reader.findViewById(R.id.vPager);
        TextView titleTab = (TextView) reader.findViewById(R.id.tv_tab_title);

        // The title tab moves the pager to page 3; it turns white while the weather tab turns
        // lightwhite.
        titleTab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(3, pager.getCurrentItem());
        assertEquals(reader.getResources().getColor(R.color.white), titleTab.getCurrentTextColor());
        assertEquals(reader.getResources().getColor(R.color.lightwhite),
                ((TextView) reader.findViewById(R.id.tv_tab_weather)).getCurrentTextColor());

        // A first back press on the reader only warns with the exit_tips toast.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(reader.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartOnALaterDayRefillsLowPointsToFive() throws Exception {
        AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        SysData sysData = (SysData) RuntimeEnvironment.getApplication();
        String app = sysData.readerData.getAppName();
        // Two points and a long-past exit date, both stored under keys led by the app name, make
        // the next start see a later day; the points then go from 2 to 5.
        CacheService.saveUserPoints(sysData.readerData.getUserDb(), app, 2);
        CacheService.putCache(sysData.readerData.getUserDb(), app + "EXIT_DATE", "20000101");

        AppDevice.follow(AppDevice.launch(), ReaderActivity.class);

        assertEquals(5, SysData.getPoints());
    }
}
