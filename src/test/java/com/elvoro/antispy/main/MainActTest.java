package com.elvoro.antispy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.main.config.PackageNotifier;
import com.elvoro.antispy.traffic.R;
import com.elvoro.antispy.view.AppGroupAct;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.process.AppCode;
import com.elvoro.lib.process.AppScan;
import com.google.android.gms.ads.f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tests the main screen: the first-run scan and intro dialog, later launches, row targets, the
 * upgrade gate, help and the ad banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	static ViewGroup rows(MainAct act, int tableId) {
		// A table's rows are the children of its ViewIds.linCont view.
		return act.findViewById(tableId).findViewById(ViewIds.linCont);
	}

	/** The text of every row's right-hand count in a main table. */
	static String counts(MainAct act, int tableId) {
		ViewGroup rows = rows(act, tableId);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView right = rows.getChildAt(i).findViewById(ViewIds.textRight);
			// A hidden count reads as "-", so "(3)(3)(2)-" means the fourth row shows no count.
			sb.append(right.getVisibility() == TextView.VISIBLE ? right.getText() : "-");
		}
		return sb.toString();
	}

	/** Launches MainAct after the first run: no scan, the tables built at once. */
	static ActivityController<MainAct> launchLater() {
		AppHub.initialize(Device.app());
		AppHub.scanPrefs.setFirstInstall(false);
		ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
		// Returns only once the summary table has its four rows.
		Device.await(() -> rows(controller.get(), R.id.tableSum).getChildCount() == 4);
		return controller;
	}

	/** Launches the first run and waits for the intro dialog that follows the scan's progress dialog. */
	static MainAct firstRun() {
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		// The first dialog shown must be the scan's ProgressDialog; any other dialog fails the
		// cast.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		Device.awaitDialog(progress);
		assertFalse(progress.isShowing());
		return act;
	}

	public static Intent click(Activity act, View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the click started no activity. Robolectric consumes the intent, so a second
		// call does not see it again.
		return shadowOf(act).getNextStartedActivity();
	}

	static Intent clickRow(MainAct act, int tableId, int row) {
		return click(act, rows(act, tableId).getChildAt(row));
	}

	/** Tapping the row shows the upgrade popup: its Yes only dismisses it, its No opens the upgrade page. */
	public static void assertGated(Activity act, View row) {
		// Two passes, one per button. The row is tapped again each time because the previous
		// button closed the popup.
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			// The gated row itself starts no activity.
			assertNull(click(act, row));
			AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Upgrade needed", shadowOf(popup).getTitle().toString());
			Intent next = click(act, popup.getButton(button));
			assertFalse(popup.isShowing());
			if (button == DialogInterface.BUTTON_POSITIVE)
				assertNull(next);
			else
				assertEquals("market://details?id=" + PackageNotifier.basePackage, next.getDataString());
		}
	}

	@Test
	public void firstRunScansAndYesFillsTheTables() throws Exception {
		// This app has a store installer. The next one has no installer, and the last is a system
		// app.
		Device.install("com.example.sms", "com.android.vending", false, "android.permission.RECEIVE_SMS",
				"android.permission.WRITE_SMS", "android.permission.READ_PHONE_STATE", "android.permission.INTERNET");
		Device.install("com.example.sideload", null, false, "android.permission.CAMERA");
		Device.install("com.example.system", null, true, "android.permission.CAMERA");

		MainAct act = firstRun();
		AlertDialog intro = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Scan finished", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHub.scanPrefs.getScanDate().startsWith("Last scan: "));
		NotificationManager nm = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The scan posts notification 102.
		assertNotNull(shadowOf(nm).getNotification(102));
		// each app's traffic row holds the bytes the platform counts for its uid
		for (AppScan scan : AppHub.database.getAppStates()) {
			int uid = Device.app().getPackageManager().getApplicationInfo(scan.getPackageName(), 0).uid;
			assertEquals(TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid), scan.getTrafficBytes());
		}

		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.await(() -> rows(act, R.id.tableSum).getChildCount() == 4);
		assertFalse(AppHub.scanPrefs.isFirstInstall());
		// micro-pay 1, record 0, control 0, traffic 0
		assertEquals("(1)(0)(0)(0)", counts(act, R.id.tableSum));
		// group view and all apps count the scanned apps (this app too, not the system one), unknown
		// sources those with no installer (the sideloaded one and this app)
		assertEquals("(3)(3)(2)-", counts(act, R.id.tablePri));
	}

	@Test
	public void introNoKeepsTheFirstRunFlagAndLeaves() {
		MainAct act = firstRun();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppHub.scanPrefs.isFirstInstall());
		assertTrue(act.isFinishing());
		// No leaves by killing this app's own process, not only by finishing the activity.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void laterResumeSkipsTheScanAndNamesAnotherEdition() {
		// With the paid package installed, the toast about another edition shows.
		Device.install(PackageNotifier.payPackage, "com.android.vending", false);
		ActivityController<MainAct> controller = launchLater();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals("Another edition of this app is also installed.", ShadowToast.getTextOfLatestToast());
		assertEquals("(0)(0)(0)(0)", counts(controller.get(), R.id.tableSum));

		// back on the screen after a rescan elsewhere: the tables are built again with the new counts
		AppHub.database.insertCodeList(new ArrayList<>(Arrays.asList(new AppCode("com.x", 1))));
		// The toast is cleared so the assertion below proves resume shows it again.
		ShadowToast.reset();
		controller.pause().resume();
		Device.await(() -> counts(controller.get(), R.id.tablePri).equals("(0)(0)(1)-"));
		assertEquals(4, rows(controller.get(), R.id.tableSum).getChildCount());
		assertEquals("Another edition of this app is also installed.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void summaryRowsOpenTheTrafficListAndGateTheOthers() {
		MainAct act = launchLater().get();
		Intent list = clickRow(act, R.id.tableSum, 3);
		assertEquals(AppListAct.class.getName(), list.getComponent().getClassName());
		assertEquals("Data traffic", list.getStringExtra("mTitle"));
		// With -1 as the default, a missing extra fails this check.
		assertEquals(0, list.getIntExtra("mScanType", -1));
		for (int row = 0; row < 3; row++)
			assertGated(act, rows(act, R.id.tableSum).getChildAt(row));
	}

	@Test
	public void privacyRowsHelpButtonAndAdBanner() {
		MainAct act = launchLater().get();
		assertEquals(AppGroupAct.class.getName(), clickRow(act, R.id.tablePri, 0).getComponent().getClassName());
		assertGated(act, rows(act, R.id.tablePri).getChildAt(1));
		Intent unknown = clickRow(act, R.id.tablePri, 2);
		assertEquals(AppListAct.class.getName(), unknown.getComponent().getClassName());
		assertEquals("Unknown-source apps", unknown.getStringExtra("mTitle"));
		assertEquals("mUnknownList", unknown.getStringExtra("mPackageNameList"));
		assertEquals(SettingAct.class.getName(), clickRow(act, R.id.tablePri, 3).getComponent().getClassName());

		Intent help = click(act, act.findViewById(R.id.btnRight));
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://www.app-help.example/help.html", help.getDataString());

		ViewGroup main = act.findViewById(R.id.linMain);
		// The ad banner, of type f, is the last child of linMain.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof f);
	}
}
