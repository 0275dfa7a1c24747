/*
 * Holds 58 int constants, written in decimal unlike the hex constants in the sibling classes, that
 * fill 2131034112 through 2131034169 with no gaps or duplicates. Neither declaration order nor
 * name order matches the values, so the next free value is 2131034170 and not a neighbour's value
 * plus one.
 */
package com.elvoro.antispy.resource;

public final class Ids {

	public static final int relTitle = 2131034151;
	public static final int btnRight = 2131034119;
	public static final int btnHome = 2131034117;
	public static final int btnTitle = 2131034118;

	public static final int textTitle = 2131034152;
	public static final int scrollView = 2131034120;
	public static final int linPull = 2131034121;
	
	public static final int btnLeft = 2131034153;  
	public static final int linMain = 2131034154;
	public static final int tableSum = 2131034155;
	public static final int tablePri = 2131034156;

	public static final int linList = 2131034157;
	public static final int editTitle = 2131034158;
	public static final int imgLeft = 2131034160;
	public static final int imgRight = 2131034159;
	public static final int viewsContainer = 2131034163;
	public static final int textHeader = 2131034164;
	public static final int linCont = 2131034165;
	public static final int textFooter = 2131034166;
	/**
	 * These three are declared in reverse of their values: setHome 2131034167, setCenter
	 * 2131034168, setEdge 2131034169.
	 */
	public static final int setEdge = 2131034169;
	public static final int setCenter = 2131034168;
	public static final int setHome = 2131034167;
	public static final int satellite = 2131034114;
	public static final int textSub = 2131034161;
	public static final int textRight = 2131034162;
	public static final int textRightDate = 2131034149;
	public static final int textRightUser = 2131034148;
	public static final int terrain = 2131034115;
	public static final int textLeftDate = 2131034146;
	public static final int textLeftUser = 2131034145;

	public static final int textMessage = 2131034144;
	public static final int textFri = 2131034140;
	public static final int textSat = 2131034141;
	public static final int textTur = 2131034139;
	public static final int gridCalend = 2131034142;
	public static final int linMessage = 2131034143;

	public static final int linReply = 2131034147;
	public static final int textReply = 2131034150;
	public static final int tablePerm = 2131034123;
	public static final int tableDetail = 2131034122;
	public static final int btnCalRight = 2131034134;
	public static final int textWeb = 2131034138;
	public static final int textTue = 2131034137;
	public static final int textMon = 2131034136;
	/**
	 * The seven day labels hold consecutive values in the order textSun 2131034135, textMon,
	 * textTue, textWeb, textTur, textFri, textSat 2131034141, although they are declared in a
	 * different order.
	 */
	public static final int textSun = 2131034135;
	public static final int relCalRight = 2131034133;
	public static final int relCalLeft = 2131034131;
	public static final int btnCalLeft = 2131034132;
	public static final int textDay = 2131034129;
	public static final int imgDayMan = 2131034128;
	public static final int frameSelect = 2131034127;
	public static final int textName = 2131034130;

	public static final int progressBar = 2131034125;
	public static final int tableView = 2131034126;
	/**
	 * none holds the lowest value, 2131034112, and normal, satellite, terrain and hybrid follow at
	 * 2131034113 through 2131034116.
	 */
	public static final int none = 2131034112;
	public static final int hybrid = 2131034116;
	public static final int tableLogin = 2131034124;
	public static final int normal = 2131034113;

}
