/*
 * Logs the click and asks the controller to play the current entry's sound; the controller skips
 * playing when no usable sound file exists.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final ReaderPageController reader;

    PlayClickListener(final ReaderPageController reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(final View v) {
        Log.d("ReaderHelper", "play click");

        reader.playSound();
    }
}
