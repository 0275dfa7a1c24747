/*
 * Stores named arrival zones in the SQLite table "arrive". Each row holds a center point (the
 * inherited latitude and longitude), an integer range and a flag. An instance is both a row object
 * and the helper that queries the table: each query builds a Cursor, readList turns each row into
 * a new ArriveZone through the Cursor constructor, and the cursor is closed after reading.
 * RANGE_STEPS converts between a distance and a step index through findRangeIndex, getRangeStep
 * and indexOfRange.
 */
package com.elvoro.lib.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class ArriveZone extends LocationFix implements Serializable {
	private static final long serialVersionUID2 = 1L;
	
	public static final String TABLE_NAME = "arrive";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
		+ "[id] INTEGER PRIMARY KEY, "
		+ "[name] TEXT, "
		+ "[lati] DOUBLE, "
		+ "[longi] DOUBLE, "
		+ "[range] INTEGER, "
		+ "[flag] INTEGER)";

	public static final int FLAG_VALUE_0 = 0;
	public static final int FLAG_VALUE_1 = 1;

	public static final String[] COLUMNS = {	
		"id", "name", "lati", "longi", "range", "flag"
	};	

	private String name;
	private int range;
	private int flag;

	// Distance thresholds, one per range level
	private int[] RANGE_STEPS = new int[] {
			1024000, 1024000, 1024000, 1024000, 1024000, 512000, 256000, 128000, 64000, 32000, 16000, 8000, 
			4000, 2000, 960, 480, 240, 120,60, 30, 16, 6	
	};

	public ArriveZone() {  }

	/**
	 * Reads the cursor's current row without moving it, so the cursor must contain every column in
	 * COLUMNS.
	 */
	public ArriveZone(Cursor c) {
		setId(c.getInt(c.getColumnIndex("id")));
		setName(c.getString(c.getColumnIndex("name")));
		setLatitude(c.getDouble(c.getColumnIndex("lati")));
		setLongitude(c.getDouble(c.getColumnIndex("longi")));
		setRange(c.getInt(c.getColumnIndex("range")));
		setFlag(c.getInt(c.getColumnIndex("flag")));
	}

	private ArrayList<ArriveZone> readList(Cursor c) {
		ArrayList<ArriveZone> items = new ArrayList<ArriveZone>();
		while ( c.moveToNext() ) {
			ArriveZone item = new ArriveZone(c);
			items.add(item);
		}
		return items;
	}	

	/**
	 * 특정 거리에 따른 range 값을 반환한다.
	 * @param distance
	 * @return index
	 */
	public int findRangeIndex(double distance) {
		// The fraction is dropped first, so 6.9 is compared as 6 and yields 20.
		int distanceInt = (int)distance;

		for ( int index = 0; index < RANGE_STEPS.length; index++ ) {			

			// These two bounds checks do not depend on index, so they settle the result on the
			// first pass: a distance above 1024000 gives 10, and one at or below 6 gives 20.
			if ( RANGE_STEPS[0] < distanceInt )
				return 10;

			if ( RANGE_STEPS[RANGE_STEPS.length - 1] >= distanceInt )
				return 20;

			// Otherwise the result is the first index whose step is at least the distance while
			// the next step is below it. For 500, step 14 (960) and step 15 (480) match, giving
			// 14. A match always occurs by index 20, so index + 1 stays in bounds.
			if ( RANGE_STEPS[index] >= distanceInt && RANGE_STEPS[index + 1] < distanceInt )
				return index;

		}
		return 20;		
	}

	public int getRangeStep(int index) {
		// Throws ArrayIndexOutOfBoundsException for any index outside 0 to 21.
		return RANGE_STEPS[index];
	}

	public String getName() {
		return this.name;
	}

	public ArrayList<ArriveZone> selectAll(SQLiteDatabase db) {
		Cursor c = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null); 
		ArrayList<ArriveZone> items = readList(c);
		c.close();		
		return items;		
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean deleteByName(SQLiteDatabase db, String name) {		
		// Removes every row with that name, so true means at least one row was deleted.
		return (db.delete(TABLE_NAME, "name = ?", new String[] { name }) > 0) ? true : false;
	}

	public boolean insert(SQLiteDatabase db, String name, double latitude, double longitude, int range) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("lati", latitude);
		values.put("longi", longitude);
		values.put("range", range);
		// flag is not written, so the new row's flag column takes the column default, which the
		// schema leaves unset. db.insert returns -1 when the row cannot be written.
		long result = db.insert(TABLE_NAME, null, values);
		return (result > 0) ? true : false;	
	}

	public boolean updateFlagByName(SQLiteDatabase db, String name, int flag) {		
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		// Every row that shares the name is updated.
		int affected = db.update(TABLE_NAME, values, "name = ?", new String[] { name });
		return (affected > 0) ? true : false;
	}

	public boolean updateAllFlags(SQLiteDatabase db, int flag) {
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		int affected = db.update(TABLE_NAME, values, null, null);
		return (affected > 0) ? true : false;
	}

	public boolean updateById(SQLiteDatabase db, int id, String name, double latitude, double longitude, int range) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("lati", latitude);
		values.put("longi", longitude);
		values.put("range", range);
		int affected = db.update(TABLE_NAME, values, "id = ?", new String[] { String.valueOf(id) });
		return (affected > 0) ? true : false;
	}

	public int getRange() {
		return this.range;
	}

	public int indexOfRange(int rangeValue) {
		for ( int index = 0; index < RANGE_STEPS.length; index++ ) {
			// Returns the first match, so 1024000 maps to 0; a value that matches no step falls
			// back to 20.
			if ( rangeValue == RANGE_STEPS[index] )
				return index;
		}
		return 20;
	}

	public ArrayList<ArriveZone> selectByFlag(SQLiteDatabase db, int flag) {
		Cursor c = db.query(TABLE_NAME, COLUMNS, "flag = ?", new String[] { String.valueOf(flag) }, null, null, null); 
		ArrayList<ArriveZone> items = readList(c);
		c.close();		
		return items;
	}

	public int getFlag() {
		return this.flag;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
