/*
 * Holds the data for one row shown by TableItemAdapter: id, texts, icon, an int tag and an
 * accessory image. The constructor copies five accessory drawable ids from DrawableIds, and
 * setAccessory uses them to turn an ACCESSORY_* constant into a drawable resource id at once. The
 * adapter therefore reads a ready resource id and never sees the constant.
 */
package com.elvoro.lib.layout.uitableview;

import android.graphics.drawable.Drawable;

import com.elvoro.lib.DrawableIds;

// Bean used to pass data in to the TableItemAdapter
public class TableItem {

	// Accessory/Right Image ...
	public static int ACCESSORY_CHEVRON = 1;
	public static int ACCESSORY_CHECK = 2;
	public static int ACCESSORY_EDIT = 3;
	public static int ACCESSORY_DELETE = 4;
	public static int ACCESSORY_SEARCH = 5;

	private int itemId;
	private String title;
	private String subtitle;
	private String detail;
	private String rightText;
	/**
	 * TableItemAdapter uses this as a drawable resource for the left image when no icon is set; 0
	 * means no image.
	 */
	private int tag;
	private Drawable icon;
	/**
	 * Holds a drawable resource id after resolveAccessory, or 0 (the default) for no right image.
	 */
	private int accessory;
	private int position;

	/**
	 * Drawable ids for the five accessory constants, filled in by the constructor and read by
	 * resolveAccessory.
	 */
	private int chevronRes;
	private int checkRes;
	private int editRes;
	private int deleteRes;
	private int searchRes;

	// Maps an ACCESSORY_* constant to its drawable; other values pass through unchanged
	private int resolveAccessory(int accessory) {
		// For example, setAccessory(ACCESSORY_EDIT) passes 3, which matches the third test and
		// stores editRes; 0 fails every test and stays 0.
		int requested = accessory;
		if (requested == ACCESSORY_CHEVRON)
			requested = chevronRes;
		else if (requested == ACCESSORY_CHECK)
			requested = checkRes;
		else if (requested == ACCESSORY_EDIT)
			requested = editRes;
		else if (requested == ACCESSORY_DELETE)
			requested = deleteRes;
		else if (requested == ACCESSORY_SEARCH)
			requested = searchRes;
		return requested;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int id) {
		this.itemId = id;
	}

	// Constructor
	public TableItem(int id, String title) {
		this.itemId = id;
		this.title = title;
		this.position = -1; // not set yet
		this.chevronRes = DrawableIds.uitable_chevron;
		this.checkRes = DrawableIds.uitable_check;
		this.editRes = DrawableIds.uitable_edit;
		this.deleteRes = DrawableIds.uitable_delete;
		this.searchRes = DrawableIds.uitable_search;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Returns the resolved drawable id, not the ACCESSORY_* constant that was given to
	 * setAccessory.
	 */
	public int getAccessory() {
		return accessory;
	}

	public void setAccessory(int accessory) {
		this.accessory = resolveAccessory(accessory);
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTitle() {
		return title;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDetail() {
		return detail;
	}

	public String getRightText() {
		return rightText;
	}

	public int getPosition() {
		return position;
	}

	public Drawable getIcon() {
		return icon;
	}
}
