/*
 * Stores one row per package and requested permission in the permission SQLite table and answers
 * which packages request which permissions. PackageScanner builds the entries, and insertAll
 * writes them in one transaction. The query methods read them back by package, by any of a list of
 * permissions, or by all of one to five permissions at once. id is an INTEGER PRIMARY KEY, so
 * SQLite assigns it on insert. All database methods take an open SQLiteDatabase and ignore the
 * instance's own fields.
 */
package com.elvoro.lib.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Filled only from a cursor row; the two-argument constructor leaves it 0.
     */
    private int id;
    private String permName;
    private String packageName;

    public static final String TABLE_NAME = "permission";
    /**
     * No unique constraint covers packageName and permName, so the same pair can be stored more
     * than once; the distinct queries below allow for that.
     */
    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE ["
            + TABLE_NAME
            + "] ( [id] INTEGER PRIMARY KEY, [packageName] TEXT, [permName] TEXT)";
    public static final String[] COLUMNS = 
            new String[]{ "id", "packageName", "permName" };

    public PermissionEntry() {}

    public PermissionEntry(String packageName, String permName) {
        this.permName = permName;
        this.packageName = packageName;
    }

    /**
     * Reads the current cursor row, id included; the caller positions the cursor.
     */
    public PermissionEntry(Cursor cursor) {
        setId(cursor.getInt(cursor.getColumnIndex(
                COLUMNS[0])));
        setPackageName(cursor.getString(cursor.getColumnIndex(
                COLUMNS[1])));
        setPermName(cursor.getString(cursor.getColumnIndex(
                COLUMNS[2])));
    }

    // Self-join over one to five permissions: keeps only packages that hold all of them.
    // Each permission name is bound as a query argument in list order.
    private String buildJoinQuery(ArrayList<String> permNames) {
        String strQuery = null;
        // Each extra permission adds a subquery alias, b through e, joined to a on packageName.
        // Example for two names: a holds the packages with the first permission, b those with the
        // second, and only packages in both survive the join. distinct folds repeats caused by
        // duplicate rows.
        switch(permNames.size()) {
        // With one name no join is needed, so alias a is put straight on the table.
        case 1:
            strQuery = 
                    "select distinct a." 
                            + COLUMNS[1] 
                                    + " as " 
                                    + COLUMNS[1] 
                    + " from " 
                            + TABLE_NAME 
                            + " a " 
                        + "where " 
                                + COLUMNS[2] 
                                + " = ?";
            break;
        case 2:
            strQuery = 
                    "select distinct a." 
                            + COLUMNS[1] 
                                    + " as " 
                                    + COLUMNS[1] 
                    + " from " 
                        + "(select " 
                                + COLUMNS[1] 
                                + " from " 
                                        + TABLE_NAME 
                            + " where " 
                                        + COLUMNS[2] + " = ?) a, " 
                        + "(select " 
                                + COLUMNS[1] 
                                + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) b " 
                    + "where " 
                                + "a." + COLUMNS[1] + " = " 
                                + "b." + COLUMNS[1];
            break;
        case 3:
            strQuery = 
                    "select distinct a." 
                            + COLUMNS[1] + " as " + COLUMNS[1] 
                    + " from " 
                        + "(select " 
                                + COLUMNS[1] 
                                + " from " 
                                        + TABLE_NAME 
                            + " where " 
                                        + COLUMNS[2] + " = ?) a, " 
                        + "(select " 
                                + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) b, " 
                        + "(select " 
                                + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) c " 
                    + "where " 
                                +  "a." + COLUMNS[1] + " = " 
                                + "b." + COLUMNS[1] + " and " 
                                + "a." + COLUMNS[1] + " = " 
                                + "c." + COLUMNS[1];
            break;
        case 4:
            strQuery = 
                    "select distinct a." + COLUMNS[1] + " as " + COLUMNS[1] + " " 
                    + "from (select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) a, " 
                                    + "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) b, " 
                                    + "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) c, " 
                                    + "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) d " 
                    + "where "
                                + "a." + COLUMNS[1] + " = "
                                + "b." + COLUMNS[1] + " and "
                                + "a." + COLUMNS[1] + " = " 
                                + "c." + COLUMNS[1] + " and " 
                                + " a." + COLUMNS[1] 
                                + " = " + "d." + COLUMNS[1];
            break;
        case 5:
            strQuery = 
                    "select distinct a." + COLUMNS[1] + " as " + COLUMNS[1] + " " +
                            "from (select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) a, " +
                                    "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) b, " +
                                    "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) c, " +
                                    "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) d, " +
                                    "(select " + COLUMNS[1] + " from " + TABLE_NAME + " where " + COLUMNS[2] + " = ?) e " +
                            "where "
                                    + "a." + COLUMNS[1] + " = "
                                    + "b." + COLUMNS[1] + " and "
                                    + "a." + COLUMNS[1] + " = " 
                                    + "c." + COLUMNS[1] + " and " 
                                    + " a." + COLUMNS[1] + " = " 
                                    + "d." + COLUMNS[1] + " and " 
                                    + " a." + COLUMNS[1] + " = " 
                                    + "e." + COLUMNS[1];
        }

        // A list size outside one to five matches no case and leaves strQuery null.
        return strQuery;
    }

    /**
     * Collects every row from the cursor's current position onward; the cursor stays open for the
     * caller to close.
     */
    private ArrayList<PermissionEntry> parseCursorList(Cursor cursor) {
        ArrayList<PermissionEntry> entries = 
                new ArrayList<PermissionEntry>();
        while(cursor.moveToNext()) {
            entries.add(new PermissionEntry(cursor));
        }

        return entries;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the permission names of one package in storage order, with repeats if a pair was
     * stored twice.
     */
    public ArrayList<String> queryPermNamesByPackage(SQLiteDatabase db, String packageName) {
        Cursor cursor = db.query(TABLE_NAME, 
                new String[]{ COLUMNS[2] }, 
                COLUMNS[1] + " = ?", 
                new String[]{ packageName }, 
                null,
                null,
                null);
        String permName = null;
        ArrayList<String> permNames = new ArrayList<String>();
        while(cursor.moveToNext()) {
            permName = 
                    cursor.getString(cursor.getColumnIndex(COLUMNS[2]));
            permNames.add(permName);
        }
        cursor.close();

        return permNames;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * If the delete throws, endTransaction runs without setTransactionSuccessful, so the delete is
     * rolled back and false is returned.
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

    /**
     * id is not put, so each row gets a new id from SQLite; only the package and permission names
     * are copied. If anything in the loop throws, the whole batch is rolled back and false is
     * returned.
     */
    public boolean insertAll(SQLiteDatabase db, ArrayList<PermissionEntry> entries) {
        try {
            db.beginTransaction();
            for(int i = 0; i <  entries.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[1],  entries.get(i).getPackageName());
                values.put(COLUMNS[2],  entries.get(i).getPermName());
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

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the packages that request any of the listed permissions, each once. One placeholder
     * is built per name and bound in list order: ["A","B","C"] gives "permName in (?, ?, ?)".
     */
    public ArrayList<String> queryPackageNamesByPermissions(SQLiteDatabase db, ArrayList<String> permissionNames) {
        String sel = "";
        // selArgs has one slot per name, so its length matches the placeholders built in the same
        // loop.
        String[] selArgs = new String[permissionNames.size()];
        for(int i = 0; i < permissionNames.size(); i++) {
            if(i == 0) sel+="?";
            else sel += ", ?";
            selArgs[i] = permissionNames.get(i);
        }

        String sqlWhere = COLUMNS[2] + " in (" + sel + ")";

        // The distinct prefix becomes part of the SELECT, so a package listed under several
        // matching permissions is returned once.
        Cursor cursor = db.query(TABLE_NAME, 
                new String[]{ "distinct " + COLUMNS[1] }, 
                sqlWhere, 
                selArgs, 
                null,
                null,
                null);
        String packageName = null;
        ArrayList<String> packageNames = new ArrayList<String>();
        while(cursor.moveToNext()) {
            packageName = 
                    cursor.getString(cursor.getColumnIndex(COLUMNS[1]));
            packageNames.add(packageName);
        }

        cursor.close();

        return packageNames;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }

    public String getPermName() {
        return permName;
    }

    /**
     * Returns the packages that request every listed permission. The names are passed as bind
     * arguments in list order, matching the join's placeholders one for one, so the list needs one
     * to five names for buildJoinQuery to produce a statement.
     */
    public ArrayList<String> queryPackageNamesWithAllPermissions(SQLiteDatabase db, ArrayList<String> permissionNames) {
        ArrayList<String> packageNames = new ArrayList<String>();

        String strQuery = buildJoinQuery(permissionNames);
        
        Cursor cursor = db.rawQuery(strQuery,
                permissionNames.toArray(new String[permissionNames.size()]));
        String packageName = null;
        while(cursor.moveToNext()) {
            // The "as packageName" alias in the built query is what lets getColumnIndex find
            // COLUMNS[1] here.
            packageName = 
                    cursor.getString(cursor.getColumnIndex(COLUMNS[1]));
            packageNames.add(packageName);
        }

        cursor.close();

        return packageNames;
    }
}
