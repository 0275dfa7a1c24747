/*
 * Opens the package list for a tapped permission group. The row index selects the group name from
 * groupNames, whose order matches the table rows. The name is sent as the title, and the group's
 * permission names go as mPermNameList, so AppListAct takes its permission-list branch.
 */
package com.elvoro.antispy.view;

import android.content.Intent;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.layout.uitableview.RowClickListener;

class GroupItemClickListener implements RowClickListener {

    final AppGroupAct activity;

    GroupItemClickListener(AppGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(int row) {
        if (AppHub.notifier.isPrivEnabled()) {
            Intent intent = new Intent(activity, AppListAct.class);
            intent.putExtra("mTitle", activity.groupNames.get(row));
            intent.putStringArrayListExtra("mPermNameList",
                    AppHub.database.getPermissionInfo(
                            activity.groupNames.get(row)).getPermissionNames());
            activity.startActivity(intent);
        } else {
            // Without the privilege no list opens; the dialog offers the upgrade intent instead.
            activity.showPopup(activity);
        }
    }
}
