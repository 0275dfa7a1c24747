/*
 * Routes privacy table row clicks from MainAct. Row 0 opens the app group screen, row 1 opens the
 * full app list only on the base package and shows the upgrade popup otherwise, row 2 opens the
 * unknown-app list, and row 3 opens the settings screen. List screens get the row's title from
 * privateTitles and a string naming which stored list to show.
 */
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
		Intent intent;
		if (which == 0) {
			intent = new Intent(activity, AppGroupAct.class);
			activity.startActivity(intent);
		} else if (which == 1) {
			if(AppHub.notifier.isBasePackage()){
			intent = new Intent(activity, AppListAct.class);
			intent.putExtra("mTitle", activity.privateTitles.get(which));
			intent.putExtra("mPackageNameList", "mPackAllList");
			activity.startActivity(intent);
			}else
				activity.showPopup(activity);
		} else if (which == 2) {
			intent = new Intent(activity, AppListAct.class);
			intent.putExtra("mTitle", activity.privateTitles.get(which));
			intent.putExtra("mPackageNameList", "mUnknownList");
			activity.startActivity(intent);
		} else if (which == 3) {
			intent = new Intent(activity, SettingAct.class);
			activity.startActivity(intent);
		}
	}
}
