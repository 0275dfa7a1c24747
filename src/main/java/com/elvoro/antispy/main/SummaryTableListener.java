/*
 * Opens the app list for a summary row of MainAct, passing that row's title from summaryTitles;
 * the rows must keep the order in which loadScanData adds the titles. Each row is gated by its own
 * notifier flag and shows the upgrade popup when that flag is off.
 */
package com.elvoro.antispy.main;

import android.content.Intent;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.layout.uitableview.RowClickListener;
import com.elvoro.lib.process.AppScan;

class SummaryTableListener implements RowClickListener {
	final MainAct activity;

	SummaryTableListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onRowClick(int which) {
		Intent intent = new Intent(activity, AppListAct.class);
		// summaryTitles.get throws for a row index beyond the loaded titles; a which above 3
		// builds the intent but starts nothing.
		intent.putExtra("mTitle", activity.summaryTitles.get(which));
		if (which == 0) {
			// The micro-pay title is also the key that loadScanData passes to
			// AppHub.database.getPermissionInfo, so it is sent as mPermInfoName.
			intent.putExtra("mPermInfoName",
					activity.summaryTitles.get(which));
			if(AppHub.notifier.isPayOrBase())
			activity.startActivity(intent);
			else activity.showPopup(activity);
		} else if (which == 1) {
			intent.putExtra("mScanType", AppScan.TYPE_RECORD);
			if(AppHub.notifier.isRecordEnabled())
			activity.startActivity(intent);
			else activity.showPopup(activity);
		} else if (which == 2) {
			intent.putExtra("mScanType", AppScan.TYPE_CONTROL);
			if(AppHub.notifier.isControlEnabled())
			activity.startActivity(intent);
			else activity.showPopup(activity);
		} else if (which == 3) {
			// Traffic uses scan type 0, the same as in loadScanData.
			intent.putExtra("mScanType", AppScan.TYPE_TRAFFIC);
			if(AppHub.notifier.isTrafficEnabled())
			activity.startActivity(intent);
			else activity.showPopup(activity);
		}
	}
}
