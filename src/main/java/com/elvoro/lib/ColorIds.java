/*
 * Declares int constants grouped by blank lines, with no methods and nothing to construct. Each
 * field is a static final int with a constant value, so Java copies the value into every class
 * that reads it when that class is compiled. A changed value therefore reaches callers only after
 * they are recompiled.
 */
package com.elvoro.lib;

public final class ColorIds {

	public static final int rounded_container_border   = 0x7f04000a;
	public static final int base_start_color_default   = 0x7f04000b;
	public static final int base_end_color_default     = 0x7f04000c;
	public static final int base_start_color_pressed   = 0x7f04000d;
	public static final int base_end_color_pressed     = 0x7f04000e;
	
	public static final int text_color_default         = 0x7f04000f;
	public static final int text_color_pressed         = 0x7f040010;
	public static final int text_dark_bule             = 0x7f040011;
	public static final int text_light_gray            = 0x7f040012;
	public static final int text_dark_gray             = 0x7f040013;
	public static final int text_orange                = 0x7f040014;

	public static final int btn_tog_on    			   = 0x7f040015;
	public static final int btn_tog_off   			   = 0x7f040016;
	public static final int main_mid      			   = 0x7f040017;
	public static final int main_top      			   = 0x7f040018;
	public static final int main_bot      			   = 0x7f040019;
	public static final int toggle_on     			   = 0x7f04001a;
	public static final int toggle_off    			   = 0x7f04001b;
	
	/**
	 * Values here are not in declaration order: textColor is 0x7f04001e while the two lines after
	 * it hold 0x7f04001c and 0x7f04001d. Check a new value against the whole class, not just its
	 * neighbours.
	 */
	public static final int textColor                  = 0x7f04001e;
	public static final int text_black                 = 0x7f04001c;
	public static final int text_gray                  = 0x7f04001d;
	
	public static final int textFieldColor = 0x7f04001f;
	public static final int textShadow     = 0x7f040020;
	public static final int listViewBg     = 0x7f040021;
	public static final int barLightColor  = 0x7f040027;
	public static final int barDarkColor   = 0x7f040025;
	public static final int barMeduimColor = 0x7f040026;
	
	public static final int text_color_selector = 0x7f04002a;
	
	public static final int sendDarkColor = 0x7f040024;
	public static final int sendMeduimColor = 0x7f040023;
	public static final int sendLightColor = 0x7f040022;
}
