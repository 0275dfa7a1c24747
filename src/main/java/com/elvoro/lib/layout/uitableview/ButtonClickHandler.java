/*
 * Forwards a button row click to the owner's callback, read at click time, passing the row's
 * Integer tag as the item index.
 */
package com.elvoro.lib.layout.uitableview;

import android.view.View;

class ButtonClickHandler implements View.OnClickListener
{
	final UITableButtonView owner;

    ButtonClickHandler(UITableButtonView uiTableView)
    {
        owner = uiTableView;
    }

	public void onClick(View v)
	{
		if (owner.clickListener != null)
			owner.clickListener.onButtonClicked((Integer)v.getTag());
	}
}
