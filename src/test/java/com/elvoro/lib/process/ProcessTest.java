package com.elvoro.lib.process;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.os.*;

import com.elvoro.antispy.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessTest.UidTraffic.class)
public class ProcessTest {

	/** Robolectric's TrafficStats reports no per-uid counts: this one reports uid * 10 received, uid sent. */
	@Implements(TrafficStats.class)
	public static class UidTraffic {
		@Implementation
		protected static long getUidRxBytes(int uid) {
			return uid * 10L;
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return uid;
		}
	}

	private SQLiteDatabase db;

	@Before
	public void setUp() {
		Device.reset();
		// An in-memory database that is new for each test, so every test must create the tables it
		// uses.
		db = SQLiteDatabase.create(null);
	}

	private static ArrayList<String> list(String... names) {
		return new ArrayList<>(Arrays.asList(names));
	}

	@Test
	public void appScanAppCodeAndPackageTablesStoreAndQuery() {
		db.execSQL(AppScan.CREATE_TABLE_SQL);
		db.execSQL(AppCode.CREATE_TABLE_SQL);
		db.execSQL(InstalledPackage.CREATE_TABLE_SQL);

		AppScan scan = new AppScan();
		ArrayList<PackageTraffic> traffic = new ArrayList<>();
		traffic.add(new PackageTraffic("a", 100));
		traffic.add(new PackageTraffic("b", 200));
		// Rows come back in insertion order, and the assertions below on list order rely on that.
		assertTrue(scan.insertTrafficRecords(db, traffic));
		assertEquals(list("a", "b"), scan.queryPackageNames(db));
		assertTrue(scan.updateTrafficByPackage(db, "a", 150, AppScan.RESULT_BLOCKED));
		// The result is set for the record type on every row, so it applies to both "a" and "b".
		assertTrue(scan.updateResultByType(db, AppScan.TYPE_RECORD, AppScan.RESULT_PASSED));
		assertTrue(scan.updateResultByPackageAndType(db, "b", AppScan.TYPE_CONTROL, AppScan.RESULT_BLOCKED));
		AppScan a = scan.queryByPackageName(db, "a").get(0);
		assertEquals(150, a.getTrafficBytes());
		assertEquals(AppScan.RESULT_BLOCKED, a.getTrafficResult());
		assertEquals(AppScan.RESULT_PASSED, a.getRecordResult());
		assertEquals(list("b"), scan.queryPackageNamesByResult(db, AppScan.TYPE_CONTROL, AppScan.RESULT_BLOCKED));
		ArrayList<AppScan> all = scan.queryAll(db);
		// The first row of queryAll is "a", so only "b" should remain after the delete.
		assertTrue(scan.deleteByPackageNames(db, new ArrayList<>(all.subList(0, 1))));
		assertEquals(list("b"), scan.queryPackageNames(db));
		assertTrue(scan.deleteAll(db));
		// The rows are put back as they were read before the delete, so the result set on "b"
		// survives the round trip.
		assertTrue(scan.insertAll(db, all));
		assertEquals(AppScan.RESULT_BLOCKED, scan.queryByPackageName(db, "b").get(0).getControlResult());

		AppCode code = new AppCode();
		assertTrue(code.insertAll(db, new ArrayList<>(Arrays.asList(new AppCode("a", 1), new AppCode("b", 2)))));
		assertEquals(list("a"), code.queryPackageNamesByCode(db, 1));
		assertTrue(code.existsByPackageAndCode(db, "b", 2));
		assertFalse(code.existsByPackageAndCode(db, "b", 1));
		assertTrue(code.deleteAll(db));
		assertFalse(code.existsByPackageAndCode(db, "b", 2));

		InstalledPackage pkg = new InstalledPackage();
		assertTrue(pkg.insertPackage(db, "a"));
		// A package that is already stored is not added again, and the call returns false.
		assertFalse(pkg.insertPackage(db, "a"));
		assertTrue(pkg.existsPackage(db, "a"));
		assertEquals(list("a"), pkg.queryAll(db));
		assertTrue(pkg.deletePackage(db, "a"));
		assertFalse(pkg.existsPackage(db, "a"));
	}

