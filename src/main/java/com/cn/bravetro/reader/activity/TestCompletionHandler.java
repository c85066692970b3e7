/*
 * Finishes the test screen after a submit: it dismisses the progress dialog, opens
 * TestResultActivity and closes the test activity.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * @ClassName: TestCompletionHandler
 * @Description: 做完测试案例以后提交触发的事件
 */

final class TestCompletionHandler extends Handler {
    final TestActivity testActivity;

    TestCompletionHandler(TestActivity activity) {
        testActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // progressDialog is set by SubmitClickListener before the worker thread starts, so it
        // exists by the time the message arrives.
        testActivity.progressDialog.dismiss();
        /*跳转到测试结果界面*/
        Intent intent = new Intent(testActivity, TestResultActivity.class);
        testActivity.startActivity(intent);
        // finish() removes the test screen, so going back from the results does not return to the
        // answered test.
        testActivity.finish();
        return;
    }
}
