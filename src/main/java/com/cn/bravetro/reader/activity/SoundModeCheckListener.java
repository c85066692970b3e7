/*
 * Applies the sound mode switch: it stores sound mode 1 (checked) or 0 in SysData and shows the
 * auto or play label. The value reaches the database only when SettingFragment.onDestroyView()
 * saves it.
 */
package com.cn.bravetro.reader.activity;

import android.widget.CompoundButton;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;

final class SoundModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment settingFragment;

    SoundModeCheckListener(SettingFragment fragment) {
        settingFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            // Checked maps to 1, matching SettingFragment's getSoundMode() != 0 when it sets the
            // switch.
            SysData.setSoundMode(1);
            settingFragment.soundModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_sound_auto_mode));
        } else {
            SysData.setSoundMode(0);
            settingFragment.soundModeText.setText(settingFragment.activity
                    .getResources().getString(
                            R.string.action_sound_play_mode));
        }
    }
}
