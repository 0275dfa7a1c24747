/*
 * Callback that receives the item index of a tapped row in UITableButtonView.
 */
package com.elvoro.lib.layout.uitableview;

public interface ButtonClickCallback
{
	public void onButtonClicked(int position);
}
