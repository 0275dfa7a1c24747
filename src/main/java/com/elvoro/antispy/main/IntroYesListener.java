/*
 * Handles the intro dialog's positive button: it clears the first-install flag so later resumes
 * skip the scan, then posts stage two to MainAct's handler.
 */
package com.elvoro.antispy.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.elvoro.antispy.main.config.AppHub;

class IntroYesListener implements OnClickListener {
	final MainAct activity;

	IntroYesListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppHub.scanPrefs.setFirstInstall(false);
		activity.sendDelayedMessage(2);
	}
}
