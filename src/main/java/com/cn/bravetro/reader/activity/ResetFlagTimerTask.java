/*
 * Timer task that clears the static CircleViewMainActivity.timerFlag when it fires; run does not
 * read the activity reference it stores.
 */
package com.cn.bravetro.reader.activity;

import java.util.TimerTask;

final class ResetFlagTimerTask extends TimerTask {
    final CircleViewMainActivity activity;

    ResetFlagTimerTask(CircleViewMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        CircleViewMainActivity.timerFlag = false;
    }
}
