/*
 * Same forwarding as ListGroupClickListener: each item click goes unchanged to the
 * UITableListView's itemClickListener, which must be assigned before clicks arrive.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListGroupSecondaryClickListener implements OnItemClickListener {
	final UITableListView listView;

	ListGroupSecondaryClickListener(UITableListView listView) {
		this.listView = listView;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		listView.itemClickListener.onItemClicked(adapterView, view, position,
				id);
	}
}
