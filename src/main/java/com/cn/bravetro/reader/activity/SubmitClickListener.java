/*
 * Starts submitting a finished test: it shows a blocking progress dialog and then runs the scoring
 * and saving on a TestSubmitThread.
 */
package com.cn.bravetro.reader.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.cn.bravetro.helper.R;

/**
 * 提交测试按钮的点击事件
 */
final class SubmitClickListener implements View.OnClickListener {
    final TestActivity testActivity;

    SubmitClickListener(TestActivity activity) {
        testActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is stored on the activity so TestCompletionHandler can dismiss it when the
        // work is done.
        testActivity.progressDialog = ProgressDialog.show(
                testActivity, testActivity.getString(R.string.test_confirm_title),
                testActivity.getString(R.string.test_confirm_content));
        // The thread reaches the activity through this listener's testActivity field.
        new TestSubmitThread(this).start();
    }
}
