/*
 * Runs the settings screen. Each resume posts stage two to SettingHandler, which rebuilds a table
 * with a rescan row showing the stored scan date and a row counting the ignored-notification
 * packages. Row clicks go to SettingTableListener. A rescan sends its result back to this
 * activity's handler, which refreshes the date and the table on success.
 */
package com.elvoro.antispy.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.layout.uitableview.TableItem;
import com.elvoro.lib.layout.uitableview.UITableGroupView;

import java.util.ArrayList;

public class SettingAct extends Activity {
	private final int noneValue = 0;
	private final int stageTwo = 2;

	// Tables
	private UITableGroupView loginTable;

	// Message Handler
	Handler handler = new SettingHandler(this);

	/**
	 * Needs setContentView to run first, because findViewById looks in the settingact layout;
	 * refreshTable relies on the loginTable set here.
	 */
	private void initTable() {
		loginTable = (UITableGroupView) findViewById(R.id.tableLogin);
		loginTable.setClickListener(new SettingTableListener(this));
	}

	final String getResourceText(int resId) {
		return SystemUtils.getStringResource(this, resId);
	}

	/**
	 * Rebuilds the table from stored data: the scan row shows AppHub.scanPrefs.getScanDate and the
	 * second row shows the current no-notification count, such as (2) for two packages.
	 */
	final void refreshTable() {
		loginTable.clearItems();
		loginTable.setHeader(getResourceText(R.string.main_header_setting));

		// 1. Refresh scan.
		loginTable.addDescribedItem(R.drawable.main_main_scan,
				getResourceText(R.string.setting_uitable_scan),
				AppHub.scanPrefs.getScanDate(), TableItem.ACCESSORY_CHEVRON);

		// 2. Ignore notfication
		ArrayList<String> noNotiList = AppHub.database.getNoNotiList();
		loginTable.addItem(R.drawable.left_icon_noti,
				getResourceText(R.string.appdetail_uitable_noti),
				getResourceText(R.string.setting_uitable_noti_desc), "("
						+ noNotiList.size() + ")", TableItem.ACCESSORY_CHEVRON);

		loginTable.setFooter(getResourceText(R.string.main_intro_content));
		loginTable.render();
	}

	/**
	 * The 10 ms delay defers refreshTable until onResume has returned.
	 */
	public void sendDelayedMessage(int what) {
		Message message = Message.obtain();
		message.what = what;
		handler.sendMessageDelayed(message, 10);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingact);

		// Init. AppHub.
		AppHub.initialize(this);

		initTable();
	}

	@Override
	protected void onResume() {
		sendDelayedMessage(stageTwo);
		super.onResume();
	}
}
