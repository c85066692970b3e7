/*
 * Scores and saves a submitted test off the UI thread. It writes each answer to the user database,
 * stores a percentage score, status 2 and the timer text in the shared dataCache, writes the test
 * record, and then signals the activity's handler.
 */
package com.cn.bravetro.reader.activity;

final class TestSubmitThread extends Thread {
    final SubmitClickListener submitListener;

    TestSubmitThread(SubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void run() {
        int total = 0;
        for (int i = 0; i < submitListener.testActivity.count; i++) {
            // Each answer's score is 0 or 1, set by AnswerRadioListener, so total is the number of
            // correct answers.
            total += submitListener.testActivity.getAnswerAt(i).score;
            submitListener.testActivity.answerDao.updateAnswer(submitListener.testActivity.sysData.readerData.getUserDb(), submitListener.testActivity.getAnswerAt(i));
        }
        submitListener.testActivity.sysData.dataCache.status = 2;
        // Integer percentage: 7 correct of 10 gives 700 / 10 = 70, and 2 of 3 gives 66 because the
        // remainder is dropped. count must be above 0, since integer division by 0 throws
        // ArithmeticException.
        submitListener.testActivity.sysData.dataCache.score = (total * 100) / submitListener.testActivity.count;
        submitListener.testActivity.sysData.dataCache.timeReadable = (String) submitListener.testActivity.timer.getText();
        submitListener.testActivity.recordDao.updateTest(submitListener.testActivity.sysData.readerData.getUserDb(), submitListener.testActivity.sysData.dataCache);
        // The empty message is sent only after every write, so TestCompletionHandler opens the
        // results once the data is saved.
        submitListener.testActivity.handler.sendEmptyMessage(0);
    }
}
