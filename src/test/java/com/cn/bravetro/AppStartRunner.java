package com.cn.bravetro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.bravetro.reader.activity.ReaderActivity;
import com.cn.bravetro.reader.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app at its launcher as a user does (in the start-up mode
 * that -Dstart.mode gives, reader mode without it), follows the splash into the reader screen,
 * prints what the screen shows and saves a picture of it as target/reader-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {
    @Test
    public void start() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
        // A missing or non-numeric property gives 1.
        int mode = Integer.getInteger("start.mode", 1);
        // Mode 3 first needs a full reader start on the same device.
        if (mode == 3) {
            // A library opens the book that a reader start has put in place.
            AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        }
        // Mode 1 starts without an extra, as a tap on the launcher does. Other modes go on the
        // intent.
        SplashActivity splash = mode == 1 ? AppDevice.launch() : AppDevice.launch(mode);
        ReaderActivity reader = AppDevice.follow(splash, ReaderActivity.class);
        System.out.println("== " + reader.getClass().getSimpleName() + " shows:");
        print(reader.getWindow().getDecorView(), "");
        save(reader, "target/reader-screen.png");
    }

    static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed. The indent grows by two spaces per level.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Fixed 480 by 800 pixels, so the picture has that size whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + path);
    }
}
