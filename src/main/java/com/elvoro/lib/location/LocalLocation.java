/*
 * Persists timestamped location records in the SQLite table "localLocation". Each row holds a type
 * label, year, month and day integers used for filtering, a time string, the recorded point and
 * accuracy inherited from LocationFix, a second target point, a provider and a registration-time
 * string. Query methods filter by day and optionally by type, read each row through the Cursor
 * constructor in readList, and close the cursor before returning. The two page methods step
 * through one day's rows one id at a time; the caller passes the previous result's id as the
 * cursor argument.
 */
package com.elvoro.lib.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class LocalLocation extends LocationFix implements Serializable {
	private static final long serialVersionUID3 = 1L;
	
	public static final String TABLE_NAME = "localLocation";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
		+ "[id] INTEGER PRIMARY KEY, "
		+ "[type] TEXT, "
		+ "[year] INTEGER, "
		+ "[month] INTEGER, "
		+ "[day] INTEGER, "
		+ "[time] TEXT,  "		
		+ "[lati] DOUBLE,  "
		+ "[longi] DOUBLE, "		
		+ "[targetLati] DOUBLE,"
		+ "[targetLongi] DOUBLE, "		
		+ "[accuracy] DOUBLE, "
		+ "[provider] TEXT, "		
		+ "[regTime] TEXT)";

	public static final String[] COLUMNS = {	
		"id", "type", "year", "month", "day", "time", "lati", "longi", "targetLati", "targetLongi", "accuracy", "provider", "regTime"
	};	

	private String type;
	private int year;
	private int month;
	private int day;
	private String regTime;	
	private double targetLatitude;
	private double targetLongitude;

	public LocalLocation() {  }

	/**
	 * Reads only the current row, so every column in COLUMNS must be present in the cursor.
	 */
	public LocalLocation(Cursor c) {		
		setId(c.getInt(c.getColumnIndex("id")));
		setType(c.getString(c.getColumnIndex("type")));
		setYear(c.getInt(c.getColumnIndex("year")));
		setMonth(c.getInt(c.getColumnIndex("month")));
		setDay(c.getInt(c.getColumnIndex("day")));
		setTime(c.getString(c.getColumnIndex("time")));	
		setLatitude(c.getDouble(c.getColumnIndex("lati")));		
		setLongitude(c.getDouble(c.getColumnIndex("longi")));
		setTargetLatitude(c.getDouble(c.getColumnIndex("targetLati")));		
		setTargetLongitude(c.getDouble(c.getColumnIndex("targetLongi")));
		setAccuracy(c.getDouble(c.getColumnIndex("accuracy")));
		setProvider(c.getString(c.getColumnIndex("provider")));
		setRegTime(c.getString(c.getColumnIndex("regTime")));		
	}

	private ArrayList<LocalLocation> readList(Cursor c) {
		ArrayList<LocalLocation> items = new ArrayList<LocalLocation>();
		while ( c.moveToNext() ) {
			LocalLocation item = new LocalLocation(c);
			items.add(item);
		}
		return items;
	}	

	public int getYear() {
		return this.year;
	}

	public int deleteAll(SQLiteDatabase db) {
		// A null where clause deletes every row; the return value is the number of rows removed.
		return db.delete(TABLE_NAME, null, null);
	}

	public boolean insert(SQLiteDatabase db, String type, int year, int month, int day, String time,
			double latitude, double longitude, double targetLatitude, double targetLongitude, 
			double accuracy, String provider, String regTime) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		values.put("time", time);		
		values.put("lati", latitude);
		values.put("longi", longitude);
		values.put("targetLati", targetLatitude);
		values.put("targetLongi", targetLongitude);
		values.put("accuracy", accuracy);
		values.put("provider", provider);
		values.put("regTime", regTime);
		long result = db.insert(TABLE_NAME, null, values);
		// db.insert returns -1 when the row cannot be written, and that maps to false.
		return (result > 0) ? true : false;
	}

	public ArrayList<LocalLocation> selectByDate(SQLiteDatabase db, int year, int month, int day) {
		// The date parts are ints, so concatenating them into the where clause adds only numbers
		// to it.
		String selection = "year = " + year + " and month = " + month + " and day = " + day;		
		Cursor c = db.query(TABLE_NAME, COLUMNS, selection, null, null, null, null); 
		ArrayList<LocalLocation> items = readList(c);
		c.close();		
		return items;		
	}

	public ArrayList<LocalLocation> selectPage(SQLiteDatabase db, int year, int month, int day, int cursor, boolean forward) {
		String selection = "year = " + year + " and month = " + month + " and day = " + day;
		// This string is passed as the orderBy argument. SQLite places it after ORDER BY, so the
		// trailing limit 1 caps the result at one row. A negative cursor returns the day's highest
		// id.
		String limit = "id desc limit 1";
		// With a cursor id, forward returns the smallest larger id and backward returns the
		// largest smaller id. For ids 3, 7 and 9 and cursor 7, forward gives 9 and backward gives
		// 3, while a cursor of -1 gives 9. An empty list means no row lies in that direction.
		if ( cursor >= 0 ) {			
			if ( forward ) {				
				selection += " and id > " + cursor;
				limit = "id limit 1";				
			} else {				
				selection += " and id < " + cursor;
				limit = "id desc limit 1";
			}			
		}		
		Cursor c = db.query(TABLE_NAME, COLUMNS, selection, null, null, null, limit); 
		ArrayList<LocalLocation> items = readList(c);
		c.close();
		return items;
	}

	public ArrayList<LocalLocation> selectPageByType(SQLiteDatabase db, int year, int month, int day, int cursor, boolean forward, String type) {		
		// The type is quoted with sqlEscapeString. String.valueOf turns a null type into the text
		// null, so that case matches the literal string rather than SQL NULL.
		String selection = "year = " + year + " and month = " + month + " and day = " + day + " and type = " + DatabaseUtils.sqlEscapeString(String.valueOf(type));
		String limit = "id desc limit 1";
		if ( cursor >= 0 ) {			
			if ( forward ) {				
				selection += " and id > " + cursor;
				limit = "id limit 1";				
			} else {				
				selection += " and id < " + cursor;
				limit = "id desc limit 1";
			}			
		}		
		Cursor c = db.query(TABLE_NAME, COLUMNS, selection, null, null, null, limit); 
		ArrayList<LocalLocation> items = readList(c);
		c.close();
		return items;
	}

	public ArrayList<LocalLocation> selectByDateAndType(SQLiteDatabase db, int year, int month, int day, String type) {
		// Applies the same filter as selectByDate plus an exact type match, with every value
		// passed as a bound argument instead of being concatenated.
		Cursor c = db.query(TABLE_NAME, COLUMNS, "year = ? and month = ? and day = ? and type = ?", 
				new String[] { String.valueOf(year), String.valueOf(month), String.valueOf(day), type }, null, null, null); 
		ArrayList<LocalLocation> items = readList(c);
		c.close();		
		return items;
	}
	public void setTargetLatitude(double targetLatitude) {
		this.targetLatitude = targetLatitude;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTargetLongitude(double targetLongitude) {
		this.targetLongitude = targetLongitude;
	}
	public int getMonth() {
		return this.month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public int getDay() {
		return this.day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getType() {
		return this.type;
	}

	public String getRegTime() {
		return this.regTime;
	}

	public double getTargetLatitude() {
		return this.targetLatitude;
	}

	public double getTargetLongitude() {
		return this.targetLongitude;
	}
}
