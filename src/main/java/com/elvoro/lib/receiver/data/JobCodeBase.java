/*
 * Builds raw SQL insert statements for the jobcode table, whose schema it defines. The statements
 * are returned as strings rather than executed. Subclasses implement listStatements to assemble
 * that list and may append to it with addPendingInsert and addCompletedInsert. Those two number
 * each row by its position in the list.
 */
package com.elvoro.lib.receiver.data;


import java.io.Serializable;
import java.util.ArrayList;

public abstract class JobCodeBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String TAG = "JobCode : jdoe";

	// VALUE - Job Type
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;

	// VALUE - Job State
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;

	// Constants
	public static final String TABLE_NAME = "jobcode";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME + "] ( "
			+ "[id] INTEGER PRIMARY KEY, "
			+ "[jobName] TEXT, "
			+ "[jobCode] INTEGER, "
			+ "[jobType] INTEGER, "
			+ "[state] INTEGER, "
			+ "[getter] TEXT, "
			+ "[saver] TEXT, "
			+ "[notifier] TEXT, "
			+ "[reporter] TEXT, "
			+ "[param] TEXT, "
			+ "[content] TEXT)";
	/**
	 * The order matches the CREATE TABLE column order. Other classes pick columns by index, e.g.
	 * COLUMNS[1] for jobName and COLUMNS[4] for state.
	 */
	public static String[] COLUMNS = { "id", "jobName", "jobCode", "jobType", "state", "getter", "saver", "notifier",
			"reporter", "param", "content" };

	public JobCodeBase() {
		super();
	}

	// Doubles single quotes so a value cannot end its SQL string literal
	private static String escape(String value) {
		// String.valueOf turns null into the text null, so a null field is stored as that
		// four-letter string rather than SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * The values list has no column names, so its order must match CREATE TABLE exactly. Passing
	 * null for id lets SQLite assign it; state always starts at STATE_0 and content as an empty
	 * string.
	 */
	public String buildInsertFromEntity(int jobCode, int jobType, JobEntity jobEntity, String param) {
		return new StringBuilder()
				.append("insert into jobcode values(")
				.append("null, ")
				.append("'" + escape(jobEntity.getJobName()) + "', ")
				.append(jobCode + ", ")
				.append(jobType + ", ")
				.append(STATE_0 + ", ")
				.append("'" + escape(jobEntity.getGetter()) + "', ")
				.append("'" + escape(jobEntity.getSaver()) + "', ")
				.append("'" + escape(jobEntity.getNotifier()) + "', ")
				.append("'" + escape(jobEntity.getReporter()) + "', ")
				.append("'" + escape(param) + "', ")
				.append("''")
				.append(")")
				.toString();
	}

	public String buildInsert(int jobCode, String jobName, int jobType,
			String getter, String saver, String notifier, String reporter, String param) {
		return new StringBuilder()
				.append("insert into jobcode values(")
				.append("null, ")
				.append("'" + escape(jobName) + "', ")
				.append(jobCode + ", ")
				.append(jobType + ", ")
				.append(STATE_0 + ", ")
				.append("'" + escape(getter) + "', ")
				.append("'" + escape(saver) + "', ")
				.append("'" + escape(notifier) + "', ")
				.append("'" + escape(reporter) + "', ")
				.append("'" + escape(param) + "', ")
				.append("''")
				.append(")")
				.toString();
	}

	public void addPendingInsert(String jobName, String param, ArrayList<String> stmts) {
		// jobCode is the list size before the add, so codes run 0, 1, 2 in list order; a third
		// statement gets 2.
		stmts.add(buildInsert(stmts.size(), jobName, TYPE_4, "", "", "", "", param));
	}

	public void addCompletedInsert(String jobName, String param, ArrayList<String> stmts) {
		stmts.add(buildInsert(stmts.size(), jobName, TYPE_2, "", "", "", "", param));
	}

	public abstract ArrayList<String> listStatements();

}
