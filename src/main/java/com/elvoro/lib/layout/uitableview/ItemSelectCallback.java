/*
 * Callback taking an item's AdapterView, view, position and id, and returning nothing.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;

public abstract interface ItemSelectCallback {
	public abstract void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id);
}
