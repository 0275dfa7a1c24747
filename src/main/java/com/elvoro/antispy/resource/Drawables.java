/*
 * Holds 109 int constants with the 0x7f02 prefix, filling 0x7f020000 through 0x7f02006c with no
 * gaps or duplicates. Values follow the ASCII order of the names, not the order of declaration, so
 * neighbours in the source are often far apart in value.
 */
package com.elvoro.antispy.resource;

/**
 * @desc 资源效果类，用于提供图片控件的背景、在某些状态下的背景等。
 */

public final class Drawables {

	/**
	 * The four ic_plusone_*_off_client entries take 0x7f020023 to 0x7f020026 in name order medium,
	 * small, standard, tall, which differs from the order declared here.
	 */
	public static final int ic_plusone_tall_off_client = 0x7f020026;
	public static final int ic_plusone_medium_off_client = 0x7f020023;
	/**
	 * ic_launcher (0x7f020022) sorts before the ic_plusone names and icon after them, because '_'
	 * precedes 'o'; that puts icon and icon_noti at 0x7f020027 and 0x7f020028.
	 */
	public static final int ic_launcher = 0x7f020022;
	public static final int ic_plusone_standard_off_client = 0x7f020025;
	public static final int ic_plusone_small_off_client = 0x7f020024;
	public static final int icon = 0x7f020027;
    public static final int calendar_m_left = 0x7f020007;
    public static final int calendar_m_right = 0x7f020008;
	/**
	 * Its value carries this class's 0x7f02 prefix, not the 0x7f04 prefix that every Colors
	 * constant has.
	 */
	public static final int button_text_color = 0x7f020005;
    public static final int calendar_gridview_selector = 0x7f020006;
    public static final int gridview_selector = 0x7f020021;
	public static final int icon_noti = 0x7f020028;
	
	/**
	 * The sixteen left_icon_* entries, split over two blocks, fill 0x7f02002e to 0x7f02003d
	 * alphabetically; calendar, calllog and callnum in the second block take 0x7f02002f to
	 * 0x7f020031, between bookmark and check.
	 */
	public static final int left_icon_bookmark = 0x7f02002e;
	public static final int left_icon_check = 0x7f020032;
	public static final int left_icon_contact = 0x7f020033;
	public static final int left_icon_info = 0x7f020034;
	public static final int left_icon_install = 0x7f020035;
	public static final int left_icon_noti = 0x7f020038;
	public static final int left_icon_location = 0x7f020036;
	public static final int left_icon_nfc = 0x7f020037;
	public static final int left_icon_push = 0x7f020039;
	public static final int left_icon_sms = 0x7f02003a;
	public static final int left_icon_state = 0x7f02003b;
	public static final int left_icon_storage = 0x7f02003c;
	public static final int left_icon_user = 0x7f02003d;

