/*
 * Opens AppDetailAct for the tapped entry. The click position indexes items, which setupList adds
 * in the same order. It passes a fixed localized title and the package name as the extras
 * AppDetailAct reads in onCreate.
 */
package com.elvoro.antispy.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.layout.uitableview.ItemClickCallback;

class ListItemClickListener implements ItemClickCallback {

    final AppListAct activity;

    ListItemClickListener(AppListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, AppDetailAct.class);
        intent.putExtra("mTitle", activity.resolveString(R.string.applist_intent));
        intent.putExtra("mPackageName", activity.items.get(position));
        activity.startActivity(intent);
    }
}
