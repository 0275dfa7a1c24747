/*
 * Maps 132 named keys to fixed int identifiers, grouped by prefixes such as main_, appdetail_,
 * perminfo_, layout_ and the common_/auth_client_ entries. The class has only static final int
 * fields and no methods, so callers read the constants directly. Because every field is a
 * compile-time constant, Java copies its value into each class that reads it, so a changed value
 * reaches callers only after they are recompiled. Together the values cover 0x7f060000 to
 * 0x7f060083 with no gaps and no repeats, but declaration order does not follow numeric order.
 */
package com.elvoro.antispy.resource;

/**
 * Declared final so it cannot be subclassed. It keeps Java's implicit public constructor, but an
 * instance holds no state, since every member is static.
 */
public final class ResourceIds {
    /**
     * The main_ group starts at 0x7f06001a, just after the last auth_client_ value 0x7f060019. Its
     * 16 entries rise by one each, up to 0x7f060029.
     */
    public static final int app_name = 0x7f06001a;
    public static final int main_msg_version = 0x7f06001b;
    public static final int main_btn_del = 0x7f06001c;
    public static final int main_scan_ing = 0x7f06001d;
    public static final int main_header_sum = 0x7f06001e;
    public static final int main_header_pri = 0x7f06001f;
    public static final int main_header_setting = 0x7f060020;
    public static final int main_header_setting_desc = 0x7f060021;
    public static final int main_popup_title = 0x7f060022;
    public static final int main_popup_content = 0x7f060023;
    public static final int main_popup_yes = 0x7f060024;
    public static final int main_popup_no = 0x7f060025;
    public static final int main_intro_title = 0x7f060026;
    public static final int main_intro_content = 0x7f060027;
    public static final int main_intro_yes = 0x7f060028;
    public static final int main_intro_no = 0x7f060029;
    /**
     * setting_uitable_scan takes 0x7f06002a, but the next setting entry jumps to 0x7f06002c,
     * because 0x7f06002b belongs to appdetail_uitable_noti below. The position of a name in the
     * source does not show its value.
     */
    public static final int setting_uitable_scan = 0x7f06002a;
    public static final int setting_uitable_noti_desc = 0x7f06002c;

    /**
     * The appdetail_ block interleaves with the setting entries. It takes 0x7f06002b, then resumes
     * at 0x7f06002d and runs without gaps through appgroup_footer at 0x7f06004d.
     */
    public static final int appdetail_uitable_noti = 0x7f06002b;
    public static final int appdetail_uitable_exe = 0x7f06002d;
    public static final int appdetail_uitable_exe_ing = 0x7f06002e;
    public static final int appdetail_uitable_exe_recent = 0x7f06002f;
    public static final int appdetail_uitable_exe_not = 0x7f060030;
    public static final int appdetail_uitable_exe_active = 0x7f060031;
    public static final int appdetail_uitable_exe_stop = 0x7f060032;
    public static final int appdetail_uitable_install = 0x7f060033;
    public static final int appdetail_uitable_install_no = 0x7f060034;
    public static final int appdetail_uitable_install_no_right = 0x7f060035;
    public static final int appdetail_uitable_install_yes = 0x7f060036;
    public static final int appdetail_uitable_install_yes_right = 0x7f060037;
    public static final int appdetail_uitable_info = 0x7f060038;
    public static final int appdetail_uitable_info_date = 0x7f060039;
    /**
     * The appdetail_uitable_noti_ variants use 0x7f06003a to 0x7f06003d, far from
     * appdetail_uitable_noti at 0x7f06002b. Names sharing a prefix are not necessarily numbered
     * together.
     */
    public static final int appdetail_uitable_noti_no = 0x7f06003a;
    public static final int appdetail_uitable_noti_no_right = 0x7f06003b;
    public static final int appdetail_uitable_noti_yes = 0x7f06003c;
    public static final int appdetail_uitable_noti_yes_right = 0x7f06003d;
    public static final int appdetail_footer = 0x7f06003e;
    public static final int appdetail_header = 0x7f06003f;
    public static final int appdetail_perm_unknown = 0x7f060040;
    public static final int appdetail_perm_push = 0x7f060041;
    public static final int appdetail_perm_push_desc = 0x7f060042;
    public static final int appdetail_perm_map = 0x7f060043;
    public static final int appdetail_perm_map_desc = 0x7f060044;
    public static final int appdetail_toast_no = 0x7f060045;
    public static final int appdetail_toast_noti = 0x7f060046;
    public static final int appdetail_toast_stop = 0x7f060047;
    public static final int appdetail_perm_name = 0x7f060048;
    public static final int appdetail_perm_label = 0x7f060049;
    public static final int appdetail_perm_desc = 0x7f06004a;
    public static final int appdetail_perm_info_info = 0x7f06004b;
    public static final int appdetail_perm_info_ok = 0x7f06004c;
    public static final int appgroup_footer = 0x7f06004d;

    /**
     * applist_ and packageman_ continue the sequence from 0x7f06004e through 0x7f060053.
     */
    public static final int applist_toast = 0x7f06004e;
    public static final int applist_intent = 0x7f06004f;

    public static final int packageman_scan = 0x7f060050;
    public static final int packageman_scan_finish = 0x7f060051;
    public static final int packageman_scan_ticker = 0x7f060052;
    public static final int packageman_scan_error = 0x7f060053;

