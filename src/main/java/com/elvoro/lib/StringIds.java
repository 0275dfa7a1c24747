/*
 * One int constant, app_name, which Java inlines into every class reading it.
 */
package com.elvoro.lib;

public final class StringIds {
	
	public static final int app_name = 0x7f06001a;
}
