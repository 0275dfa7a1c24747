/*
 * Sends JSON POST requests through the Apache HTTP client and returns the reply as text or as a
 * JSONObject, or writes it to a file. Each public method gets its request from buildPost, which
 * puts 8-second connect and read timeouts on the fresh client, sends the parameters as a UTF-8
 * JSON body and asks for gzip. A reply marked gzip is unwrapped before it is read. downloadFile
 * posts a ProgressDialogTask to the UI thread and then drives the dialog that task stores in the
 * static progressDialog, which also tells the download loop when the user has cancelled.
 */
package com.elvoro.lib.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.net.MalformedURLException;
import java.util.zip.GZIPInputStream;

import com.elvoro.lib.format.StringUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class HttpUtil {

	/**
	 * ProgressDialogTask assigns this dialog, and downloadFile sets its size and progress and
	 * reads isShowing() to detect a cancel.
	 */
	public static ProgressDialog progressDialog;

	/**
	 * Posts an empty body to url and returns the whole reply as text, or "" when the reply has no
	 * entity. Any Throwable is rethrown unchanged through sneakyThrow, so checked exceptions such
	 * as IOException leave without being declared.
	 */
	public static String fetchString(String url) {
		String s = "";
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = buildPost(url, null, httpclient);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				/* Gzip일경우 사용 */
				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}
				s = StringUtils.readStream(instream);
			} else {
				httppost.abort();
				return "";
			}
		} catch (Throwable t) {
			/* 발생한 예외를 감싸지 않고 그대로 다시 던짐 */
			throw HttpUtil.<RuntimeException>sneakyThrow(t);
		}
		return s;
	}

	/**
	 * The timeouts are set on the passed client's own parameters, so they apply to every request
	 * that client executes. A null parameters object yields an empty body.
	 */
	private static HttpPost buildPost(String url, JSONObject parameters,
			DefaultHttpClient httpclient) {
		/* timeout 설정 */
		HttpParams httpParameters = httpclient.getParams();
		int timeoutConnection = 8000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 8000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		String body = "";
		if (parameters == null) {
			body = "";
		} else {
			body = parameters.toString();
		}

		/* POST DATA 설정 */
		HttpPost httppost = new HttpPost(url);
		StringEntity entity = null;
		try {
			entity = new StringEntity(body, "utf-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		httppost.setEntity(entity);
		httppost.setHeader("Accept", "application/json");
		httppost.setHeader("Content-type", "application/json");
		/* 압축사용시 */
		httppost.setHeader("Accept-Encoding", "gzip");
		return httppost;
	}

	/**
	 * Takes the same request path as fetchString but sends a JSON body and parses the reply text.
	 * It returns null when the reply has no entity.
	 */
	public static JSONObject postJson(String url, JSONObject parameters) {
		String s = "";
		JSONObject json = null;
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = buildPost(url, parameters, httpclient);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				/* Gzip일경우 사용 */
				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}
				s = StringUtils.readStream(instream);
				instream.close();
				// The last character dropped is the newline readStream ends the text with; an empty
				// body throws here.
				json = new JSONObject(s.substring(0, s.length() - 1));
			} else {
				httppost.abort();
				return null;
			}
		} catch (Exception e) {
			// Connection, timeout, gzip and parse failures all end here as a RuntimeException with
			// an empty message, which RequestThread and RequestWorker catch and replace with their
			// own text.
			throw new RuntimeException("");
		}
		return json;
	}

	/**
	 * 설명 : 파일다운로드
	 * 
	 * @param url
	 *            : 다운로드 경로 / parameters : POST로 넘길 변수 / path : 다운로드 된 파일이 저장될 경로&파일명
	 * @return 다운로드 성공 여부
	 */

	public static synchronized boolean downloadFile(Context context,
			String url, JSONObject parameters, String path) {
		// Being static synchronized, this locks the HttpUtil class, so only one download at a time
		// drives the shared progressDialog. fetchString and postJson take no lock.
		try {

			((Activity) context).runOnUiThread(new ProgressDialogTask(context));

			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = buildPost(url, parameters, httpclient);
			HttpResponse response = httpclient.execute(httppost);
			// Any status other than 200 closes the dialog and returns false without reading the
			// body.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				progressDialog.dismiss();
				return false;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				File fileUpload = new File(path);
				FileOutputStream os = new FileOutputStream(fileUpload);
				InputStream is = entity.getContent();

				// response content length 체크
				long file_size = entity.getContentLength();
				// Max and progress are both counted in bytes: with a length of 4096, four full
				// 1024-byte reads set progress to 1024, 2048, 3072 and 4096. A single read may
				// return fewer than 1024 bytes.
				progressDialog.setMax((int) file_size);

				// 출력 스트림에 파일 쓰기
				long total = 0;
				byte[] buf = new byte[1024];

				int read = 0;
				while ((read = is.read(buf)) > 0) {
					os.write(buf, 0, read);
					total += read;

					// Cancelling the dialog stops the download and returns false, leaving a
					// partial file behind.
					if (!progressDialog.isShowing()) {
						is.close();
						os.close();
						return false;
					}
					progressDialog.setProgress((int) total);

				}

				progressDialog.dismiss();
				// close
				is.close();
				os.flush();
				os.close();
				return true;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;

		}

		// Reached only when a 200 reply carries no entity.
		return false;
	}

	/**
	 * At the call site T is inferred as RuntimeException, so the compiler treats this throw as
	 * unchecked while the original throwable still leaves unchanged at run time. The return type
	 * only lets callers write throw, since the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
