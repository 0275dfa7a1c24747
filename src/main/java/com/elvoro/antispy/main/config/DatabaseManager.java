/*
 * Wraps the helper's SQLite database behind one method per operation. Most methods open a
 * database, hand it to a fresh table object (AppScan, PermissionEntry, AppCode, InstalledPackage
 * or PermissionInfo) that runs the query, close it, and return that object's result. No connection
 * is kept between calls, so callers need no open or close order. The context field is
 * package-visible because DatabaseHelper reads it while creating the schema.
 */
package com.elvoro.antispy.main.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.lib.process.AppCode;
import com.elvoro.lib.process.AppScan;
import com.elvoro.lib.process.InstalledPackage;
import com.elvoro.lib.process.PackageTraffic;
import com.elvoro.lib.process.PermissionEntry;

import java.util.ArrayList;

public class DatabaseManager
{
	private DatabaseHelper helper;
	/**
	 * Read by DatabaseHelper.onCreate to load the default permission rows.
	 */
	Context context;

	public DatabaseManager(Context context)
	{
		// Assigned before the helper is built because the helper's onCreate reads it back through
		// this owner.
		this.context = context;
		helper = new DatabaseHelper(this,context);
	}


	/**
	 * Synchronized on this manager so that opens and closes from different threads don't
	 * interleave; the first open also triggers the helper's onCreate or onUpgrade.
	 */
	private synchronized SQLiteDatabase getWritableDb()
	{
		return helper.getWritableDatabase();
	}

	private synchronized SQLiteDatabase getReadableDb()
	{
		return helper.getReadableDatabase();
	}

	/**
	 * Because each operation closes here, the next operation reopens the database through the
	 * helper.
	 */
	private synchronized void closeDb(SQLiteDatabase db)
	{
		db.close();
	}


	public ArrayList<String> getAllPackages()
	{
		SQLiteDatabase db = getReadableDb();
		AppScan tb = new AppScan();
		ArrayList<String> list = tb.queryPackageNames(db);
		closeDb(db);
		return list;
	}

	public ArrayList<String> getPermissions(String packageName)
	{
		SQLiteDatabase db = getWritableDb();
		PermissionEntry tb = new PermissionEntry();
		ArrayList<String> list = tb.queryPermNamesByPackage(db,packageName);
		closeDb(db);
		return list;
	}

