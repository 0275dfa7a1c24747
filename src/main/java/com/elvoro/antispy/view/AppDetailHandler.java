/*
 * Runs the detail screen's reload on the handler's thread: for message 0 it loads the data first
 * and then rebuilds the tables, because setupTables reads what loadData stored.
 */
package com.elvoro.antispy.view;

import android.os.Handler;
import android.os.Message;

class AppDetailHandler extends Handler {

    final AppDetailAct activity;

    AppDetailHandler(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.loadData();
            activity.setupTables();
        }
        super.handleMessage(message);
    }

}
