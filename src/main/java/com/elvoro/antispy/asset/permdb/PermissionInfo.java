package com.elvoro.antispy.asset.permdb;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable; serialVersionUID must change if the serialized fields change in an incompatible
 * way.
 */
public class PermissionInfo implements Serializable {
	
	/**
	 * Kept at 1 so instances serialized before a compatible field change still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These levels are plain mutable statics; changing them at run time changes what later inserts
	 * write.
	 */
	public static int LEVEL_NONE = 0;
	public static int LEVEL_NORMAL = 1;
	public static int LEVEL_DANGER = 2;
	
	private int permId;
	private String permName;
	private int level;
	private String description;
	private String permissionName;
	private ArrayList<String> permissionNames;

	public static final String TABLE_NAME = "permInfo";
	/**
	 * The Cursor constructor looks columns up by name, so the order of this array does not matter
	 * when reading.
	 */
	public static final String[] COLUMNS = new String [] {
		"id",
		"name",
		"description",
		"permName",
		"level"
	};

	/**
	 * buildInsertSql writes values by position, so the column order here must not change.
	 */
	public static final String CREATE_TABLE_SQL = 
		"CREATE TABLE [" + TABLE_NAME + "] ( " +
			"[id] INTEGER PRIMARY KEY, " +
			"[name] TEXT, " +
			"[description] TEXT, " +
			"[permName] TEXT, " +
			"[level] INTEGER" +
		")";
	
	public PermissionInfo() {
		
	}
	
	/**
	 * Reads the current row only and does not move the cursor. A missing column gives index -1
	 * from getColumnIndex.
	 */
	public PermissionInfo(Cursor c) {
		setId(c.getInt(c.getColumnIndex("id")));
		setName(c.getString(c.getColumnIndex("name")));
		setDescription(c.getString(c.getColumnIndex("description")));
		setPermissionName(c.getString(c.getColumnIndex("permName")));
		setLevel(c.getInt(c.getColumnIndex("level")));
	}
	
	/**
	 * Builds a positional insert. A null id lets the INTEGER PRIMARY KEY assign the row id. The
	 * name and description store the text resolved from the resource ids, not the ids. Text values
	 * are quoted and level is written bare, e.g. (null, 'X', 'Y', 'android.permission.NFC', 1).
	 */
	public static String buildInsertSql(Context context, int nameId, int desId, String permName, int level) {
			
		StringBuilder sb = new StringBuilder();
		// No column list is given, so the values must follow CREATE_TABLE_SQL's order: id, name,
		// description, permName, level.
		sb.append("insert into ")
		.append(PermissionInfo.TABLE_NAME)
		.append(" values")
		.append("(null, '")
		.append(escapeSql(SystemUtils.getStringResource(context, nameId)))
		.append("', '")
		.append(escapeSql(SystemUtils.getStringResource(context, desId)))
		.append("', '")
		.append(escapeSql(permName))
		.append("', ")
		.append(level)
		.append(")");
		
		return sb.toString();
		
	}
	
