package com.elvoro.antispy.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.asset.job.JobRRestartService;
import com.elvoro.antispy.asset.service.ScheduleService;
import com.elvoro.antispy.asset.service.ScheduleTimerService;
import com.elvoro.antispy.main.MainAct;
import com.elvoro.antispy.main.config.AppHub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the boot-started timer through its alarms, its hourly check, a later start, destroy and the
 * restart alarm, and checks which services the main screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTimerServiceTest {

	private final Application app = Device.app();
	private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	@Before
	public void setUp() {
		Device.reset();
	}

	/** The one alarm set, and the component its PendingIntent starts. */
	private ScheduledAlarm onlyAlarm(Class<?> target) {
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		// Exactly one alarm must be set, so each step cancels the alarm it has checked before the
		// next one is expected.
		assertEquals(1, alarms.size());
		assertEquals(target.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
		return alarms.get(0);
	}

	/** Fires the PendingIntent as the alarm would and returns the service it started. */
	private String fire(ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		// The sent PendingIntent is delivered only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService takes the start off Robolectric's queue, so each call reads a
		// different start.
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	private void running(Class<?>... services) {
		List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
		for (Class<?> c : services) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app, c);
			info.process = app.getPackageName();
			list.add(info);
		}
		// This replaces the whole running list; called with no classes, nothing is running.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
	}

	@Test
	public void bootStartsTimerWhoseAlarmsCheckAndRestart() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		ServiceController<ScheduleTimerService> timer = Robolectric.buildService(ScheduleTimerService.class, start)
				.create().startCommand(0, 1);

		ScheduledAlarm alarm = onlyAlarm(ScheduleService.class);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The alarm repeats every 10000 ms, which is 10 seconds.
		assertEquals(10000, alarm.interval);
		assertEquals(ScheduleService.class.getName(), fire(alarm));

		// the hourly check registers the alarm again only when ScheduleService is not running
		am.cancel(alarm.operation);
		running(ScheduleService.class);
		// One hour of looper time runs the hourly check once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		running();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		// Cancelled so that the alarm from the next start is the only one.
		am.cancel(onlyAlarm(ScheduleService.class).operation);

		// a later start restarts the work
		timer.startCommand(0, 2);
		onlyAlarm(ScheduleService.class);

		// destroy cancels the alarm and sets the ten-minute restart alarm, which starts the timer again
		timer.destroy();
		alarm = onlyAlarm(JobRRestartService.class);
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		// The restart alarm repeats every 600000 ms, which is 10 minutes.
		assertEquals(600000, alarm.interval);
		assertEquals(ScheduleTimerService.class.getName(), fire(alarm));
		// the new timer cancels the restart alarm
		Robolectric.buildService(ScheduleTimerService.class).create();
		onlyAlarm(ScheduleService.class);
	}

	@Test
	public void mainScreenStartsTimerOnlyWhenAServiceIsDown() {
		AppHub.initialize(app);
		AppHub.scanPrefs.setFirstInstall(false);
		// With both services running, MainAct starts nothing.
		running(ScheduleService.class, ScheduleTimerService.class);
		Robolectric.buildActivity(MainAct.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(app).getNextStartedService());

		// Only ScheduleService is down now, and that alone starts the timer.
		running(ScheduleTimerService.class);
		Robolectric.buildActivity(MainAct.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ScheduleTimerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
