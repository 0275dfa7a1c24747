/*
 * Two theme constants sharing the 0x7f08 high bits, numbered 0x7f080000 and 0x7f080001.
 */
package com.elvoro.antispy.resource;

public final class ThemeIds {
    public static final int AppBaseTheme = 0x7f080000;
    public static final int AppTheme = 0x7f080001;
}
