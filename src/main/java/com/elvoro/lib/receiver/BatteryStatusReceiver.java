/*
 * Receives battery broadcasts for a SystemEventReceiver owner and branches on the reported
 * charging status.
 */
package com.elvoro.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryStatusReceiver extends BroadcastReceiver {

	final SystemEventReceiver owner;

	BatteryStatusReceiver(SystemEventReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// An intent without the status extra reads as BATTERY_STATUS_UNKNOWN, so it takes the
		// default branch.
		int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
		switch (status) {
		case BatteryManager.BATTERY_STATUS_FULL:
			break;

		case BatteryManager.BATTERY_STATUS_CHARGING:
			break;

		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			break;
		default:
			break;
		}

	}

}
