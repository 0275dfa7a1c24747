/*
 * Runs the list screen's reload on the handler's thread: for message 0 it loads the items first
 * and then rebuilds the list from them.
 */
package com.elvoro.antispy.view;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {

    final AppListAct activity;

    ListHandler(AppListAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.loadItems();
            activity.setupList();
        }
        super.handleMessage(message);
    }

}
