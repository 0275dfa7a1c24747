/*
 * Declares int constants only, and reading classes inline each one, so a changed value takes
 * effect there only after they recompile. Every value in the class is distinct, spanning
 * 0x7f05000f to 0x7f050036, but declaration order does not follow value order.
 */
package com.elvoro.lib;

public final class ViewIds {

	public static final int btnCalLeft       = 0x7f050014;
	public static final int relCalLeft       = 0x7f050013;
	public static final int imgDayMan        = 0x7f050010;
	public static final int textDay          = 0x7f050011;
	public static final int textName         = 0x7f050012;
	public static final int btnCalRight      = 0x7f050016;
	public static final int relCalRight      = 0x7f050015;
	public static final int textMon          = 0x7f050018;
	public static final int textTue          = 0x7f050019;
	public static final int textWeb          = 0x7f05001a;
	public static final int textTur          = 0x7f05001b;
	public static final int textFri          = 0x7f05001c;
	public static final int textSat          = 0x7f05001d;
	public static final int gridCalend       = 0x7f05001e;
	public static final int frameSelect      = 0x7f05000f;
	public static final int linMessage       = 0x7f05001f;
	public static final int textMessage      = 0x7f050020;
	public static final int textLeftUser     = 0x7f050021;
	public static final int textLeftDate     = 0x7f050022;
	public static final int linReply         = 0x7f050023;
	public static final int textRightUser    = 0x7f050024;
	public static final int textRightDate    = 0x7f050025;
	public static final int textReply        = 0x7f050026;
	public static final int textTitle        = 0x7f050028;
	public static final int linList          = 0x7f05002d;
	public static final int editTitle        = 0x7f05002e;
	public static final int imgRight         = 0x7f05002f;
	public static final int imgLeft          = 0x7f050030; 
	public static final int textSub          = 0x7f050031; 
	public static final int textRight        = 0x7f050032; 
	public static final int viewsContainer   = 0x7f050033;
	public static final int textHeader       = 0x7f050034;
	public static final int linCont          = 0x7f050035;
	public static final int textFooter       = 0x7f050036;
	/**
	 * textSun is declared last, yet its value sits just below textMon's, so in value order the
	 * seven fields from textSun through textSat form one consecutive block.
	 */
	public static final int textSun          = 0x7f050017;
	
}
