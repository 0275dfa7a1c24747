package com.elvoro.antispy.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.TrafficStats;
import android.os.Environment;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.asset.job.JobRPackage;
import com.elvoro.antispy.asset.service.ScheduleService;
import com.elvoro.antispy.main.config.AppHub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ScheduleServiceTest.Traffic.class, ScheduleServiceTest.Mic.class })
public class ScheduleServiceTest {

	// Static so the static shadow methods can read them. setUp clears both before each test.
	static final Map<Integer, Long> rxBytes = new HashMap<>();
	static boolean micBusy;

	/** Per-uid byte counts, which Robolectric's TrafficStats does not keep. */
	@Implements(TrafficStats.class)
	public static class Traffic {
		@Implementation
		protected static long getUidRxBytes(int uid) {
			// An unknown uid reads as 0 received bytes.
			return rxBytes.getOrDefault(uid, 0L);
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			// Only received bytes drive the traffic check here, and sent bytes always read 0.
			return 0;
		}
	}

	/** A microphone another app holds: start fails as on a device. */
	@Implements(MediaRecorder.class)
	public static class Mic extends ShadowMediaRecorder {
		@Override
		@Implementation
		protected void start() {
			if (micBusy)
				throw new IllegalStateException("busy");
			super.start();
		}
	}

	private final Application app = Device.app();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void setUp() {
		Device.reset();
		rxBytes.clear();
		micBusy = false;
	}

	private static String list(int scanType) {
		// Sorted through a TreeSet, so the text compares the same whatever order the database
		// returns.
		return new TreeSet<>(AppHub.database.getScanList(scanType)).toString();
	}

	/** Starts the service as its alarm does and waits for the saved states to match. */
	private void runScheduleService(int scanType, String expected) {
		// Creates the service and starts it as the system would. The scan finishes on other
		// threads, hence the await.
		Robolectric.buildService(ScheduleService.class, new Intent(app, ScheduleService.class)).create().startCommand(0, 1);
		Device.await(() -> list(scanType).equals(expected));
	}

	@Test
	public void flagsTrafficMicrophoneAndControlAppsAndSavesThem() {
		String[] record = { "android.permission.RECORD_AUDIO", "android.permission.INTERNET",
				"android.permission.WRITE_EXTERNAL_STORAGE" };
		String[][] apps = { { "com.example.tx", "android.permission.INTERNET" },
				{ "com.example.ctl", "android.permission.INJECT_EVENTS", "android.permission.INTERNET" },
				{ "com.example.rec" }, { "com.kakao.talk" }, { "com.elvoro.antispy.pay" } };
		List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
		for (String[] a : apps) {
			// Apps listed without permissions get the full record set.
			String[] perms = a.length > 1 ? Arrays.copyOfRange(a, 1, a.length) : record;
			ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(a[0], 1, null);
			// The uid comes from the installed package, so traffic lookups by uid match.
			p.uid = Device.install(a[0], null, false, perms).applicationInfo.uid;
			running.add(p);
		}
		// Installed but not running, so it appears in no list.
		Device.install("com.example.idle", null, false, record);
		// The first scan must finish, shown by notification 101, before the running processes are
		// set.
		app.sendBroadcast(new Intent(JobRPackage.RECEIVER_ACTION));
		Device.await(() -> shadowOf(nm).getNotification(101) != null);
		// Cleared so the later checks see only this test's findings.
		nm.cancelAll();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
		// Mounted storage lets the service write its test recording, which is checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// traffic grown by the threshold (100000) flags the app, one byte less does not; the
		// microphone is free, so no record finding
		rxBytes.put(running.get(0).uid, 99999L);
		rxBytes.put(running.get(1).uid, 100000L);
		// List 2 holds traffic findings. Only com.example.ctl reached 100000.
		runScheduleService(2, "[com.example.ctl]");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "AntiSpy/record_test.3gp").exists());
		// List 0 holds control findings, from the INJECT_EVENTS permission.
		assertEquals("[com.example.ctl]", list(0));
		assertEquals("[]", list(1));

		// the microphone is busy: running apps with all record permissions are flagged (the family
		// app is spared, the whitelisted one gets no notification)
		micBusy = true;
		runScheduleService(1, "[com.example.rec, com.kakao.talk]");
		// Texts are compared sorted, so the order of notifications does not matter.
		TreeSet<String> texts = new TreeSet<>();
		for (Notification n : shadowOf(nm).getAllNotifications())
			texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("[Data traffic : com.example.ctl, Microphone use : com.example.rec, Remote control : com.example.ctl]",
				texts.toString());
	}
}
