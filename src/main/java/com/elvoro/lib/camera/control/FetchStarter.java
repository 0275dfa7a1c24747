/*
 * Each method starts a new HttpFetchThread for url and returns at once. The fetched text later
 * reaches handler as a Message whose what is the matching MODE value, letting one Handler tell
 * several pending requests apart. The thread casts context to Activity, and any other Context ends
 * the fetch before a request is made.
 */
package com.elvoro.lib.camera.control;

import android.content.Context;
import android.os.Handler;

public class FetchStarter {
	
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;
	
	public static void startFetchMode0(Context context, 
	  								   Handler handler,					  
				  				       String url) {
		new HttpFetchThread(context, handler, url, MODE_0).start();
	}
	
	public static void startFetchMode1(Context context, 
									   Handler handler,
									   String url) {
		new HttpFetchThread(context, handler, url, MODE_1).start();
	}
	
	public static void startFetchMode2(Context context, 
			   						   Handler handler,
			   						   String url) {
		new HttpFetchThread(context, handler, url, MODE_2).start();
	}
	
	public static void startFetchMode3(Context context, 
			   						   Handler handler,
			   						   String url) {
		new HttpFetchThread(context, handler, url, MODE_3).start();
	}
	
	public static void startFetchMode4(Context context, 
			   						   Handler handler,
			   						   String url) {
		new HttpFetchThread(context, handler, url, MODE_4).start();
	}
}
