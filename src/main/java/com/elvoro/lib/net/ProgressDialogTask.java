/*
 * Runs on the UI thread, posted by HttpUtil.downloadFile, to create and show a cancelable
 * horizontal progress dialog. It stores the dialog in HttpUtil.progressDialog, replacing any
 * earlier one.
 */
package com.elvoro.lib.net;

import android.app.ProgressDialog;
import android.content.Context;

class ProgressDialogTask implements Runnable {
	private final Context context;

	ProgressDialogTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {

			HttpUtil.progressDialog = new ProgressDialog(context);

			HttpUtil.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			HttpUtil.progressDialog.setMessage("다운로드 중..");
			HttpUtil.progressDialog.setCancelable(true);
			HttpUtil.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
