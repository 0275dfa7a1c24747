/*
 * Item click listener that hands each click, unchanged, to the UITableListView's
 * deleteClickListener as an onItemSelected call; that callback must be set first.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListItemClickListener implements OnItemClickListener {
	final UITableListView listView;

	ListItemClickListener(UITableListView listView) {
		this.listView = listView;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		listView.deleteClickListener.onItemSelected(parent, v, position, id);
	}
}
