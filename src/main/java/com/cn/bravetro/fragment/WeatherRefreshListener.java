package com.cn.bravetro.fragment;

import android.view.View;

/**
 * The refresh button of the weather tab.
 */
final class WeatherRefreshListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Refreshes the shown fragment, which need not own this button.
        WeatherFragment.refresh();
    }
}
