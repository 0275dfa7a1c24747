/*
 * Handles the detail dialog's positive button; the click adds nothing beyond the dialog's own
 * dismissal.
 */
package com.elvoro.antispy.view;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnClickListener {

    final AppDetailAct activity;

    DetailCancelListener(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
