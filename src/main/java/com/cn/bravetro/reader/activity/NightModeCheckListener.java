/*
 * Applies the night mode switch: it stores theme mode 1 (checked) or 0 in SysData, sets the
 * matching label on the settings page, and refreshes the hosting screen so the new colors show.
 */
package com.cn.bravetro.reader.activity;

import android.widget.CompoundButton;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;

final class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment settingFragment;

    NightModeCheckListener(SettingFragment fragment) {
        settingFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            // Checked maps to 1 and unchecked to 0, the same mapping SettingFragment uses when it
            // sets the switch from getThemeMode() != 0.
            SysData.setThemeMode(1);
            settingFragment.nightModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_night_mode));
        } else {
            SysData.setThemeMode(0);
            settingFragment.nightModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_day_mode));
        }
        // The page sits in the reader's tabs, or in a FragmentCallerActivity from a home screen.
        if (settingFragment.activity instanceof ReaderActivity) {
            ((ReaderActivity) settingFragment.activity).updateView();
        } else {
            // Any host that is not a ReaderActivity is refreshed through the static
            // FragmentCallerActivity.refreshTabs().
            FragmentCallerActivity.refreshTabs();
        }
    }
}
