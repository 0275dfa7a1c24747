/*
 * Passes a clicked view's Integer tag, as the row id, to the group's clickListener when one is
 * set.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;
import android.view.View.OnClickListener;

class GroupClickListener implements OnClickListener {
	final UITableGroupView group;

	GroupClickListener(UITableGroupView group) {
		this.group = group;
	}

	public void onClick(View v) {
		if ( group.clickListener != null )
			group.clickListener.onRowClick((Integer)v.getTag());
	}
}
