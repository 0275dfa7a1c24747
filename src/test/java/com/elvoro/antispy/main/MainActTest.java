package com.elvoro.antispy.main;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.antispy.Device;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	/** The text of every row's right-hand count in a main table. */
	static String counts(MainAct act, int tableId) {
		ViewGroup rows = act.findViewById(tableId).findViewById(ViewIds.linCont);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView right = rows.getChildAt(i).findViewById(ViewIds.textRight);
			sb.append(right.getVisibility() == TextView.VISIBLE ? right.getText() : "-");
		}
		return sb.toString();
	}

	@Test
	public void firstRunScansAndYesFillsTheTables() {
		Device.install("com.example.sms", "com.android.vending", false, "android.permission.RECEIVE_SMS",
				"android.permission.WRITE_SMS", "android.permission.READ_PHONE_STATE", "android.permission.INTERNET");
		Device.install("com.example.sideload", null, false, "android.permission.CAMERA");

		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		AlertDialog intro = Device.awaitDialog(null);
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.await(() -> ((ViewGroup) act.findViewById(R.id.tableSum).findViewById(ViewIds.linCont))
				.getChildCount() == 4);

		// micro-pay 1, record 0, control 0, traffic 0
		assertEquals("(1)(0)(0)(0)", counts(act, R.id.tableSum));
		// group view and all apps count the scanned apps (this app too), unknown sources those with
		// no installer (the sideloaded one and this app)
		assertEquals("(3)(3)(2)-", counts(act, R.id.tablePri));
	}
}
