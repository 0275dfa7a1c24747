/*
 * Holds one int constant, whose 0x7f09 prefix sets it apart from the sibling classes.
 */
package com.elvoro.antispy.resource;

public final class Menus {

	public static final int selectcameraptzact_menu = 0x7f090000;

}
