/*
 * Handles the group dialog's negative button by starting the upgrade intent that AppHub.notifier
 * supplies.
 */
package com.elvoro.antispy.view;

import android.content.DialogInterface;

import com.elvoro.antispy.main.config.AppHub;

class GroupSettingsListener implements DialogInterface.OnClickListener {

    final AppGroupAct activity;

    GroupSettingsListener(AppGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(AppHub.notifier.getUpgradeIntent());
    }
}
