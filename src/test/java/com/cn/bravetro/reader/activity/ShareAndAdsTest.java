/*
 * Checks the circle home's share button and how the app behaves when every ad request answers with
 * no ad. A launch must still reach the reader quickly with the splash and interstitial failure
 * flags set, a click must swap the page's banner for a new one, and the offer wall is dragged with
 * raw touch events while attempts to open it are counted from the log.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.qq.e.ads.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Sharing from the circle home, and the ad hooks against the stand-in that serves no ad: the
 * splash and interstitial let the start go on, the banner is asked for again, the offer wall drags.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndAdsTest {
    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
        // bannerNoAd is static and outlives a test, so it is cleared here; the banner check below
        // then shows this run set it.
        AdHelper.bannerNoAd = false;
    }

    @Test
    public void theCircleHomesShareButtonSharesTheAppsName() {
        CircleViewMainActivity circle = Robolectric.buildActivity(CircleViewMainActivity.class).setup().get();
        circle.findViewById(R.id.iv_main_share).performClick();

        Intent chooser = shadowOf(circle).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(circle.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoSplashOrInterstitialAdTheStartGoesOnAndPagesAskForTheBannerAgain() throws Exception {
        // The first launch is followed to the reader untimed, so only the second launch is
        // measured.
        AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        long asked = System.currentTimeMillis();
        ReaderActivity reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);

        // Each ad wait of the splash lasts up to five seconds unless its failure flag ends it.
        assertTrue(AdHelper.splashFailed);
        assertTrue(AdHelper.interstitialFailed);
        assertTrue(System.currentTimeMillis() - asked < 5000);
        assertTrue(AdHelper.bannerNoAd);

        View page = reader.fragments.get(1).getView();
        ViewGroup place = (ViewGroup) page.findViewById(R.id.read_adcontainer2);
        View banner = place.getChildAt(0);
        assertTrue(banner instanceof BannerView);
        page.findViewById(R.id.read_right).performClick();
        // The container still holds one child, and a different one, so the old banner was removed
        // when the new one was added.
        assertEquals(1, place.getChildCount());
        assertNotSame(banner, place.getChildAt(0));
    }

    private static boolean touch(View view, int action, int x, int y) {
        // Down and event times are both 0 with no meta state; x and y are in the wall's own
        // coordinates.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static int wallShows() {
        int shows = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gdt-AD")) {
            // Each matching log line is taken as one attempt to open the wall, which answers every
            // show with no ad.
            shows += item.msg.equals("Grid Fail") ? 1 : 0;
        }
        return shows;
    }

    @Test
    public void theOfferWallDragsWithinTheScreenAndOpensOnATap() throws Exception {
        ReaderActivity reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        View wall = reader.fragments.get(1).getView().findViewById(R.id.read_grid_wall);
        DisplayMetrics screen = reader.getResources().getDisplayMetrics();
        // The width is taken before dragging, to show later that the drag moves the wall without
        // resizing it.
        int width = wall.getWidth();
        assertEquals(View.VISIBLE, wall.getVisibility());

        touch(wall, MotionEvent.ACTION_DOWN, 100, 100);
        touch(wall, MotionEvent.ACTION_MOVE, -900, -900);
        // A move far past the top-left corner stops the wall at 0, 0; one far past the
        // bottom-right stops its right and bottom edges at the screen's size.
        assertEquals(0, wall.getLeft());
        assertEquals(0, wall.getTop());
        touch(wall, MotionEvent.ACTION_MOVE, 3000, 3000);
        assertEquals(screen.widthPixels, wall.getRight());
        assertEquals(screen.heightPixels, wall.getBottom());
        assertEquals(width, wall.getWidth());
        touch(wall, MotionEvent.ACTION_UP, 3000, 3000);

        // A press that ends more than 10 pixels away is a drag; a shorter one is a tap, which
        // opens the wall.
        touch(wall, MotionEvent.ACTION_DOWN, 10, 10);
        touch(wall, MotionEvent.ACTION_UP, 21, 10);
        // Idling runs whatever the release posted to the main thread before the log is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, wallShows());
        touch(wall, MotionEvent.ACTION_DOWN, 50, 50);
        // Eight pixels on each axis counts as a tap although the straight-line distance is about
        // 11.3, so the 10-pixel limit is not applied to the straight-line distance; the earlier
        // press moved 11 on x alone and counted as a drag.
        touch(wall, MotionEvent.ACTION_UP, 58, 42);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wallShows());
    }
}
