/*
 * Stores scheduled jobs in the SQLite table "schedule". Each row holds a job name, an integer
 * task, a job time, a registration time and a free-form param string. An instance is both a row
 * object, filled by the Cursor constructor through readList, and the helper that runs queries,
 * inserts, updates and deletes against a database the caller supplies. exists and update address
 * rows by job name plus task, while deleteByJobName matches on job name alone.
 */
package com.elvoro.lib.receiver.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final String TAG = "ScheduleEntity : jdoe";

	public static final String TABLE_NAME = "schedule";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
		+ "[id] INTEGER PRIMARY KEY, "
		+ "[jobName] TEXT, "
		+ "[task] INTEGER, "
		+ "[jobTime] TEXT, "
		+ "[regTime] TEXT, "
		+ "[param] TEXT)";	

	public static int TASK_TYPE_0 = 0;
	public static int TASK_TYPE_1 = 1;
	public static int TASK_TYPE_2 = 2;
	public static int TASK_TYPE_3 = 3;

	public static String[] COLUMNS = new String[] { 
		"id", "jobName", "task", "jobTime", "regTime", "param" 			
	};	

	public static String[] ID_COLUMNS = new String[] { "id" };
	
	private int id;
	private String jobName;
	private int task;	
	private String jobTime;
	private String regTime;
	private String param;


	public ScheduleItem() {
	}

	/**
	 * Reads the cursor's current row, so the cursor must include every column in COLUMNS.
	 */
	public ScheduleItem(Cursor c){
		this.id = c.getInt(c.getColumnIndex("id"));
		this.task = c.getInt(c.getColumnIndex("task"));
		this.jobName = c.getString(c.getColumnIndex("jobName"));
		this.jobTime = c.getString(c.getColumnIndex("jobTime"));
		this.regTime = c.getString(c.getColumnIndex("regTime"));
		this.param = c.getString(c.getColumnIndex("param"));		
	}

	/**
	 * id stays 0 and param stays null until they are set.
	 */
	public ScheduleItem(String jobName, int task, String jobTime, String regTime) {
		this.jobName = jobName;
		this.task = task;
		this.jobTime = jobTime;
		this.regTime = regTime;
	}

	private ArrayList<ScheduleItem> readList(Cursor c) {
		ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();
		while ( c.moveToNext() ) {
			ScheduleItem entity = new ScheduleItem(c);
			items.add(entity);
		}

		return items;
	}

	public int getId() {
		return this.id;
	}

	public ArrayList<ScheduleItem> selectAll(SQLiteDatabase db) {
		Cursor c = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);		
		ArrayList<ScheduleItem> items = readList(c);
		c.close();
		return items;
	}

	public ArrayList<ScheduleItem> selectBeforeTime(SQLiteDatabase db, String today) {
		// jobTime and the argument are compared as text, so the order is chronological only when
		// both use the same zero-padded, most-significant-first format; for example, '9:30' sorts
		// after '10:00'.
		Cursor c = db.query(TABLE_NAME, COLUMNS, "jobTime <= ?", new String[] { today }, null, null, null);
		ArrayList<ScheduleItem> items = readList(c);
		c.close();
		return items;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public boolean exists(SQLiteDatabase db, String jobName, int task) {
		boolean exists = false;		
		// Only the id column is fetched, because the row count alone decides the result.
		Cursor c = db.query(TABLE_NAME, ID_COLUMNS, "jobName = ? and task = ?", new String[] { jobName, String.valueOf(task) }, null, null, null);
		int count = c.getCount();
		if ( count > 0 )
			exists = true;
		c.close();
		return exists;
	}

	public boolean insert(SQLiteDatabase db, String jobName, int task, String jobTime, String regTime, String param) {
		ContentValues values = new ContentValues();
		values.put("task", task);
		values.put("jobName", jobName);
		values.put("jobTime", jobTime);
		values.put("regTime", regTime);
		values.put("param", param);
		long result = db.insert(TABLE_NAME, null, values);

		// db.insert returns -1 on failure, so any other row id counts as success.
		return (result == -1) ? false : true;
	}

	public int getTask() {
		return this.task;
	}

	public int deleteByJobName(SQLiteDatabase db, String jobName) {
		// Removes that name's rows across all tasks and returns how many were removed.
		return db.delete(TABLE_NAME, "jobName = ?", new String[] { jobName });
	}

	public void setTask(int task) {
		this.task = task;
	}

	public void setJobTime(String jobTime) {
		this.jobTime = jobTime;
	}

	public boolean update(SQLiteDatabase db, String jobName, int task) {
		ContentValues values = new ContentValues();
		values.put("task", task);
		// Only task comes from the arguments. jobTime, regTime and param are taken from this
		// instance, so set them before calling, and the jobName column itself is never changed.
		// Every row that matches the name and task is updated.
		values.put("jobTime", this.jobTime);
		values.put("regTime", this.regTime);
		values.put("param", this.param);
		int affected = db.update(TABLE_NAME, values, "jobName = ? and task = ?", new String[] { jobName, String.valueOf(task) });
		
		if ( affected > 0 )
			return true;
		else
			return false;
	}

	public String getJobName() {
		return this.jobName;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getJobTime() {
		return this.jobTime;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getRegTime() {
		return this.regTime;
	}

	public String getParam() {
		return this.param;
	}
}
