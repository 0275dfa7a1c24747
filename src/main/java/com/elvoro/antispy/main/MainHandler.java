/*
 * Receives MainAct's messages on the thread the activity was created on. What 0 is a finished scan
 * from ScanManager, whose obj is the toast text and whose arg2 is zero on success. What 2 is stage
 * two, which starts the schedule service, loads the scan data and builds the tables, in that
 * order.
 */
package com.elvoro.antispy.main;

import android.os.Handler;
import android.os.Message;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.DateUtils;
import com.elvoro.lib.format.UiHelper;

class MainHandler extends Handler {
	final MainAct activity;

	MainHandler(MainAct main) {
		this.activity = main;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			UiHelper.dismissProgress(activity);
			UiHelper.showShortToast(activity, (String) msg.obj);
			if (msg.arg2 == 0) {
				// update scan date.
				String newText = activity
						.getResourceText(R.string.packageman_scan_finish)
						+ ": " + DateUtils.todayString();
				AppHub.scanPrefs.setScanDate(newText);

				// first install
				if (AppHub.scanPrefs.isFirstInstall() == true)
					activity.showIntroDialog();

			}
		} else if (msg.what == 2) {
			activity.startScheduleService();
			activity.loadScanData();
			activity.buildTables();
		}
		super.handleMessage(msg);
	}
}
