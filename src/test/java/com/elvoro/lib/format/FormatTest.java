package com.elvoro.lib.format;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Browser;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.elvoro.antispy.Device;
import com.elvoro.lib.DrawableIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FormatTest {

	private static final String P = "com.example.app";
	private Context app;

	@Before
	public void setUp() {
		Device.reset();
		app = Device.app();
	}

	@Test
	public void systemUtilsLooksUpPackagesAndPermissions() throws Exception {
		// an app whose apk is 1,240,000 bytes, written on 2024-03-05
		File apk = File.createTempFile("app", ".apk");
		apk.deleteOnExit();
		// setLength gives the file its size without writing any data.
		new RandomAccessFile(apk, "rw").setLength(1240000);
		// The install date is expected to come from the apk's modification time.
		apk.setLastModified(DateUtils.parseMillis("2024-03-05 12:00:00"));
		ApplicationInfo info = Device.install(P, null, false).applicationInfo;
		info.sourceDir = apk.getPath();
		// and 500,000 bytes of data a folder down
		File data = new File(apk.getPath() + ".data", "files");
		data.mkdirs();
		new RandomAccessFile(new File(data, "a.db"), "rw").setLength(500000);
		// dataDir is the folder above files, so the data file is one level down. It is counted
		// only if the size walks subfolders.
		info.dataDir = data.getParent();
		Device.install("com.example.sys", null, true);
		PermissionInfo perm = new PermissionInfo();
		perm.name = "com.example.perm.READ";
		perm.nonLocalizedLabel = "read things";
		perm.nonLocalizedDescription = "reads your things";
		shadowOf(app.getPackageManager()).addPermissionInfo(perm);
		shadowOf(app.getPackageManager()).setApplicationIcon(P, new ColorDrawable());

		assertNotNull(SystemUtils.getAppLabel(app, P));
		assertNotNull(SystemUtils.getAppIcon(app, P));
		assertEquals("2024-03-05", SystemUtils.getInstallDate(app, P));
		assertEquals("1.0", SystemUtils.getAppVersion(app, P));
		// 1,240,000 + 500,000 = 1,740,000 bytes, shown as 1.7M.
		assertEquals("1.7M", SystemUtils.getAppSize(app, P));
		assertTrue(SystemUtils.isPackageInstalled(app, P));
		assertFalse(SystemUtils.isSystemApp(app, P));
		assertTrue(SystemUtils.isSystemApp(app, "com.example.sys"));
		assertEquals(Arrays.asList("read things", "reads your things"),
				Arrays.asList(SystemUtils.getPermissionLabelAndDescription(app, "com.example.perm.READ")));
		// unknown names
		assertFalse(SystemUtils.isPackageInstalled(app, "none"));
		assertNull(SystemUtils.getAppLabel(app, "none"));
		// An unknown package gives null for the label but "" for the install date.
		assertEquals("", SystemUtils.getInstallDate(app, "none"));
		assertNull(SystemUtils.getPermissionLabelAndDescription(app, "none"));
		// this app: its label, no installer
		assertEquals(SystemUtils.getStringResource(app, com.elvoro.lib.StringIds.app_name), SystemUtils.getOwnAppLabel(app));
		// No installer is recorded until one is set.
		assertFalse(SystemUtils.hasInstaller(app));
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
		assertTrue(SystemUtils.hasInstaller(app));
	}

	@Test
	public void systemUtilsReadsRunningAndRecentTasks() {
		Device.install(P, null, false);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(P, 1, null)));
		ActivityManager.RunningServiceInfo svc = new ActivityManager.RunningServiceInfo();
		svc.process = P;
		svc.service = new ComponentName(P, P + ".SyncSvc");
		shadowOf(am).setServices(Collections.singletonList(svc));
		ActivityManager.RecentTaskInfo known = new ActivityManager.RecentTaskInfo();
		known.baseIntent = new Intent().setClassName(P, P + ".Main");
		ActivityManager.RecentTaskInfo gone = new ActivityManager.RecentTaskInfo();
		gone.baseIntent = new Intent().setClassName("com.example.gone", "com.example.gone.Main");
		shadowOf(am).setRecentTasks(Arrays.asList(known, gone));
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(P, P + ".Main");
		shadowOf(am).setTasks(Collections.singletonList(top));

		assertTrue(SystemUtils.isProcessRunning(app, P));
		assertFalse(SystemUtils.isProcessRunning(app, "com.example.other"));
		assertTrue(SystemUtils.isServicePackageRunning(app, P));
		// A service matches by package plus class suffix. isServiceClassRunning matches the class
		// name alone.
		assertTrue(SystemUtils.isServiceRunning(app, P, ".SyncSvc"));
		assertTrue(SystemUtils.isServiceClassRunning(app, "SyncSvc"));
		// the task of an app no longer installed is left out
		ArrayList<HashMap<String, String>> recent = SystemUtils.getRecentTaskList(app, 5);
		assertEquals("[{packageName=" + P + ", label=" + P + "}]", recent.toString());
		assertEquals(P, SystemUtils.getTopPackageName(app));
	}

	/** The device's browser history: the rows of visited. */
	@Implements(Browser.class)
	public static class History {
		/**
		 * This field is static, so each test that uses the shadow sets its own cursor first.
		 */
		static MatrixCursor visited;

		@Implementation
		protected static Cursor getAllVisitedUrls(ContentResolver cr) {
			return visited;
		}
	}

	@Test
	@Config(shadows = History.class)
	public void systemUtilsReadsDeviceState() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, SystemUtils.getRingerMode(app));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
		// The +82 prefix becomes a leading 0: +821012345678 gives 01012345678. No number gives "".
		assertEquals("01012345678", SystemUtils.getPhoneNumber(app));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
		assertEquals("", SystemUtils.getPhoneNumber(app));
		assertEquals("en", SystemUtils.getLocaleLanguage(app));
		// each visited site once, by scheme and host; a page of no web scheme gives ""
		History.visited = new MatrixCursor(new String[] { "url" });
		for (String url : new String[] { "https://b.org/x?y", "http://a.com", "http://a.com/z", "about:" })
			History.visited.addRow(new Object[] { url });
		// The sites come back sorted and without duplicates, and "" sorts first. The cursor must
		// be closed after reading.
		assertEquals(Arrays.asList("", "http://a.com", "https://b.org"), SystemUtils.getBrowserHistory(app));
		assertTrue(History.visited.isClosed());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), SystemUtils.getExternalStoragePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The path is given only while storage is mounted.
		assertNull(SystemUtils.getExternalStoragePath());
		File f = new File("/sdcard/a.pdf");
		Intent view = SystemUtils.fileViewIntent(app, f, "pdf");
		assertEquals(Intent.ACTION_VIEW + " application/pdf " + Uri.fromFile(f), view.getAction() + " " + view.getType() + " " + view.getData());
		// The extension is matched regardless of case. An unknown one such as zip still gives an
		// intent, but with no data.
		assertEquals("image/*", SystemUtils.fileViewIntent(app, f, "JPG").getType());
		assertNull(SystemUtils.fileViewIntent(app, f, "zip").getData());
	}

	@Test
	public void dateUtilsFormatsParsesAndCompares() {
		// The month is 1-based and every field is zero-padded.
		assertEquals("2024-03-05 07:08:09", DateUtils.formatDateTime(2024, 3, 5, 7, 8, 9));
		assertEquals("2024-03-05 07:08:09", DateUtils.formatCalendar(DateUtils.parseCalendar("2024-03-05 07:08:09")));
		// the clock's milliseconds must not leak into the parsed times
		for (int i = 0; i < 20000; i++) {
			// secondsBetween subtracts the second time from the first: 10:01:30 minus 10:00:00 is
			// 90. The loop repeats because a leaked millisecond breaks only some runs.
			assertEquals(90, DateUtils.secondsBetween("2024-03-05 10:01:30", "2024-03-05 10:00:00"));
			assertFalse(DateUtils.isLaterThan("2024-03-05 10:00:00", "2024-03-05 10:00:00"));
		}
		assertTrue(DateUtils.isEarlierThan("2024-03-05 10:00:00", "2024-03-05 10:00:01"));
		// isLaterThan answers true when the second argument is the later time, the same order as
		// isEarlierThan above.
		assertTrue(DateUtils.isLaterThan("2024-03-05 10:00:00", "2024-03-06 10:00:00"));
		long ms = DateUtils.parseMillis("2024-03-05 07:08:09");
		assertEquals("2024-03-05 07:08:09", DateUtils.formatMillis(ms));
		// An unparseable string gives 0.
		assertEquals(0, DateUtils.parseMillis("not a date"));
		// 3725 seconds is 1 h 2 min 5 s.
		assertEquals("01:02:05", DateUtils.timeOfDayAfter(3725));
		assertTrue(DateUtils.isToday(DateUtils.todayString()));
		assertFalse(DateUtils.isToday("0"));
		int[] t = DateUtils.todayParts();
		// todayParts holds the year, the 1-based month and the day, matching todayDate.
		assertEquals(DateUtils.todayDate(), t[0] + "-" + DateUtils.padTwo(t[1]) + "-" + DateUtils.padTwo(t[2]));
	}

	@Test
	public void stringUtilsTransformsText() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5("abc"));
		// CRLF becomes \n, and the last line also ends with \n.
		assertEquals("a\nb\n", StringUtils.readStream(new ByteArrayInputStream("a\r\nb".getBytes())));
		// An IOException mid-stream comes out as a RuntimeException with it as the cause.
		try {
			StringUtils.readStream(new SequenceInputStream(new ByteArrayInputStream("a\nb".getBytes()), new InputStream() {
				@Override
				public int read() throws IOException {
					throw new IOException("connection reset");
				}
			}));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
		ArrayList<String> list = new ArrayList<>(Arrays.asList("b", "a", "b"));
		assertEquals(Arrays.asList("a", "b"), StringUtils.sortedUnique(list));
		// sortedUnique leaves its input as it was: the list still holds all three entries.
		assertEquals(3, StringUtils.toStringArray(list).length);
		// The separator is a regex, so the bar is escaped.
		assertEquals(Arrays.asList("x", "y"), StringUtils.splitToList("x|y", "\\|"));
		// An empty string gives an empty list, not one empty element.
		assertTrue(StringUtils.splitToList("", ",").isEmpty());
		HashMap<String, String> m = new HashMap<>();
		m.put("k", "v");
		// Duplicates and maps without the key are left out.
		assertEquals(Arrays.asList("v"), StringUtils.extractColumn(new ArrayList<>(Arrays.asList(m, m, new HashMap<>())), "k"));
	}

	@Test
	public void databaseUtilReadsAndWritesTables() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE t (name TEXT, n INTEGER, l INTEGER, d REAL)");
		ArrayList<ContentValues> rows = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			ContentValues v = new ContentValues();
			v.put("name", "r" + i);
			v.put("n", i);
			// 10^10 does not fit an int, so this checks the long read.
			v.put("l", 10000000000L * i);
			v.put("d", i / 2.0);
			rows.add(v);
		}
		assertTrue(DatabaseUtil.insertRows(db, "t", rows));
		ContentValues noName = new ContentValues();
		noName.put("n", 3);
		assertTrue(DatabaseUtil.insertRow(db, "t", noName));

		android.database.Cursor c = db.rawQuery("SELECT * FROM t ORDER BY n", null);
		c.moveToFirst();
		assertEquals(1, DatabaseUtil.getIntColumn(c, "n"));
		assertEquals(10000000000L, DatabaseUtil.getLongColumn(c, "l"));
		assertEquals(0.5, DatabaseUtil.getDoubleColumn(c, "d"), 0);
		assertEquals("name", DatabaseUtil.getColumnName(c, "name"));
		// A column the cursor lacks reads as 0.
		assertEquals(0, DatabaseUtil.getIntColumn(c, "missing"));
		// Rewound so the conversion starts at the first row. The conversion also closes the
		// cursor.
		c.moveToPosition(-1);
		// the row with no name is dropped, missing keys are left out
		ArrayList<HashMap<String, String>> maps = DatabaseUtil.cursorToMaps(new String[] { "name", "missing" }, c);
		// Three rows go in and two come out: the row with no name is dropped. get(1) is r2 because
		// of ORDER BY n.
		assertEquals(2, maps.size());
		assertEquals("{name=r2}", maps.get(1).toString());
		assertTrue(c.isClosed());

		ContentValues up = new ContentValues();
		up.put("name", "x");
		assertTrue(DatabaseUtil.updateRows(db, "t", up, "n = ?", new String[] { "1" }));
		// false when no row matches.
		assertFalse(DatabaseUtil.updateRows(db, "t", up, "n = ?", new String[] { "9" }));
		assertTrue(DatabaseUtil.deleteRows(db, "t", "name = ?", new String[] { "x" }));
		assertTrue(DatabaseUtil.clearTable(db, "t"));
		assertEquals(0, db.rawQuery("SELECT * FROM t", null).getCount());
		// false for a table that does not exist.
		assertFalse(DatabaseUtil.clearTable(db, "nosuch"));
	}

	@Test
	public void appLinksBuildStoreIntentsAndSupportMenu() {
		// With no collaborating store app installed, the intent opens the market page.
		Intent market = AppLinks.collabOrMarketIntent(app, "P1", "com.example.buy");
		assertEquals("market://details?id=com.example.buy", market.getDataString());
		Device.install("com.skt.skaf.A000Z00040", null, false);
		assertTrue(AppLinks.isCollabInstalled(app));
		Intent collab = AppLinks.collabOrMarketIntent(app, "P1", "com.example.buy");
		assertEquals("com.skt.skaf.A000Z00040", collab.getComponent().getPackageName());
		// The product reference is sent as bytes in an extra.
		assertEquals("PRODUCT_VIEW/P1/0", new String(collab.getByteArrayExtra("com.skt.skaf.COL.URI")));

		Menu menu = AppLinks.addSupportMenu(app, new RoboMenu(app), true);
		assertEquals("Support", menu.getItem(0).getTitle());
		assertTrue(AppLinks.isSupportItem(menu.getItem(0)));
		assertTrue(AppLinks.isHelpItem(menu.getItem(1)));
		// Without the flag, only the support item is added.
		assertEquals(1, AppLinks.addSupportMenu(app, new RoboMenu(app), false).size());
		RuntimeEnvironment.setQualifiers("ko");
		assertEquals("도움말", AppLinks.addSupportMenu(app, new RoboMenu(app), true).getItem(1).getTitle());
	}

	@Test
	public void bitmapUtilsDecodeAndScale() {
		Bitmap src = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, out);
		byte[] png = out.toByteArray();
		assertEquals(4, BitmapUtils.bytesToBitmap(png).getWidth());
		assertEquals(3, BitmapUtils.streamToBitmap(new ByteArrayInputStream(png)).getHeight());
		assertEquals(4, BitmapUtils.bytesToDrawable(png).getIntrinsicWidth());
		assertEquals(3, BitmapUtils.streamToDrawable(new ByteArrayInputStream(png)).getIntrinsicHeight());
		assertEquals(8, BitmapUtils.toScaledDrawable(src, 8, 6).getIntrinsicWidth());
		// toDrawable wraps the same bitmap, not a copy.
		assertSame(src, ((BitmapDrawable) BitmapUtils.toDrawable(src)).getBitmap());
	}

	@Test
	public void uiHelperShowsToastsProgressDialogsOverlaysAndKeyboard() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// These toasts arrive asynchronously, so each is awaited. showToast below is checked at
		// once.
		UiHelper.showShortToast(act, "short");
		Device.await(() -> "short".equals(ShadowToast.getTextOfLatestToast()));
		UiHelper.showLongActivityToast(act, "long");
		Device.await(() -> "long".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		UiHelper.showShortActivityToast(act, "s2");
		Device.await(() -> "s2".equals(ShadowToast.getTextOfLatestToast()));
		UiHelper.showLongToast(act, "l2");
		Device.await(() -> "l2".equals(ShadowToast.getTextOfLatestToast()));
		UiHelper.showToast(act, "plain", Toast.LENGTH_SHORT);
		assertEquals("plain", ShadowToast.getTextOfLatestToast());
		UiHelper.showLayoutToast(act, DrawableIds.uitable_check);
		Device.await(() -> ShadowToast.getLatestToast().getView() != null);

		UiHelper.showProgressWithMessage(act, "wait");
		Device.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Showing a new progress dialog takes down the earlier one.
		UiHelper.showProgress(act);
		Device.await(() -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		UiHelper.dismissProgress(act);
		Device.await(() -> !ShadowDialog.getLatestDialog().isShowing());

		UiHelper.showAlert(act, "T", "M", "OK");
		assertEquals("M", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		UiHelper helper = new UiHelper();
		helper.showConfirmDialog(act, "T", "M", "yes", "no");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.await(() -> !confirm.isShowing());
		helper.showThreeButtonDialog(act, "T", "M", "a", "b", "c");
		assertEquals("b", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		helper.showListDialog(act, new String[] { "one", "two" }, "T", "cancel");
		assertEquals("two", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);

		View overlay = new View(act), overlay2 = new View(act);
		UiHelper.addOverlayView(act, overlay);
		UiHelper.addOverlayViewAt(act, overlay2, false);
		// Overlays attach asynchronously.
		Device.await(() -> overlay.isAttachedToWindow() && overlay2.isAttachedToWindow());
		UiHelper.removeOverlayView(act, overlay);
		Device.await(() -> !overlay.isAttachedToWindow());

		EditText edit = new EditText(act);
		act.setContentView(edit);
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		UiHelper.showKeyboard(act, edit);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		UiHelper.hideKeyboard(act, edit);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertNotNull(UiHelper.getDrawableRes(act, DrawableIds.uitable_edit));

		UiHelper.exitApp(act);
		assertTrue(act.isFinishing());
		// exitApp finishes the activity and kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
