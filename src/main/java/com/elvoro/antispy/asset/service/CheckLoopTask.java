/*
 * Hourly self-rescheduling check that registers ScheduleTimerService's alarm again when
 * ScheduleService is not found running.
 */
package com.elvoro.antispy.asset.service;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.format.SystemUtils;

class CheckLoopTask implements Runnable {

	final ScheduleTimerService service;
	
	/**
	 * CHECK_LOOP
	 *
	 */
	CheckLoopTask(ScheduleTimerService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		
		AppHub.logInfo("ScheduleTimerService : jdoe", "CHECK_LOOP Handler..");
		
		String serviceClassName = ScheduleService.class.getName();
		
		if(!SystemUtils.isServiceClassRunning(service, serviceClassName)) {
			service.registerAlarm();
			AppHub.logInfo("ScheduleTimerService : jdoe", "mMainTimer registerAlarm");
		}
		
		// Posting itself again keeps the loop going. ScheduleTimerService.stopWork ends the loop
		// by removing this task from the same handler.
		service.handler.postDelayed(this, ScheduleTimerService.CHECK_INTERVAL_MS);
	}
}
