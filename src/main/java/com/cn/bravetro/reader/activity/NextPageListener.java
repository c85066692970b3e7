/*
 * Advances the reader one page on click, holding at the last page instead of reloading when
 * already there.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class NextPageListener implements View.OnClickListener {
    final ReaderPageController reader;

    NextPageListener(final ReaderPageController reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(final View v) {
        reader.pageIndex++;

        reader.countPageView();

        if (reader.pageIndex >= reader.pageCount) {
            reader.pageIndex = reader.pageCount - 1;

            // With pageCount 0 the clamp above gives -1, so the index is raised to 0.
            if (reader.pageIndex < 0) {
                reader.pageIndex = 0;
            }
        } else {
            reader.loadCurrentPage();
        }
    }
}
