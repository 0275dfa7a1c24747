package com.elvoro.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Reads the call state from the broadcast's state extra.
 */
class PhoneStateReceiver extends BroadcastReceiver {

	final SystemEventReceiver owner;

	PhoneStateReceiver(SystemEventReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The extra may be absent. A null state matches no branch, because equals is called on the
		// constants.
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
		}

	}

}
