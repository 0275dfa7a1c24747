/*
 * For messages whose what is 999, as sent by DelayedRefreshActivity.scheduleRefresh, calls
 * onRefreshData and then onRefreshView on the activity.
 */
package com.elvoro.lib.layout.uitableview;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final DelayedRefreshActivity activity;

	RefreshHandler(DelayedRefreshActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 999) {
			activity.onRefreshData();
			activity.onRefreshView();
		}
		super.handleMessage(msg);
	}
}
