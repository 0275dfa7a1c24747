/*
 * Long-click callback whose boolean is handed back to the AdapterView as the consumed flag.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.widget.AdapterView;

public abstract interface ItemLongClickCallback {
	public abstract boolean onItemLongClicked(AdapterView<?> adapterView,
			View view, int position, long id);
}
