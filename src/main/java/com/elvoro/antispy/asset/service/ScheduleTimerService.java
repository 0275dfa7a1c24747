/*
 * Keeps ScheduleService running by registering a repeating alarm that starts it every ten seconds,
 * and guards that alarm with an hourly CheckLoopTask on this service's handler. startWork cancels
 * any pending restart broadcast, creates the handler, posts the check and registers the alarm.
 * stopWork undoes this and arms JobRRestartService's broadcast every ten minutes so the timer
 * service is started again. The handler must exist before CheckLoopTask runs, since the task posts
 * itself again through that field.
 */
package com.elvoro.antispy.asset.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.elvoro.antispy.asset.job.JobRRestartService;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.service.JobService;

import java.util.Calendar;

/**
 * ScheduleService 를 주기적으로 실행하는 알람을 등록
 * @see     com.elvoro.antispy.asset.service.ScheduleService
 */
public class ScheduleTimerService extends JobService {
	
	private static final String TAG = "ScheduleTimerService : jdoe";
	/**
	 * Repeat period of the ScheduleService alarm. The first firing is also ten seconds out, but
	 * registerAlarm sets that separately.
	 */
	private static final int ALARM_INTERVAL_MS 	= 10 * 1000;		// 알람을 등록하는 시간 (서비스가 실행되는 시간)
	/**
	 * Sixty minutes; CheckLoopTask posts itself again after the same interval.
	 */
	static final int CHECK_INTERVAL_MS 	= 60 * 60 * 1000;	// 루프를 도는 시간 (알람이 제대로 등록되었는지 확인하는 주기)

	Handler	 				handler;
	private AlarmManager 	alarmManager;
	private PendingIntent 	pendingIntent;
	private Intent 			serviceIntent;

	// 알람 취소
	private boolean cancelAlarm() {
		
		AppHub.logInfo(TAG, "cancelAlarm");
		
		if(alarmManager != null && pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
			AppHub.logInfo(TAG, "canceled Alarm");
			return true;
		}
		
		return false;
	}
	
	private void makeAlarmIntent() {
		
		serviceIntent = new Intent(this, ScheduleService.class);
		// Request code 0 and flags 0 mean an equal intent built later yields a matching
		// PendingIntent. This lets stopWork rebuild one to cancel an alarm it holds no reference
		// to.
		pendingIntent = PendingIntent.getService(this, 0, serviceIntent, 0);
		AppHub.logInfo(TAG, "makeAlarmIntent");
	}

	final void registerAlarm() {
		
		makeAlarmIntent();
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		c.add(Calendar.SECOND, 10);
		
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		// RTC_WAKEUP uses wall-clock time, so the start is now plus 10 seconds from Calendar.
		// setRepeating replaces any earlier alarm with the same PendingIntent.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), ALARM_INTERVAL_MS, pendingIntent);
		AppHub.logInfo(TAG, "registerAlarm");
	}
	
	private void scheduleRestartService() {
		
		// schedule next service start
		
		PendingIntent pendingIntent;
		AlarmManager alarmManager;
		
		Intent intent;		
		long firstTime;
		
		intent = new Intent(this, JobRRestartService.class);
		intent.setAction(JobRRestartService.SERVICE_ACTION);
		
		pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		
		// start 10 seconds from now
		firstTime = SystemClock.elapsedRealtime();
		firstTime += 10 * 1000;
		
		// schedule
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Elapsed time since boot, so clock changes don't shift it: the first broadcast comes 10
		// seconds from now, then one every 600000 ms (10 minutes).
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 10*60*1000, pendingIntent);
	}

	// scheduleRestartService() 에서 10분마다 wake하역 서비스를 재시작한다. 이를 중단
	private void cancelRestartService() {
		
		PendingIntent pendingService;
		AlarmManager alarmManager;
		
		Intent service = new Intent(this, JobRRestartService.class);
		service.setAction(JobRRestartService.SERVICE_ACTION);
		
		// Built the same way as in scheduleRestartService, so the PendingIntent matches and cancel
		// removes that alarm.
		pendingService = PendingIntent.getBroadcast(this, 0, service, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pendingService);
	}
	
	Runnable checkTask = new CheckLoopTask(this);
	
	@Override
	public void stopWork() {
		
		AppHub.logInfo(TAG, "endService");
		
		if(handler != null)
			handler.removeCallbacks(checkTask);
		
		// cancelAlarm returns false when registerAlarm has not run in this instance. The
		// PendingIntent is then rebuilt so the alarm can still be cancelled.
		if(!cancelAlarm()) {
			
			makeAlarmIntent();
			cancelAlarm();
		}
		
		scheduleRestartService();
	}
	
	@Override
	public void setActive(boolean active) {
	}

	@Override
	public void startWork() {
		
		AppHub.initialize(this);
		
		// Cancelled first so the restart alarm armed by stopWork stops firing while the service
		// runs.
		cancelRestartService();
		
		// A new Handler on the calling thread for each start; stopWork removes checkTask only from
		// the current one.
		handler = new Handler();
		
		// 도는 루프를 CHECK_INTERVAL_MS(1h) 시간동안 체크만 한다.
		handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
		
		// ALARM_INTERVAL_MS(10s)마다 알람을 등록한다.
		registerAlarm();
	}
}
