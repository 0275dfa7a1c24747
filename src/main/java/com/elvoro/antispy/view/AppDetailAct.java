/*
 * Shows the detail screen for one installed package, named by the mPackageName extra. It has two
 * tables: an info table with run state, install source, install info and notification state, and a
 * table of the package's permissions. onResume posts message 0 to AppDetailHandler, which calls
 * loadData and then setupTables on the main thread. The listeners in this package read packageName
 * and permissions straight from the activity. After a change they post message 0 again so both
 * tables are rebuilt.
 */
package com.elvoro.antispy.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.layout.uitableview.TableItem;
import com.elvoro.lib.layout.uitableview.UITableGroupView;

import java.util.ArrayList;

public class AppDetailAct extends Activity {
	/**
	 * The "what" code of the reload message; AppDetailHandler acts on 0 and ignores every other
	 * code.
	 */
	private final int defaultValue = 0;
	String packageName;
	/**
	 * Permission names in the same order as the rows of permTable, so PermInfoListener can index
	 * this list by row number.
	 */
	ArrayList<String> permissions = new ArrayList<String>();
	/**
	 * Created while the activity is constructed on the main thread, so its messages, and with them
	 * every table rebuild, run on that thread.
	 */
	Handler handler = new AppDetailHandler(this);
	private UITableGroupView infoTable, permTable;
	private TextView titleView;
	private Button rightButton;

	private String titleText;

	/**
	 * running comes from the service check and recentlyRun from the process check; setupTables
	 * tests running first, so a package with both set shows as running.
	 */
	private boolean running;
	private boolean recentlyRun;

	/**
	 * Runs on the main thread through the handler. Both flags are read again on each reload, so a
	 * package that stops running shows as stopped once the activity resumes.
	 */
	final void loadData() {
		// With a null or empty name the previous list is kept, which starts empty.
		if (packageName != null && packageName.length() != 0) {
			permissions = AppHub.database.getPermissions(packageName);
		}
		running = SystemUtils.isServicePackageRunning(AppDetailAct.this, packageName);
		recentlyRun = SystemUtils.isProcessRunning(AppDetailAct.this, packageName);
	}

	/**
	 * Returns a two-element array of label and description for a permission. A null result becomes
	 * the "unknown" label paired with the raw permission name. For example, a permission ending in
	 * C2D_MESSAGE whose label lookup gives a null entry gets the push label and description
	 * instead.
	 */
	final String[] getPermissionInfo(Context context, String perm) {
		String[] info;
		info = SystemUtils.getPermissionLabelAndDescription(context, perm);
		if (info == null) {
            info = new String[] {resolveString(R.string.appdetail_perm_unknown), perm};
		} else {
			// A partial result, with either entry null, is replaced whole, so callers can read
			// both entries without null checks.
			if (info[0] == null || info[1] == null) {
				if (perm.contains("C2D_MESSAGE")) { // google push service
                    info = new String[]{resolveString(R.string.appdetail_perm_push),
                            resolveString(R.string.appdetail_perm_push_desc)};
				} else if (perm.contains("MAPS_RECEIVE")) { // google map
                    info = new String[]{resolveString(R.string.appdetail_perm_map),
                            resolveString(R.string.appdetail_perm_map_desc)};
				} else {
                    info = new String[]{resolveString(R.string.appdetail_perm_unknown), perm};
				}
			}
		}
		return info;
	}

	final String resolveString(int id) {
		return SystemUtils.getStringResource(AppDetailAct.this, id);
	}

    /**
     * Must run after setContentView, since the views are looked up in the inflated layout.
     */
    private void bindViews() {
        rightButton = (Button) findViewById(R.id.btnRight);
        titleView = (TextView) findViewById(R.id.btnTitle);

        rightButton.setOnClickListener(new UninstallClickListener(AppDetailAct.this));
    }

