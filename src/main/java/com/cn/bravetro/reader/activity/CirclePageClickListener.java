package com.cn.bravetro.reader.activity;

import android.view.View;

/**
 * A page on the circle: a tap switches to its channel.
 */
final class CirclePageClickListener implements View.OnClickListener {
    final CircleViewMainActivity activity;
    final int channel;

    CirclePageClickListener(CircleViewMainActivity activity, int channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        // Channel numbers are those of FragmentCallerActivity. switchPage names the channel before
        // it opens it.
        activity.switchPage(channel);
    }
}
