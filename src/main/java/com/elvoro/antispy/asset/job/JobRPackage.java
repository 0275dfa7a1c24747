/*
 * Listens for the app's own package broadcast and starts a new ScanManager for each one, wired to
 * this receiver's handler.
 */
package com.elvoro.antispy.asset.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.elvoro.antispy.main.ScanManager;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.receiver.SystemEventReceiver;

public class JobRPackage extends SystemEventReceiver {

	public static final String RECEIVER_ACTION 	= "com.elvoro.lib.PackageReceiver";
	private static final String TAG 			= "JobRPackage : jdoe";
	
	/**
	 * One handler per receiver instance, bound to the thread that constructs the receiver. Its
	 * messages get only Handler's default handling.
	 */
	Handler	handler = new PackageHandler(this);

	@Override
	public IntentFilter buildFilter() {
		
		filter = new IntentFilter(RECEIVER_ACTION);
		
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHub.initialize(context);
		AppHub.logInfo(TAG, "onReceive : "+intent.getAction());
		
		// The new ScanManager is not stored, so anything it reports can reach this receiver only
		// through handler.
		new ScanManager(context, handler, 0, true);
	}
}
