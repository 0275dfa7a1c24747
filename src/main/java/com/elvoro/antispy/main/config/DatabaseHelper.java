/*
 * Defines the SQLite schema at version 1: five tables holding per-package permissions, per-package
 * scan results, per-package codes, a bare package list and permission descriptions. onCreate runs
 * the table definitions, then executes each string from PermissionInfo.getDefaultPermissions as a
 * complete SQL statement. That list is read with the owning DatabaseManager's context, so the
 * owner must set its context before the database is first opened. onUpgrade drops all five tables
 * and calls onCreate, which discards every stored row and reseeds the defaults.
 */
package com.elvoro.antispy.main.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvoro.antispy.asset.permdb.PermissionInfo;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "antispy.db";
	private static final int DB_VERSION = 1;

	final DatabaseManager owner;

	public DatabaseHelper(DatabaseManager owner,Context context)
	{
		super(context,DB_NAME,null,DB_VERSION);
		this.owner = owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE [permission] ( [id] INTEGER PRIMARY KEY, [packageName] TEXT, [permName] TEXT)");

		db.execSQL("CREATE TABLE [appscan] ([packageName] TEXT PRIMARY KEY, [totalByte] INTEGER, [trafficResult] INTEGER, [recordResult] INTEGER, [controlResult] INTEGER)");

		db.execSQL("CREATE TABLE [appcode] ([packageName] TEXT PRIMARY KEY, [code] INTEGER)");

		db.execSQL("CREATE TABLE [package] ([packageName] TEXT PRIMARY KEY)");

		db.execSQL("CREATE TABLE [permInfo] ( [id] INTEGER PRIMARY KEY, [name] TEXT, [description] TEXT, [permName] TEXT, [level] INTEGER)");

		ArrayList<String> list = PermissionInfo.getDefaultPermissions(owner.context);
		for(int i=0; i<list.size(); i++)
			db.execSQL(list.get(i));
	}


	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int curVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS permission");
		db.execSQL("DROP TABLE IF EXISTS appscan");
		db.execSQL("DROP TABLE IF EXISTS appcode");
		db.execSQL("DROP TABLE IF EXISTS permInfo");
		db.execSQL("DROP TABLE IF EXISTS package");
		onCreate(db);
	}
}
