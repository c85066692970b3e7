/*
 * Timer task that sets the static flag ReaderActivity.exitPending back to false when the timer
 * runs it.
 */
package com.cn.bravetro.reader.activity;

import java.util.TimerTask;

final class ReaderResetTask extends TimerTask {
    final ReaderActivity activity;

    ReaderResetTask(ReaderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReaderActivity.exitPending = false;
    }
}
