/*
 * Click handler that closes the test result screen by finishing its TestResultActivity; it holds
 * no other state.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class TestResultCloseListener implements View.OnClickListener {

    final TestResultActivity activity;

    TestResultCloseListener(TestResultActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        activity.finish();
	}

}
