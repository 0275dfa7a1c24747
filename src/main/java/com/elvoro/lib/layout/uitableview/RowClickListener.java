/*
 * Callback given the integer id of a clicked row.
 */
package com.elvoro.lib.layout.uitableview;

public interface RowClickListener {
	public abstract void onRowClick(int id);
}
