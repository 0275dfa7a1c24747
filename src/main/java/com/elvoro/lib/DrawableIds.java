/*
 * Declares int constants and no methods. As static final compile-time constants they are inlined
 * into each class that reads them, so editing one means recompiling its users. No two constants
 * here share a value, though declaration order jumps around between 0x7f020006 and 0x7f02006c.
 */
package com.elvoro.lib;

public final class DrawableIds {
	
	public static final int uitableview_rounded_container      = 0x7f020067;
	public static final int uitableview_noclick_rounded_top    = 0x7f020065;
	public static final int uitableview_noclick_rounded_middle = 0x7f020063;
	public static final int uitableview_noclick_rounded_bottom = 0x7f020062;
	public static final int uitableview_noclick_rounded_single = 0x7f020064;
	
	public static final int uitable_message       = 0x7f02005b;
	public static final int uitable_survery       = 0x7f020061;
	
	public static final int uitable_chevron_default       = 0x7f020053;
	public static final int uitable_chevron_white         = 0x7f020054;
	public static final int uitable_check_on              = 0x7f020051;
	public static final int uitable_check_off             = 0x7f020050;
	public static final int uitable_delete_on             = 0x7f020057;
	public static final int uitable_delete_off            = 0x7f020056;
	public static final int uitable_edit_on               = 0x7f02005a;
	public static final int uitable_edit_off              = 0x7f020059;

	public static final int widget_menu_key      = 0x7f02006b;
	public static final int widget_menu_question = 0x7f02006c;
	public static final int uitable_red_on       = 0x7f02005e;
	public static final int uitable_red_off      = 0x7f02005d;
	public static final int uitable_red          = 0x7f02005c;
	public static final int uitable_reply        = 0x7f02005f;
	/**
	 * layout_bubble_left and layout_bubble_right also exist in LayoutIds with different values, so
	 * the class a reference goes through decides which value it gets.
	 */
	public static final int layout_bubble_side   = 0x7f02002d;
	public static final int layout_bubble_right  = 0x7f02002c;
	public static final int layout_bubble_left   = 0x7f02002b;
	
	public static final int calendar_gridview_selector = 0x7f020006;
	public static final int calendar_m_left  = 0x7f020007;
	public static final int calendar_m_right = 0x7f020008;
	
	public static final int ic_launcher = 0x7f020022;
	
	public static final int uitableview_rounded_single = 0x7f020069;
	public static final int uitableview_rounded_bottom = 0x7f020066;
	public static final int uitableview_rounded_middle = 0x7f020068;
	public static final int uitableview_rounded_top    = 0x7f02006a;
	
	/**
	 * uitable_edit also appears in LayoutIds as 0x7f03000c; this one is 0x7f020058, and
	 * uitable_edit_on and uitable_edit_off are separate values again.
	 */
	public static final int uitable_search = 0x7f020060;
	public static final int uitable_chevron = 0x7f020052;
	public static final int uitable_check = 0x7f02004f;
	public static final int uitable_delete = 0x7f020055;
	public static final int uitable_edit = 0x7f020058;
}
