/*
 * Shows or hides the page-jump panel on click; when showing it, the picker is first moved to the
 * current page.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
    final ReaderPageController reader;

    PanelToggleListener(final ReaderPageController reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(final View v) {

        if (reader.pageJumpPanel.getVisibility() == View.GONE) {
            reader.pageJumpPanel.setVisibility(View.VISIBLE);
            // selectPage adds one to match the picker's one-based values.
            reader.selectPage(reader.pageIndex);
        } else {
            reader.pageJumpPanel.setVisibility(View.GONE);
        }
    }
}
