/*
 * Callback receiving an item click, with the AdapterView arguments passed through unchanged.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;

public abstract interface ItemClickCallback {
	public abstract void onItemClicked(AdapterView<?> adapterView, View view,
			int position, long id);
}