	/**
	 * These three belong to the left_icon_* run above despite being declared apart from it.
	 */
	public static final int left_icon_calendar = 0x7f02002f;
	public static final int left_icon_calllog = 0x7f020030;
	public static final int left_icon_callnum = 0x7f020031;
	/**
	 * The uitable_* and uitableview_* names occupy 0x7f02004f to 0x7f02006a; a base name with _off
	 * and _on variants takes three consecutive values, e.g. uitable_delete 0x7f020055,
	 * uitable_delete_off 0x7f020056, uitable_delete_on 0x7f020057.
	 */
	public static final int uitable_delete_off = 0x7f020056;
	public static final int uitable_delete = 0x7f020055;
	public static final int uitable_delete_on = 0x7f020057;
	public static final int uitable_search = 0x7f020060;
	public static final int uitable_edit_off = 0x7f020059;
	public static final int uitable_survery = 0x7f020061;
	public static final int uitable_edit_on = 0x7f02005a;
	public static final int uitable_chevron = 0x7f020052;
	public static final int uitable_message = 0x7f02005b;
	public static final int uitable_chevron_white = 0x7f020054;
	public static final int uitable_edit = 0x7f020058;
	public static final int uitable_red = 0x7f02005c;
	public static final int uitable_red_off = 0x7f02005d;
	public static final int uitable_red_on = 0x7f02005e;
	public static final int uitable_reply = 0x7f02005f;
	/**
	 * uitable_survery (0x7f020061) sorts before every uitableview_* name because '_' precedes 'v',
	 * so the uitableview_* entries start at 0x7f020062.
	 */
	public static final int uitableview_rounded_single = 0x7f020069;
	public static final int uitableview_noclick_rounded_bottom = 0x7f020062;
	public static final int uitableview_noclick_rounded_middle = 0x7f020063;
	public static final int uitable_chevron_default = 0x7f020053;
	public static final int uitableview_noclick_rounded_single = 0x7f020064;
	public static final int uitableview_noclick_rounded_top = 0x7f020065;
	public static final int uitable_check = 0x7f02004f;
	public static final int uitable_check_off = 0x7f020050;
	public static final int uitable_check_on = 0x7f020051;
	public static final int uitableview_rounded_bottom = 0x7f020066;
	public static final int uitableview_rounded_container = 0x7f020067;
	public static final int uitableview_rounded_top = 0x7f02006a;
	public static final int uitableview_rounded_middle = 0x7f020068;
	/**
	 * Layouts declares the same two bubble names with 0x7f030006 and 0x7f030007, so
	 * Drawables.layout_bubble_left and Layouts.layout_bubble_left are different values.
	 */
	public static final int layout_bubble_left = 0x7f02002b;
	public static final int layout_bubble_side = 0x7f02002d;
	public static final int layout_bubble_right = 0x7f02002c;
	public static final int message_bar = 0x7f020047;
	public static final int message_field = 0x7f020048;
	/**
	 * btn_title_top sorts first among all names here, which is why it holds the lowest value,
	 * 0x7f020000.
	 */
	public static final int btn_title_top = 0x7f020000;
	public static final int btn_title_top_icon = 0x7f020001;
	public static final int send_button = 0x7f02004e;
	/**
	 * widget_menu_question holds the highest value, 0x7f02006c, and is declared before
	 * widget_menu_key (0x7f02006b), which sorts earlier.
	 */
	public static final int widget_menu_question = 0x7f02006c;
	public static final int widget_menu_key = 0x7f02006b;
	public static final int btn_top_del = 0x7f020002;
	public static final int btn_top_help = 0x7f020003;
	public static final int btn_top_refresh = 0x7f020004;
	public static final int selector_btn_rect = 0x7f02004b;
	public static final int selector_btn_tog = 0x7f02004c;
    /**
     * The nine main_main_* entries run from 0x7f02003e to 0x7f020046; main_main_set (0x7f020045)
     * precedes main_main_unknown by name, even though it is declared after it.
     */
    public static final int main_main_app = 0x7f02003e;
    public static final int main_main_audio = 0x7f02003f;
    public static final int main_main_control = 0x7f020040;
    public static final int main_main_data = 0x7f020041;
    public static final int main_main_pay = 0x7f020042;
    public static final int main_main_private = 0x7f020043;
    public static final int main_main_scan = 0x7f020044;
    public static final int main_main_unknown = 0x7f020046;
    public static final int main_main_set = 0x7f020045;
	public static final int pulldown_text_shape = 0x7f02004a;
	public static final int selector_text_tog = 0x7f02004d;
	public static final int img_rect_on = 0x7f02002a;
	public static final int img_rect_off = 0x7f020029;
	public static final int perm_table_loc = 0x7f020049;
	/**
	 * The 24 common_signin_btn_* entries fill 0x7f020009 to 0x7f020020, with all icon_* variants
	 * before the text_* ones; text_dark and text_light reappear in Colors with 0x7f04 values.
	 */
	public static final int common_signin_btn_icon_disabled_light = 0x7f02000d;
	public static final int common_signin_btn_text_dark = 0x7f020015;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f02000a;
	public static final int common_signin_btn_text_normal_dark = 0x7f02001d;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f020013;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020017;
	public static final int common_signin_btn_icon_dark = 0x7f020009;
	public static final int common_signin_btn_icon_focus_dark = 0x7f02000e;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000c;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f020018;
	public static final int common_signin_btn_icon_normal_light = 0x7f020012;
	public static final int common_signin_btn_text_pressed_light = 0x7f020020;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000b;
	public static final int common_signin_btn_text_focus_dark = 0x7f02001a;
	public static final int common_signin_btn_icon_pressed_light = 0x7f020014;
	public static final int common_signin_btn_text_disabled_dark = 0x7f020016;
	public static final int common_signin_btn_text_normal_light = 0x7f02001e;
	public static final int common_signin_btn_text_focus_light = 0x7f02001b;
	public static final int common_signin_btn_icon_focus_light = 0x7f02000f;
	public static final int common_signin_btn_text_pressed_dark = 0x7f02001f;
	public static final int common_signin_btn_text_disabled_light = 0x7f020019;
	public static final int common_signin_btn_icon_light = 0x7f020010;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020011;
	public static final int common_signin_btn_text_light = 0x7f02001c;
}
