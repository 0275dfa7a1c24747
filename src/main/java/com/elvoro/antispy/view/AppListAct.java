/*
 * Shows a list of packages chosen by intent extras: a scan result by type, the packages for a
 * permission-info group name, the packages holding a given list of permission names, or one of
 * three named lists. onResume posts message 0 through a short thread to ListHandler, which loads
 * the items and then rebuilds the list on the main thread, with the count in the title. Tapping an
 * entry opens AppDetailAct for that package. The right button is shown only for scan lists; it
 * clears the scan result and reloads.
 */
package com.elvoro.antispy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.layout.uitableview.TableItem;
import com.elvoro.lib.layout.uitableview.UITableListView;

import java.util.ArrayList;

public class AppListAct extends Activity {
	private final int defaultValue = 0;
	/**
	 * Set to -1 when the extra is absent; any value of 0 or more selects scan mode, which takes
	 * priority over every other extra.
	 */
	int scanType;
	private String permInfoName;
	private ArrayList<String> permNames;
	private String packageListName;
	/**
	 * Package names in display order; ListItemClickListener maps a clicked position back to a name
	 * through this list.
	 */
	ArrayList<String> items = new ArrayList<String>();

	private UITableListView listView;
	Handler handler = new ListHandler(this);
	private TextView titleView;
	private Button rightButton;
	private ProgressBar progressBar;

	private String titleText;

	/**
	 * The first matching branch wins, in the order scan type, group name, permission list, named
	 * list. When none matches, items keeps its previous value, which starts empty.
	 */
	final void loadItems() {
		if (scanType >= 0) {
			items = AppHub.database.getScanList(scanType);
		} else if (permInfoName != null && permInfoName.length() > 0) {
			PermissionInfo permInfo = AppHub.database
					.getPermissionInfo(permInfoName);
			items = AppHub.database.getPackagesByPermissions(permInfo.getPermissionNames());
		} else if (permNames != null && permNames.size() > 0) {
			items = AppHub.database.getPackagesWithPermissions(permNames);
		} else if (packageListName != null
				&& packageListName.equals("mPackAllList")) {
			items = AppHub.database.getAllPackages();
		} else if (packageListName != null
				&& packageListName.equals("mUnknownList")) {
			items = AppHub.database.getUnknownList();
		} else if (packageListName != null
				&& packageListName.equals("noNotiList")) {
			items = AppHub.database.getNoNotiList();
		}
	}

	final String resolveString(int id) {
		return SystemUtils.getStringResource(AppListAct.this, id);
	}

    private void bindViews() {
        rightButton = (Button) findViewById(R.id.btnRight);
        titleView = (TextView) findViewById(R.id.btnTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        rightButton.setOnClickListener(new ListButtonClickListener(AppListAct.this));
    }

	/**
	 * Hides the progress bar once items are loaded and shows the count beside the title; for
	 * example, 12 packages give "title (12)".
	 */
	final void setupList() {
		listView = (UITableListView) findViewById(R.id.tableView);
		listView.setClickListener(new ListItemClickListener(AppListAct.this));
		listView.clearItems();
        titleView.setText(titleText + " (" + items.size() + ")");
		progressBar.setVisibility(View.GONE);
		for (int i = 0; i < items.size(); i++) {
			Drawable appIcon = SystemUtils.getAppIcon(AppListAct.this,
					items.get(i));
			// When there is no icon, the row shows the raw package name instead of the app label.
			if (appIcon != null) {
				listView.addItem(appIcon,
						SystemUtils
								.getAppLabel(AppListAct.this, items.get(i)),
						TableItem.ACCESSORY_CHEVRON);
			} else {
				listView.addItem(items.get(i),
						TableItem.ACCESSORY_CHEVRON);
			}
		}
		listView.refresh();
		// The clear button only makes sense for scan lists, because ListButtonClickListener clears
		// by scanType.
		if (scanType >= 0) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The thread only posts the message; loading and list building happen on the main thread
	 * through ListHandler.
	 */
	public void sendDelayedMessage(final int what) {
		new Thread(new ListMessageRunnable(AppListAct.this, what)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applistact);
		AppHub.initialize(AppListAct.this);
        bindViews();
		Intent intent = getIntent();
		titleText = intent.getStringExtra("mTitle");
		scanType = intent.getIntExtra("mScanType", -1);
		permInfoName = intent.getStringExtra("mPermInfoName");
		permNames = intent.getStringArrayListExtra("mPermNameList");
		packageListName = intent.getStringExtra("mPackageNameList");
		titleView.setText(titleText);
	}

	@Override
	protected void onResume() {
		sendDelayedMessage(defaultValue);
		super.onResume();
	}
}
