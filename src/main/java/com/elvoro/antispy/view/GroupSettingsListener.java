package com.elvoro.antispy.view;

import android.content.DialogInterface;

import com.elvoro.antispy.main.config.AppHub;

/**
 * Opens the notifier's settings screen from the popup.
 */
class GroupSettingsListener implements DialogInterface.OnClickListener {

    final AppGroupAct activity;

    GroupSettingsListener(AppGroupAct appgroupact) {
        activity = appgroupact;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(AppHub.notifier.getUpgradeIntent());
    }
}