	/**
	 * Rebuilds both tables from scratch on every reload; clearItems runs first so a reload does
	 * not append duplicate rows. The info rows are added in a fixed order (run state, install
	 * source, install info, notifications) that DetailActionListener maps to row indices 0 to 3.
	 */
	final void setupTables() {
		infoTable = (UITableGroupView) findViewById(R.id.tableDetail);
		infoTable.setClickListener(new DetailActionListener(AppDetailAct.this));
		infoTable.clearItems();
		infoTable.setHeader(SystemUtils.getAppLabel(AppDetailAct.this, packageName));
		if (running) {
            infoTable.addItem(R.drawable.left_icon_state,
                    resolveString(R.string.appdetail_uitable_exe),
                    resolveString(R.string.appdetail_uitable_exe_ing),
                    resolveString(R.string.appdetail_uitable_exe_active),
                    TableItem.ACCESSORY_CHEVRON);
		} else if (recentlyRun) {
            infoTable.addItem(R.drawable.left_icon_state,
                    resolveString(R.string.appdetail_uitable_exe),
                    resolveString(R.string.appdetail_uitable_exe_recent),
                    resolveString(R.string.appdetail_uitable_exe_active),
                    TableItem.ACCESSORY_CHEVRON);
		} else {
            infoTable.addItem(R.drawable.left_icon_state,
                    resolveString(R.string.appdetail_uitable_exe),
                    resolveString(R.string.appdetail_uitable_exe_not),
                    resolveString(R.string.appdetail_uitable_exe_stop),
                    TableItem.ACCESSORY_CHEVRON);
		}
		// A true result selects the "install_no" strings for the install-source row.
		if (AppHub.database.isUnknownSource(packageName)) {
            infoTable.addItem(R.drawable.left_icon_install,
                    resolveString(R.string.appdetail_uitable_install),
                    resolveString(R.string.appdetail_uitable_install_no),
                    resolveString(R.string.appdetail_uitable_install_no_right),
                    TableItem.ACCESSORY_CHEVRON);
		} else {
            infoTable.addItem(R.drawable.left_icon_install,
                    resolveString(R.string.appdetail_uitable_install),
                    resolveString(R.string.appdetail_uitable_install_yes),
                    resolveString(R.string.appdetail_uitable_install_yes_right),
                    TableItem.ACCESSORY_CHEVRON);
		}
        infoTable.addItem(R.drawable.left_icon_info,
                resolveString(R.string.appdetail_uitable_info),
                resolveString(R.string.appdetail_uitable_info_date) + ": "
                        + SystemUtils.getInstallDate(AppDetailAct.this, packageName),
                SystemUtils.getAppVersion(AppDetailAct.this, packageName),
                TableItem.ACCESSORY_CHEVRON);
		// A database entry for the package shows the "noti_no" state, and DetailActionListener
		// unblocks when the entry exists, so an entry means notifications are blocked.
		if (AppHub.database.hasEntry(packageName)) {
            infoTable.addItem(R.drawable.left_icon_noti,
                    resolveString(R.string.appdetail_uitable_noti),
                    resolveString(R.string.appdetail_uitable_noti_no),
                    resolveString(R.string.appdetail_uitable_noti_no_right),
                    TableItem.ACCESSORY_CHEVRON);
		} else {
            infoTable.addItem(R.drawable.left_icon_noti,
                    resolveString(R.string.appdetail_uitable_noti),
                    resolveString(R.string.appdetail_uitable_noti_yes),
                    resolveString(R.string.appdetail_uitable_noti_yes_right),
                    TableItem.ACCESSORY_CHEVRON);
		}
		infoTable.render();

		permTable = (UITableGroupView) findViewById(R.id.tablePerm);
		permTable.setClickListener(new PermInfoListener(AppDetailAct.this));
		permTable.clearItems();
        permTable.setHeader(resolveString(R.string.appdetail_header) + " ("
                + permissions.size() + ")");
		if (permissions != null) {
			// One row per permission in list order; PermInfoListener depends on that order when it
			// maps a row back to a name.
			for (int i = 0; i < permissions.size(); i++) {
				String[] info = getPermissionInfo(AppDetailAct.this,
						permissions.get(i));
                permTable.addDescribedItem(R.drawable.left_icon_check, info[0], info[1],
                        TableItem.ACCESSORY_CHEVRON);
			}
		}
		permTable.setFooter(resolveString(R.string.appdetail_footer));
		permTable.render();
	}

	/**
	 * Posts from the calling thread straight to the main-thread handler with a 10 ms delay, so the
	 * reload runs after the current callback, such as onResume or a click, has returned.
	 */
	public void sendDelayedMessage(final int what) {
		Message message = Message.obtain();
		message.what = what;
		handler.sendMessageDelayed(message, 10);
	}

	/**
	 * Yes only dismisses the dialog; No starts the upgrade intent through DetailSettingsListener.
	 */
	public void showPopup(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(resolveString(R.string.main_popup_title))
                .setMessage(resolveString(R.string.main_popup_content))
                .setPositiveButton(resolveString(R.string.main_popup_yes),
                        new DetailCancelListener(AppDetailAct.this))
                .setNegativeButton(resolveString(R.string.main_popup_no),
                        new DetailSettingsListener(AppDetailAct.this)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.appdetailact);
		// Runs before anything reads AppHub.database, which loadData and setupTables use later
		// from the resume message.
		AppHub.initialize(AppDetailAct.this);
        bindViews();
		Intent intent = getIntent();
        // The extras are read once here; packageName then stays fixed for the activity's lifetime
        // while each resume reloads the data.
        titleText = intent.getStringExtra("mTitle");
        packageName = intent.getStringExtra("mPackageName");
        titleView.setText(titleText);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume refreshes the state after the user comes back from launching,
		// uninstalling or the market page.
		sendDelayedMessage(defaultValue);
		super.onResume();
	}
}
