/*
 * Wraps Cursor reads and SQLiteDatabase writes with simple results. The typed column getters
 * return 0 or "" when the column is absent, and cursorToMaps uses getStringColumn to turn each row
 * into a map holding only its non-empty values. Writes report success as a boolean, and the bulk
 * ones run inside a transaction, so a thrown exception rolls all of the work back.
 */
package com.elvoro.lib.format;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseUtil
{
	public static void logCursor(Cursor c)
	{
		// Reads from the cursor's current position to its end and leaves it there, unclosed.
		while (c.moveToNext()) {
			String msg = "";
			for (int i = 0; i < c.getColumnCount(); ++i)
			{
				try {
					// A column whose getString throws is dropped from the line instead of ending
					// the row.
					msg += (c.getColumnName(i) + ": " + c.getString(i) + "\n");
				}
				catch (Exception ex) {					
				}
			}
			Log.i("DatabaseUtil", msg);
		}
	}
	
	public static Cursor queryProvider(Context context, Uri uri, String[] projection, String selectionClause, String[] selectionArgs, String sortOrder)
	{
		ContentResolver cr = context.getContentResolver();
		return cr.query(uri, projection, selectionClause, selectionArgs, sortOrder);
	}
	
	public static ArrayList<HashMap<String, String>> cursorToMaps(String[] mapKeys, Cursor cursor)
	{
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		while(cursor.moveToNext()) 	{
			HashMap<String, String> item = new HashMap<String, String>();
			for (int i = 0; i < mapKeys.length; i++)
			{
				String val = getStringColumn(cursor, mapKeys[i]);
				// A missing column comes back as "" and a SQL NULL as null, and both are left out
				// of the map.
				if ((val != null) && (val.length() != 0))
					item.put(mapKeys[i], val);
			}
			// Rows with no non-empty value are skipped, so the list can be shorter than the
			// cursor.
			if (!item.isEmpty())
				rows.add(item);
		}
		// The cursor is closed here, so callers must not use it afterwards.
		cursor.close();
		return rows;
	}
	
	public static int getIntColumn(Cursor cursor, String columnName)
	{
		return (cursor.getColumnIndex(columnName) >= 0) ? cursor.getInt(cursor.getColumnIndex(columnName)) : 0;
	}

	public static String getStringColumn(Cursor cursor, String columnName)
	{
		return (cursor.getColumnIndex(columnName) >= 0) ? cursor.getString(cursor.getColumnIndex(columnName)) : "";
	}
	
	public static String getColumnName(Cursor cursor, String columnName)
	{
		int index = cursor.getColumnIndex(columnName);
		return (index >= 0) ? cursor.getColumnName(index) : "";
	}
	
	public static long getLongColumn(Cursor cursor, String columnName)
	{
		return (cursor.getColumnIndex(columnName) >= 0) ? cursor.getLong(cursor.getColumnIndex(columnName)) : 0;
	}
	
	public static double getDoubleColumn(Cursor cursor, String columnName)
	{
		return (cursor.getColumnIndex(columnName) >= 0) ? cursor.getDouble(cursor.getColumnIndex(columnName)) : 0;
	}
	
	public static boolean clearTable(SQLiteDatabase db, String tableName)
	{
		try
		{
			db.beginTransaction();
			db.delete(tableName, null, null);
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// setTransactionSuccessful was never reached, so ending the transaction here rolls the
			// delete back.
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;		
	}

	public static boolean insertRow(SQLiteDatabase db, String tableName, ContentValues values)
	{
		return (db.insert(tableName, null, values) != -1);
	}
	
	public static boolean insertRows(SQLiteDatabase db, String tableName, ArrayList<ContentValues> valuesList)
	{
		try
		{
			db.beginTransaction();
			for (int i = 0; i < valuesList.size(); i++)
				db.insert(tableName, null, valuesList.get(i));
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}

	public static boolean updateRows(SQLiteDatabase db, String tableName, ContentValues values, String whereClause, String[] whereArgs)
	{
		// True only when at least one row changed; a where clause that matches nothing gives
		// false.
		return (db.update(tableName, values, whereClause, whereArgs) > 0);
	}

	public static boolean deleteRows(SQLiteDatabase db, String tableName, String whereClause, String[] whereArgs)
	{
		return (db.delete(tableName, whereClause, whereArgs) > 0);
	}

}
