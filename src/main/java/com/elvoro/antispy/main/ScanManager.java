/*
 * Starts a PackageScanner thread as soon as it is constructed and relays the outcome to a caller's
 * handler. The scanner reports to this object's ScanResultHandler, which stores the data, sets
 * scanResult and calls sendResult. sendResult forwards a message whose arg2 holds scanResult and
 * whose obj is the report text.
 */
package com.elvoro.antispy.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elvoro.lib.process.PackageScanner;

public class ScanManager {
	private static final String LOG_TAG = "AppScanMan : jdoe";

	// Const
	private final int zeroValue = 0;

	// Variables
	Context context;
	private Handler targetHandler;
	private int messageWhat;
	boolean notifyOnFinish;

	// Values
	int scanResult = -1;

	// Scan result handler
	Handler handler = new ScanResultHandler(this);

	public ScanManager(Context ctx, Handler targetHandler, int messageId, boolean notifyOnFinish) {
		// Memorize variables.
		context = ctx;
		this.targetHandler = targetHandler;
		this.notifyOnFinish = notifyOnFinish;

		// 1. Scanning.
		PackageScanner subThread = new PackageScanner(context,
				handler, 0);
		subThread.start();
	}

	public void sendResult(Object msgObject) {
		Message message = Message.obtain();
		message.what = messageWhat;
		message.arg2 = scanResult;
		message.obj = msgObject;
		targetHandler.sendMessage(message);
	}
}
