/*
 * Timer task that sets the static flag NineBoxMainActivity.exitPending back to false when the
 * timer runs it.
 */
package com.cn.bravetro.reader.activity;

import java.util.TimerTask;

final class NineBoxResetTask extends TimerTask {
    final NineBoxMainActivity activity;

    NineBoxResetTask(NineBoxMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        NineBoxMainActivity.exitPending = false;
    }
}
