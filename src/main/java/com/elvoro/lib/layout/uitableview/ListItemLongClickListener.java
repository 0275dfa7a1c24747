/*
 * Long-click listener that forwards to the UITableListView's longClickListener and returns its
 * boolean, so that callback decides whether the long press counts as consumed; it must be set
 * first.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class ListItemLongClickListener implements OnItemLongClickListener {
	final UITableListView listView;

	ListItemLongClickListener(UITableListView listView) {
		this.listView = listView;
	}

	public boolean onItemLongClick(AdapterView<?> adapterView, View v,
			int position, long id) {
		return listView.longClickListener.onItemLongClicked(adapterView, v,
				position, id);
	}

}
