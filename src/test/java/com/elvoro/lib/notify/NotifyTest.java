package com.elvoro.lib.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.traffic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	@Test
	public void notificationHelperShowsCancelsAndWakesTheScreen() {
		Context app = Device.app();
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Intent open = new Intent(app, Activity.class).putExtra("k", "v");
		NotificationHelper once = new NotificationHelper(app, Notification.DEFAULT_SOUND, R.drawable.icon_noti,
				"ticker", "title", "text", open);
		// the screen is woken, and the lock let go
		assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		once.showNotificationById(7);
		Notification n = nm.getNotification(7);
		assertEquals("ticker", n.tickerText);
		assertEquals("title", shadowOf(n).getContentTitle());
		assertEquals("text", shadowOf(n).getContentText());
		// Masked, so other flags the notification carries don't affect the check.
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE,
				n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE));
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
		Intent saved = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("v", saved.getStringExtra("k"));
		// The helper adds FLAG_ACTIVITY_NEW_TASK, which starting an activity from the application
		// context requires.
		assertTrue((saved.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		NotificationHelper repeat = new NotificationHelper(app, 0, R.drawable.icon_noti, "t2", "title2", "text2",
				new Intent(app, Activity.class), true);
		repeat.showNotification();
		// showNotification without an id leaves id 7 in place, so both are posted.
		assertEquals(2, nm.size());
		// The order of the posted notifications is not fixed, so the one that is not n is picked.
		Notification other = nm.getAllNotifications().get(0) == n ? nm.getAllNotifications().get(1) : nm.getAllNotifications().get(0);
		assertEquals("title2", shadowOf(other).getContentTitle());
		// The helper made with the extra true argument does not set FLAG_ONLY_ALERT_ONCE.
		assertEquals(0, other.flags & Notification.FLAG_ONLY_ALERT_ONCE);

		// Cancelling goes by id, so one helper can remove a notification another posted.
		repeat.cancelNotification(7);
		assertNull(nm.getNotification(7));
		assertEquals(1, nm.size());
	}
}
