/*
 * Handles the detail dialog's negative button by starting the upgrade intent that AppHub.notifier
 * supplies.
 */
package com.elvoro.antispy.view;

import android.content.DialogInterface;

import com.elvoro.antispy.main.config.AppHub;

class DetailSettingsListener implements DialogInterface.OnClickListener {

    final AppDetailAct activity;

    DetailSettingsListener(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(AppHub.notifier.getUpgradeIntent());
    }
}
