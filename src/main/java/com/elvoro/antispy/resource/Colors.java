/*
 * Holds 43 int constants under colour-style names, all with the 0x7f04 prefix and together filling
 * 0x7f040000 through 0x7f04002a with no gaps or duplicates. Values are assigned neither in
 * declaration order nor in name order, so the next free value is 0x7f04002b and not one past the
 * last line.
 */
package com.elvoro.antispy.resource;

public final class Colors {
	public static final int common_signin_btn_dark_text_default=0x7f040000;
	public static final int common_signin_btn_dark_text_pressed=0x7f040001;
	public static final int common_signin_btn_dark_text_disabled=0x7f040002;
	public static final int common_signin_btn_dark_text_focused=0x7f040003;
	public static final int common_signin_btn_light_text_default=0x7f040004;
	public static final int common_signin_btn_light_text_pressed=0x7f040005;
	public static final int common_signin_btn_light_text_disabled=0x7f040006;
	public static final int common_signin_btn_light_text_focused=0x7f040007;
	/**
	 * Declared before common_signin_btn_default_background yet holds the larger value: 0x7f040009
	 * here against 0x7f040008.
	 */
	public static final int common_action_bar_splitter=0x7f040009;
	public static final int common_signin_btn_default_background=0x7f040008;
	public static final int rounded_container_border=0x7f04000a;
	/**
	 * The bar trio descends (barLightColor 0x7f040027, barMeduimColor 0x7f040026, barDarkColor
	 * 0x7f040025), while the send trio below ascends from 0x7f040022 to 0x7f040024.
	 */
	public static final int barLightColor=0x7f040027;
	public static final int barMeduimColor=0x7f040026;
	public static final int barDarkColor=0x7f040025;
	public static final int sendLightColor=0x7f040022;
	public static final int sendMeduimColor=0x7f040023;
	public static final int sendDarkColor=0x7f040024;
	public static final int listViewBg=0x7f040021;
	public static final int base_start_color_pressed=0x7f04000d;
	public static final int base_end_color_pressed=0x7f04000e;
	public static final int base_start_color_default=0x7f04000b;
	public static final int base_end_color_default=0x7f04000c;
	public static final int text_color_pressed=0x7f040010;
	public static final int text_color_default=0x7f04000f;
	public static final int text_dark_bule=0x7f040011;
	public static final int text_light_gray=0x7f040012;
	public static final int text_gray=0x7f04001d;
	public static final int text_black=0x7f04001c;
	public static final int text_color_selector=0x7f04002a;
	public static final int btn_tog_on=0x7f040015;
	public static final int btn_tog_off=0x7f040016;
	public static final int text_orange=0x7f040014;
	public static final int text_dark_gray=0x7f040013;
	public static final int toggle_on=0x7f04001a;
	public static final int toggle_off=0x7f04001b;
	public static final int main_mid=0x7f040017;
	public static final int main_top=0x7f040018;
	public static final int main_bot=0x7f040019;
	public static final int textShadow=0x7f040020;
	public static final int textFieldColor=0x7f04001f;
	public static final int textColor=0x7f04001e;
	/**
	 * These two names also exist in Drawables with values 0x7f020015 and 0x7f02001c, so the class
	 * qualifier decides which value a caller gets.
	 */
	public static final int common_signin_btn_text_dark=0x7f040028;
	public static final int common_signin_btn_text_light=0x7f040029;
}
