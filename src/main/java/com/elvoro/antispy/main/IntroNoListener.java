/*
 * Handles the intro dialog's negative button by keeping the first-install flag set and exiting the
 * app, so the next launch scans again and repeats the intro.
 */
package com.elvoro.antispy.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.format.UiHelper;

class IntroNoListener implements OnClickListener {
	final MainAct activity;

	IntroNoListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppHub.scanPrefs.setFirstInstall(true);
		
		UiHelper.exitApp(activity);
	}
}
