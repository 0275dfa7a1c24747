/*
 * Runs one blocking HTTP GET off the calling thread and reports to handler with a Message: what is
 * the constructor's code, arg2 is resultCode and obj is a String. run checks connectivity first,
 * then sends the request with credentials scoped to the URL's host and port, reads the whole body
 * as text and posts it.
 */
package com.elvoro.lib.camera.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elvoro.lib.net.NetworkUtil;
import com.elvoro.lib.format.UiHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFetchThread extends Thread {

	private Context context;
	private Handler handler;
	/**
	 * Stays -1 if run fails before setting it, for example when context is not an Activity and the
	 * cast throws; 1 is set only by the connectivity check.
	 */
	private int resultCode = -1;
	private String url;
	private int what;
		
	public HttpFetchThread(Context context,
						   Handler handler,
						   String url, 
						   int what) {
		this.context = context;
		this.handler = handler;		
		this.what = what;
		this.url = url;
	}
	
	public void sendResult(Object object) {
		Message message = Message.obtain();
		message.what = what;
		message.arg2 = resultCode;
		message.obj = object;
		handler.sendMessage(message);
	}
	
	@Override
	public void run() {
		try {
			boolean isNetworkConnected = NetworkUtil.isConnected((Activity) context);
			if (isNetworkConnected == false) {
				resultCode = 1; // network error.
				throw new Exception("네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.");
			}
			
			String result = "";
			InputStream is = null;
			// Any failure in here, including a malformed url rejected by URI.create, is answered
			// with an empty body and code 0, so the Handler cannot tell it from an empty response.
			try {					
				// service call
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				UsernamePasswordCredentials creds = new UsernamePasswordCredentials("root", "PASSWORD");
				BasicCredentialsProvider credProvider = new BasicCredentialsProvider();
				// The camera account is offered only to the camera's own host and port.
				URI uri = URI.create(url);
				credProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort()), creds);
				httpClient.setCredentialsProvider(credProvider);
				
				HttpGet httpGet = new HttpGet(uri);
				HttpResponse response = httpClient.execute(httpGet);
				is = response.getEntity().getContent();					
				
				// Read response to string					
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line endings and each line gets one \n back, so "a\r\nb"
					// becomes "a\nb\n", the form PtzCommands.parseLimits splits on.
					result += line + "\n";
				}
				reader.close();										
				resultCode = 0; // success
				sendResult(result);
			} catch (Exception e) {
				// error
				UiHelper.dismissProgress((Activity) (context));
				resultCode = 0; // fail. but treat as success.
				sendResult("");
			}
		} catch (Exception e) {
			UiHelper.showLongActivityToast(context, e.getMessage());
			sendResult(e.getMessage());
		}		
	}
}
