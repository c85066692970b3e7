/*
 * Handles the jump panel's submit click by moving the reader to the picked page, hiding the panel
 * and reloading that page.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class LastPageListener implements View.OnClickListener {
    final ReaderPageController reader;

    LastPageListener(final ReaderPageController reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(final View v) {
        // Picker values are one-based, so value 1 gives index 0.
        reader.pageIndex = reader.pagePicker.getValue() - 1;
        reader.pageJumpPanel.setVisibility(View.GONE);

        reader.countPageView();

        reader.loadCurrentPage();
    }
}
