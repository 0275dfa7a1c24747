package com.elvoro.antispy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.format.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests the settings rows: rescanning updates the scan date, and the no-notify row opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	static String text(ViewGroup rows, int row, int id) {
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void rescanRowAndNoNotifyRow() {
		Device.install("com.example.sms", "com.android.vending", false, "android.permission.INTERNET");
		AppHub.initialize(Device.app());
		AppHub.database.blockNotification("com.example.sms");
		SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
		ViewGroup rows = act.findViewById(R.id.tableLogin).findViewById(ViewIds.linCont);
		Device.await(() -> rows.getChildCount() == 2);
		// Before any scan, the row shows this literal text.
		assertEquals("스캔 되지 않았음", text(rows, 0, ViewIds.textSub));
		// One blocked app gives a count of (1).
		assertEquals("(1)", text(rows, 1, ViewIds.textRight));

		// This is read before the click, so the shown time is bounded on both sides.
		String before = DateUtils.todayString();
		rows.getChildAt(0).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Device.await(() -> text(rows, 0, ViewIds.textSub).startsWith("Last scan"));
		assertFalse(progress.isShowing());
		assertEquals("Scan finished", ShadowToast.getTextOfLatestToast());
		// the time of the scan, which may be a second or so before now
		String shown = text(rows, 0, ViewIds.textSub).substring("Last scan: ".length());
		// Comparing as text assumes todayString's format sorts in time order.
		assertTrue(shown.compareTo(before) >= 0 && shown.compareTo(DateUtils.todayString()) <= 0);
		// The rescan stored the installed app.
		assertTrue(AppHub.database.getAllPackages().contains("com.example.sms"));

		rows.getChildAt(1).performClick();
		Intent list = shadowOf(act).getNextStartedActivity();
		assertEquals(AppListAct.class.getName(), list.getComponent().getClassName());
		assertEquals("Notifications", list.getStringExtra("mTitle"));
		assertEquals("noNotiList", list.getStringExtra("mPackageNameList"));
	}
}