    /**
     * Each perminfo_scan_ and perminfo_sum_ item has a base entry, a _ticker entry and a _desc
     * entry. Each perminfo_etc_ item has a base and a _desc entry. All of them take consecutive
     * values from 0x7f060054 to 0x7f060065.
     */
    public static final int perminfo_scan_record = 0x7f060054;
    public static final int perminfo_scan_record_ticker = 0x7f060055;
    public static final int perminfo_scan_record_desc = 0x7f060056;
    public static final int perminfo_scan_control = 0x7f060057;
    public static final int perminfo_scan_control_ticker = 0x7f060058;
    public static final int perminfo_scan_control_desc = 0x7f060059;
    public static final int perminfo_scan_traffic = 0x7f06005a;
    public static final int perminfo_scan_traffic_ticker = 0x7f06005b;
    public static final int perminfo_scan_traffic_desc = 0x7f06005c;
    public static final int perminfo_sum_micro_pay = 0x7f06005d;
    public static final int perminfo_sum_micro_pay_ticker = 0x7f06005e;
    public static final int perminfo_sum_micro_pay_desc = 0x7f06005f;
    public static final int perminfo_etc_group_private = 0x7f060060;
    public static final int perminfo_etc_group_private_desc = 0x7f060061;
    public static final int perminfo_etc_app_all = 0x7f060062;
    public static final int perminfo_etc_app_all_desc = 0x7f060063;
    public static final int perminfo_etc_unknown_all = 0x7f060064;
    public static final int perminfo_etc_unknown_all_desc = 0x7f060065;

    /**
     * Every perminfo_perm_ name is paired with its _desc on the next value, an even one followed
     * by an odd one, from 0x7f060066 to 0x7f06007f.
     */
    public static final int perminfo_perm_storage = 0x7f060066;
    public static final int perminfo_perm_storage_desc = 0x7f060067;
    public static final int perminfo_perm_contact = 0x7f060068;
    public static final int perminfo_perm_contact_desc = 0x7f060069;
    /**
     * phone_number is declared before sms but holds the higher pair, 0x7f06006c/0x7f06006d, while
     * sms has 0x7f06006a/0x7f06006b. Numeric order and source order differ here.
     */
    public static final int perminfo_perm_phone_number = 0x7f06006c;
    public static final int perminfo_perm_phone_number_desc = 0x7f06006d;
    public static final int perminfo_perm_sms = 0x7f06006a;
    public static final int perminfo_perm_sms_desc = 0x7f06006b;
    public static final int perminfo_perm_call_log = 0x7f06006e;
    public static final int perminfo_perm_call_log_desc = 0x7f06006f;
    public static final int perminfo_perm_calendar = 0x7f060070;
    public static final int perminfo_perm_calendar_desc = 0x7f060071;
    public static final int perminfo_perm_location = 0x7f060072;
    public static final int perminfo_perm_location_desc = 0x7f060073;
    public static final int perminfo_perm_internet_history = 0x7f060074;
    public static final int perminfo_perm_internet_history_desc = 0x7f060075;
    public static final int perminfo_perm_push_message = 0x7f060076;
    public static final int perminfo_perm_push_message_desc = 0x7f060077;
    public static final int perminfo_perm_nfc = 0x7f060078;
    public static final int perminfo_perm_nfc_desc = 0x7f060079;
    public static final int perminfo_perm_user = 0x7f06007a;
    public static final int perminfo_perm_user_desc = 0x7f06007b;
    public static final int perminfo_perm_record = 0x7f06007c;
    public static final int perminfo_perm_record_desc = 0x7f06007d;
    public static final int perminfo_perm_control = 0x7f06007e;
    public static final int perminfo_perm_control_desc = 0x7f06007f;

    /**
     * The layout_ entries close the numbered run. Their last one, 0x7f060083, is the highest value
     * in the class.
     */
    public static final int layout_detail = 0x7f060080;
    public static final int layout_group = 0x7f060081;
    public static final int layout_list_btn = 0x7f060082;
    public static final int layout_help_btn = 0x7f060083;

    /**
     * These entries are declared last but numbered first. The common_ and auth_client_ entries
     * fill 0x7f060000 through 0x7f060019, 26 values that sit below every other constant here.
     */
    public static final int common_google_play_services_install_title = 0x7f060000;
    public static final int common_google_play_services_install_text_phone = 0x7f060001;
    public static final int common_google_play_services_install_text_tablet = 0x7f060002;
    public static final int common_google_play_services_install_button = 0x7f060003;
    public static final int common_google_play_services_enable_title = 0x7f060004;
    public static final int common_google_play_services_enable_text = 0x7f060005;
    public static final int common_google_play_services_enable_button = 0x7f060006;
    public static final int common_google_play_services_update_title = 0x7f060007;
    public static final int common_google_play_services_update_text = 0x7f060008;
    public static final int common_google_play_services_network_error_title = 0x7f060009;
    public static final int common_google_play_services_network_error_text = 0x7f06000a;
    public static final int common_google_play_services_invalid_account_title = 0x7f06000b;
    public static final int common_google_play_services_invalid_account_text = 0x7f06000c;
    public static final int common_google_play_services_unknown_issue = 0x7f06000d;
    public static final int common_google_play_services_unsupported_title = 0x7f06000e;
    public static final int common_google_play_services_unsupported_text = 0x7f06000f;
    public static final int common_google_play_services_unsupported_date_text = 0x7f060010;
    public static final int common_google_play_services_update_button = 0x7f060011;
    public static final int common_signin_button_text = 0x7f060012;
    public static final int common_signin_button_text_long = 0x7f060013;
    public static final int auth_client_using_bad_version_title = 0x7f060014;
    public static final int auth_client_needs_enabling_title = 0x7f060015;
    public static final int auth_client_needs_installation_title = 0x7f060016;
    public static final int auth_client_needs_update_title = 0x7f060017;
    public static final int auth_client_play_services_err_notification_msg = 0x7f060018;
    public static final int auth_client_requested_by_msg = 0x7f060019;
}
