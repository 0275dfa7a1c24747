/*
 * Clears the stored result for the list's scan type. Only when the database reports success does
 * it show a toast and post message 0 to reload the now-cleared list; on failure nothing visible
 * happens.
 */
package com.elvoro.antispy.view;

import android.view.View;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.UiHelper;

class ListButtonClickListener implements View.OnClickListener {

    final AppListAct activity;

    ListButtonClickListener(AppListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppHub.database.clearScanResult(activity.scanType)) {
            UiHelper.showShortToast(activity, activity.resolveString(R.string.applist_toast));
            activity.sendDelayedMessage(0);
        }
    }

}