	// Doubles single quotes so the value stays inside its SQL literal
	private static String escapeSql(String value) {
		// A null value is appended as the text null inside the quotes, giving the literal 'null'
		// and not SQL NULL.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Each row pairs one name with one permission, so a name with several permissions is stored as
	 * several rows sharing that name. The same permission can appear under different names with
	 * different levels; for example RECORD_AUDIO is LEVEL_DANGER under perminfo_scan_record and
	 * LEVEL_NORMAL under perminfo_perm_record.
	 */
	public static ArrayList<String> getDefaultPermissions(Context context) {
		// Run in list order, the null ids give row ids that follow this order. Each statement
		// captures LEVEL_* as it stands when the list is built.
		ArrayList<String> list = new ArrayList<String>();

		// Three rows share perminfo_scan_record. A test expects findByName on its text to return
		// exactly three permission names.
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_record, R.string.perminfo_scan_record_desc, Manifest.permission.RECORD_AUDIO, PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_record, R.string.perminfo_scan_record_desc, Manifest.permission.INTERNET, PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_record, R.string.perminfo_scan_record_desc, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionInfo.LEVEL_DANGER));

		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_control, R.string.perminfo_scan_control_desc, "android.permission.INJECT_EVENTS", PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_control, R.string.perminfo_scan_control_desc, Manifest.permission.INTERNET, PermissionInfo.LEVEL_DANGER));

		// Here INTERNET is LEVEL_NORMAL, while the scan_record and scan_control rows mark it
		// LEVEL_DANGER.
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_scan_traffic, R.string.perminfo_scan_traffic_desc, Manifest.permission.INTERNET, PermissionInfo.LEVEL_NORMAL));

		// Four rows share perminfo_sum_micro_pay, so findByName on it gathers four permission
		// names.
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_sum_micro_pay, R.string.perminfo_sum_micro_pay_desc, Manifest.permission.RECEIVE_SMS, PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_sum_micro_pay, R.string.perminfo_sum_micro_pay_desc, "android.permission.WRITE_SMS", PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_sum_micro_pay, R.string.perminfo_sum_micro_pay_desc, Manifest.permission.READ_PHONE_STATE, PermissionInfo.LEVEL_DANGER));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_sum_micro_pay, R.string.perminfo_sum_micro_pay_desc, Manifest.permission.INTERNET, PermissionInfo.LEVEL_DANGER));

		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_phone_number, R.string.perminfo_perm_phone_number_desc, Manifest.permission.READ_PHONE_STATE, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_contact, R.string.perminfo_perm_contact_desc, Manifest.permission.READ_CONTACTS, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_call_log, R.string.perminfo_perm_call_log_desc, Manifest.permission.READ_CALL_LOG, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_location, R.string.perminfo_perm_location_desc, Manifest.permission.ACCESS_FINE_LOCATION, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_location, R.string.perminfo_perm_location_desc, Manifest.permission.ACCESS_COARSE_LOCATION, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_location, R.string.perminfo_perm_location_desc, Manifest.permission.CONTROL_LOCATION_UPDATES, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_location, R.string.perminfo_perm_location_desc, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_internet_history, R.string.perminfo_perm_internet_history_desc, "android.permission.READ_HISTORY_BOOKMARKS", PermissionInfo.LEVEL_NORMAL));
		// This permission is outside the android.permission namespace. permName stores any string
		// as given.
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_push_message, R.string.perminfo_perm_push_message_desc, "com.google.android.c2dm.permission.RECEIVE", PermissionInfo.LEVEL_NORMAL));

		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_calendar, R.string.perminfo_perm_calendar_desc, Manifest.permission.READ_CALENDAR, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_sms, R.string.perminfo_perm_sms_desc, Manifest.permission.READ_SMS, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_sms, R.string.perminfo_perm_sms_desc, Manifest.permission.RECEIVE_SMS, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_sms, R.string.perminfo_perm_sms_desc, Manifest.permission.RECEIVE_MMS, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_storage, R.string.perminfo_perm_storage_desc, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionInfo.LEVEL_NORMAL));

		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_nfc, R.string.perminfo_perm_nfc_desc, Manifest.permission.NFC, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_user, R.string.perminfo_perm_user_desc, "android.permission.READ_PROFILE", PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_user, R.string.perminfo_perm_user_desc, "android.permission.USE_CREDENTIALS", PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_user, R.string.perminfo_perm_user_desc, "android.permission.AUTHENTICATE_ACCOUNTS", PermissionInfo.LEVEL_NORMAL));

		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_record, R.string.perminfo_perm_record_desc, Manifest.permission.RECORD_AUDIO, PermissionInfo.LEVEL_NORMAL));
		list.add(PermissionInfo.buildInsertSql(context, R.string.perminfo_perm_control, R.string.perminfo_perm_control_desc, "android.permission.INJECT_EVENTS", PermissionInfo.LEVEL_NORMAL));

		return list;
	}
	
	private ArrayList<PermissionInfo> fromCursor(Cursor c) {
		ArrayList<PermissionInfo> result = new ArrayList<PermissionInfo>();
		// Reads from the cursor's current position to the end. On a fresh cursor, moveToNext
		// starts at the first row.
		while(c.moveToNext()) {
			result.add(new PermissionInfo(c));
		}
		return result;
	}
	
	private void setId(int permId) {
		this.permId = permId;
	}
	private void setName(String permName) {
		this.permName = permName;
	}
	private void setLevel(int level) {
		this.level = level;
	}
	private void setDescription(String description) {
		this.description = description;
	}
	private void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}
	
	/**
	 * Gathers every row whose name matches and collects each row's permName into one list. The
	 * fields other than that list come from the last matching row.
	 */
	public PermissionInfo findByName(SQLiteDatabase db, String name) {
		
		PermissionInfo info = null;
		// A null name becomes the string "null" through String.valueOf, so it matches only that
		// literal text.
		Cursor c = db.query(PermissionInfo.TABLE_NAME, PermissionInfo.COLUMNS, "name = ?", 
				new String[]{ String.valueOf(name) }, null, null, null);
		
		
		ArrayList<String> list = new ArrayList<String>();
		// No orderBy is passed, so the query does not fix which row comes last and fills the other
		// fields.
		while(c.moveToNext()) {
			
			info = new PermissionInfo(c);
			// Duplicates are kept: two rows with the same permName give two entries.
			list.add(c.getString(c.getColumnIndex("permName")));
			
		}

		// With no matching rows, info is still null here. The resulting NullPointerException is
		// caught, so the method returns null.
		try {
			
			info.setPermissionNames(list);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Closed only after the loop; an exception thrown while reading rows would leave the
		// cursor open.
		c.close();
		
		return info;
				
	}
	
	/**
	 * Returns the name column. The field permName holds that name, not the permission string.
	 */
	public String getName() {
		return permName;
	}
	
	/**
	 * Stores the list as given without copying, so later changes to it show through.
	 */
	public void setPermissionNames(ArrayList<String> permissionNames) {
		this.permissionNames = permissionNames;
	}

	public String getDescription() {
		return description;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Null until setPermissionNames is called. The Cursor constructor leaves it unset.
	 */
	public ArrayList<String> getPermissionNames() {
		return permissionNames;
	}
	
}
