/*
 * Moves the reader back one page on click; at the first page the index is held at 0 and nothing is
 * reloaded.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PrevPageListener implements View.OnClickListener {
    final ReaderPageController reader;

    PrevPageListener(final ReaderPageController reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(final View v) {
        reader.pageIndex--;

        reader.countPageView();

        if (reader.pageIndex < 0) {
            reader.pageIndex = 0;
        } else {
            reader.loadCurrentPage();
        }
    }
}
