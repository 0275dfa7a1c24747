/*
 * Handles the group dialog's positive button; the click adds nothing beyond the dialog's own
 * dismissal.
 */
package com.elvoro.antispy.view;

import android.content.DialogInterface;

class GroupCancelListener implements DialogInterface.OnClickListener {

    final AppGroupAct activity;

    GroupCancelListener(AppGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
