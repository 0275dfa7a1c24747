/*
 * Two int constants, AppBaseTheme and AppTheme, inlined wherever they are read.
 */
package com.elvoro.lib;

public final class StyleIds {
	public static final int AppBaseTheme = 0x7f080000;
	public static final int AppTheme     = 0x7f080001;	
}
