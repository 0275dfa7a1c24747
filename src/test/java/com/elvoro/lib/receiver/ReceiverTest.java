package com.elvoro.lib.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elvoro.antispy.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

	/** A receiver in the shape of the app's JobR receivers. */
	static class Events extends SystemEventReceiver {
		int received;

		Events(Context context) {
			super(context, "events", "test");
		}

		@Override
		public IntentFilter buildFilter() {
			// The filter is stored in the inherited field as well as returned.
			filter = new IntentFilter(ACTION_RINGER_MODE_CHANGED);
			filter.addAction(ACTION_PHONE_STATE_CUSTOM);
			return filter;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			received++;
		}
	}

	@Before
	public void setUp() {
		Device.reset();
	}

	@Test
	public void systemEventReceiverGetsTheBroadcastsOfItsFilter() {
		Application app = Device.app();
		Events events = new Events(app);
		app.registerReceiver(events, events.buildFilter());
		app.sendBroadcast(new Intent(SystemEventReceiver.ACTION_RINGER_MODE_CHANGED));
		app.sendBroadcast(new Intent(SystemEventReceiver.ACTION_PHONE_STATE_CUSTOM));
		app.sendBroadcast(new Intent(SystemEventReceiver.ACTION_SCREEN_ON));
		// Broadcasts are delivered on the main looper, so it must idle before counting. SCREEN_ON
		// is not in the filter, so the count is 2.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, events.received);
	}

	@Test
	public void batteryRingerAndPhoneReceiversReadTheirBroadcasts() {
		Application app = Device.app();
		Events owner = new Events(app);
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		new RingerModeReceiver(owner).onReceive(app, new Intent(SystemEventReceiver.ACTION_RINGER_MODE_CHANGED));
		// This test has no assertions. It passes as long as no receiver throws for status values 1
		// to 5 or for a missing phone state.
		for (int status = 1; status <= 5; status++)
			new BatteryStatusReceiver(owner).onReceive(app, new Intent(SystemEventReceiver.ACTION_BATTERY_CHANGED).putExtra("status", status));
		for (String state : new String[] { TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, null })
			new PhoneStateReceiver(owner).onReceive(app, new Intent(SystemEventReceiver.ACTION_PHONE_STATE).putExtra(TelephonyManager.EXTRA_STATE, state));
	}
}
