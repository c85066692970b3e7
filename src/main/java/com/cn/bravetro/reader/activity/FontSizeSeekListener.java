/*
 * Turns the settings seek bar's progress into a font size, stores it in SysData and shows it in
 * the fragment's label.
 */
package com.cn.bravetro.reader.activity;

import android.widget.SeekBar;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingFragment settingFragment;

    FontSizeSeekListener(SettingFragment fragment) {
        settingFragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
        // Progress is offset by 15, so progress 0 gives size 15 and progress 5 gives size 20;
        // SettingFragment subtracts the same 15 when it sets the initial progress.
        int size = progress + 15;
        SysData.setFontSize(size);
        settingFragment.fontSizeText.setText(settingFragment.activity
                .getResources().getString(
                        R.string.setting_font_size)
                + "(" + size + ")");
    }

    /**
     * The interface requires these two callbacks; only progress changes matter here.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
