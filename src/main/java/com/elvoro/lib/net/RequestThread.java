/*
 * Background thread that posts body to url with HttpUtil.postJson and reports to handler with a
 * Message. what is the caller's code, arg2 is 0 on success or 1 on failure, and obj is the
 * JSONObject or a String error text.
 */
package com.elvoro.lib.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elvoro.lib.format.UiHelper;

import org.json.JSONObject;

public class RequestThread extends Thread {
	private Context context;
	private String url;
	private JSONObject body;
	private Handler handler;
	/**
	 * Stays -1 until run sets it to 0 or 1, and is copied into arg2.
	 */
	int errorCode = -1;
	private boolean showProgress;
	private int what;

	public RequestThread(Context context, Handler handler, String url,
			int what, JSONObject body, boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.what = what;
		this.url = url;
		this.body = body;
		this.showProgress = showProgress;
	}

	public void postResult(Object result) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg2 = errorCode;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	public void run() {

		JSONObject res = null;

		try {

			if (showProgress) {
				UiHelper.showProgress((Activity) context);
			}
			if (!NetworkUtil.isConnected(context)) {
				errorCode = 1;
				throw new Exception(
						"네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.");
			}

			// The progress dialog is dismissed after a successful post here, and on the failure
			// paths below before the error is delivered.
			try {
				res = HttpUtil.postJson(url, body);
				if (showProgress) {
					UiHelper.dismissProgress((Activity) context);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorCode = 1;
				throw new Exception("네트워크 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
			}

			if (res == null) {
				errorCode = 1;
				throw new Exception("서버 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
			}

			errorCode = 0;
			postResult(res);

		} catch (Exception e) {
			if (showProgress) {
				UiHelper.dismissProgress((Activity) context);
			}
			// obj is a String here, so the handler must check arg2 before casting obj.
			postResult(e.getMessage());
		}
	}

}
