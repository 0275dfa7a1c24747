/*
 * Item click listener that passes every click, unchanged, straight to the UITableListView's
 * itemClickListener, which must be assigned before any click arrives.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListGroupClickListener implements OnItemClickListener {
	final UITableListView listView;

	ListGroupClickListener(UITableListView listView) {
		this.listView = listView;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		listView.itemClickListener.onItemClicked(adapterView, view, position,
				id);
	}
}
