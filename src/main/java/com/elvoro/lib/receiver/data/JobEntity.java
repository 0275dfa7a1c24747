/*
 * Holds one jobcode row and queries or updates that table through a SQLiteDatabase the caller
 * supplies. Read methods run a query, copy each row into a new JobEntity with the cursor
 * constructor, then close the cursor. Update methods select rows by jobName, so every row sharing
 * a name changes together. The table name, columns and state values come from JobCodeBase.
 */
package com.elvoro.lib.receiver.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class JobEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String TAG = "JobEntity : jdoe";

	/**
	 * The fields are public and are also exposed through getters and setters; both routes reach
	 * the same values.
	 */
	public int recordId;
	public String jobName;
	public int jobCode;
	public int jobType;
	public int state;
	public String getter;
	public String saver;
	public String notifier;
	public String reporter;
	public String param;
	public String content;

	public JobEntity() {
	}

	/**
	 * Copies the cursor's current row by column name, so the query must include every one of these
	 * columns. The cursor is not moved.
	 */
	public JobEntity(Cursor c) {
		this.recordId = c.getInt(c.getColumnIndex("id"));
		this.jobName = c.getString(c.getColumnIndex("jobName"));
		this.jobCode = c.getInt(c.getColumnIndex("jobCode"));
		this.jobType = c.getInt(c.getColumnIndex("jobType"));
		this.state = c.getInt(c.getColumnIndex("state"));
		this.getter = c.getString(c.getColumnIndex("getter"));
		this.saver = c.getString(c.getColumnIndex("saver"));
		this.notifier = c.getString(c.getColumnIndex("notifier"));
		this.reporter = c.getString(c.getColumnIndex("reporter"));
		this.param = c.getString(c.getColumnIndex("param"));
		this.content = c.getString(c.getColumnIndex("content"));
	}

	public JobEntity(String jobName, int state, String getter, String saver, String notifier,
			String reporter, String param) {
		// jobCode, jobType and recordId keep their default of 0, and content stays null.
		super();
		this.jobName = jobName;
		this.state = state;
		this.getter = getter;
		this.saver = saver;
		this.notifier = notifier;
		this.reporter = reporter;
		this.param = param;
	}

	private ArrayList<JobEntity> readAll(Cursor cJobs) {
		ArrayList<JobEntity> jobList = new ArrayList<JobEntity>();
		while (cJobs.moveToNext()) {
			JobEntity job = new JobEntity(cJobs);
			jobList.add(job);
		}
		return jobList;
	}

	public boolean updateState(SQLiteDatabase db, String jobName, int state) {
		ContentValues cv = new ContentValues();
		cv.put("state", state);
		// Returns true when at least one row changed, and false when no row has that jobName.
		return db.update(JobCodeBase.TABLE_NAME, cv, JobCodeBase.COLUMNS[1] + " = ?",
				new String[] { jobName }) > 0;
	}

	public boolean updateAll(SQLiteDatabase db, String jobName, int state,
			String getter, String saver, String notifier, String reporter, String param) {
		ContentValues cv = new ContentValues();
		// Unlike updateOptionalFields, every listed column is written, so a null argument stores
		// SQL NULL.
		cv.put("state", state);
		cv.put("getter", getter);
		cv.put("saver", saver);
		cv.put("notifier", notifier);
		cv.put("reporter", reporter);
		cv.put("param", param);
		return db.update(JobCodeBase.TABLE_NAME, cv, JobCodeBase.COLUMNS[1] + " = ?",
				new String[] { jobName }) > 0;
	}

	public boolean updateOptionalFields(SQLiteDatabase db, String jobName,
			String getter, String saver, String notifier, String reporter) {
		ContentValues cv = new ContentValues();
		// Only non-null arguments are written, so a null leaves that column as it is. If all four
		// are null, the values are empty and SQLiteDatabase.update throws
		// IllegalArgumentException.
		if (getter != null) {
			cv.put("getter", getter);
		}
		if (saver != null) {
			cv.put("saver", saver);
		}
		if (notifier != null) {
			cv.put("notifier", notifier);
		}
		if (reporter != null) {
			cv.put("reporter", reporter);
		}
		return db.update(JobCodeBase.TABLE_NAME, cv, JobCodeBase.COLUMNS[1] + " = ?",
				new String[] { jobName }) > 0;
	}

	public ArrayList<JobEntity> loadAll(SQLiteDatabase db) {
		Cursor cJobs = db.query(JobCodeBase.TABLE_NAME, JobCodeBase.COLUMNS,
				null, null, null, null, null);

		ArrayList<JobEntity> jobList = readAll(cJobs);

		cJobs.close();

		return jobList;
	}

	public ArrayList<JobEntity> loadPending(SQLiteDatabase db) {
		// Pending means state STATE_3 or STATE_4, passed as bound string arguments.
		Cursor cJobs = db.query(JobCodeBase.TABLE_NAME, JobCodeBase.COLUMNS,
				JobCodeBase.COLUMNS[4] + " in (?, ?)",
				new String[] { String.valueOf(JobCodeBase.STATE_3), String.valueOf(JobCodeBase.STATE_4) },
				null, null, null);

		ArrayList<JobEntity> jobList = readAll(cJobs);

		cJobs.close();

		return jobList;
	}

	public ArrayList<JobEntity> loadActive(SQLiteDatabase db) {
		// Active means state STATE_1 only.
		Cursor cJobs = db.query(JobCodeBase.TABLE_NAME, JobCodeBase.COLUMNS,
				JobCodeBase.COLUMNS[4] + " = ?", new String[] { String.valueOf(JobCodeBase.STATE_1) },
				null, null, null);

		ArrayList<JobEntity> jobList = readAll(cJobs);

		cJobs.close();

		return jobList;
	}

	public JobEntity findByName(SQLiteDatabase db, String name) {
		JobEntity rData = null;
		// String.valueOf makes a null name the text null, which matches only rows stored with that
		// text.
		Cursor cJobs = db.query(JobCodeBase.TABLE_NAME, JobCodeBase.COLUMNS, JobCodeBase.COLUMNS[1] + " = ?",
				new String[] { String.valueOf(name) }, null, null, null);
		// Each pass overwrites rData, so with duplicate names the last row the cursor returns
		// wins, and no match leaves null.
		while (cJobs.moveToNext()) {
			rData = new JobEntity(cJobs);
		}
		cJobs.close();
		return rData;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getRecordId() {
		return this.recordId;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobName() {
		return this.jobName;
	}

	public void setJobCode(int jobCode) {
		this.jobCode = jobCode;
	}

	public int getJobCode() {
		return this.jobCode;
	}

	public void setJobType(int jobType) {
		this.jobType = jobType;
	}

	public int getJobType() {
		return this.jobType;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	public void setGetter(String getter) {
		this.getter = getter;
	}

	public String getGetter() {
		return this.getter;
	}

	public void setSaver(String saver) {
		this.saver = saver;
	}

	public String getSaver() {
		return this.saver;
	}

	public void setNotifier(String notifier) {
		this.notifier = notifier;
	}

	public String getNotifier() {
		return this.notifier;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public String getReporter() {
		return this.reporter;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getParam() {
		return this.param;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}
}
