/*
 * Lists thirteen permission groups, each as a row with an icon, the group description from the
 * database, and how many packages hold the group's permissions. onResume starts a short thread
 * that posts message 0 to GroupHandler, which builds the group lists and then the table on the
 * main thread. Tapping a row opens AppListAct for that group's permission names when
 * AppHub.notifier reports the privilege enabled, and shows the upgrade dialog otherwise.
 */
package com.elvoro.antispy.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.layout.uitableview.TableItem;
import com.elvoro.lib.layout.uitableview.UITableGroupView;

import java.util.ArrayList;

public class AppGroupAct extends Activity {
	private final int defaultValue = 0;
	/**
	 * Created during construction on the main thread, so messages posted from the worker thread in
	 * sendDelayedMessage are handled there.
	 */
	Handler handler = new GroupHandler(this);
	/**
	 * Parallel to groupIcons: index i of each describes row i. The localized name also serves as
	 * the key for getPermissionInfo, both here and in GroupItemClickListener.
	 */
	ArrayList<String> groupNames;
	private ArrayList<Integer> groupIcons;

	private UITableGroupView groupTable;

	/**
	 * Replaces both lists on each reload rather than appending, so repeated resumes keep thirteen
	 * entries; the call order sets the row order.
	 */
	final void initGroups() {
		groupNames = new ArrayList<String>();
		groupIcons = new ArrayList<Integer>();
        addGroup(R.string.perminfo_perm_contact, R.drawable.left_icon_contact);
        addGroup(R.string.perminfo_perm_sms, R.drawable.left_icon_sms);
        addGroup(R.string.perminfo_perm_phone_number, R.drawable.left_icon_callnum);
        addGroup(R.string.perminfo_perm_call_log, R.drawable.left_icon_calllog);
        addGroup(R.string.perminfo_perm_calendar, R.drawable.left_icon_calendar);
        addGroup(R.string.perminfo_perm_location, R.drawable.left_icon_location);
        addGroup(R.string.perminfo_perm_internet_history, R.drawable.left_icon_bookmark);
        addGroup(R.string.perminfo_perm_push_message, R.drawable.left_icon_push);
        addGroup(R.string.perminfo_perm_nfc, R.drawable.left_icon_nfc);
        addGroup(R.string.perminfo_perm_user, R.drawable.left_icon_user);
        addGroup(R.string.perminfo_perm_storage, R.drawable.left_icon_storage);
        addGroup(R.string.perminfo_perm_record, R.drawable.main_main_audio);
        addGroup(R.string.perminfo_perm_control, R.drawable.main_main_control);
	}

	/**
	 * Adds the name and the icon together so the two lists stay the same length and aligned.
	 */
	private void addGroup(int nameId, int iconId) {
		String name = SystemUtils.getStringResource(AppGroupAct.this, nameId);
		groupNames.add(name);
		groupIcons.add(iconId);
	}

	private String resolveString(int id) {
		return SystemUtils.getStringResource(AppGroupAct.this, id);
	}

	/**
	 * Needs initGroups to have run first, since it walks groupNames and groupIcons by the same
	 * index.
	 */
	final void setupTable() {
		groupTable = (UITableGroupView) findViewById(R.id.tableLogin);
		groupTable.setClickListener(new GroupItemClickListener(AppGroupAct.this));
		groupTable.clearItems();
		for (int i = 0; i < groupNames.size(); i++) {
			PermissionInfo permInfo = AppHub.database
					.getPermissionInfo(groupNames.get(i));
			// With no database record the row has no icon, an empty description and a count of
			// "(0)".
			if (permInfo != null) {
				// The count is the size of the package list returned for the group's permission
				// names; for example, five matching packages show as "(5)".
				int count = AppHub.database
						.getPackagesWithPermissions(permInfo.getPermissionNames()).size();
                groupTable.addItem(groupIcons.get(i),
                        groupNames.get(i),
                        permInfo.getDescription(),
                        "(" + count + ")",
                        TableItem.ACCESSORY_CHEVRON);
			} else {
                groupTable.addItem(groupNames.get(i),
                        "",
                        "(0)",
                        TableItem.ACCESSORY_CHEVRON);
			}
		}
		groupTable.setFooter(resolveString(R.string.appgroup_footer));
		groupTable.render();
	}

	/**
	 * The new thread only posts the message; the handler runs initGroups and setupTable on the
	 * main thread about 10 ms later.
	 */
	public void sendDelayedMessage(final int what) {
		new Thread(new GroupMessageRunnable(AppGroupAct.this, what)).start();
	}

	public void showPopup(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(resolveString(R.string.main_popup_title))
                .setMessage(resolveString(R.string.main_popup_content))
                .setPositiveButton(resolveString(R.string.main_popup_yes),
                        new GroupCancelListener(AppGroupAct.this))
                .setNegativeButton(resolveString(R.string.main_popup_no),
                        new GroupSettingsListener(AppGroupAct.this)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appgroupact);
		AppHub.initialize(AppGroupAct.this);
	}

	@Override
	protected void onResume() {
		// Each resume rebuilds the table, so counts reflect changes made in screens opened from
		// here.
		sendDelayedMessage(defaultValue);
		super.onResume();
	}
}