	public boolean clearScanResult(int scanType)
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		// scanType picks its result column, and every row's result there is set to 1.
		boolean bRet = tb.updateResultByType(db,scanType,1);
		closeDb(db);
		return bRet;
	}

	public boolean updateEntry(String packageName,int scanType,int result)
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		boolean bRet = tb.updateResultByPackageAndType(db,packageName,scanType,result);
		closeDb(db);
		return bRet;
	}

	public ArrayList<String> getScanList(int scanType)
	{
		SQLiteDatabase db = getReadableDb();
		AppScan tb = new AppScan();
		// scanType picks its result column, which is matched against result 2.
		ArrayList<String> list = tb.queryPackageNamesByResult(db,scanType,2);
		closeDb(db);
		return list;
	}

	/**
	 * packageName is the appscan primary key, so rows for these packages are deleted first and the
	 * list is inserted afterwards. If the delete fails, the insert is skipped and false is
	 * returned.
	 */
	public boolean saveAppStates(ArrayList<AppScan> list)
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		boolean bRet;

		if(!tb.deleteByPackageNames(db,list))
			bRet = false;
		else if(!tb.insertAll(db,list))
			bRet = false;
		else
			bRet = true;

		closeDb(db);
		return bRet;
	}

	public PermissionInfo getPermissionInfo(String name)
	{
		SQLiteDatabase db = getReadableDb();
		PermissionInfo tb = new PermissionInfo();
		PermissionInfo info = tb.findByName(db,name);
		closeDb(db);
		return info;
	}

	public ArrayList<AppScan> getAppStates()
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		ArrayList<AppScan> list = tb.queryAll(db);
		closeDb(db);
		return list;
	}

	/**
	 * Traffic rows go through the same AppScan table object that holds scan results, using its
	 * deleteAll; insertTraffic below writes PackageTraffic rows through it too.
	 */
	public boolean deleteTraffic()
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		boolean bRet = tb.deleteAll(db);
		closeDb(db);
		return bRet;
	}

	public boolean insertTraffic(ArrayList<PackageTraffic> list)
	{
		SQLiteDatabase db = getWritableDb();
		AppScan tb = new AppScan();
		boolean bRet = tb.insertTrafficRecords(db,list);
		closeDb(db);
		return bRet;
	}

	// 패키지가 코드 1 로 등록되어 있는지 확인
	public boolean isUnknownSource(String packageName)
	{
		SQLiteDatabase db = getReadableDb();
		AppCode tb = new AppCode();
		boolean exist = tb.existsByPackageAndCode(db,packageName,1);
		closeDb(db);
		return exist;
	}

	public boolean insertCodeList(ArrayList<AppCode> list)
	{
		SQLiteDatabase db = getWritableDb();
		AppCode tb = new AppCode();
		boolean bRet = tb.insertAll(db,list);
		closeDb(db);
		return bRet;
	}

	public boolean deleteCodeList()
	{
		SQLiteDatabase db = getWritableDb();
		AppCode tb = new AppCode();
		boolean bRet = tb.deleteAll(db);
		closeDb(db);
		return bRet;
	}

	public boolean insertPermissions(ArrayList<PermissionEntry> list)
	{
		SQLiteDatabase db = getWritableDb();
		PermissionEntry tb = new PermissionEntry();
		boolean bRet = tb.insertAll(db,list);
		closeDb(db);
		return bRet;
	}

	public boolean deletePermissions()
	{
		SQLiteDatabase db = getWritableDb();
		PermissionEntry tb = new PermissionEntry();
		boolean bRet = tb.deleteAll(db);
		closeDb(db);
		return bRet;
	}

	/**
	 * Lists packages stored with code 1, the same code that isUnknownSource checks.
	 */
	public ArrayList<String> getUnknownList()
	{
		SQLiteDatabase db = getReadableDb();
		AppCode tb = new AppCode();
		ArrayList<String> list = tb.queryPackageNamesByCode(db,1);
		closeDb(db);
		return list;
	}

	/**
	 * Differs from getPackagesByPermissions only in the query it calls: this one uses
	 * queryPackageNamesByPermissions, the other uses queryPackageNamesWithAllPermissions.
	 */
	public ArrayList<String> getPackagesWithPermissions(ArrayList<String> listPerms)
	{
		SQLiteDatabase db = getReadableDb();
		PermissionEntry tb = new PermissionEntry();
		ArrayList<String> list = tb.queryPackageNamesByPermissions(db,listPerms);
		closeDb(db);
		return list;
	}

	public ArrayList<String> getPackagesByPermissions(ArrayList<String> listPerms)
	{
		SQLiteDatabase db = getReadableDb();
		PermissionEntry tb = new PermissionEntry();
		ArrayList<String> list = tb.queryPackageNamesWithAllPermissions(db,listPerms);
		closeDb(db);
		return list;
	}

	// package 테이블에 추가
	public boolean blockNotification(String packageName)
	{
		SQLiteDatabase db = getWritableDb();
		InstalledPackage tb = new InstalledPackage();
		boolean bRet = tb.insertPackage(db,packageName);
		closeDb(db);
		return bRet;
	}

	// package 테이블에서 삭제
	public boolean unblockNotification(String packageName)
	{
		SQLiteDatabase db = getWritableDb();
		InstalledPackage tb = new InstalledPackage();
		boolean bRet = tb.deletePackage(db,packageName);
		closeDb(db);
		return bRet;
	}

	/**
	 * PackageNotifier calls this before posting any notification, and a package found in the
	 * package table gets no notification.
	 */
	public boolean hasEntry(String packageName) {
		SQLiteDatabase db = getReadableDb();
		InstalledPackage tb = new InstalledPackage();
		boolean bRet = tb.existsPackage(db,packageName);
		closeDb(db);
		return bRet;
	}

	/**
	 * Returns the names that blockNotification has stored in the package table.
	 */
	public ArrayList<String> getNoNotiList()
	{
		SQLiteDatabase db = getReadableDb();
		InstalledPackage tb = new InstalledPackage();
		ArrayList<String> list = tb.queryAll(db);
		closeDb(db);
		return list;
	}

	/**
	 * Calls onUpgrade directly whatever version is stored, so all five tables are dropped and
	 * recreated with the default permission rows. Every stored scan result, code, permission and
	 * blocked package is lost.
	 */
	public void upgradeSchema()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.onUpgrade(db,1,2);
	}
}
