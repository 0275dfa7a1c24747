/*
 * Mutable request and result record for RequestWorker. The caller fills in context, handler, url,
 * body and the progress options, and the worker writes status, message and result into the same
 * object and sends it back as the Message's obj.
 */
package com.elvoro.lib.net;

import android.content.Context;
import android.os.Handler;

import java.io.Serializable;

import org.json.JSONObject;

public class RequestParams implements Serializable {
	private static final long serialVersionUID = 1L;
	public static int STATUS_SUCCESS = 0;
	public static int STATUS_FAILURE = 1;
	/**
	 * Starts at -1, which matches neither status constant, so it shows the worker has not reported
	 * yet.
	 */
	public int status = -1;
	public Context context;
	public Handler handler;
	/**
	 * When progress is shown and this is non-null, RequestWorker passes it to
	 * showProgressWithMessage; otherwise the plain dialog is used.
	 */
	public String key;
	/**
	 * Holds the JSONObject from postJson on success; the worker leaves it unset on failure.
	 */
	public Object result;
	public String tag;
	public String message;
	public String url;
	public JSONObject body;
	public boolean showProgress;

	public RequestParams() {
	}

	/**
	 * This is the only constructor that sets key, and it turns progress on.
	 */
	public RequestParams(Context context, Handler handler, String tag, String key) {
		this.context = context;
		this.handler = handler;
		this.tag = tag;
		this.showProgress = true;
		this.key = key;

	}

	public RequestParams(Context context, Handler handler, String tag, boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.tag = tag;
		this.showProgress = showProgress;

	}

	/**
	 * Progress is off and key stays null.
	 */
	public RequestParams(Context context, Handler handler, String tag) {
		this.context = context;
		this.handler = handler;
		this.tag = tag;
		this.showProgress = false;

	}

	public Context getContext() {
		return context;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setBody(JSONObject body) {
		this.body = body;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTag() {
		return tag;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public JSONObject getBody() {
		return body;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public String getKey() {
		return key;
	}


}
