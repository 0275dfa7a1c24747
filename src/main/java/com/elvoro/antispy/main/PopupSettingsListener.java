/*
 * Handles the negative button of MainAct's popup by starting whatever intent
 * AppHub.notifier.getUpgradeIntent returns, from the activity that showed the popup.
 */
package com.elvoro.antispy.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.elvoro.antispy.main.config.AppHub;

class PopupSettingsListener implements OnClickListener {
	final MainAct activity;

	PopupSettingsListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(AppHub.notifier.getUpgradeIntent());
	}
}
