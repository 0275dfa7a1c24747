package com.elvoro.antispy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.process.AppCode;
import com.elvoro.lib.process.AppScan;
import com.elvoro.lib.process.PermissionEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tests the app lists: scan-result lists with their clear button, and the lists built from
 * permissions, package sets and blocked alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListActTest {

	@Before
	public void setUp() {
		Device.reset();
		AppHub.initialize(Device.app());
	}

	/** Starts the list as its caller would and waits for its rows. */
	static AppListAct open(Intent extras) {
		// The title passed is "T", so the screen shows "T (n)" for n rows.
		Intent intent = new Intent(Device.app(), AppListAct.class).putExtras(extras).putExtra("mTitle", "T");
		AppListAct act = Robolectric.buildActivity(AppListAct.class, intent).setup().get();
		// The list has loaded once its progress bar is gone.
		Device.await(() -> act.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		return act;
	}

	static String title(AppListAct act) {
		return ((TextView) act.findViewById(R.id.btnTitle)).getText().toString();
	}

	/** Each row's title, with "+" before it when the row shows an icon, sorted. */
	static String rows(AppListAct act) {
		ListView list = act.findViewById(R.id.tableView);
		// A ListView has no child rows until they are populated.
		shadowOf(list).populateItems();
		String[] rows = new String[list.getChildCount()];
		for (int i = 0; i < rows.length; i++) {
			View row = list.getChildAt(i);
			rows[i] = (row.findViewById(ViewIds.imgLeft).getVisibility() == View.VISIBLE ? "+" : "")
					+ ((TextView) row.findViewById(ViewIds.textTitle)).getText();
		}
		// The order is sorted here, so the adapter's own order is not tested.
		Arrays.sort(rows);
		return String.join("|", rows);
	}

	/**
	 * A result of 2 puts the app in that scan type's list, and 1 or 0 do not. p.traffic (2, 1, 0)
	 * shows only in the traffic list.
	 */
	static AppScan scan(String pkg, int traffic, int record, int control) {
		AppScan scan = new AppScan();
		scan.setPackageName(pkg);
		scan.setTrafficResult(traffic);
		scan.setRecordResult(record);
		scan.setControlResult(control);
		return scan;
	}

	@Test
	public void scanResultsListWithClearButton() {
		AppHub.database.saveAppStates(new ArrayList<>(Arrays.asList(scan("p.traffic", 2, 1, 0),
				scan("p.record", 1, 2, 0), scan("p.control", 1, 0, 2), scan("p.both", 2, 2, 2))));
		String[] found = {"p.both|p.traffic", "p.both|p.record", "p.both|p.control"};
		// clearing one scan type leaves the next type's list whole
		for (int type = 0; type < 3; type++) {
			AppListAct act = open(new Intent().putExtra("mScanType", type));
			// Two apps per type: the one found for that type, and p.both.
			assertEquals("T (2)", title(act));
			assertEquals(found[type], rows(act));
			View clear = act.findViewById(R.id.btnRight);
			assertEquals(View.VISIBLE, clear.getVisibility());
			clear.performClick();
			// Clearing finishes after the click returns, so this waits for the count.
			Device.await(() -> title(act).equals("T (0)"));
			assertEquals("Scan results cleared.", ShadowToast.getTextOfLatestToast());
			assertEquals("", rows(act));
		}
	}

	@Test
	public void otherSourcesListAppsAndTapOpensDetail() {
		PackageInfo sms = new PackageInfo();
		sms.packageName = "com.example.sms";
		sms.applicationInfo = new ApplicationInfo();
		sms.applicationInfo.packageName = sms.packageName;
		sms.applicationInfo.nonLocalizedLabel = "Sms App";
		shadowOf(Device.app().getPackageManager()).installPackage(sms);
		// Only the installed app gets an icon.
		shadowOf(Device.app().getPackageManager()).setApplicationIcon(sms.packageName, new ColorDrawable());
		// "gone.app" is in the tables but no longer installed: no icon, its package name shown
		ArrayList<PermissionEntry> perms = new ArrayList<>();
		for (String perm : new String[] {"android.permission.RECEIVE_SMS", "android.permission.WRITE_SMS",
				"android.permission.READ_PHONE_STATE", "android.permission.INTERNET"})
			perms.add(new PermissionEntry("com.example.sms", perm));
		perms.add(new PermissionEntry("gone.app", "android.permission.INTERNET"));
		perms.add(new PermissionEntry("gone.app", "android.permission.NFC"));
		AppHub.database.insertPermissions(perms);
		AppHub.database.saveAppStates(new ArrayList<>(Arrays.asList(scan("com.example.sms", 1, 0, 0),
				scan("gone.app", 1, 0, 0))));
		// The code entry marks gone.app as unknown source.
		AppHub.database.insertCodeList(new ArrayList<>(Arrays.asList(new AppCode("gone.app", 1))));
		// Alerts are blocked for the sms app, so it is the only entry in noNotiList.
		AppHub.database.blockNotification("com.example.sms");

		Intent[] sources = {new Intent().putExtra("mPermInfoName", "Micro-payment apps"),
				new Intent().putStringArrayListExtra("mPermNameList",
						new ArrayList<>(Arrays.asList("android.permission.NFC", "android.permission.WRITE_SMS"))),
				new Intent().putExtra("mPackageNameList", "mPackAllList"),
				new Intent().putExtra("mPackageNameList", "mUnknownList"),
				new Intent().putExtra("mPackageNameList", "noNotiList")};
		// Micro-payment matches only the sms app's permissions. NFC or WRITE_SMS matches both
		// apps, and so does the all-apps list. Unknown sources holds only gone.app, and no-notify
		// only the sms app.
		String[] found = {"+Sms App", "+Sms App|gone.app", "+Sms App|gone.app", "gone.app", "+Sms App"};
		for (int i = 0; i < sources.length; i++) {
			AppListAct act = open(sources[i]);
			assertEquals(found[i], rows(act));
			// The count in the title equals the number of rows, e.g. "T (2)" for "+Sms
			// App|gone.app".
			assertEquals("T (" + found[i].split("\\|").length + ")", title(act));
			// The clear button shows only on scan-result lists.
			assertEquals(View.GONE, act.findViewById(R.id.btnRight).getVisibility());
		}

		AppListAct act = open(sources[3]);
		// Rows must be populated before the click. The only row here is gone.app.
		rows(act);
		shadowOf((ListView) act.findViewById(R.id.tableView)).performItemClick(0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(AppDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals("App details", detail.getStringExtra("mTitle"));
		assertEquals("gone.app", detail.getStringExtra("mPackageName"));
	}
}
