/*
 * Handles taps on the detail screen's info table. Its rows are added by setupTables in a fixed
 * order: 0 run state, 1 install source, 2 install info, 3 notifications. Row 0 launches the
 * package, row 1 opens its market details page, and row 2 only shows a toast. Row 3 toggles
 * notification blocking when the privilege is enabled and reloads the screen on success; without
 * the privilege it shows the upgrade popup.
 */
package com.elvoro.antispy.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.UiHelper;
import com.elvoro.lib.layout.uitableview.RowClickListener;

class DetailActionListener implements RowClickListener {

    final AppDetailAct activity;

    DetailActionListener(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(int row) {
        if (row == 0) {
            PackageManager pm = activity.getPackageManager();
            // The package manager returns no launch intent for a package without a launcher
            // activity, so that case shows a toast instead.
            Intent intent = pm.getLaunchIntentForPackage(activity.packageName);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                UiHelper.showShortToast(activity, activity.resolveString(R.string.appdetail_toast_no));
            }
        } else if (row == 1) {
            if (AppHub.notifier.isPrivEnabled()) {
                Uri uri = Uri.parse("market://details?id=" + activity.packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                // Without the privilege, the market page is withheld only when isSktInstalled is
                // true and the package is marked as unknown-source; in every other case it opens
                // as with the privilege.
                if (AppHub.notifier.isSktInstalled()
                        && AppHub.database.isUnknownSource(activity.packageName)) {
                    UiHelper
                            .showShortToast(activity, activity.resolveString(R.string.appdetail_toast_no));
                } else {
                    Uri uri = Uri.parse("market://details?id=" + activity.packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
            }
        } else if (row == 2) {
            UiHelper.showShortToast(activity, activity.resolveString(R.string.appdetail_toast_no));
        } else if (row == 3) {
            if (AppHub.notifier.isPrivEnabled()) {
                // An existing entry means notifications are blocked, so the tap unblocks;
                // otherwise it blocks.
                if (AppHub.database.hasEntry(activity.packageName)) {
                    if (AppHub.database.unblockNotification(activity.packageName)) {
                        UiHelper.showShortToast(activity, activity.resolveString(R.string.appdetail_toast_noti));
                        // The reload is posted only when the database call reports success, so a
                        // failed toggle leaves the table and its state unchanged.
                        activity.sendDelayedMessage(0);
                    }
                } else {
                    if (AppHub.database.blockNotification(activity.packageName)) {
                        UiHelper.showShortToast(activity, activity.resolveString(R.string.appdetail_toast_stop));
                        activity.sendDelayedMessage(0);
                    }
                }
            } else {
                activity.showPopup(activity);
            }
        }
    }
}
