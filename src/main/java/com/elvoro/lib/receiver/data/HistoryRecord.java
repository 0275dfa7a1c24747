/*
 * Maps rows of the history table to objects and back. The class holds the table's schema and a
 * constructor that copies the cursor's current row into fields by column name. Its helpers insert,
 * delete by id and load all rows through a SQLiteDatabase that the caller supplies.
 */
package com.elvoro.lib.receiver.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvoro.lib.format.DatabaseUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "history";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
			// record ID
			+ "[id] INTEGER PRIMARY KEY, "
			// event name
			+ "[name] TEXT, "
			// event type
			+ "[type] INTEGER, "
			// event state
			+ "[state] INTEGER, "
			// event parameters
			+ "[param] TEXT, "
			// event content
			+ "[content] TEXT, "
			// the time of the registration
			+ "[regTime] TEXT)";
	/**
	 * The order matches the CREATE TABLE statement. Code reads columns through these indexes, so
	 * COLUMNS[0] must stay id.
	 */
	public static final String[] COLUMNS = { "id", "name", "type", "state", "param", "content", "regTime" };

	private int recordId;
	private String name;
	private int type;
	private int state;
	private String param;
	private String content;
	private String regTime;

	public HistoryRecord() {
		super();
	}

	/**
	 * Reads the row the cursor currently points at and does not move the cursor; callers position
	 * it first.
	 */
	public HistoryRecord(Cursor events) {
		this.setRecordId(DatabaseUtil.getIntColumn(events, COLUMNS[0]));
		this.setName(DatabaseUtil.getStringColumn(events, COLUMNS[1]));
		this.setType(DatabaseUtil.getIntColumn(events, COLUMNS[2]));
		this.setState(DatabaseUtil.getIntColumn(events, COLUMNS[3]));
		this.setParam(DatabaseUtil.getStringColumn(events, COLUMNS[4]));
		this.setContent(DatabaseUtil.getStringColumn(events, COLUMNS[5]));
		this.setRegTime(DatabaseUtil.getStringColumn(events, COLUMNS[6]));
	}

	private ArrayList<HistoryRecord> fromCursor(Cursor events) {
		ArrayList<HistoryRecord> records = new ArrayList<HistoryRecord>();
		// moveToNext starts from the cursor's current position, so a fresh query cursor, which
		// sits before the first row, yields every row. An empty result gives an empty list.
		while (events.moveToNext()) {
			HistoryRecord event = new HistoryRecord(events);
			records.add(event);
		}
		return records;
	}

	public boolean insert(SQLiteDatabase db, String name, int type, int state, String param, String content,
			String regTime) {
		// id is not put, so SQLite assigns it as the INTEGER PRIMARY KEY. The instance's own
		// fields are not used.
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("type", type);
		cv.put("state", state);
		cv.put("param", param);
		cv.put("content", content);
		cv.put("regTime", regTime);
		return DatabaseUtil.insertRow(db, TABLE_NAME, cv);
	}

	public boolean removeById(SQLiteDatabase db, int id) {
		// The id is passed as a bound argument rather than spliced into the clause.
		return DatabaseUtil.deleteRows(db, TABLE_NAME, COLUMNS[0] + " = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Deletes the row whose id matches, as removeById does.
	 */
	public boolean deleteById(SQLiteDatabase db, int id) {
		return removeById(db, id);
	}

	public ArrayList<HistoryRecord> loadAll(SQLiteDatabase db) {
		// No selection or order is given, so rows come back in whatever order SQLite returns them.
		Cursor events = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
		ArrayList<HistoryRecord> records = fromCursor(events);
		// Closed here because fromCursor has already copied every row out.
		events.close();
		return records;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	public String getParam() {
		return param;
	}

	public String getContent() {
		return content;
	}

	public String getRegTime() {
		return regTime;
	}

}
