package com.elvoro.antispy.view;

import android.content.DialogInterface;

import com.elvoro.antispy.main.config.AppHub;

/**
 * Opens the notifier's settings screen from the popup.
 */
class DetailSettingsListener implements DialogInterface.OnClickListener {

    final AppDetailAct activity;

    DetailSettingsListener(AppDetailAct appdetailact) {
        activity = appdetailact;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(AppHub.notifier.getUpgradeIntent());
    }
}
