/*
 * Maps rows of the appcode SQLite table, one integer code per package name, to and from AppCode
 * objects. CREATE_TABLE_SQL defines the schema. The query, insert and delete methods take an open
 * SQLiteDatabase and work on the whole table, whatever the fields of the instance they are called
 * on. PackageScanner produces AppCode entries with code 1 for apps whose installer name is null.
 */
package com.elvoro.lib.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class AppCode implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int VERSION = 1;

    public static final String TABLE_NAME = "appcode";
    public static final String CREATE_TABLE_SQL = 
            "CREATE TABLE ["
            + TABLE_NAME
            + "] ([packageName] TEXT PRIMARY KEY, [code] INTEGER)";
    public static final String[] COLUMNS = 
            new String[]{ "packageName", "code" };

    public String packageName;
    public int code;

    public AppCode() {}
    
    public AppCode(String packageName, int code) {
        this.packageName = packageName;
        this.code = code;
    }
    
    /**
     * Reads the row the cursor is currently on; the caller must already have moved the cursor onto
     * a row.
     */
    public AppCode(Cursor cursor) {
        setPackageName(
                cursor.getString(cursor.getColumnIndex(
                        COLUMNS[0])));
        setCode(
                cursor.getInt(cursor.getColumnIndex(
                        COLUMNS[1])));
    }

    private ArrayList<AppCode> parseCursorList(Cursor cursor) {
        ArrayList<AppCode> codes = 
                new ArrayList<AppCode>();
        while(cursor.moveToNext()) {
            codes.add(new AppCode(cursor));
        }

        return codes;
    }

    public String getPackageName() {
        return packageName;
    }
    
    /**
     * The code is bound as a string; the column's INTEGER affinity makes SQLite compare it
     * numerically, so "1" matches a stored 1. Each package appears at most once because
     * packageName is the primary key.
     */
    public ArrayList<String> queryPackageNamesByCode(SQLiteDatabase db, int code) {
        Cursor cursor = db.query(TABLE_NAME, 
                COLUMNS, 
                COLUMNS[1] + " = ?",
                new String[]{ String.valueOf(code) },
                null, 
                null, 
                null);
        
        String packageName;
        ArrayList<String> packageNames = new ArrayList<String>();
        while(cursor.moveToNext()) {
            packageName = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
            packageNames.add(packageName);
        }
        cursor.close();
        return packageNames;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    /**
     * Runs the delete in a transaction. If it throws, endTransaction is called without
     * setTransactionSuccessful, so the delete is rolled back and false is returned.
     */
    public boolean deleteAll(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            db.delete(TABLE_NAME, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            db.endTransaction();
            return false;
        }
        
        db.endTransaction();
        return true;
    }
    
    public boolean existsByPackageAndCode(SQLiteDatabase db, String packageName, int code) {
        Cursor cursor = db.query(
                TABLE_NAME, 
                COLUMNS, 
                COLUMNS[0] + " = ? and " + COLUMNS[1] + " = ?", 
                new String[]{ packageName, String.valueOf(code)},
                null, 
                null, 
                null);
        
        // packageName is the primary key, so the count is 0 or 1.
        boolean result = cursor.getCount() > 0 ? true : false;
        cursor.close();
        
        return result;
    }

    /**
     * All rows are inserted in one transaction. SQLiteDatabase.insert returns -1 instead of
     * throwing on a constraint conflict, so a package already in the table is skipped and the
     * other rows are still committed.
     */
    public boolean insertAll(SQLiteDatabase db, ArrayList<AppCode> codes) {
        try {
            db.beginTransaction();
            for(int i = 0; i < codes.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[0], codes.get(i).getPackageName());
                values.put(COLUMNS[1], codes.get(i).getCode());
                db.insert(TABLE_NAME, null, values);
            }
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            db.endTransaction();
            return false;
        }
        
        db.endTransaction();
        return true;
    }

    public int getCode() {
        return code;
    }
}
