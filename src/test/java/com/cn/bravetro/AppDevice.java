package com.cn.bravetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.reader.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the app under Robolectric: storage mounted and sized, the launcher
 * started, and the main looper run while the app's threads work.
 */
public final class AppDevice {
    /** Free space of the storage the tests give the app, in MB. */
    public static final int ROOMY_MB = 200;

    /**
     * Mounts external storage with freeMb MB free (the system partition gets the same), plays
     * sounds, and
     * forgets the storage path and settings an earlier test left in the app's statics.
     */
    public static void prepare(int freeMb) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Blocks per MB times MB: with 4096-byte blocks, 200 MB gives 256 × 200 = 51200 blocks.
        int blocks = freeMb * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        // Total, free and available space are all set to the same count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), blocks, blocks, blocks);
        // The device plays any sound file it is given: one second long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The path is static and outlives a test. Clearing it makes the next start look up the
        // storage registered above.
        Field storagePath = SysData.class.getDeclaredField("storagePath");
        storagePath.setAccessible(true);
        storagePath.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. The condition is checked before each round, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            // Idling runs what the app's threads have posted to the main looper. The sleep gives
            // those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the launcher as a user does and returns it set up, shown and in focus. */
    public static SplashActivity launch() {
        // Focus is what makes the splash call jumpWhenFocused; without it the splash never moves
        // on.
        return Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
    }

    /** Starts the launcher with a start-up mode on its intent (1 reader, 2 union, 3 library). */
    public static SplashActivity launch(int mode) {
        // Unlike launch(), the intent carries the mode, so mode 1 here goes through the extra
        // rather than the default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Waits until the activity starts another one, and returns that one set up and shown.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept here for the checks
        // below.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        // The next activity is built from the started intent so that its extras reach it. It is
        // not given focus.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }
}
