/*
 * Handles the positive button of MainAct's popup; it does nothing, so the dialog's default
 * dismissal is the only effect.
 */
package com.elvoro.antispy.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PopupOkListener implements OnClickListener {
	final MainAct activity;

	PopupOkListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
