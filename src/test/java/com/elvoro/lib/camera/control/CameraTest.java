package com.elvoro.lib.camera.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Message;
import android.view.MotionEvent;

import com.elvoro.antispy.Device;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;

/**
 * Native graphics mode is needed because the tests compress, decode and read back real pixels, and
 * every colour check depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
	static final String PTZ = "/axis-cgi/com/ptz.cgi?";
	HttpServer server;
	String base;
	Activity act;
	Device.Inbox handler;

	@Before
	public void setUp() throws Exception {
		Device.reset();
		// a camera behind Basic auth: PTZ limits and position, and /video, an MJPEG stream of a red
		// 40x20 frame with Content-Length and a blue 20x40 one without
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String auth = "Basic " + Base64.getEncoder().encodeToString("root:PASSWORD".getBytes());
			// Any request without exactly this header gets 401 with a Basic challenge, so each
			// fetch and stream read below passes only when it authenticates.
			if (!auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
				ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"cam\"");
				ex.sendResponseHeaders(401, -1);
				ex.close();
				return;
			}
			String query = ex.getRequestURI().getQuery();
			// /video gets the two-frame stream and query=limits gets the limits. Every other
			// request, such as query=position, gets the position text.
			byte[] body = ex.getRequestURI().getPath().equals("/video")
					? concat(part(jpeg(Color.RED, 40, 20), true), part(jpeg(Color.BLUE, 20, 40), false))
					: ("query=limits".equals(query) ? "MinPan=-170\r\nMaxPan=170\r\nMinTilt=-90\r\nMaxTilt=10\r\nMinZoom=1\r\nMaxZoom=9999\r\n"
							: "pan=0\r\nzoom=5000\r\n").getBytes();
			ex.sendResponseHeaders(200, body.length);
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

	static CameraConfig config(String protocol, String port, String path, String httpPort) {
		CameraConfig c = new CameraConfig();
		c.setHost("cam");
		c.setProtocol(protocol);
		c.setPort(port);
		c.setPath(path);
		c.setHttpPort(httpPort);
		c.setPtzPath("ptz.cgi");
		c.setPtzModel(PtzCommands.MODEL_AXIS_600);
		return c;
	}

	static MotionEvent at(float x, float y) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	@Test
	public void configBuildsStreamAndPtzUrlsFromParsedLimits() {
		// An empty port is left out of the URL, and a leading slash on the path is not doubled.
		// rtsp with an empty path gives "".
		assertEquals("http://cam/v.mjpg", config("http", "", "v.mjpg", "").getUrl());
		assertEquals("http://cam:8080/v.mjpg", config("http", "8080", "/v.mjpg", "").getUrl());
		assertEquals("rtsp://cam:554/live", config("rtsp", "554", "live", "").getUrl());
		assertEquals("rtsp://cam/live", config("rtsp", "", "/live", "").getUrl());
		assertEquals("", config("rtsp", "", "", "").getUrl());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/a.mjpg",
				config("local", "", "a.mjpg", "").getUrl());
		CameraConfig c = config("http", "", "v", "81");
		// The alternate URL stays empty until stream mode TYPE_4. It uses the HTTP port 81, not
		// the stream port.
		assertEquals("", c.getAltUrl());
		c.setStreamMode(CameraConfig.TYPE_4);
		assertEquals("http://cam:81/ptz.cgi", c.getAltUrl());
		assertEquals("http://cam:81" + PTZ + "query=limits", c.getLimitsUrl());
		// preset names are sent encoded
		assertEquals("http://cam:81/axis-cgi/com/ptzconfig.cgi?setserverpresetname=front%20door%26yard&home=yes",
				c.getSavePresetUrl("front door&yard"));
		assertEquals("http://cam:81" + PTZ + "gotoserverpresetname=front%20door%26yard", c.getGotoPresetUrl("front door&yard"));
		c.setPtzPath("");
		assertEquals("", c.getAltUrl());

		c = config("http", "", "v", "");
		c.getPtz().parseLimits("MinPan=-170\nMaxPan=170\nMinTilt=-90\nMaxTilt=10\nMinZoom=1\nMaxZoom=9999\n");
		c.getPtz().parseZoom("pan=3\nzoom=1\n");
		assertEquals("http://cam" + PTZ + "query=position", c.getPositionUrl());
		// Worked numbers at zoom 1: 10% of the 340-degree pan range is 34, sent as 17. 30% of the
		// 100-degree tilt range is 30, sent as -15 when the flag is false. 20% of the 9998 zoom
		// range is 1999.
		assertEquals("http://cam" + PTZ + "rpan=17&rtilt=", c.getPanUrl(10, true));
		assertEquals("http://cam" + PTZ + "rpan=&rtilt=-15", c.getTiltUrl(30, false));
		assertEquals("http://cam" + PTZ + "rzoom=1999", c.getZoomUrl(20, true));
		// zoomed half way in, pan steps halve; never below 1
		c.getPtz().parseZoom("zoom=5000\n");
		// At zoom 5000 the pan step of 17 halves to 8.5 and is sent as -8.
		assertEquals("http://cam" + PTZ + "rpan=-8&rtilt=", c.getPanUrl(10, false));
		assertEquals("http://cam" + PTZ + "rpan=1&rtilt=", c.getPanUrl(0, true));
		assertEquals("", new PtzCommands("other").getPanCommand(10, true));

		// flings: direction, then the speed tier of the step
		GestureResolver pan = new GestureResolver(c, false);
		c.getPtz().parseZoom("zoom=1\n");
		// A right fling sends a negative pan step and a left one a positive step. The faster fling
		// sends the larger step.
		assertArrayEquals(new String[] { "arrowRight", "http://cam" + PTZ + "rpan=-8&rtilt=" },
				pan.resolveGesture(at(0, 0), at(100, 10), 500, 0, c));
		assertArrayEquals(new String[] { "arrowLeft", "http://cam" + PTZ + "rpan=51&rtilt=" },
				pan.resolveGesture(at(100, 0), at(0, 10), -2000, 0, c));
		assertArrayEquals(new String[] { "arrowDown", "http://cam" + PTZ + "rpan=&rtilt=5" },
				pan.resolveGesture(at(0, 0), at(10, 100), 0, 1000, c));
		assertArrayEquals(new String[] { "arrowUp", "http://cam" + PTZ + "rpan=&rtilt=-2" },
				pan.resolveGesture(at(0, 100), at(10, 0), 0, -100, c));
		GestureResolver zoom = new GestureResolver(c, true);
		assertArrayEquals(new String[] { "zoomIn", "http://cam" + PTZ + "rzoom=1999" },
				zoom.resolveGesture(at(0, 0), at(100, 10), 1500, 0, c));
		assertArrayEquals(new String[] { "zoomOut", "http://cam" + PTZ + "rzoom=-799" },
				zoom.resolveGesture(at(0, 100), at(0, 0), 0, 600, c));
		// With no config the resolver answers two nulls.
		assertArrayEquals(new String[2], new GestureResolver(null, false).resolveGesture(at(0, 0), at(9, 9), 0, 0, c));
	}

	@Test
	public void fetchStarterReadsLimitsAndPositionBehindAuth() {
		// The HTTP port is the test server's, and the host is then pointed at it so the PTZ URLs
		// reach it.
		CameraConfig c = config("http", "", "v", String.valueOf(server.getAddress().getPort()));
		c.setHost("127.0.0.1");
		FetchStarter.startFetchMode0(act, handler, c.getLimitsUrl());
		Message msg = handler.next();
		assertEquals(FetchStarter.MODE_0, msg.what);
		assertEquals(0, msg.arg2);
		c.getPtz().parseLimits((String) msg.obj);
		FetchStarter.startFetchMode1(act, handler, c.getPositionUrl());
		c.getPtz().parseZoom((String) handler.next().obj);
		assertEquals(170, c.getPtz().getMaxPan());
		assertEquals(-90, c.getPtz().getMinTilt());
		assertEquals(5000, c.getPtz().getZoom());
		// With the fetched zoom of 5000, the 17-degree step halves to 8.
		assertEquals(base + PTZ + "rpan=8&rtilt=", c.getPanUrl(10, true));

		// a failed fetch still answers 0 with empty text; offline answers 1 and shows the reason
		server.stop(0);
		FetchStarter.startFetchMode2(act, handler, c.getLimitsUrl());
		msg = handler.next();
		assertEquals(0, msg.arg2);
		assertEquals("", msg.obj);
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FetchStarter.startFetchMode3(act, handler, c.getLimitsUrl());
		Message offline = handler.next();
		assertEquals(1, offline.arg2);
		assertEquals("네트워크에 연결되어 있지 않습니다. 잠시 후 다시 시도해 주세요.", offline.obj);
		// The toast is shown asynchronously, so the test waits for it.
		Device.await(() -> offline.obj.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void frameReaderReadsFramesWithAndWithoutContentLength() throws Exception {
		MjpegFrameReader reader = MjpegFrameReader.open(base + "/video");
		Bitmap first = reader.readFrame();
		// The first frame is the red 40x20 one, read by its Content-Length. The second, the blue
		// 20x40 one, has to be found without a length.
		assertEquals(40, first.getWidth());
		assertTrue(near(first.getPixel(20, 10), Color.RED));
		Bitmap second = reader.readFrame();
		assertEquals(40, second.getHeight());
		assertTrue(near(second.getPixel(10, 20), Color.BLUE));
		reader.close();

		// a frame too large to find the end of without Content-Length fails, and the reads after it
		// move on to the next frame
		Bitmap noise = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		java.util.Random random = new java.util.Random(1);
		for (int i = 0; i < 400 * 400; i++)
			noise.setPixel(i % 400, i / 400, 0xff000000 | random.nextInt());
		ByteArrayOutputStream big = new ByteArrayOutputStream();
		noise.compress(Bitmap.CompressFormat.JPEG, 90, big);
		assertTrue(big.size() > 100000);
		reader = new MjpegFrameReader(new java.io.ByteArrayInputStream(
				concat(part(big.toByteArray(), false), part(jpeg(Color.RED, 40, 20), true))));
		Bitmap next = null;
		// Each failed read throws. Up to 20 attempts are made, and the loop stops at the first
		// decoded frame, which must be the red one that follows.
		for (int i = 0; i < 20 && next == null; i++) {
			try {
				next = reader.readFrame();
			} catch (Exception e) {
				// a failed read
			}
		}
		assertEquals(40, next.getWidth());
		assertTrue(near(next.getPixel(20, 10), Color.RED));
	}

	/** A surface whose posted frames land in a bitmap. */
	static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * lockCanvas hands back a canvas over the same bitmap every time, so anything not redrawn
		 * stays from the last frame.
		 */
		final Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		volatile Bitmap posted;

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// The copy is taken at post so the checks never see a half-drawn frame. posted is
			// volatile because the render thread writes it and the test thread reads it.
			posted = screen.copy(Bitmap.Config.ARGB_8888, false);
		}

		boolean shows(int x, int y, int color) {
			return posted != null && near(posted.getPixel(x, y), color);
		}
	}

	@Test
	public void renderThreadDrawsFramesIntoViewerInEachModeWithFps() {
		byte[] chunk = part(jpeg(Color.RED, 40, 20), true);
		CameraViewer viewer = new CameraViewer(act, null);
		// An endless stream repeating one frame, so the render thread never runs out.
		viewer.frameSource = new MjpegFrameReader(new InputStream() {
			int i;

			@Override
			public int read() {
				return chunk[i++ % chunk.length] & 0xff;
			}
		});
		viewer.displayMode = 1;
		Surface surface = new Surface();
		viewer.surfaceCreated(surface);
		viewer.surfaceChanged(surface, 0, 100, 100);
		// actual size, centred: 40x20 at (30,40)
		Device.await(() -> surface.shows(31, 41, Color.RED) && surface.shows(28, 50, Color.BLACK)
				&& surface.shows(50, 38, Color.BLACK));
		// fit window: 100x50 at (0,25)
		viewer.displayMode = 4;
		// Scaled by 2.5, the frame fills 100x50 from y 25 to 75.
		Device.await(() -> surface.shows(1, 26, Color.RED) && surface.shows(50, 23, Color.BLACK));
		// full screen, with the frame-rate label on its black ground at the top left once a second passed
		viewer.displayMode = 8;
		viewer.showFps = true;
		Device.await(() -> surface.shows(1, 1, Color.RED) && surface.shows(99, 99, Color.RED));
		Device.await(() -> surface.shows(0, 0, Color.BLACK) && surface.shows(99, 99, Color.RED));
		// With fpsPosition 0 the label moves to the bottom right, so the top-left corner shows the
		// frame again.
		viewer.fpsPosition = 0;
		Device.await(() -> surface.shows(99, 99, Color.BLACK) && surface.shows(0, 0, Color.RED));
		viewer.surfaceDestroyed(surface);
	}

	/**
	 * Each channel may be off by up to 39 to allow for JPEG loss.
	 */
	static boolean near(int pixel, int color) {
		return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
	}

	static byte[] jpeg(int color, int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/**
	 * One multipart part: the "--frame" boundary, the headers, a blank line, the JPEG and a
	 * trailing CRLF.
	 */
	static byte[] part(byte[] jpeg, boolean withLength) {
		String head = "--frame\r\nContent-Type: image/jpeg\r\n"
				+ (withLength ? "Content-Length: " + jpeg.length + "\r\n" : "") + "\r\n";
		return concat(concat(head.getBytes(), jpeg), "\r\n".getBytes());
	}

	static byte[] concat(byte[] a, byte[] b) {
		byte[] r = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}
}
