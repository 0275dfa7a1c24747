/*
 * Keeps process-wide static handles to the scan preferences, the database manager and the package
 * notifier. Building an instance assigns all three from one Context, and initialize builds one
 * only while the preferences or the database are still null, so it must run before any of these
 * fields are read.
 */
package com.elvoro.antispy.main.config;

import android.content.Context;

/**
 * 어플리케이션 현재 상태와 디비를 관리
 */

public class AppHub
{
	private final String appDirName = "/AntiSpy";
	private final String traceFileName = "/trace.txt";

	public static DatabaseManager database;
    public static PackageNotifier notifier;
	public static ScanPrefs scanPrefs;

	public static String currentTag;
	public static String recordTestPath="/record_test.3gp";

	public AppHub(Context context)
	{
		scanPrefs = new ScanPrefs(context);
		database = new DatabaseManager(context);
        notifier = new PackageNotifier(context);
	}

	public static void initialize(Context context)
	{
		if(scanPrefs == null || database == null)
			new AppHub(context);
	}

	public static void logInfo(String tag,String msg)
	{
	}

	public static void logDebug(String tag,String msg) {
	}

	public static void logError(String tag,String msg) {
	}

}
