/*
 * Runs the group screen's reload on the handler's thread: for message 0 it builds the group lists
 * first and then the table, which reads those lists.
 */
package com.elvoro.antispy.view;

import android.os.Handler;
import android.os.Message;

class GroupHandler extends Handler {

    final AppGroupAct activity;

    GroupHandler(AppGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.initGroups();
            activity.setupTable();
        }
        super.handleMessage(message);
    }

}
