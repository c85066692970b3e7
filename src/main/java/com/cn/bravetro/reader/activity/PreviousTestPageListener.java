/*
 * Moves TestActivity to the previous quiz, running its ad check on each click. On the first quiz
 * the index of -1 is reset to 0 and refreshQuiz is skipped.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PreviousTestPageListener implements View.OnClickListener {

    final TestActivity activity;

    PreviousTestPageListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.index--;
        TestActivity.showAd(activity);
        if (activity.index < 0) {
            activity.index = 0;
        } else {
            activity.refreshQuiz();
        }
    }
}
