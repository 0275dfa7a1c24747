package com.elvoro.antispy.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.main.MainActTest;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.process.PermissionEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tests the permission groups screen: thirteen rows with per-app counts, titles and icons, all
 * behind the upgrade gate.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGroupActTest {

	@Before
	public void setUp() {
		Device.reset();
		AppHub.initialize(Device.app());
	}

	@Test
	public void thirteenGroupsWithCountsAndTapsBehindTheGate() {
		// com.a has SMS and contacts, and com.b has SMS and microphone. SMS counts apps, not
		// permissions, so it shows (2). Contacts and microphone each show (1).
		AppHub.database.insertPermissions(new ArrayList<>(Arrays.asList(
				new PermissionEntry("com.a", "android.permission.READ_SMS"),
				new PermissionEntry("com.a", "android.permission.READ_CONTACTS"),
				new PermissionEntry("com.b", "android.permission.RECEIVE_SMS"),
				new PermissionEntry("com.b", "android.permission.RECORD_AUDIO"))));
		AppGroupAct act = Robolectric.buildActivity(AppGroupAct.class).setup().get();
		ViewGroup rows = act.findViewById(R.id.tableLogin).findViewById(ViewIds.linCont);
		// There is always one row per group, even when its count is zero.
		Device.await(() -> rows.getChildCount() == 13);

		StringBuilder counts = new StringBuilder();
		for (int i = 0; i < 13; i++) {
			View row = rows.getChildAt(i);
			counts.append(((TextView) row.findViewById(ViewIds.textRight)).getText());
			// Every row shows its icon and sub-text.
			assertEquals(View.VISIBLE, row.findViewById(ViewIds.imgLeft).getVisibility());
			assertEquals(View.VISIBLE, row.findViewById(ViewIds.textSub).getVisibility());
		}
		// contacts, text messages ... microphone, input control
		assertEquals("(1)(2)(0)(0)(0)(0)(0)(0)(0)(0)(0)(1)(0)", counts.toString());
		View sms = rows.getChildAt(1);
		assertEquals("Text messages", ((TextView) sms.findViewById(ViewIds.textTitle)).getText().toString());
		assertEquals("Can read and receive text messages",
				((TextView) sms.findViewById(ViewIds.textSub)).getText().toString());
		// The icon is checked by the resource it was made from.
		assertEquals(R.drawable.left_icon_sms,
				shadowOf(((ImageView) sms.findViewById(ViewIds.imgLeft)).getDrawable()).getCreatedFromResId());

		// this edition has no group lists
		MainActTest.assertGated(act, sms);
	}
}
