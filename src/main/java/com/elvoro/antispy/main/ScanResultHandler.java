/*
 * Stores the results of a finished package scan and answers ScanManager's caller. On what 0 with
 * arg2 0, msg.obj must be a HashMap; each of its mPermissionList, mTrafficList and mCodeList
 * entries that is present replaces the matching database table. It then sends notifications,
 * prunes the no-notification list and reports success. Any other arg2 marks the scan as failed. In
 * every case sendResult forwards the report text with scanResult, so the caller always gets a
 * reply.
 */
package com.elvoro.antispy.main;

import android.os.Handler;
import android.os.Message;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.DateUtils;
import com.elvoro.lib.format.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ScanResultHandler extends Handler {
	private static final String LOG_TAG = "AppScanMan : jdoe";

	final ScanManager scan;

	ScanResultHandler(ScanManager scanManager) {
		this.scan = scanManager;
	}

	@Override
	public void handleMessage(Message msg) {
		String reportMsg = "";
		if (msg.what == 0) {
			if (msg.arg2 == 0) {
				AppHub.logInfo(LOG_TAG, "Incoming Appcan info");
				// An obj that is not a HashMap throws ClassCastException here. A missing key
				// yields null, and the database table for that list is left untouched.
				HashMap<String, Object> scanLists = (HashMap<String, Object>) msg.obj;
				ArrayList mPermissionList = (ArrayList) scanLists
						.get("mPermissionList");
				ArrayList mTrafficList = (ArrayList) scanLists
						.get("mTrafficList");
				ArrayList mCodeList = (ArrayList) scanLists
						.get("mCodeList");
				if (mPermissionList != null && mPermissionList.size() >= 0) {
					if (AppHub.database.deletePermissions() == true)
						AppHub.logInfo(LOG_TAG,
								"package receiver, Permission delete complete");
					if (AppHub.database.insertPermissions(mPermissionList) == true)
						AppHub.logInfo(LOG_TAG,
								"package receiver, Permission init complete");
				}// if
				if (mTrafficList != null && mTrafficList.size() >= 0) {
					if (AppHub.database.deleteTraffic() == true)
						AppHub.logInfo(LOG_TAG,
								"package receiver, trafficScan delete complete");
					// The stored scan date changes only when the traffic rows are inserted;
					// MainHandler and SettingHandler also overwrite it when they get the success
					// reply.
					if (AppHub.database.insertTraffic(mTrafficList) == true) {
						AppHub.logInfo(LOG_TAG,
								"package receiver, trafficScan init complete");

						// update scan date.
						String newText = SystemUtils.getStringResource(
								scan.context,
								R.string.packageman_scan_finish)
								+ ": " + DateUtils.todayString();
						AppHub.scanPrefs.setScanDate(newText);
					}
				}// if
				if (mCodeList != null && mCodeList.size() >= 0) {
					if (AppHub.database.deleteCodeList() == true)
						AppHub.logInfo(LOG_TAG,
								"package receiver, AppCodeList delete complete");
					if (AppHub.database.insertCodeList(mCodeList) == true)
						AppHub.logInfo(LOG_TAG,
								"package receiver, AppCodeList init complete");
				}

				// Notification 101 is sent only for scans created with notifyOnFinish true;
				// MainAct and SettingTableListener both pass false.
				if (scan.notifyOnFinish)
					AppHub.notifier.sendNotification(scan.context, 101, "");
				
				scan.scanResult = 0;

				// return package name list. NOTI PAY
				PermissionInfo info = AppHub.database
						.getPermissionInfo(SystemUtils.getStringResource(scan.context,
								R.string.perminfo_sum_micro_pay));
				// Sends one notification 102 per micro-pay package, each carrying that package
				// name, so three matching packages give three notifications. A null PermissionInfo
				// would throw at getPermissionNames.
				ArrayList<String> microPayList = AppHub.database
						.getPackagesByPermissions(info.getPermissionNames());
				for (int i = 0; i < microPayList.size(); i++)
					AppHub.notifier.sendNotification(scan.context, 102, microPayList.get(i));

				// delete packages that are no longer installed from the no-noti list.
				ArrayList<String> noNotiList = AppHub.database.getNoNotiList();
				for (int i = 0; i < noNotiList.size(); i++) {
					boolean isInstalled = SystemUtils
							.isPackageInstalled(scan.context, noNotiList.get(i));
					if (isInstalled == false)
						AppHub.database.unblockNotification(noNotiList.get(i));
				}
				reportMsg = SystemUtils.getStringResource(scan.context,
						R.string.packageman_scan_ticker);
			} else {
				scan.scanResult = 1;
				reportMsg = SystemUtils.getStringResource(scan.context,
						R.string.packageman_scan_error);
				AppHub.logInfo(LOG_TAG, reportMsg);
			}
		}
		// Runs even when what is not 0. In that case reportMsg stays empty and arg2 carries
		// whatever scanResult already holds, which is -1 if no result was set yet; the receiving
		// handlers treat that as not successful.
		scan.sendResult(reportMsg);
		super.handleMessage(msg);
	}
}
