/*
 * Shows an alert for a tapped permission row. The row index picks the name from the activity's
 * permissions list, which matches the permission table's row order. The message joins the raw
 * name, label and description, with a blank line between them. getPermissionInfo always returns
 * two non-null entries, so the label and description fields never read as null even for
 * permissions the system cannot describe.
 */
package com.elvoro.antispy.view;

import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.UiHelper;
import com.elvoro.lib.layout.uitableview.RowClickListener;

class PermInfoListener implements RowClickListener {

    final AppDetailAct activity;

    PermInfoListener(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(int row) {
        String message = activity.resolveString(R.string.appdetail_perm_name) + ": "
                + activity.permissions.get(row);
        String[] info = activity.getPermissionInfo(activity,
                activity.permissions.get(row));
        message = message + "\n\n" + activity.resolveString(R.string.appdetail_perm_label) + ": "
                + info[0];
        message = message + "\n\n" + activity.resolveString(R.string.appdetail_perm_desc) + ": "
                + info[1];
        UiHelper.showAlert(activity,
                activity.resolveString(R.string.appdetail_perm_info_info), message,
                activity.resolveString(R.string.appdetail_perm_info_ok));
    }
}
