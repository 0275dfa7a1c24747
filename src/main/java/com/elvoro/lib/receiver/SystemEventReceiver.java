/*
 * Base for receivers that describe themselves with a label, a group and an IntentFilter, which
 * subclasses supply through buildFilter. Each instance builds its own ringer, battery and
 * phone-state helper receivers and passes itself to them as owner. Subclasses must also supply
 * onReceive, which BroadcastReceiver leaves abstract.
 */
package com.elvoro.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class SystemEventReceiver extends BroadcastReceiver {
	public static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
	public static final String ACTION_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";
	public static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
	public static final String ACTION_SCREEN_OFF = "android.intent.action.SCREEN_OFF";
	public static final String ACTION_RINGER_MODE_CHANGED = "android.media.RINGER_MODE_CHANGED";
	/**
	 * An app-defined action, distinct from the platform PHONE_STATE action below.
	 */
	public static final String ACTION_PHONE_STATE_CUSTOM = "com.elvoro.intent.action.PHONE_STATE";
	public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";

	public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	public static final String ACTION_DATA_SMS_RECEIVED = "android.intent.action.DATA_SMS_RECEIVED";

	public IntentFilter filter;
	public String label;
	public String getLabel() {
		return this.label;
	}

	public String group;
	public String getGroup() {
		return this.group;
	}

	public Context context;

	/**
	 * These are created during field initialisation, before either constructor body runs, so the
	 * helpers exist even when the no-argument constructor is used.
	 */
	private BroadcastReceiver ringerModeReceiver = new RingerModeReceiver(this);
	private BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);
	private BroadcastReceiver phoneReceiver = new PhoneStateReceiver(this);

	/**
	 * Leaves context, label and group null.
	 */
	public SystemEventReceiver() {
	}
	public SystemEventReceiver(Context context, String label, String group) {
		this.context = context;
		this.label = label;
		this.group = group;
	}

	public abstract IntentFilter buildFilter();

}
