package com.elvoro.antispy.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.asset.job.JobRLocale;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.main.config.ScanPrefs;
import com.elvoro.antispy.traffic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobReceiversTest {

	private final Application app = Device.app();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void setUp() {
		// Clears AppHub statics so this test does not reuse state from an earlier one.
		Device.reset();
	}

	/** Sends a broadcast as the system would and lets the manifest receiver take it. */
	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ticker, title and text of a notification, then the screen its intent opens with its extras. */
	static String describe(Notification n) {
		// The intent the PendingIntent was built from, so its component and extras can be checked.
		Intent i = shadowOf(n.contentIntent).getSavedIntent();
		// Missing extras print as null and -1, and the expected strings rely on that.
		return n.tickerText + "|" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
				+ n.extras.getCharSequence(Notification.EXTRA_TEXT) + "|" + i.getComponent().getShortClassName() + " "
				+ i.getStringExtra("mTitle") + " " + i.getIntExtra("mScanType", -1);
	}

	@Test
	public void packageChangeRescansAndPostsNotification101() {
		Device.install("com.example.added", "com.android.vending", false, "android.permission.INTERNET");
		// Robolectric registers manifest receivers by their actions only, so the package: data is left off
		broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
		// The rescan runs off the broadcast, so the test waits for notification 101 before reading
		// the database.
		Device.await(() -> shadowOf(nm).getNotification(101) != null);
		assertTrue(AppHub.database.getAllPackages().contains("com.example.added"));
		assertEquals("Scan finished|Security|A package changed; the apps were scanned again.|"
				+ "com.elvoro.antispy.main.MainAct null -1", describe(shadowOf(nm).getNotification(101)));
	}

	@Test
	public void ringerModeIsCopiedAndLocaleRebuildsTheTables() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Pairs of ringer mode and the confAlarmKey value expected after the broadcast: silent 0,
		// vibrate 2, normal 1.
		int[][] modes = { { AudioManager.RINGER_MODE_SILENT, 0 }, { AudioManager.RINGER_MODE_VIBRATE, 2 },
				{ AudioManager.RINGER_MODE_NORMAL, 1 } };
		for (int[] m : modes) {
			audio.setRingerMode(m[0]);
			broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
			assertEquals(m[1], AppHub.scanPrefs.getIntPref(ScanPrefs.confAlarmKey, -1));
		}

		// The locale rebuild must drop this entry, which shows the tables were recreated.
		AppHub.database.blockNotification("com.example.quiet");
		broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
		assertFalse(AppHub.database.hasEntry("com.example.quiet"));
		// The rebuilt table holds three perminfo_scan_record rows, looked up by their resolved
		// text.
		assertEquals(3, AppHub.database.getPermissionInfo(app.getString(R.string.perminfo_scan_record))
				.getPermissionNames().size());
		assertTrue(AppHub.scanPrefs.getBooleanPref(ScanPrefs.localeChangedKey, false));
		assertTrue(new JobRLocale().buildFilter().hasAction(Intent.ACTION_LOCALE_CHANGED));
	}

	@Test
	public void notificationsOpenTheEditionsScreensWithTheAlarmSetting() {
		// setUp cleared AppHub's statics, so they are set up here before use.
		AppHub.initialize(app);
		Device.install("com.example.app", null, false);
		AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey, ScanPrefs.ALARM_ON);
		// Type 101 takes an empty package. Types 102 to 105 name the installed app.
		for (int type = 101; type <= 105; type++)
			AppHub.notifier.sendNotification(app, type, type == 101 ? "" : "com.example.app");
		String sec = "|Security|";
		String main = "|com.elvoro.antispy.main.MainAct null -1";
		assertEquals("A micro-payment app was found" + sec + "Micro-payment apps : com.example.app" + main,
				describe(shadowOf(nm).getNotification(102)));
		assertEquals("An app used the microphone" + sec + "Microphone use : com.example.app" + main,
				describe(shadowOf(nm).getNotification(103)));
		assertEquals("An app may control your phone" + sec + "Remote control : com.example.app" + main,
				describe(shadowOf(nm).getNotification(104)));
		// 105 takes a fresh id; in the traffic edition it opens the traffic list
		Notification traffic = null;
		for (Notification n : shadowOf(nm).getAllNotifications())
			if (n.tickerText.equals("An app used a lot of data"))
				traffic = n;
		assertEquals("An app used a lot of data" + sec + "Data traffic : com.example.app"
				+ "|com.elvoro.antispy.view.AppListAct Data traffic 0", describe(traffic));
		// ALARM_ON gives the default sound.
		assertEquals(Notification.DEFAULT_SOUND, traffic.defaults);

		// the alarm set to vibrate gives vibration; a package in the no-notify table gets none
		nm.cancelAll();
		AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey, ScanPrefs.ALARM_ALT);
		AppHub.notifier.sendNotification(app, 103, "com.example.app");
		assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(nm).getNotification(103).defaults);
		nm.cancelAll();
		AppHub.database.blockNotification("com.example.app");
		// Once the package is blocked, none of types 102 to 105 posts anything.
		for (int type = 102; type <= 105; type++)
			AppHub.notifier.sendNotification(app, type, "com.example.app");
		assertEquals(0, shadowOf(nm).size());
	}
}
