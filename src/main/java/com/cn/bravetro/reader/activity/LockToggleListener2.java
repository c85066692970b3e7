/*
 * Toggles a test card between question and answer. Each click flips the activity's lock drawable:
 * switching to lock shows the answer text, switching to open shows the question text, and the icon
 * is then updated to match.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.R;

final class LockToggleListener2 implements View.OnClickListener {

    final TestActivity activity;

    LockToggleListener2(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.lockDrawable == R.drawable.open) {
            activity.lockDrawable = R.drawable.lock;
            activity.contextView.setText(activity.answerSpanned);
        } else {
            activity.lockDrawable = R.drawable.open;
            activity.contextView.setText(activity.questionSpanned);
        }
        activity.lockIcon.setImageResource(activity.lockDrawable);
    }

}
