/*
 * Handles SettingAct's messages. What 0 is a rescan result: it closes the progress dialog, shows
 * obj as a toast and, when arg2 is 0, stores a new scan date and refreshes the table. What 2 only
 * refreshes the table.
 */
package com.elvoro.antispy.main;

import android.os.Handler;
import android.os.Message;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.DateUtils;
import com.elvoro.lib.format.UiHelper;

class SettingHandler extends Handler {
	final SettingAct activity;

	SettingHandler(SettingAct main) {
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
				activity.refreshTable();
			}
		} else if (msg.what == 2) {
			activity.refreshTable();
		}
		super.handleMessage(msg);
	}
}
