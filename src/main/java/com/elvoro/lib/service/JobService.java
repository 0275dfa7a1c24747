/*
 * Service base that starts its work when created and stops it when destroyed; subclasses supply
 * the work and the active flag.
 */
package com.elvoro.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service
{
	private static final String TAG = "JobMasterService : devuser";	

	public abstract void setActive(boolean isActive);
	
	public abstract void startWork();
	public abstract void stopWork();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate()
	{
		startWork();
		setActive(true);
		super.onCreate();
	}
	
	@Override
	public void onDestroy()
	{
		stopWork();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The first start already began the work in onCreate; each later start restarts it by
		// stopping before starting again.
		if (startId > 1) {
			stopWork();
			startWork();
			setActive(true);
		}
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}
}
