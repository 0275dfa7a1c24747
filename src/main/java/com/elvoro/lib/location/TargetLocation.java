/*
 * Represents a named target point with an integer range and state. It is stored in the SQLite
 * table "target" and can also be carried as an "&&"-delimited string. The Cursor constructor and
 * toContentValues map the table columns. toSerializedString and the String constructor round-trip
 * id, name, coordinates, range and accuracy, while toMap exposes only id and name. RANGE_STEPS and
 * its three helpers convert between distances and step indexes exactly as ArriveZone's do.
 */
package com.elvoro.lib.location;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.HashMap;

public class TargetLocation extends LocationFix implements Serializable {
	private static final long serialVersionUID4 = 1L;
	
	public static final String TABLE_NAME = "target";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
		+ "[id] INTEGER PRIMARY KEY, "
		+ "[name] TEXT, "
		+ "[lati] DOUBLE, "
		+ "[longi] DOUBLE, "
		+ "[range] INTEGER, "
		+ "[provider] TEXT, "
		+ "[accuracy] DOUBLE, "		
		+ "[state] INTEGER)";

	public static final int MODE_0 = 0;	
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
		
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	
	public static final String[] COLUMNS = {	
		"id", "name", "lati", "longi", "range", "provider", "accuracy", "state"
	};

	public static final String[] STATE_COLUMNS = {		 
		"state"
	};

	private String name;
	private int range;	
	private int state;
  
  private int[] RANGE_STEPS = new int[] {
			1024000, 1024000, 1024000, 1024000, 1024000, 512000, 256000, 128000, 64000, 32000, 16000, 8000, 
			4000, 2000, 960, 480, 240, 120,60, 30, 16, 6	
	};

	public TargetLocation() {  }
	
	/**
	 * Writes the inherited fields directly; range, state and provider keep their defaults.
	 */
	public TargetLocation(int id, String name, double lat, double lng, double accuracy) {
		this.id = id;
		this.name = name;
		this.latitude = lat;
		this.longitude = lng;
		this.accuracy = accuracy;
	}
		
	public TargetLocation(Cursor c) {
		setId(c.getInt(c.getColumnIndex("id")));
		setName(c.getString(c.getColumnIndex("name")));
		setLatitude(c.getDouble(c.getColumnIndex("lati")));
		setLongitude(c.getDouble(c.getColumnIndex("longi")));
		setRange(c.getInt(c.getColumnIndex("range")));
		setAccuracy(c.getDouble(c.getColumnIndex("accuracy")));
		setProvider(c.getString(c.getColumnIndex("provider")));
		setState(c.getInt(c.getColumnIndex("state")));
	}

	public TargetLocation(String serializedString) {
		// A null or empty string leaves every field at its default. Otherwise the parts must be
		// id, name, latitude, longitude, range and accuracy in that order, for example
		// 3&&Home&&37.5&&127.0&&14&&20.0. A name containing && shifts the parts so that a parse
		// throws NumberFormatException, and fewer than six parts ends in
		// ArrayIndexOutOfBoundsException.
		if ( serializedString != null && serializedString.length() != 0) {										
			String[] split = serializedString.split("&&");
			int i = 0;
			setId(Integer.parseInt(split[i++]));
			setName(split[i++]);
			setLatitude(Double.parseDouble(split[i++]));
			setLongitude(Double.parseDouble(split[i++]));
			setRange(Integer.parseInt(split[i++]));
			setAccuracy(Double.parseDouble(split[i++]));
		} 
	}

	/**
	 * 특정 거리에 따른 range 값을 반환한다.
	 * @param distance
	 * @return index
	 */
	public int findRangeIndex(double distance) {
		int distanceInt = (int)distance;
		// A distance above 1024000 returns 10 and one at or below 6 returns 20. Otherwise the
		// result is the index i where step i is at least the distance and step i+1 is below it:
		// 100 gives 17, because step 17 is 120 and step 18 is 60.
		for ( int index = 0; index < RANGE_STEPS.length; index++ ) {
			if ( RANGE_STEPS[0] < distanceInt )
				return 10;
			if ( RANGE_STEPS[RANGE_STEPS.length - 1] >= distanceInt )
				return 20;
			if ( RANGE_STEPS[index] >= distanceInt && RANGE_STEPS[index + 1] < distanceInt )
				return index;
		}
		return 20;		
	}	

	public int getRangeStep(int index) {
		return RANGE_STEPS[index];
	}
	
	public HashMap<String, String> toMap() {
		HashMap<String, String> item = new HashMap<String, String>();		
		item.put("id", String.valueOf(id));
		item.put("name", name);
		return item;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int indexOfRange(int rangeValue) {
		for ( int index = 0; index < RANGE_STEPS.length; index++ ) {
			if ( rangeValue == RANGE_STEPS[index] )
				return index;
		}
		return 20;
	}

	public ContentValues toContentValues() {
		// id is left out, so inserting these values lets SQLite assign the row id.
		ContentValues values = new ContentValues();
		values.put("name", getName());
		values.put("lati", getLatitude());
		values.put("longi", getLongitude());
		values.put("range", getRange());
		values.put("accuracy", getAccuracy());
		values.put("provider", getProvider());
		values.put("state", getState());
		return values;
	} 

	public String toSerializedString() {
		String delimiter = "&&";
		// Provider and state are not included, and a null name is written as the text null.
		String serializedString = String.valueOf(getId()) + delimiter +
			getName() + delimiter + 
			getLatitude() + delimiter + 
			getLongitude() + delimiter + 
			getRange() + delimiter +
			getAccuracy();
		return serializedString;
	}	

	public void setRange(int range) {
		this.range = range;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getName() {
		return this.name;
	}

	public int getRange() {
		return this.range;
	}

	public int getState() {
		return this.state;
	}
}
