/*
 * Abstract base that holds a Context, a Handler and message settings for subclasses that implement
 * four callbacks. post wraps any object in a Message whose what is messageWhat and whose arg2 is
 * messageArg, then sends it to the handler, which must be non-null.
 */
package com.elvoro.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public abstract class BaseController {
	
	public int statusCode;
	public HashMap<String, String> extras;
	public String titleText;
	public String subtitleText; 
	/** Context and handler */
	public Context context;
	public Handler handler;
	/** Message code */
	public int messageWhat;
	public int messageArg = 1;
	  
	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;
	
	public abstract void prepare();

	public abstract void onSizeChanged(int mode, int what);

	public abstract void onEvent(int what, String title, String message, int status);
	
	public abstract void onData(int what, HashMap<String, String> dataPush);
	
	public BaseController(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	// Sends the data to the handler as a message
	public void post(Object data){
		// Message.obtain takes a message from the platform's pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = messageWhat;
		msg.arg2 = messageArg;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	
}
