/*
 * Background counterpart of RequestThread, driven by a RequestParams. It posts the params' body to
 * their url, writes status, message and result back into the same object, and sends that object as
 * obj of a Message whose what is left at zero.
 */
package com.elvoro.lib.net;

import android.app.Activity;
import android.os.Message;

import com.elvoro.lib.format.UiHelper;

import org.json.JSONObject;

public class RequestWorker extends Thread {

	private RequestParams params;

	public RequestWorker(RequestParams params) {
		this.params = params;
	}

	public void sendResult() {
		Message msg = Message.obtain();
		msg.obj = params;
		params.getHandler().sendMessage(msg);
	}

	@Override
	public void run() {
		JSONObject res = null;

		if (params.isShowProgress()) {
			// A non-null key selects the dialog that shows that text.
			if (params.getKey() == null) {
				UiHelper.showProgress((Activity) params.getContext());
			} else {
				UiHelper.showProgressWithMessage((Activity) params.getContext(),
						params.getKey());
			}
		}
		if (!NetworkUtil.isConnected(params.getContext())) {
			params.setStatus(RequestParams.STATUS_FAILURE);
			params.setMessage("네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.");
			if (params.isShowProgress()) {
				UiHelper.dismissProgress((Activity) params.getContext());
			}
			sendResult();
		} else {

			try {
				res = HttpUtil.postJson(params.getUrl(), params.getBody());
			} catch (Exception e) {
				if (params.isShowProgress()) {
					UiHelper.dismissProgress((Activity) params.getContext());
				}
				e.printStackTrace();
				params.setStatus(RequestParams.STATUS_FAILURE);
				params.setMessage("네트워크 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
				sendResult();
				// Returning here keeps the code below from sending a second message.
				return;
			}

			// postJson returns null when the reply had no entity.
			if (res == null) {
				params.setStatus(RequestParams.STATUS_FAILURE);
				params.setMessage("서버 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
			} else {
				params.setStatus(RequestParams.STATUS_SUCCESS);
				params.setResult(res);
			}
			if (params.isShowProgress()) {
				UiHelper.dismissProgress((Activity) params.getContext());
			}
			sendResult();
		}
	}
}
