/*
 * Keeps a set of package names in the package SQLite table, where packageName is the only column
 * and the primary key. The methods take an open SQLiteDatabase and add, look up, list or remove
 * one name at a time. They return plain strings or booleans rather than InstalledPackage objects;
 * the object's field is only filled from the constructors.
 */
package com.elvoro.lib.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class InstalledPackage implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public static final String TABLE_NAME = "package";
    public static final String CREATE_TABLE_SQL = 
            "CREATE TABLE ["
            + TABLE_NAME
            + "] ([packageName] TEXT PRIMARY KEY)";
    public static final String[] COLUMNS = 
            new String[]{ "packageName" };

    public String packageName;
    
    public InstalledPackage() {}
    
    public InstalledPackage(String packageName) {
        this.packageName = packageName;
    }
    
    /**
     * Reads the name from the row the cursor is currently on; the caller positions the cursor.
     */
    public InstalledPackage(Cursor cursor) {
        setPackageName(
                cursor.getString(cursor.getColumnIndex(
                        COLUMNS[0])));
    }
    
    private ArrayList<InstalledPackage> parseCursorList(Cursor cursor) {
        ArrayList<InstalledPackage> packages = 
                new ArrayList<InstalledPackage>();
        while(cursor.moveToNext()) {
            packages.add(new InstalledPackage(cursor));
        }
        
        return packages;
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    /**
     * Returns names in the order SQLite yields them, as no order is given.
     */
    public ArrayList<String> queryAll(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
        String packageName = null;
        ArrayList<String> packageNames = new ArrayList<String>();
        while(cursor.moveToNext()) {
            packageName = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
            packageNames.add(packageName);
        }
        cursor.close();
        
        return packageNames;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * insert returns -1 when the row is not added, for example when the name is already present
     * and breaks the primary key, so false means nothing was written.
     */
    public boolean insertPackage(SQLiteDatabase db, String packageName) {
        ContentValues values = new ContentValues();
        values.put(InstalledPackage.COLUMNS[0], packageName);

        long rowID = 
                db.insert(InstalledPackage.TABLE_NAME, null, values);
        if (rowID != -1) return true;
        else return false;
    }
    
    /**
     * Finds at most one row because the name is the primary key.
     */
    public boolean existsPackage(SQLiteDatabase db, String packageName) {
        Cursor cursor = 
                db.query(TABLE_NAME, 
                        COLUMNS, 
                        COLUMNS[0] + " = ?", 
                        new String[]{ packageName }, 
                        null, 
                        null, 
                        null);
        
        boolean result = cursor.getCount() > 0 ? true : false;
        cursor.close();
        
        return result;
    }
    
    /**
     * Returns true only if a row with that name existed and has been removed.
     */
    public boolean deletePackage(SQLiteDatabase db, String packageName) {
        int deleteCount = 
                db.delete(TABLE_NAME, 
                        COLUMNS[0] + " = ?", 
                        new String[]{ packageName });
        if (deleteCount > 0) return true;
        else return false;
    }
}
