/*
 * Receives ringer-mode broadcasts for a SystemEventReceiver owner and branches on the current
 * mode.
 */
package com.elvoro.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class RingerModeReceiver extends BroadcastReceiver {

	final SystemEventReceiver owner;

	RingerModeReceiver(SystemEventReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The mode is read from AudioManager when the broadcast arrives, not from the intent, so
		// it reflects the setting at the moment onReceive runs.
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int mode = mAudioManager.getRingerMode();

		switch (mode) {
		case AudioManager.RINGER_MODE_SILENT:
			break;

		case AudioManager.RINGER_MODE_NORMAL:
			break;

		case AudioManager.RINGER_MODE_VIBRATE:
			break;

		default:
			break;
		}

	}

}
