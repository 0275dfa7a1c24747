/*
 * Activity base class that runs onSetup once from onCreate and, on every resume, posts a delayed
 * message that RefreshHandler turns into onRefreshData then onRefreshView.
 */
package com.elvoro.lib.layout.uitableview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public abstract class DelayedRefreshActivity extends Activity {
	/**
	 * Must equal the 999 that RefreshHandler tests for; with any other value, no refresh runs.
	 */
	private final int refreshWhat = 999;
	Handler refreshHandler = new RefreshHandler(this);

	public abstract void onSetup();

	public abstract void onRefreshData();

	public abstract void onRefreshView();

	public void scheduleRefresh() {
		Message msg = Message.obtain();
		msg.what = this.refreshWhat;
		refreshHandler.sendMessageDelayed(msg, 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onSetup();
	}

	@Override
	protected void onResume() {
		scheduleRefresh();
		super.onResume();
	}
}
