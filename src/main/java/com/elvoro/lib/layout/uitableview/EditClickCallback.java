/*
 * Callback that receives the item index of a tapped accessory image in UITableEditView.
 */
package com.elvoro.lib.layout.uitableview;

public interface EditClickCallback
{
	public void onEditClicked(int position);
}
