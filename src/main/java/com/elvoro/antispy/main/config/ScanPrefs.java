/*
 * Stores app settings in PrefStore-backed preferences under fixed keys: the first-install flag,
 * alarm mode, locale-changed flag, last scan date and traffic threshold. Alarm mode is an int:
 * ALARM_OFF is 0, ALARM_ON is 1 and ALARM_ALT is 2. syncAlarmConf copies it from the phone's
 * ringer mode.
 */
package com.elvoro.antispy.main.config;

import android.content.Context;
import android.media.AudioManager;

import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.util.PrefStore;

public class ScanPrefs extends PrefStore
{
	/**
	 * Returned by getTrafficSize when no threshold has been stored.
	 */
	public static final int DEFAULT_TRAFFIC_SIZE = 100000;
	public static final int ALARM_OFF			 = 0;
	public static final int NOTI_OFF			 = 0;
	public static final int CODE_OFF			 = 0;
	public static final int ALARM_ON			 = 1;
	public static final int ALARM_ALT			 = 2;
	public static final String confNotiKey		= "confNoti";
	public static final String confAlarmKey 	= "confAlarm";
	public static final String trafficInrSizeKey= "trafficInrSize";
	public static final String firstInstallKey 	= "firstInstall";
	public static String scanDateKey 	= "scanDate";
	public static final String localeChangedKey = "localeChanged";

	public ScanPrefs(Context context)
	{
		super(context);
	}

	@Override
	public boolean isFirstInstall()
	{
		return getBooleanPref(firstInstallKey,true);
	}

	@Override
	public void setFirstInstall(boolean value)
	{
		putBoolean(firstInstallKey,value);
	}

	public boolean isAlarmSet(int value)
	{
		// An unset alarm key reads as ALARM_ALT, so isAlarmSet(ALARM_ALT) is true on a fresh
		// install.
		if (getIntPref(confAlarmKey, ALARM_ALT) == value)
			return true;
		else
			return false;
	}

	public void setLocaleChanged(boolean value)
	{
		putBoolean(localeChangedKey,value);
	}

	public void setScanDate(String value)
	{
		putString(scanDateKey,value);
	}

	public String getScanDate()
	{
		// A missing or empty date returns a fixed Korean text meaning not scanned.
		String str = getStringPref(scanDateKey);
		if(str == null || str.length() == 0)
			str = "스캔 되지 않았음";
		return str;
	}

	public int getTrafficSize()
	{
		return getIntPref(trafficInrSizeKey,DEFAULT_TRAFFIC_SIZE);
	}

	/**
	 * Reads through the shared AppHub.scanPrefs, not this instance. A stored ALARM_OFF still
	 * returns ALARM_ALT, so only ON or ALT ever reach NotificationHelper.
	 */
	public int getAlarmConfig()
	{
		if(AppHub.scanPrefs.isAlarmSet(ScanPrefs.ALARM_ON))
			return ScanPrefs.ALARM_ON;
		else if(AppHub.scanPrefs.isAlarmSet(ScanPrefs.ALARM_ALT))
			return ScanPrefs.ALARM_ALT;
		else
			return ScanPrefs.ALARM_ALT;
	}

	public void syncAlarmConf(Context context)
	{
		// Silent maps to ALARM_OFF, vibrate to ALARM_ALT and normal to ALARM_ON; any other ringer
		// value leaves the stored mode unchanged.
		switch(SystemUtils.getRingerMode(context))
		{
			case AudioManager.RINGER_MODE_SILENT:
				AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey,ScanPrefs.ALARM_OFF);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey,ScanPrefs.ALARM_ALT);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				AppHub.scanPrefs.putInt(ScanPrefs.confAlarmKey,ScanPrefs.ALARM_ON);
				break;
		};
	}


}
