/*
 * Moves TestActivity to the next quiz, running its ad check on each click. If the raised index
 * reaches count, it is set back to count - 1 and refreshQuiz is skipped, so the last quiz stays
 * shown.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class NextTestPageListener implements View.OnClickListener {

    final TestActivity activity;

    NextTestPageListener(TestActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        activity.index++;
        TestActivity.showAd(activity);
        if (activity.index >= activity.count) {
            activity.index = activity.count - 1;
        } else {
            activity.refreshQuiz();
        }
	}
}
