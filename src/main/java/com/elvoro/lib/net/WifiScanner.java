/*
 * Background thread that either switches Wi-Fi on or off, or scans for nearby networks and reports
 * them to handler as what, arg2 (0 for success, 1 for failure) and a String obj. A scan shows a
 * progress dialog, turns Wi-Fi on if needed and repeats scans until three passes return results.
 * It then builds a de-duplicated, sorted list from the collected lines and turns Wi-Fi back off if
 * it was off before.
 */
package com.elvoro.lib.net;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.elvoro.lib.format.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class WifiScanner extends Thread {
	private Context context;
	private WifiManager wifiManager;
	private Handler handler;
	private boolean wasEnabled;
	/**
	 * Only the scan constructor creates this list; toggle mode never touches it.
	 */
	private ArrayList<String> scanLines;
	private int MODE_TOGGLE = 0;
	private int MODE_SCAN = 1;
	private int mode;
	private boolean enable;
	private int what;

	public WifiScanner(Context context, Handler handler, int what) {
		this.handler = handler;
		this.context = context;
		this.what = what;
		scanLines = new ArrayList<String>();
		mode = MODE_SCAN;
	}

	public WifiScanner(Context context, Handler handler, int what, boolean enable) {
		this.handler = handler;
		this.context = context;
		this.what = what;
		this.mode = MODE_TOGGLE;
		this.enable = enable;
	}

	/**
	 * No handler or context is set here, so run() fails at getSystemService and, having no handler,
	 * reports the failure to no one.
	 */
	public WifiScanner(boolean enable) {
		this.enable = enable;
		this.mode = MODE_TOGGLE;
	}

	/**
	 * With no handler the message is dropped.
	 */
	private void sendMessage(int error, String msg) {
		Message message = Message.obtain();
		message.what = what;
		message.arg2 = error;
		message.obj = msg;
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	/**
	 * Makes up to 100 attempts 50 ms apart, about five seconds of sleeping, and returns true as
	 * soon as the radio reports enabled. An interrupt is printed and the loop goes on.
	 */
	private boolean enableWifi() {
		for (int i = 0; i < 100; i++) {
			wifiManager.setWifiEnabled(true);
			if (wifiManager.isWifiEnabled()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * startScan runs before the count check, so the third successful pass is confirmed one
	 * iteration later. If that third success falls on the last of the 160 iterations, false is
	 * returned. Empty passes wait 50 ms each, so 160 of them sleep about eight seconds.
	 */
	private boolean waitForScan() {
		int successfulPasses = 0;
		for (int i = 0; i < 160; i++) {
			wifiManager.startScan();
			if (successfulPasses >= 3)
				return true;

			if (collectScanResults()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				successfulPasses++;
			} else {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Appends level, tab, SSID, "&&" and BSSID for each result on every pass, so the same network
	 * is added repeatedly; buildResultText removes the repeats.
	 */
	private boolean collectScanResults() {
		List<ScanResult> scanResults = wifiManager.getScanResults();
		if (!(scanResults == null) && !(scanResults.size() == 0)) {
			for (int i = 0; i < scanResults.size(); i++) {
				ScanResult scanResult = scanResults.get(i);
				scanLines.add(String.valueOf(scanResult.level) + "\t"
						+ scanResult.SSID.toString() + "&&"
						+ scanResult.BSSID.toString());
			} // for
			return true;
		} // if
		return false;
	}

	@SuppressWarnings("unchecked")
	private String buildResultText() {
		// de-dup
		HashSet hs = new HashSet();
		hs.addAll(scanLines);
		ArrayList sortedLines = new ArrayList(hs);
		// Lines sort in string order, not by number: "-45\t..." sorts before "-70\t...", yet
		// "-100\t..." sorts before both, since '1' is less than '4'.
		Collections.sort(sortedLines);

		ArrayList ssids = new ArrayList();

		for (int i = 0; i < sortedLines.size(); i++) {
			String line = (String) sortedLines.get(i);
			String[] sp = line.split("\t");
			// sp[1] holds the SSID&&BSSID text, so an access point seen at several levels is
			// listed once, at its first sorted line.
			if (!ssids.contains(sp[1]))
				ssids.add(sp[1]);
		}

		String retval = "";
		for (int i = 0; i < ssids.size(); i++) {
			retval += ssids.get(i) + "\n";
		}

		return retval;
	}

	@Override
	public void run() {
		try {
			if (mode == MODE_TOGGLE) {
				wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				wifiManager.setWifiEnabled(enable);
				// The ack is sent right after the request, without waiting for the radio to change
				// state.
				sendMessage(0, "Wi-Fi ack ok");
			} else {

				UiHelper.showProgress((Activity) context);
				wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				wasEnabled = wifiManager.isWifiEnabled();
				if (!wasEnabled) {
					wifiManager.setWifiEnabled(true);
				}
				if (!enableWifi()) {
					sendMessage(1, "Wi-Fi를 활성화 할 수 없습니다");
				} else if (!waitForScan()) {
					sendMessage(1, "Wi-Fi 신호가 없습니다");
				} else {
					sendMessage(0, buildResultText());
				}
				UiHelper.dismissProgress((Activity) context);
				// Turns Wi-Fi back off only when it was off before the scan started.
				if (!wasEnabled) {
					wifiManager.setWifiEnabled(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMessage(1, "Wi-Fi ack fail");
			// A scan that failed after showing its progress dialog takes it down too.
			if (mode == MODE_SCAN && context instanceof Activity) {
				UiHelper.dismissProgress((Activity) context);
			}
		}
	}
}
