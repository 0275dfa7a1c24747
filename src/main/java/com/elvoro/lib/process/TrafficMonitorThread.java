/*
 * Gathers, on its own thread, the combined received and sent byte counts of each running
 * non-system app process and posts the list to a Handler. run builds processList, sets resultCode
 * to 0 and sends one Message through sendResult, whose what is the messageType given to the
 * constructor.
 */
package com.elvoro.lib.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class TrafficMonitorThread extends Thread {
	private Context context;
	private int messageType;
	private int resultCode = -1;
	private Handler handler;
	private ArrayList<PackageTraffic> processList;
	
	public TrafficMonitorThread(Context context, Handler handler, int messageType) {
		this.context = context;
		this.handler = handler;
		this.messageType = messageType;
	}
	
	public void sendResult(Object obj) {
		Message msg = Message.obtain();
		msg.what = this.messageType;
		// resultCode stays -1 until run has gathered the list, so a result sent earlier carries
		// -1.
		msg.arg2 = this.resultCode;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	@Override
	public void run() {
		final PackageManager pm = context.getPackageManager();
		ActivityManager aManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = aManager.getRunningAppProcesses();
		processList = new ArrayList<PackageTraffic>();
		for (ActivityManager.RunningAppProcessInfo appProcessInfo : apps) {
			try {
				// The process name is looked up as a package name; when none matches, the
				// exception is swallowed and that process is left out.
				PackageInfo packageInfo = pm.getPackageInfo(appProcessInfo.processName, PackageManager.GET_META_DATA);
				if (packageInfo != null) {
					if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
						// The counts are the uid's totals from TrafficStats, so processes that
						// share a uid each show the same sum.
						PackageTraffic traffic = new PackageTraffic(appProcessInfo.processName, TrafficStats.getUidRxBytes(appProcessInfo.uid) + TrafficStats.getUidTxBytes(appProcessInfo.uid));
						processList.add(traffic);
					}
				}
			} catch (Exception e) {}
		}
		resultCode = 0;
		sendResult(processList);
		super.run();
	}
}
