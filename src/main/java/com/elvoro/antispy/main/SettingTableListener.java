/*
 * Handles SettingAct's table rows. Row 0 shows a progress dialog and starts a rescan that replies
 * to the activity's handler without a finish notification. Row 1 opens the app list for the stored
 * no-notification packages. Other rows do nothing.
 */
package com.elvoro.antispy.main;

import android.content.Intent;

import com.elvoro.antispy.traffic.R;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.format.UiHelper;
import com.elvoro.lib.layout.uitableview.RowClickListener;

class SettingTableListener implements RowClickListener {
	final SettingAct activity;

	SettingTableListener(SettingAct act) {
		this.activity = act;
	}

	@Override
	public void onRowClick(int which) {
		if (which == 0) {
			UiHelper.showProgressWithMessage(activity,
					activity.getResourceText(R.string.main_scan_ing));
			new ScanManager(activity, activity.handler, 0,false);
		} else if (which == 1) {
			Intent intent = new Intent(activity, AppListAct.class);
			intent.putExtra("mTitle",
					activity.getResourceText(R.string.appdetail_uitable_noti));
			intent.putExtra("mPackageNameList", "noNotiList");
			activity.startActivity(intent);
		}
	}
}
