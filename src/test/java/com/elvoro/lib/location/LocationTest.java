package com.elvoro.lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvoro.antispy.Device;
import com.elvoro.lib.format.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Places stands in for Geocoder in every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.Places.class)
public class LocationTest {
	Application app;
	SQLiteDatabase db;

	/**
	 * The device's geocoder: two places for any query, an I/O failure for latitude -1 or name "fail",
	 * and null, as with no backend, for latitude -2 or name "none".
	 */
	@Implements(Geocoder.class)
	public static class Places {
		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
			// Latitudes -1 and -2 select the failure and the null answer, as the names "fail" and
			// "none" do.
			return places(lat == -1 ? "fail" : lat == -2 ? "none" : "here", max);
		}

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) throws IOException {
			return places(name, max);
		}

		static List<Address> places(String name, int max) throws IOException {
			if (name.equals("fail"))
				throw new IOException();
			if (name.equals("none"))
				return null;
			List<Address> list = new ArrayList<>();
			// At most two places, fewer when max is smaller, so asking for index 2 finds nothing.
			for (int i = 0; i < Math.min(max, 2); i++) {
				Address a = new Address(Locale.KOREAN);
				a.setAddressLine(0, name + " " + i);
				list.add(a);
			}
			return list;
		}
	}

	@Before
	public void setUp() {
		Device.reset();
		app = Device.app();
		// An in-memory database, created fresh for each test and closed after it.
		db = SQLiteDatabase.create(null);
	}

	@After
	public void tearDown() {
		db.close();
	}

	@Test
	public void lastKnownLocationFillsTheFix() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		LocationFix fix = new LocationFix();
		fix.setProvider("kept");
		// No location is known yet, so the fetch fails. The provider set here is still there after
		// the later fetch, so the fix's provider is not taken from the location.
		assertFalse(fix.fetchLastKnownLocation(app));
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(37.5);
		loc.setLongitude(127.25);
		loc.setAccuracy(8);
		loc.setTime(1700000000000L);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
		assertTrue(fix.fetchLastKnownLocation(app));
		// A fix not read from a table keeps id -1.
		assertEquals(-1, fix.getId());
		assertEquals(37.5, fix.getLatitude(), 0);
		assertEquals(127.25, fix.getLongitude(), 0);
		assertEquals(8, fix.getAccuracy(), 0);
		// The time is stored as the formatted text of the location's millis.
		assertEquals(DateUtils.formatMillis(1700000000000L), fix.getTime());
		assertEquals("kept", fix.getProvider());
		// With every provider off, a new fix finds nothing even though a GPS location was set.
		for (String p : lm.getAllProviders())
			shadowOf(lm).setProviderEnabled(p, false);
		assertFalse(new LocationFix().fetchLastKnownLocation(app));
	}

	@Test
	public void targetLocationRoundTripsThroughStringAndTable() {
		TargetLocation t = new TargetLocation(3, "home", 37.5, 127.25, 12.5);
		t.setRange(960);
		t.setProvider("gps");
		t.setState(1);
		TargetLocation back = new TargetLocation(t.toSerializedString());
		// The serialized form joins id, name, latitude, longitude, range and accuracy with "&&".
		// Provider and state are left out.
		assertEquals("3&&home&&37.5&&127.25&&960&&12.5", t.toSerializedString());
		assertEquals(3, back.getId());
		assertEquals("home", back.getName());
		assertEquals(127.25, back.getLongitude(), 0);
		assertEquals(960, back.getRange());
		assertEquals(12.5, back.getAccuracy(), 0);
		// An empty string leaves the name null.
		assertNull(new TargetLocation("").getName());
		assertEquals("home", t.toMap().get("name"));

		db.execSQL(TargetLocation.CREATE_TABLE_SQL);
		db.insert(TargetLocation.TABLE_NAME, null, t.toContentValues());
		Cursor c = db.query(TargetLocation.TABLE_NAME, TargetLocation.COLUMNS, null, null, null, null, null);
		c.moveToFirst();
		TargetLocation row = new TargetLocation(c);
		c.close();
		// The row reads back with id 1, not 3, so the stored id comes from the table, not from t.
		assertEquals(1, row.getId());
		assertEquals(37.5, row.getLatitude(), 0);
		assertEquals("gps", row.getProvider());
		assertEquals(1, row.getState());

		// a distance maps to the step at or above it: 5000 m lies between 8000 (11) and 4000
		assertEquals(11, t.findRangeIndex(5000));
		assertEquals(14, t.findRangeIndex(960.5));
		// A very large distance gives 10 and 6.9 m gives 20. indexOfRange matches only an exact
		// step, so 961 also gives 20.
		assertEquals(10, t.findRangeIndex(2000000));
		assertEquals(20, t.findRangeIndex(6.9));
		assertEquals(14, t.indexOfRange(960));
		assertEquals(960, t.getRangeStep(14));
		assertEquals(20, t.indexOfRange(961));
	}

	@Test
	public void arriveZoneAndLocalLocationTablesPage() {
		db.execSQL(ArriveZone.CREATE_TABLE_SQL);
		ArriveZone zones = new ArriveZone();
		assertTrue(zones.insert(db, "home", 37.5, 127.0, 960));
		assertTrue(zones.insert(db, "office", 37.4, 127.1, 480));
		// Newly inserted zones carry neither flag value until updateAllFlags sets one.
		assertEquals(0, zones.selectByFlag(db, ArriveZone.FLAG_VALUE_0).size());
		assertTrue(zones.updateAllFlags(db, ArriveZone.FLAG_VALUE_0));
		assertTrue(zones.updateFlagByName(db, "office", ArriveZone.FLAG_VALUE_1));
		ArriveZone office = zones.selectByFlag(db, ArriveZone.FLAG_VALUE_1).get(0);
		assertEquals("office", office.getName());
		assertEquals(480, office.getRange());
		assertEquals(37.4, office.getLatitude(), 0);
		assertTrue(zones.updateById(db, office.getId(), "work", 1, 2, 240));
		assertTrue(zones.deleteByName(db, "home"));
		// The result tells whether a row was removed, so a second delete of the same name is
		// false.
		assertFalse(zones.deleteByName(db, "home"));
		assertEquals("work", zones.selectAll(db).get(0).getName());
		assertEquals(1, zones.selectAll(db).size());
		assertEquals(15, zones.findRangeIndex(300));
		assertEquals(15, zones.indexOfRange(480));

		db.execSQL(LocalLocation.CREATE_TABLE_SQL);
		LocalLocation locs = new LocalLocation();
		// ids 1 to 4 on May 1st alternate gps / net, id 5 is on May 2nd
		for (int i = 1; i <= 5; i++)
			assertTrue(locs.insert(db, i % 2 == 1 ? "gps" : "net", 2024, 5, i == 5 ? 2 : 1, "10:0" + i, 37 + i, 127,
					37.5, 127.5, 5, "gps", "reg" + i));
		assertEquals(4, locs.selectByDate(db, 2024, 5, 1).size());
		// With -1 the page starts at the newest row of the day. From id 4 with false it goes on
		// with older ids (3 first). From id 1 with true it goes on with newer ids (2 first). From
		// 4 with true nothing on that date is left.
		LocalLocation newest = locs.selectPage(db, 2024, 5, 1, -1, true).get(0);
		assertEquals(4, newest.getId());
		assertEquals("net", newest.getType());
		assertEquals("10:04", newest.getTime());
		assertEquals(41, newest.getLatitude(), 0);
		assertEquals(127.5, newest.getTargetLongitude(), 0);
		assertEquals("reg4", newest.getRegTime());
		assertEquals(3, locs.selectPage(db, 2024, 5, 1, 4, false).get(0).getId());
		assertEquals(2, locs.selectPage(db, 2024, 5, 1, 1, true).get(0).getId());
		assertEquals(0, locs.selectPage(db, 2024, 5, 1, 4, true).size());
		// Type filtering keeps the same paging: the gps rows of May 1st are ids 1 and 3.
		assertEquals(3, locs.selectPageByType(db, 2024, 5, 1, -1, true, "gps").get(0).getId());
		assertEquals(1, locs.selectPageByType(db, 2024, 5, 1, 3, false, "gps").get(0).getId());
		assertEquals(4, locs.selectPageByType(db, 2024, 5, 1, 2, true, "net").get(0).getId());
		assertEquals(2, locs.selectByDateAndType(db, 2024, 5, 1, "net").size());
		// deleteAll returns the number of rows removed, including id 5 on another day.
		assertEquals(5, locs.deleteAll(db));
	}

	@Test
	public void geocoderAndAddressThreadAnswerWithAddresses() {
		List<Message> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles a message after it is handled, so a copy is kept.
				got.add(Message.obtain(msg));
			}
		};
		new AddressThread(handler, app, 37.5, 127.0, 5).start();
		new AddressThread(handler, app, -1, 127.0, 5).start();
		new AddressThread(handler, app, -2, 127.0, 5).start();
		// The three threads answer in any order, so the checks below don't depend on order.
		Device.await(() -> got.size() == 3);
		for (Message m : got) {
			assertEquals(1, m.what);
			// A failing geocoder and a null one both answer "" under what 1. Only latitude 37.5
			// gives the two lines joined by "\n".
			assertTrue(m.obj.equals("here 0\nhere 1") || m.obj.equals(""));
		}
		assertEquals(1, got.stream().filter(m -> m.obj.equals("here 0\nhere 1")).count());
		assertEquals("Seoul 0", GeocoderUtil.geocodeName(app, "Seoul").getAddressLine(0));
		assertEquals("Seoul 1", GeocoderUtil.geocodeNameAt(app, "Seoul", 1).getAddressLine(0));
		assertNull(GeocoderUtil.geocodeNameAt(app, "Seoul", 2));
		// Failure, a null result and an index past the results all come back as null.
		assertNull(GeocoderUtil.geocodeName(app, "fail"));
		assertNull(GeocoderUtil.geocodeName(app, "none"));
		assertNull(GeocoderUtil.geocodeNameAt(app, "none", 0));

		GeoFenceManager manager = new GeoFenceManager();
		TargetLocation target = new TargetLocation(1, "home", 37.5, 127.0, 5);
		// 1000 m falls between the 960 and 2000 steps and takes the 2000 m step, which becomes the
		// fence radius.
		int range = target.findRangeIndex(1000);
		GeoFence fence = new GeoFence(manager, true, range, target.getLatitude(), target.getLongitude(),
				target.getRangeStep(range));
		assertSame(manager, fence.controller);
		assertEquals(2000, fence.getRadius(), 0);
		assertEquals(37.5, fence.getLatitude(), 0);
	}
}
