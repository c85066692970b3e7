/*
 * When playback ends, it stops and resets the player, returning it to the idle state for reuse.
 */
package com.cn.bravetro.helper.sound;

import android.media.MediaPlayer;
import android.util.Log;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		Log.d("Sound", "sound Complete");
		
		if(mp == null)
		{
			return;
		}
		
		mp.stop();
		mp.reset();
	}

}
