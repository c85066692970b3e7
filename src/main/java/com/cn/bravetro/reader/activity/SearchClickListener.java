/*
 * Plays the sound for the current quiz, but only when TestActivity reports that a sound file
 * exists. The quiz title is lower-cased with the Chinese locale and trimmed to form the key for
 * the sound path.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.sound.ReaderCache;

import java.util.Locale;

final class SearchClickListener implements View.OnClickListener {

    final TestActivity activity;

    SearchClickListener(TestActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        if (TestActivity.hasSoundFile(activity)) {
            ReaderCache.play(activity.sysData.readerData.getSoundPath(activity.currentQuiz.title.toLowerCase(Locale.CHINA).trim()));
        }
	}
}
