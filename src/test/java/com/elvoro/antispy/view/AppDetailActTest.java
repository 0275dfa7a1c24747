package com.elvoro.antispy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.main.MainAct;
import com.elvoro.antispy.main.MainActTest;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.process.AppCode;
import com.elvoro.lib.process.PermissionEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Tests the app detail screen: its four info rows, the permission labels and info dialog, row
 * actions and uninstall.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActTest {
	static final String PKG = "com.example.sms";

	@Before
	public void setUp() {
		Device.reset();
		AppHub.initialize(Device.app());
	}

	static AppDetailAct open(String pkg) {
		Intent intent = new Intent(Device.app(), AppDetailAct.class).putExtra("mTitle", "App details")
				.putExtra("mPackageName", pkg);
		AppDetailAct act = Robolectric.buildActivity(AppDetailAct.class, intent).setup().get();
		// The detail table has four rows: run state, source, install date and version, and alerts.
		Device.await(() -> rows(act, R.id.tableDetail).getChildCount() == 4);
		return act;
	}

	static ViewGroup rows(AppDetailAct act, int tableId) {
		return act.findViewById(tableId).findViewById(ViewIds.linCont);
	}

	static String text(View row, int id) {
		TextView view = row.findViewById(id);
		// A hidden view reads as "", so the row still gives "a|b" with an empty side.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	/** Each row as "a|b", from the views with ids a and b. */
	static String table(AppDetailAct act, int tableId, int a, int b) {
		ViewGroup rows = rows(act, tableId);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++)
			sb.append(text(rows.getChildAt(i), a)).append('|').append(text(rows.getChildAt(i), b)).append('\n');
		return sb.toString();
	}

	static String info(AppDetailAct act) {
		return table(act, R.id.tableDetail, ViewIds.textSub, ViewIds.textRight);
	}

	/** Device.install, with the apk file every installed app has on a device; returns its install date. */
	static String install(String installer) throws Exception {
		File apk = File.createTempFile("base", ".apk");
		// The install date comes from the apk file's modification time, so sourceDir must point at
		// a real file.
		Device.install(PKG, installer, false).applicationInfo.sourceDir = apk.getPath();
		// Formatted in the default time zone, so it matches what the screen shows on the same
		// machine.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(apk.lastModified()));
	}

	/** A permission the device declares, with a label but no description. */
	static void declare(String perm) {
		PermissionInfo info = new PermissionInfo();
		info.name = perm;
		info.packageName = PKG;
		// The label is the name itself, and there is no description.
		info.nonLocalizedLabel = perm;
		shadowOf(Device.app().getPackageManager()).addPermissionInfo(info);
	}

	@Test
	public void infoRowsAndPermissionLabels() throws Exception {
		String date = install("com.android.vending");
		declare("com.example.sms.permission.C2D_MESSAGE");
		declare("com.example.sms.permission.MAPS_RECEIVE");
		declare("com.example.sms.permission.OTHER");
		ArrayList<PermissionEntry> held = new ArrayList<>();
		// There are five permissions: a platform one, two whose names get fixed text, a declared
		// one with no known text, and one that is not declared at all.
		for (String perm : new String[] {"android.permission.READ_CONTACTS", "com.example.sms.permission.C2D_MESSAGE",
				"com.example.sms.permission.MAPS_RECEIVE", "com.example.sms.permission.OTHER", "no.such.PERM"})
			held.add(new PermissionEntry(PKG, perm));
		AppHub.database.insertPermissions(held);

		AppDetailAct act = open(PKG);
		assertEquals("Not running|Stopped\nApp store|Verified\nInstalled: " + date + "|1.0\n"
				+ "Alerts are shown for this app|On\n", info(act));
		// The header counts all five, including the undeclared one.
		assertEquals("Permissions (5)", ((TextView) act.findViewById(R.id.tablePerm).findViewById(ViewIds.textHeader))
				.getText().toString());
		String perms = table(act, R.id.tablePerm, ViewIds.textTitle, ViewIds.textSub);
		// Only the start of the platform permission's row is checked.
		assertTrue(perms.startsWith("read your contacts|Allows the app to read data about your contacts"));
		assertEquals("Google push messages|Receives push messages from Google servers.\n"
				+ "Google Maps|Receives map data from Google Maps.\n"
				+ "Unknown permission|com.example.sms.permission.OTHER\n"
				+ "Unknown permission|no.such.PERM\n",
				perms.substring(perms.indexOf('\n') + 1));

		// an app from no store, running, whose alerts are off; then one that only ran recently
		AppHub.database.insertCodeList(new ArrayList<>(Arrays.asList(new AppCode(PKG, 1))));
		AppHub.database.blockNotification(PKG);
		ActivityManager am = (ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		service.service = new ComponentName(PKG, PKG + ".Svc");
		service.process = PKG;
		// A running service in the package's process makes it "Running now".
		shadowOf(am).setServices(Collections.singletonList(service));
		assertEquals("Running now|Open\nUnknown source|Unverified\nInstalled: " + date + "|1.0\n"
				+ "Alerts are ignored for this app|Off\n", info(open(PKG)));
		shadowOf(am).setServices(Collections.emptyList());
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = PKG;
		shadowOf(am).setProcesses(Collections.singletonList(process));
		ActivityController<AppDetailAct> recent = Robolectric.buildActivity(AppDetailAct.class,
				new Intent(Device.app(), AppDetailAct.class).putExtra("mPackageName", PKG)).setup();
		// With no service but a live process, the state is "Run recently".
		Device.await(() -> info(recent.get()).startsWith("Run recently|Open\n"));
		// once it stopped, the screen shows it stopped when it comes back
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo("other", 1, null)));
		recent.pause().resume();
		Device.await(() -> info(recent.get()).startsWith("Not running|Stopped\n"));
	}

	@Test
	public void rowActionsPermissionInfoAndUninstall() throws Exception {
		// No installer, so the source row would lead to the store page.
		install(null);
		AppHub.database.insertPermissions(new ArrayList<>(Arrays.asList(new PermissionEntry(PKG, "no.such.PERM"))));
		AppDetailAct act = open(PKG);
		ViewGroup rows = rows(act, R.id.tableDetail);

		// launch: no launcher activity, a toast; the store page; the version row, a toast
		assertNull(MainActTest.click(act, rows.getChildAt(0)));
		assertEquals("This action is not available for this app.", ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=" + PKG, MainActTest.click(act, rows.getChildAt(1)).getDataString());
		ShadowToast.reset();
		assertNull(MainActTest.click(act, rows.getChildAt(2)));
		assertEquals("This action is not available for this app.", ShadowToast.getTextOfLatestToast());

		// the notification switch is gated in this edition
		MainActTest.assertGated(act, rows.getChildAt(3));

		rows(act, R.id.tablePerm).getChildAt(0).performClick();
		AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Permission info", shadowOf(info).getTitle().toString());
		// With no description, the dialog falls back to the permission name.
		assertEquals("Name: no.such.PERM\n\nLabel: Unknown permission\n\nDescription: no.such.PERM",
				shadowOf(info).getMessage().toString());

		Intent delete = MainActTest.click(act, act.findViewById(R.id.btnRight));
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:" + PKG, delete.getDataString());

		// this app has a launcher activity; a store app is not sent to the store from an unknown source
		// when the T store is installed
		Device.install("com.skt.skaf.A000Z00040", null, true);
		AppHub.database.insertCodeList(new ArrayList<>(Arrays.asList(new AppCode(PKG, 1))));
		ShadowToast.reset();
		// With the T store present, an unknown-source app gets the toast instead of the store
		// page.
		assertNull(MainActTest.click(act, rows.getChildAt(1)));
		assertEquals("This action is not available for this app.", ShadowToast.getTextOfLatestToast());
		AppDetailAct own = open(Device.app().getPackageName());
		// This app's own package has a launcher activity, MainAct.
		assertEquals(MainAct.class.getName(),
				MainActTest.click(own, rows(own, R.id.tableDetail).getChildAt(0)).getComponent().getClassName());
	}
}
