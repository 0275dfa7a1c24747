package com.elvoro.lib.receiver.data;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import com.elvoro.antispy.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	private SQLiteDatabase db;

	@Before
	public void setUp() {
		Device.reset();
		db = SQLiteDatabase.create(null);
	}

	private static String names(ArrayList<JobEntity> jobs) {
		StringBuilder sb = new StringBuilder();
		for (JobEntity j : jobs)
			sb.append(j.getJobName()).append(';');
		return sb.toString();
	}

	@Test
	public void jobCodeStatementsFillTheJobTableThatJobEntityReads() {
		db.execSQL(JobCodeBase.CREATE_TABLE_SQL);
		JobCodeBase codes = new JobCodeBase() {
			@Override
			public ArrayList<String> listStatements() {
				ArrayList<String> stmts = new ArrayList<>();
				addPendingInsert("pend", "p1", stmts);
				addCompletedInsert("done", "p2", stmts);
				// The single quote in the name means the generated SQL must escape it, or execSQL
				// fails.
				stmts.add(buildInsertFromEntity(9, TYPE_1, new JobEntity("it's", STATE_1, "g", "s", "n", "r", "x"), "p3"));
				return stmts;
			}
		};
		for (String sql : codes.listStatements())
			db.execSQL(sql);

		JobEntity jobs = new JobEntity();
		ArrayList<JobEntity> all = jobs.loadAll(db);
		assertEquals("pend;done;it's;", names(all));
		// code, type and state of each row
		assertEquals("040 120 910", "" + all.get(0).jobCode + all.get(0).jobType + all.get(0).state + " " + all.get(1).jobCode
				+ all.get(1).jobType + all.get(1).state + " " + all.get(2).jobCode + all.get(2).jobType + all.get(2).state);
		JobEntity q = jobs.findByName(db, "it's");
		// The content reads back empty, and the param is the "p3" passed to the builder.
		assertEquals("g|s|n|r|p3|", q.getter + "|" + q.saver + "|" + q.notifier + "|" + q.reporter + "|" + q.param + "|" + q.content);
		assertNull(jobs.findByName(db, "none"));

		assertTrue(jobs.updateState(db, "pend", JobCodeBase.STATE_3));
		assertTrue(jobs.updateState(db, "done", JobCodeBase.STATE_1));
		// No row has this name, so false is returned.
		assertFalse(jobs.updateState(db, "none", JobCodeBase.STATE_1));
		assertTrue(jobs.updateAll(db, "it's", JobCodeBase.STATE_4, "g2", "s2", "n2", "r2", "p4"));
		// After the updates, "pend" and "it's" count as pending and "done" as active.
		assertEquals("pend;it's;", names(jobs.loadPending(db)));
		assertEquals("done;", names(jobs.loadActive(db)));
		// A null argument leaves that field as it was: only the saver changes, and the getter and
		// param stay.
		assertTrue(jobs.updateOptionalFields(db, "it's", null, "s3", null, null));
		q = jobs.findByName(db, "it's");
		assertEquals("g2 s3 p4", q.getter + " " + q.saver + " " + q.param);
	}

	@Test
	public void scheduleAndHistoryTablesStoreAndQuery() {
		db.execSQL(ScheduleItem.CREATE_TABLE_SQL);
		ScheduleItem schedule = new ScheduleItem();
		assertTrue(schedule.insert(db, "job", ScheduleItem.TASK_TYPE_1, "2024-03-05 10:00:00", "2024-03-01 00:00:00", "p"));
		assertTrue(schedule.insert(db, "late", ScheduleItem.TASK_TYPE_2, "2024-03-09 10:00:00", "2024-03-01 00:00:00", "q"));
		assertTrue(schedule.exists(db, "job", ScheduleItem.TASK_TYPE_1));
		assertFalse(schedule.exists(db, "job", ScheduleItem.TASK_TYPE_2));
		// Times are yyyy-MM-dd HH:mm:ss strings, so string order is time order. "late" on the 9th
		// is not due.
		ArrayList<ScheduleItem> due = schedule.selectBeforeTime(db, "2024-03-05 12:00:00");
		assertEquals(1, due.size());
		assertEquals("job", due.get(0).getJobName());
		assertEquals("p", due.get(0).getParam());
		ScheduleItem moved = due.get(0);
		moved.setJobTime("2024-03-06 10:00:00");
		assertTrue(moved.update(db, "job", ScheduleItem.TASK_TYPE_1));
		assertTrue(schedule.selectBeforeTime(db, "2024-03-05 12:00:00").isEmpty());
		assertFalse(moved.update(db, "none", ScheduleItem.TASK_TYPE_1));
		// This returns the number of rows deleted. "late" is left.
		assertEquals(1, schedule.deleteByJobName(db, "job"));
		assertEquals(1, schedule.selectAll(db).size());

		db.execSQL(HistoryRecord.CREATE_TABLE_SQL);
		HistoryRecord history = new HistoryRecord();
		assertTrue(history.insert(db, "scan", 1, 2, "p", "c", "2024-03-05 10:00:00"));
		assertTrue(history.insert(db, "scan2", 3, 4, "p2", "c2", "2024-03-05 11:00:00"));
		ArrayList<HistoryRecord> records = history.loadAll(db);
		assertEquals(2, records.size());
		HistoryRecord h = records.get(0);
		assertEquals("scan 1 2 p c 2024-03-05 10:00:00", h.getName() + " " + h.getType() + " " + h.getState() + " "
				+ h.getParam() + " " + h.getContent() + " " + h.getRegTime());
		assertTrue(history.removeById(db, h.getRecordId()));
		// The row is already gone, so a second removal returns false.
		assertFalse(history.removeById(db, h.getRecordId()));
		assertEquals("scan2", history.loadAll(db).get(0).getName());
		assertTrue(history.deleteById(db, history.loadAll(db).get(0).getRecordId()));
		assertTrue(history.loadAll(db).isEmpty());
	}

	@Test
	public void dateTimeUtilsComputeScheduleTimes() {
		String tue = "2024-03-05 10:00:00";
		assertEquals("2024-03-05 10:01:30", DateTimeUtils.addSeconds(tue, 90));
		assertEquals("2024-03-05 11:15:00", DateTimeUtils.addMinutes(tue, 75));
		assertEquals("2024-03-05 09:50:00", DateTimeUtils.addMinutesFrom(tue, -10));
		// Two hours are added and the minute is set to 5: 10:00 becomes 12:05.
		assertEquals("2024-03-05 12:05:00", DateTimeUtils.addHoursAtMinute(tue, 2, 5));
		// a time already past moves on by the basis
		assertEquals("2024-03-05 11:00:00", DateTimeUtils.nextDayAt(tue, 1, 11, 0, 0));
		// 09:30 has already passed on the 5th, so the time moves to the 6th.
		assertEquals("2024-03-06 09:30:00", DateTimeUtils.nextDayAt(tue, 1, 9, 30, 0));
		// The 5th is a Tuesday, so the next Thursday is the 7th and the next Monday is the 11th.
		assertEquals("2024-03-07 09:00:00", DateTimeUtils.nextWeekdayAt(tue, Calendar.THURSDAY, 9, 0, 0));
		assertEquals("2024-03-11 09:00:00", DateTimeUtils.nextWeekdayAt(tue, Calendar.MONDAY, 9, 0, 0));
		// sources in other weeks of their month: the weekday follows the source's week, not today's
		assertEquals("2024-01-31 09:00:00", DateTimeUtils.nextWeekdayAt("2024-01-29 08:00:00", Calendar.WEDNESDAY, 9, 0, 0));
		assertEquals("2024-06-28 09:00:00", DateTimeUtils.nextWeekdayAt("2024-06-26 08:00:00", Calendar.FRIDAY, 9, 0, 0));
		assertEquals("2024-03-20 09:00:00", DateTimeUtils.nextMonthAt(tue, 1, 20, 9, 0, 0));
		// Day 20 is still ahead in March, but day 4 has passed, so the result moves to April.
		assertEquals("2024-04-04 09:00:00", DateTimeUtils.nextMonthAt(tue, 1, 4, 9, 0, 0));
		assertEquals("2024-12-25 09:00:00", DateTimeUtils.nextYearAt(tue, 1, 12, 25, 9, 0, 0));
		// 4 March has already passed in 2024, so the result moves to 2025.
		assertEquals("2025-03-04 09:00:00", DateTimeUtils.nextYearAt(tue, 1, 3, 4, 9, 0, 0));
		assertEquals("2024-05-05 10:00:00", DateTimeUtils.addMonths(tue, true, 2));
		// false subtracts the months and true adds them.
		assertEquals("2024-01-05 10:00:00", DateTimeUtils.addMonths(tue, false, 2));
		// With a last argument of 10 the time may land anywhere from 11:00 to 11:09, so only the
		// range is checked.
		String jittered = DateTimeUtils.nextDayAt(tue, 1, 11, 0, 10);
		assertTrue(jittered.compareTo("2024-03-05 11:00:00") >= 0 && jittered.compareTo("2024-03-05 11:09:00") <= 0);
	}
}
