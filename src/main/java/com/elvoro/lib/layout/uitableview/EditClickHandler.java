/*
 * Forwards an accessory image click to the owner's callback, read at click time, passing the
 * image's Integer tag as the index.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;

class EditClickHandler implements View.OnClickListener
{
	final UITableEditView owner;

    EditClickHandler(UITableEditView uiTableView)
    {
        owner = uiTableView;
    }

	public void onClick(View v)
	{
		if (owner.clickListener != null)
			owner.clickListener.onEditClicked((Integer)v.getTag());
	}
}
