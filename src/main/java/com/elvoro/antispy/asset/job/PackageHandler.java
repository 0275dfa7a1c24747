/*
 * Handler owned by JobRPackage that keeps a reference to it and gives every message the default
 * handling.
 */
package com.elvoro.antispy.asset.job;

import android.os.Handler;
import android.os.Message;

class PackageHandler extends Handler {
	
	final JobRPackage receiver;
	
	PackageHandler(JobRPackage receiver) {
		super();
		this.receiver = receiver;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
	
}
