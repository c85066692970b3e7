/*
 * Click handler that closes the detail screen by finishing the DetailActivity it was built with;
 * it keeps no other state.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class DetailCloseClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailCloseClickListener(DetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        activity.finish();
	}
}
