/*
 * Plays sound files through one static player, created on first use and reused until clear
 * releases it.
 */
package com.cn.bravetro.helper.sound;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Keeps one MediaPlayer for the word sounds; a new clip stops the one playing.
 */
public final class ReaderCache {
	private static MediaPlayer player;

	public static void play(String path) {
		Log.d("Sound", "play sound: " + path);
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(new SoundCompletionListener());
		}
		try {
			// Reset first so the player is idle and can take a new data source, whether it was
			// playing, finished or fresh.
			player.reset();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IOException e) {
			Log.e("Sound", "can not play " + path + ": " + e);
			// Resetting after a failed load leaves the player idle for the next call.
			player.reset();
		}
	}

	public static void clear() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
