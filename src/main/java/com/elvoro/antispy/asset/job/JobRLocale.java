/*
 * When the system locale changes, upgrades the database schema and then records the change in the
 * scan preferences.
 */
package com.elvoro.antispy.asset.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.receiver.SystemEventReceiver;

public class JobRLocale extends SystemEventReceiver {

	private static final String TAG = "JobRLocale : jdoe";
	
	@Override
	public IntentFilter buildFilter() {
		filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHub.initialize(context);
		AppHub.logInfo(TAG, "onReceive");
		
		// Runs inside the receiver call, before the locale flag is stored, so the flag is set only
		// after the upgrade call returns.
		AppHub.database.upgradeSchema();
		AppHub.scanPrefs.setLocaleChanged(true);
	}
}
