package com.elvoro.antispy.main;

import android.content.Intent;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.view.AppGroupAct;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.layout.uitableview.RowClickListener;

class MainTableListener implements RowClickListener {
	final MainAct activity;

	MainTableListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onRowClick(int which) {
		Intent tempItent;
		// Row 0 opens the group view without any check; rows 1 and 2 index privateTitles, so those
		// titles must already be loaded.
		if (which == 0) {
			tempItent = new Intent(activity, AppGroupAct.class);
			activity.startActivity(tempItent);
		} else if (which == 1) {
			if(AppHub.notifier.isBasePackage()){
			tempItent = new Intent(activity, AppListAct.class);
			tempItent.putExtra("mTitle", activity.privateTitles.get(which));
			// The extra holds a list key, not package names; AppListAct decides which list to load
			// from it.
			tempItent.putExtra("mPackageNameList", "mPackAllList");
			activity.startActivity(tempItent);
			}else
				activity.showPopup(activity);
		} else if (which == 2) {
			tempItent = new Intent(activity, AppListAct.class);
			tempItent.putExtra("mTitle", activity.privateTitles.get(which));
			tempItent.putExtra("mPackageNameList", "mUnknownList");
			activity.startActivity(tempItent);
		} else if (which == 3) {
			tempItent = new Intent(activity, SettingAct.class);
			activity.startActivity(tempItent);
		}
	}
}
