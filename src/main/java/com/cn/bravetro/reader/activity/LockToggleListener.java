/*
 * Flips the controller's lock drawable between open and lock on each click, shows the new drawable
 * on the lock icon, then has the controller update its content text.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.R;

/**
 * 锁图标的点击事件：在打开与锁定之间切换图标，并刷新内容
 */
final class LockToggleListener implements View.OnClickListener {

    final ReaderPageController reader;

    @Override
    public final void onClick(View v) {
        if (reader.lockIconRes == R.drawable.open) {
            reader.lockIconRes = R.drawable.lock;
        } else {
            reader.lockIconRes = R.drawable.open;
        }
        // 锁图标
        reader.lockIcon.setImageResource(reader.lockIconRes);
        reader.updateContentText();
    }

    LockToggleListener(ReaderPageController reader) {
        this.reader = reader;
    }
}
