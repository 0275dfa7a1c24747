package com.elvoro.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.elvoro.antispy.Device;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
	static final String LIST = "{\"items\":[{\"n\":\"a\"},{\"n\":\"b\"}],\"k\":\"v\"}";
	HttpServer server;
	String base;
	Activity act;
	Device.Inbox handler;

	@Before
	public void setUp() throws Exception {
		Device.reset();
		// /fail answers 500 with a non-JSON body, /none 204 with no entity, /gzip gzips; the body is the
		// request's body, or LIST when it is empty
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// The request is read in full before replying, so its body can be echoed back.
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length == 0)
				body = LIST.getBytes("UTF-8");
			if (path.equals("/none")) {
				// A length of -1 sends the 204 with no body at all.
				ex.sendResponseHeaders(204, -1);
				ex.close();
				return;
			}
			if (path.equals("/fail"))
				body = "error".getBytes();
			if (path.equals("/gzip")) {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				try (GZIPOutputStream gz = new GZIPOutputStream(bo)) {
					gz.write(body);
				}
				body = bo.toByteArray();
				ex.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			// For /gzip the length is that of the compressed bytes.
			ex.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		handler = new Device.Inbox();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	void goOffline() {
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void httpUtilFetchesPostsAndDownloads() throws Exception {
		// readStream ends the text with a newline, which is the character postJson drops
		assertEquals(LIST + "\n", HttpUtil.fetchString(base + "/plain"));
		assertEquals(LIST + "\n", HttpUtil.fetchString(base + "/gzip"));
		// postJson sends its object and gets it echoed back, and the gzip reply is unpacked.
		assertEquals("1", HttpUtil.postJson(base + "/plain", new JSONObject("{\"a\":\"1\"}")).getString("a"));
		assertEquals("2", HttpUtil.postJson(base + "/gzip", new JSONObject("{\"b\":\"2\"}")).getString("b"));
		assertNull(HttpUtil.postJson(base + "/none", null));
		try {
			HttpUtil.postJson(base + "/fail", null);
			fail();
		} catch (RuntimeException e) {
			// A 500 with a body that is not JSON ends in a RuntimeException with an empty message.
			assertEquals("", e.getMessage());
		}

		File file = new File(act.getCacheDir(), "down.json");
		assertTrue(HttpUtil.downloadFile(act, base + "/plain", null, file.getPath()));
		// The file holds the body exactly, without the newline fetchString adds.
		assertEquals(LIST, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		ProgressDialog dialog = HttpUtil.progressDialog;
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// LIST is ASCII, so its length equals its byte count, which sets both the maximum and the
		// final progress.
		assertEquals(LIST.length(), dialog.getMax());
		assertEquals(LIST.length(), dialog.getProgress());
		assertFalse(dialog.isShowing());
		assertFalse(HttpUtil.downloadFile(act, base + "/fail", null, file.getPath()));
	}

	@Test
	public void requestThreadAnswersSuccessServerErrorsAndOffline() throws Exception {
		RequestLauncher launcher = new RequestLauncher(act, handler, true, 7);
		launcher.url = base + "/plain";
		launcher.body = new JSONObject("{\"k\":\"w\"}");
		launcher.start();
		Message msg = handler.next();
		// The answer comes back under the what given to the launcher; arg2 is 0 on success and 1
		// on failure.
		assertEquals(7, msg.what);
		assertEquals(0, msg.arg2);
		assertEquals("w", ((JSONObject) msg.obj).getString("k"));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());

		launcher = new RequestLauncher(act, handler, false, 8);
		launcher.url = base + "/none";
		launcher.start();
		msg = handler.next();
		// A 204 with no body gives the server message, while a 500 gives the network message.
		assertEquals(1, msg.arg2);
		assertEquals("서버 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.", msg.obj);
		launcher.url = base + "/fail";
		launcher.start();
		assertEquals("네트워크 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.", handler.next().obj);
		// a failed request takes its progress dialog down too
		launcher = new RequestLauncher(act, handler, true, 9);
		launcher.url = base + "/fail";
		launcher.start();
		assertEquals(1, handler.next().arg2);
		// Each start that shows progress makes a new dialog.
		assertNotSame(progress, ShadowDialog.getLatestDialog());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		goOffline();
		// The same launcher can be started again; offline it fails before making any request.
		launcher.start();
		msg = handler.next();
		assertEquals(1, msg.arg2);
		assertEquals("네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.", msg.obj);
	}

	@Test
	public void requestWorkerFillsParamsAndJsonResultReadsThem() throws Exception {
		RequestParams params = new RequestParams(act, handler, "list", "loading");
		params.setUrl(base + "/gzip");
		new RequestWorker(params).start();
		// The message carries the params object itself, and status and result are read from it.
		assertSame(params, handler.next().obj);
		assertEquals(RequestParams.STATUS_SUCCESS, params.getStatus());
		assertEquals("loading", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		JSONObject reply = (JSONObject) params.getResult();
		JsonResult list = new JsonResult(reply, "items");
		assertTrue(list.isArray());
		assertEquals(2, list.size());
		assertEquals("b", list.getListValue(1, "n"));
		// no array under the key: the whole object is kept as a map
		JsonResult map = new JsonResult(reply, "k");
		assertTrue(map.isObject());
		assertEquals("v", map.getMapValue("k"));
		// With no key the whole object is kept as a map.
		assertEquals("v", new JsonResult(reply, null).getMapValue("k"));

		ParsedResponse parsed = new ParsedResponse(Message.obtain(handler, 0, reply));
		parsed.list = list.list;
		assertEquals("a", parsed.getListValue(0, "n"));
		assertFalse(parsed.isValid());

		params = new RequestParams(act, handler, "fail");
		params.setUrl(base + "/fail");
		new RequestWorker(params).start();
		handler.next();
		assertEquals(RequestParams.STATUS_FAILURE, params.getStatus());
		assertEquals("네트워크 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.", params.getMessage());
		params.setUrl(base + "/none");
		new RequestWorker(params).start();
		handler.next();
		assertEquals("서버 접속이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.", params.getMessage());

		goOffline();
		// The same params are reused, so each run overwrites the status and message of the one
		// before.
		new RequestWorker(params).start();
		handler.next();
		assertEquals("네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.", params.getMessage());
	}

	@Test
	public void wifiScannerTogglesAndScans() throws Exception {
		WifiManager wifi = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		// With false, Wi-Fi stays off and the only answer is "Wi-Fi ack ok" under what 3.
		new WifiScanner(act, handler, 3, false).start();
		Message msg = handler.next();
		assertEquals(3, msg.what);
		assertEquals("Wi-Fi ack ok", msg.obj);
		assertFalse(wifi.isWifiEnabled());

		shadowOf(wifi).setScanResults(Arrays.asList(scan("home", "aa", -60), scan("cafe", "bb", -45)));
		WifiScanner scanner = new WifiScanner(act, handler, 4);
		scanner.start();
		msg = handler.next();
		assertEquals(0, msg.arg2);
		// each network once, in the string order of the level
		assertEquals("cafe&&bb\nhome&&aa\n", msg.obj);
		// The answer is sent before Wi-Fi is switched back off, so the thread is waited for before
		// that is checked.
		scanner.join(5000);
		// it had to switch Wi-Fi on, so it switches it back off
		assertFalse(wifi.isWifiEnabled());

		// with no context or handler it fails quietly instead of killing the app
		WifiScanner bare = new WifiScanner(true);
		ArrayList<Throwable> died = new ArrayList<>();
		// Anything thrown on the scanner thread is collected here instead of reaching the default
		// handler.
		bare.setUncaughtExceptionHandler((thread, e) -> died.add(e));
		bare.start();
		bare.join(5000);
		assertTrue(died.isEmpty());
	}

	static ScanResult scan(String ssid, String bssid, int level) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.BSSID = bssid;
		r.level = level;
		return r;
	}
}