	@Test
	public void permissionEntryFindsPackagesWithAnyOrAllPermissions() {
		db.execSQL(PermissionEntry.CREATE_TABLE_SQL);
		PermissionEntry perms = new PermissionEntry();
		ArrayList<PermissionEntry> rows = new ArrayList<>();
		for (String p : list("P1", "P2", "P3", "P4", "P5"))
			rows.add(new PermissionEntry("all", p));
		rows.add(new PermissionEntry("some", "P1"));
		rows.add(new PermissionEntry("some", "P3"));
		rows.add(new PermissionEntry("other", "P9"));
		assertTrue(perms.insertAll(db, rows));
		assertEquals(list("P1", "P3"), perms.queryPermNamesByPackage(db, "some"));

		// Any one permission is enough: P3 matches "all" and "some", and P9 matches "other".
		assertEquals(new HashSet<>(list("all", "some", "other")),
				new HashSet<>(perms.queryPackageNamesByPermissions(db, list("P3", "P9"))));
		// all of one to five names
		assertEquals(list("all", "some"), perms.queryPackageNamesWithAllPermissions(db, list("P1")));
		assertEquals(list("all", "some"), perms.queryPackageNamesWithAllPermissions(db, list("P1", "P3")));
		assertEquals(list("all"), perms.queryPackageNamesWithAllPermissions(db, list("P1", "P2", "P3")));
		assertEquals(list("all"), perms.queryPackageNamesWithAllPermissions(db, list("P1", "P2", "P3", "P4")));
		assertEquals(list("all"), perms.queryPackageNamesWithAllPermissions(db, list("P1", "P2", "P3", "P4", "P5")));
		// "all" lacks P9, so five names with one missing give no package.
		assertTrue(perms.queryPackageNamesWithAllPermissions(db, list("P1", "P2", "P3", "P4", "P9")).isEmpty());
		assertTrue(perms.deleteAll(db));
		assertTrue(perms.queryPermNamesByPackage(db, "some").isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void scannerAndTrafficThreadReportNonSystemApps() {
		// "user" has no installer, "store" has one, and "sys" is a system app.
		PackageInfo user = Device.install("com.example.user", null, false, "android.permission.CAMERA", "android.permission.INTERNET");
		Device.install("com.example.store", "com.android.vending", false);
		Device.install("com.example.sys", null, true, "android.permission.CAMERA");
		// This is rx (uid * 10) plus tx (uid) from UidTraffic. With uid 10001 the total is 100010
		// + 10001 = 110011.
		long bytes = user.applicationInfo.uid * 11L;
		ActivityManager am = (ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE);
		// Only this process is given the package's uid. The uid is how its traffic is looked up.
		ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.example.user", 1, null);
		proc.uid = user.applicationInfo.uid;
		shadowOf(am).setProcesses(Arrays.asList(proc,
				new ActivityManager.RunningAppProcessInfo("com.example.sys", 2, null),
				new ActivityManager.RunningAppProcessInfo("no.such.process", 3, null)));

		ArrayList<Message> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles a message once it has been handled, so a copy is kept.
				got.add(Message.obtain(msg));
			}
		};
		new PackageScanner(Device.app(), handler, 5).start();
		Device.await(() -> got.size() == 1);
		// The second thread starts only after the scanner has posted, so the order of got is
		// fixed.
		new TrafficMonitorThread(Device.app(), handler, 6).start();
		Device.await(() -> got.size() == 2);

		// Each message carries the what given to its constructor and an arg2 of 0.
		assertEquals("5 0 6 0", got.get(0).what + " " + got.get(0).arg2 + " " + got.get(1).what + " " + got.get(1).arg2);
		HashMap<String, List<Object>> result = (HashMap<String, List<Object>>) got.get(0).obj;
		// system apps are left out; only apps with no installer get code 1
		HashSet<String> found = new HashSet<>();
		for (Object t : result.get("mTrafficList"))
			found.add(((PackageTraffic) t).getPackageName() + " " + ((PackageTraffic) t).getTrafficBytes());
		for (Object c : result.get("mCodeList"))
			found.add(((AppCode) c).getPackageName() + " code" + ((AppCode) c).getCode());
		for (Object p : result.get("mPermissionList"))
			found.add(((PermissionEntry) p).getPackageName() + " " + ((PermissionEntry) p).getPermName());
		// The match is by inclusion because the user app's other permissions, such as CAMERA, are
		// reported too.
		assertTrue(found.containsAll(list("com.example.user " + bytes, "com.example.user code1", "com.example.user android.permission.INTERNET")));
		assertFalse(found.contains("com.example.store code1"));
		for (String f : found)
			assertFalse(f, f.startsWith("com.example.sys"));
		// running non-system processes that are packages
		List<PackageTraffic> running = (List<PackageTraffic>) got.get(1).obj;
		// "sys" is a system app and "no.such.process" is not installed, so only the user app
		// counts.
		assertEquals(1, running.size());
		assertEquals("com.example.user " + bytes, running.get(0).getPackageName() + " " + running.get(0).getTrafficBytes());
	}
}
