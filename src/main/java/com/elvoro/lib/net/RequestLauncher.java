package com.elvoro.lib.net;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * url and body are public and have no setters; assign them before start(), or a null url is sent.
 */
public class RequestLauncher {
	public Context context;
	public Handler handler;
	public String url;
	public JSONObject body;
	public boolean showProgress;
	public int what;

	public RequestLauncher(Context context, Handler handler, boolean showProgress, int what) {
		this.context = context;
		this.handler = handler;
		this.showProgress = showProgress;
		this.what = what;
	}

	public void start() {
		new RequestThread(context, handler, url, what, body, showProgress).start();
	}

	public Context getContext() {
		return context;
	}

	public Handler getHandler() {
		return handler;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public String getUrl() {
		return url;
	}

	public JSONObject getBody() {
		return body;
	}
}
