/*
 * Copies the phone's ringer mode into the alarm setting of the scan preferences each time the
 * ringer mode changes.
 */
package com.elvoro.antispy.asset.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.main.config.ScanPrefs;
import com.elvoro.lib.receiver.SystemEventReceiver;

public class JobRRinger extends SystemEventReceiver {

	private static final String TAG = "JobRRinger : jdoe";
	
	@Override
	public IntentFilter buildFilter() {
		filter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHub.initialize(context);
		AppHub.logInfo(TAG, "onReceive");
		
		// The mode is read from AudioManager, not from the intent extras. Silent maps to
		// ALARM_OFF, vibrate to ALARM_ALT and normal to ALARM_ON.
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);       
        // There is no default case, so any other mode value leaves the stored alarm setting as it
        // was.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
            	AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey, ScanPrefs.ALARM_OFF);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
            	AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey, ScanPrefs.ALARM_ALT);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
            	AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey, ScanPrefs.ALARM_ON);
                break;
        }
	}
}
