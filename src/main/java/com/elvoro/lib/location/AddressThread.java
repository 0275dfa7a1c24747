/*
 * Runs a reverse geocode of one coordinate off the calling thread and posts the joined address
 * text to the supplied Handler as a Message whose what is 1 and whose obj holds the string.
 */
package com.elvoro.lib.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class AddressThread extends Thread {
	private Handler handler;	
	private Context context;
	private double latitude;
	private double longitude;
	private int maxResults;

	public AddressThread(Handler handler, Context context, double latitude, double longitude, int maxResults) {		
		this.handler = handler;		
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		this.maxResults = maxResults;
	}			

	private void sendResult(int code, String resultString) {
		Message m = Message.obtain();
		m.what = code;
		m.obj = resultString;				
		handler.sendMessage(m);
	}
	
	@Override
	public void run() {
		sendResult(1, GeocoderUtil.reverseGeocode(context, latitude, longitude, maxResults));
		// The thread was created without a Runnable, so this call does nothing.
		super.run();
	}
}
