/*
 * Records the user's choice for the current test question each time the radio group changes. It
 * finds which of the activity's four choice buttons is checked and writes three things into the
 * answer at testActivity.index: the letter, the matching entry of TestActivity.choiceLabels(), and
 * a 0 or 1 score. It then shows the submit button when the current question is the last one and
 * hides it otherwise.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

final class AnswerRadioListener implements RadioGroup.OnCheckedChangeListener {
    final TestActivity testActivity;
    AnswerRadioListener(TestActivity activity) {
        testActivity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // position stays -1 while no choice is checked, for example when the group is cleared, and
        // in that case no answer is touched.
        int position = -1;
        String str = "";
        // The four checks run in order A to D with no else, so if more than one button were
        // checked, the later letter would win.
        if (testActivity.choiceA.isChecked()) {
            str = "A";
            position = 0;
        }
        if (testActivity.choiceB.isChecked()) {
            str = "B";
            position = 1;
        }
        if (testActivity.choiceC.isChecked()) {
            str = "C";
            position = 2;
        }
        if (testActivity.choiceD.isChecked()) {
            str = "D";
            position = 3;
        }
        if (position!=-1) {
            // The letter is kept in userAnswerReadable and the choice value in userAnswer; score is 1
            // when userAnswer equals the correct answer and 0 otherwise.
            testActivity.getAnswerAt(testActivity.index).userAnswerReadable=str;
            // position 0 to 3 indexes choiceLabels(), so choosing C stores choiceLabels()[2].
            testActivity.getAnswerAt(testActivity.index).userAnswer = TestActivity.choiceLabels()[position];
            Log.d("TestActivity","UserAnswer is:"+testActivity.getAnswerAt(testActivity.index).userAnswer+";Answer is:"+TestActivity.getCorrectAnswer(testActivity));
            if (testActivity.getAnswerAt(testActivity.index).userAnswer.equals(TestActivity.getCorrectAnswer(testActivity))) {
                //答案正确
                testActivity.getAnswerAt(testActivity.index).score = 1;
            } else {
                //答案错误
                testActivity.getAnswerAt(testActivity.index).score = 0;
            }
            //在最后一题出现提交按钮
            if ((testActivity.index + 1) == testActivity.count) {
                // With count 10, only index 9 gives 9 + 1 == 10, so the button appears on the
                // tenth question.
                testActivity.submitButton.setVisibility(View.VISIBLE);
            } else {
                testActivity.submitButton.setVisibility(View.GONE);
            }
        }
    }
}
