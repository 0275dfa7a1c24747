/*
 * Starts ScheduleTimerService once the device has finished booting. AppHub is initialized first
 * because the logging call goes through it.
 */
package com.elvoro.antispy.asset.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvoro.antispy.asset.service.ScheduleTimerService;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.receiver.SystemEventReceiver;

public class JobRBoot extends SystemEventReceiver {

	private static final String TAG = "JobRBoot : jdoe";
	
	@Override
	public IntentFilter buildFilter() {
		// Only the boot-completed broadcast matches. The filter is also kept in the inherited
		// filter field before it is returned.
		filter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHub.initialize(context);
		AppHub.logInfo(TAG, "onReceive");
		
		Intent srv = new Intent(context, ScheduleTimerService.class);
		context.startService(srv);
	}
}
