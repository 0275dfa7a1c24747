/*
 * Starts ScheduleTimerService again when its restart broadcast arrives. ScheduleTimerService arms
 * that broadcast with an alarm when it stops working.
 */
package com.elvoro.antispy.asset.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvoro.antispy.asset.service.ScheduleTimerService;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.receiver.SystemEventReceiver;

public class JobRRestartService extends SystemEventReceiver {

	/**
	 * Shared with ScheduleTimerService, which sets it on the alarm intents. Scheduling and
	 * cancelling must use the same action so their PendingIntents match.
	 */
	public static final String SERVICE_ACTION = "com.elvoro.lib.JobRRestartService";
	
	private static final String TAG = "JobRRestartService : jdoe";
	
	@Override
	public IntentFilter buildFilter() {
		filter = new IntentFilter(SERVICE_ACTION);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHub.initialize(context);
		AppHub.logInfo(TAG, "onReceive");
		
		// Same start as the boot receiver, so the timer service comes up the same way either way.
		Intent srv = new Intent(context, ScheduleTimerService.class);
		context.startService(srv);
	}
}
