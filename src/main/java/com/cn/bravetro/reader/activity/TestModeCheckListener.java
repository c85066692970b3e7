/*
 * Applies the test mode switch: it stores test mode 1 (checked) or 0 in SysData and shows the test
 * or read label. SettingFragment saves the value when its view is destroyed.
 */
package com.cn.bravetro.reader.activity;

import android.widget.CompoundButton;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;

final class TestModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment settingFragment;

    TestModeCheckListener(SettingFragment fragment) {
        settingFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            // Checked maps to 1, matching SettingFragment's getTestMode() != 0 when it sets the
            // switch.
            SysData.setTestMode(1);
            settingFragment.testModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_test_mode));
        } else {
            SysData.setTestMode(0);
            settingFragment.testModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_read_mode));
        }
    }
}
