/*
 * Stores one scan row per package in the appscan SQLite table: its traffic byte total plus three
 * check results. Each result holds one of the RESULT_ values, and the column is chosen by one of
 * the TYPE_ values. AppScan extends PackageTraffic, so packageName and the byte total live in the
 * parent's fields and reach the table through its getters and setters. Rows are created either
 * from PackageTraffic lists, which start with the traffic check passed, or from full AppScan
 * lists. They are then updated per check type, read back by package or by result, and deleted. All
 * database methods take an open SQLiteDatabase and ignore the instance's own fields.
 */
package com.elvoro.lib.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class AppScan extends PackageTraffic {
    private static final long serialVersionUID5 = 1L;
    
    /**
     * Check types, each selecting one result column: TYPE_TRAFFIC the trafficResult column,
     * TYPE_RECORD recordResult, TYPE_CONTROL controlResult.
     */
    public static final int TYPE_TRAFFIC = 0;
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_CONTROL = 2;
    
    /**
     * Values stored in the three result columns.
     */
    public static final int RESULT_PENDING = 0;
    public static final int RESULT_PASSED = 1;
    public static final int RESULT_BLOCKED = 2;

    public static final String TABLE_NAME = "appscan";
    public static final String CREATE_TABLE_SQL = 
            "CREATE TABLE ["
            + TABLE_NAME
            + "] ([packageName] TEXT PRIMARY KEY, [totalByte] INTEGER, [trafficResult] INTEGER, [recordResult] INTEGER, [controlResult] INTEGER)";
    public static final String[] COLUMNS = 
            new String[]{ "packageName", "totalByte", "trafficResult", "recordResult", "controlResult" };
    
    private int trafficResult;
    private int recordResult;
    private int controlResult;
    
    public AppScan() {}
    
    /**
     * Reads all five columns of the current cursor row; totalByte goes into the inherited
     * trafficBytes field.
     */
    public AppScan(Cursor cursor) {
        setPackageName(
                cursor.getString(cursor.getColumnIndex(
                        COLUMNS[0])));
        setTrafficBytes(
                cursor.getLong(cursor.getColumnIndex(
                        COLUMNS[1])));
        setTrafficResult(
                cursor.getInt(cursor.getColumnIndex(
                        COLUMNS[2])));
        setRecordResult(
                cursor.getInt(cursor.getColumnIndex(
                        COLUMNS[3])));
        setControlResult(
                cursor.getInt(cursor.getColumnIndex(
                        COLUMNS[4])));
    }

    private ArrayList<AppScan> parseCursorList(Cursor cursor) {
        ArrayList<AppScan> scans = 
                new ArrayList<AppScan>();
        while(cursor.moveToNext()) {
            scans.add(new AppScan(cursor));
        }

        return scans;
    }
    
    public int getTrafficResult() {
        return trafficResult;
    }
    
    public ArrayList<AppScan> queryAll(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_NAME, 
                COLUMNS, 
                null, 
                null, 
                null, 
                null, 
                null);
        
        ArrayList<AppScan> scans = parseCursorList(cursor);
        cursor.close();
        return scans;
    }
    
    /**
     * Matches on the primary key, so the list holds at most one scan.
     */
    public ArrayList<AppScan> queryByPackageName(SQLiteDatabase db, String packageName) {
        Cursor cursor = db.query(
                TABLE_NAME, 
                COLUMNS, 
                COLUMNS[0] + " = ?", 
                new String[]{ packageName },
                null, 
                null, 
                null);
    
        ArrayList<AppScan> scans = parseCursorList(cursor);
        cursor.close();
    
        return scans;
    }
    
    public void setTrafficResult(int trafficResult) {
        this.trafficResult = trafficResult;
    }
    
    /**
     * Writes the result into the column for checkType on every row, since no where clause is
     * given, and returns true if at least one row changed. A checkType outside the TYPE_ constants
     * leaves the values empty, which SQLiteDatabase.update rejects with an
     * IllegalArgumentException.
     */
    public boolean updateResultByType(SQLiteDatabase db, int checkType, int result) {
        ContentValues values = new ContentValues();
        if (checkType == TYPE_TRAFFIC) {
            values.put(COLUMNS[2], result);
        } else if (checkType == TYPE_RECORD) {
            values.put(COLUMNS[3], result);
        } else if (checkType == TYPE_CONTROL) {
            values.put(COLUMNS[4], result);
        }
    
        int updateCount = db.update(TABLE_NAME, values, null, null);
        if (updateCount <= 0) return false;
        else return true;
    }
    
    /**
     * Uses the same column choice as updateResultByType but limits the update to one package. It
     * returns false when no row has that name; no row is inserted in that case.
     */
    public boolean updateResultByPackageAndType(SQLiteDatabase db, String packageName, int checkType, int result) {
        ContentValues values = new ContentValues();
        if (checkType == TYPE_TRAFFIC) {
            values.put(COLUMNS[2], result);
        } else if (checkType == TYPE_RECORD) {
            values.put(COLUMNS[3], result);
        } else if (checkType == TYPE_CONTROL) {
            values.put(COLUMNS[4], result);
        }
    
        int updateCount = db.update(TABLE_NAME, 
                values, 
                COLUMNS[0] + " = ?", 
                new String[]{ packageName });
        if (updateCount <= 0) return false;
        else return true;
    }
    
    /**
     * Overwrites both the byte total and the traffic result of an existing row; a package with no
     * row is not added, and the method returns false.
     */
    public boolean updateTrafficByPackage(SQLiteDatabase db, String packageName, long totalByte, int result) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[1], totalByte);
        values.put(COLUMNS[2], result);
        int updateCount = db.update(TABLE_NAME, 
                values, 
                COLUMNS[0] + " = ?",
                new String[]{ packageName });
        if (updateCount > 0) return true;
        else return false;
    }
    
    /**
     * Starts each package with the traffic result set to RESULT_PASSED and leaves recordResult and
     * controlResult NULL. For a package already present, insert returns -1 without throwing, so
     * that row keeps its old values and the transaction still commits.
     */
    public boolean insertTrafficRecords(SQLiteDatabase db, ArrayList<PackageTraffic> list) {
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[0], list.get(i).getPackageName());
                values.put(COLUMNS[1], list.get(i).getTrafficBytes());
                values.put(COLUMNS[2], AppScan.RESULT_PASSED);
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

    public int getRecordResult() {
        return recordResult;
    }
    
    /**
     * Maps checkType to its result column and returns each package whose result equals
     * checkResult. The result is bound as text and compared numerically through the column's
     * INTEGER affinity. Example: TYPE_RECORD with RESULT_BLOCKED gives "recordResult = ?" with "2"
     * as the argument.
     */
    public ArrayList<String> queryPackageNamesByResult(SQLiteDatabase db, int checkType, int checkResult) {
        String select = null;
        if (checkType == TYPE_TRAFFIC) select = COLUMNS[2] + " = ?";
        else if (checkType == TYPE_RECORD) select = COLUMNS[3] + " = ?";
        else if (checkType == TYPE_CONTROL) select = COLUMNS[4] + " = ?";
        
        // Prefixing the column with distinct makes the query emit SELECT distinct packageName, and
        // the result column keeps the name packageName for getColumnIndex.
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{ "distinct " + COLUMNS[0] },
                select, 
                new String[]{ String.valueOf(checkResult)},
                null, 
                null, 
                null);
        
        String packageName = null;
        ArrayList<String> packageNames = new ArrayList<String>();
        while(cursor.moveToNext()) {
            packageName = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
            packageNames.add(packageName);
        }
        cursor.close();
        
        return packageNames;
    }
    
    public void setRecordResult(int recordResult) {
        this.recordResult = recordResult;
    }
    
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

    /**
     * Copies every field of each scan. As in the other inserts, a duplicate package name is
     * skipped through the -1 return while the rest commit.
     */
    public boolean insertAll(SQLiteDatabase db, ArrayList<AppScan> scans) {
        try {
            db.beginTransaction();
            for(int i = 0; i < scans.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[0], scans.get(i).getPackageName());
                values.put(COLUMNS[1], scans.get(i).getTrafficBytes());
                values.put(COLUMNS[2], scans.get(i).getTrafficResult());
                values.put(COLUMNS[3], scans.get(i).getRecordResult());
                values.put(COLUMNS[4], scans.get(i).getControlResult());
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
    
    public int getControlResult() {
        return controlResult;
    }

    public ArrayList<String> queryPackageNames(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{ COLUMNS[0] },
                null,
                null,
                null,
                null,
                null);

        String packageName = null;
        ArrayList<String> packageNames = new ArrayList<String>();

        while(cursor.moveToNext()) {
            packageName = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
            packageNames.add(packageName);
        }
        cursor.close();

        return packageNames;
    }

    public void setControlResult(int controlResult) {
        this.controlResult = controlResult;
    }

    /**
     * Builds one placeholder per scan and binds the package names in order; for three scans the
     * clause is "packageName in (?, ?, ?)". Only getPackageName of each scan is used, and the
     * delete is rolled back if it throws.
     */
    public boolean deleteByPackageNames(SQLiteDatabase db, ArrayList<AppScan> scans) {
        String sel = "";
        String[] selArgs = new String[scans.size()];
        for (int i = 0; i < scans.size(); i++) {
            if (i == 0) {
                sel += "?";
            } else {
                sel += ", ?";
            }
            selArgs[i] = scans.get(i).getPackageName();
        }

        String sqlWhere = COLUMNS[0] + " in (" + sel + ")";

        try {
            db.beginTransaction();
            db.delete(TABLE_NAME, sqlWhere, selArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            db.endTransaction();
            return false;
        }

        db.endTransaction();

        return true;
    }
}
