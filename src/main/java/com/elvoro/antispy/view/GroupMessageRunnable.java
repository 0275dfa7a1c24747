/*
 * Posts a message with the given code to the group screen's handler after a 10 ms delay. It runs
 * on its own thread, while the handling happens on the thread that owns the handler.
 */
package com.elvoro.antispy.view;

import android.os.Message;

class GroupMessageRunnable implements Runnable {

    final AppGroupAct activity;
    private final int messageWhat;

    GroupMessageRunnable(AppGroupAct activity, int msgWhat) {
        this.activity = activity;
        messageWhat = msgWhat;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = messageWhat;
        activity.handler.sendMessageDelayed(message, 10);
    }

}
