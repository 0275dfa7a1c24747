/*
 * Holds 17 int constants filling 0x7f030000 through 0x7f030010 without gaps, assigned in ASCII
 * order of the names rather than in declaration order. layout_bubble_left, layout_bubble_right and
 * uitable_edit reuse names from Drawables, but their values differ there.
 */
package com.elvoro.antispy.resource;

public final class Layouts {
public static final int appdetailact = 0x7f030000;
public static final int uitableeditview = 0x7f03000f;
public static final int uitable_edit = 0x7f03000c;
public static final int appgroupact = 0x7f030001;
public static final int mainact = 0x7f030009;
public static final int layout_bubble_left = 0x7f030006;
public static final int layout_main_title = 0x7f030008;
public static final int applistact = 0x7f030002;
public static final int calendaradapterview = 0x7f030003;
public static final int uitablegroupview = 0x7f030010;
public static final int uitable_group = 0x7f03000d;
public static final int helpact = 0x7f030005;
public static final int uitable_button = 0x7f03000b;
public static final int uitable_list = 0x7f03000e;
public static final int layout_bubble_right = 0x7f030007;
public static final int calendarview = 0x7f030004;
public static final int settingact = 0x7f03000a;

}
