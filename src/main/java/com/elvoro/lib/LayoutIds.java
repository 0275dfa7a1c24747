/*
 * Holds int constants inlined at compile time; uitable_edit, layout_bubble_left and
 * layout_bubble_right reuse names from DrawableIds but carry different values.
 */
package com.elvoro.lib;

public final class LayoutIds {

	public static final int uitable_button    = 0x7f03000b;
	public static final int uitable_group     = 0x7f03000d;
	public static final int uitable_list      = 0x7f03000e;
	public static final int uitableeditview   = 0x7f03000f;
	public static final int uitablegroupview  = 0x7f030010;
	public static final int uitable_edit      = 0x7f03000c;
	public static final int layout_bubble_left  = 0x7f030006;
	public static final int layout_bubble_right = 0x7f030007;
	
	public static final int calendarview    = 0x7f030004;
	public static final int calendaradapterview    = 0x7f030003;
}
