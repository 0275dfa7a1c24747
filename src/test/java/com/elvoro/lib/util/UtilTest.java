package com.elvoro.lib.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.*;

import com.elvoro.antispy.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	@Test
	public void prefStoreKeepsValuesAcrossInstances() {
		PrefStore prefs = new PrefStore(Device.app());
		// A fresh store reports a first install and an empty account name.
		assertTrue(prefs.isFirstInstall());
		assertEquals("", prefs.getDriveAccountName());
		prefs.setFirstInstall(false);
		prefs.setDriveAccountName("me@example.com");
		prefs.setDriveDocsId("doc1");
		prefs.putInt("i", 7);
		prefs.putFloat("f", 1.5f);
		prefs.putBoolean("b", true);
		prefs.putString("s", "text");

		// A new instance over the same app reads back what the first one stored.
		PrefStore again = new PrefStore(Device.app());
		assertFalse(again.isFirstInstall());
		assertEquals("me@example.com", again.getDriveAccountName());
		assertEquals("doc1", again.getDriveDocsId());
		assertEquals(7, again.getIntPref("i", 0));
		assertEquals(1.5f, again.getFloatPref("f", 0), 0);
		assertTrue(again.getBooleanPref("b", false));
		assertEquals("text", again.getStringPref("s"));
		assertEquals(3, again.getIntPref("none", 3));
	}

	/** Runs a check and returns the toast it showed, or null. */
	private static String toastOf(boolean expected, boolean result) {
		assertEquals(expected, result);
		// This lets the posted toast run. The reset that follows means a null result shows the
		// call made no toast of its own.
		Device.await(() -> true);
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	@Test
	public void inputValidatorToastsTheFirstMissingInput() {
		Context act = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("none", toastOf(false, InputValidator.requireNonEmpty(act, "", "none")));
		assertEquals("no mail", toastOf(false, InputValidator.requireEmail(act, "", "no mail", "bad")));
		// A non-empty but malformed address gives the second message, not the first.
		assertEquals("bad", toastOf(false, InputValidator.requireEmail(act, "a@b", "no mail", "bad")));
		// A null input counts as empty, so the second message is shown.
		assertEquals("2", toastOf(false, InputValidator.requireNonEmptyPair(act, "x", "1", null, "2")));
		assertEquals("3", toastOf(false, InputValidator.requireNonEmptyTriple(act, "x", "1", "y", "2", "", "3")));
		ArrayList<String> msgs = new ArrayList<>(Arrays.asList("m1", "m2"));
		// The message shown is the one at the index of the first empty input.
		assertEquals("m2", toastOf(false, InputValidator.requireAllNonEmpty(act, new ArrayList<>(Arrays.asList("a", "")), msgs)));
		// all given: no toast
		assertNull(toastOf(true, InputValidator.requireNonEmpty(act, "x", "none")
				&& InputValidator.requireEmail(act, "a@b.c", "no mail", "bad")
				&& InputValidator.requireNonEmptyPair(act, "x", "1", "y", "2")
				&& InputValidator.requireNonEmptyTriple(act, "x", "1", "y", "2", "z", "3")
				&& InputValidator.requireAllNonEmpty(act, new ArrayList<>(Arrays.asList("a", "b")), msgs)));
	}

	@Test
	public void baseControllerPostsDataToItsHandler() {
		ArrayList<Message> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		};
		BaseController controller = new BaseController(Device.app(), handler) {
			public void prepare() {
			}

			public void onSizeChanged(int mode, int what) {
			}

			public void onEvent(int what, String title, String message, int status) {
			}

			public void onData(int what, HashMap<String, String> dataPush) {
			}
		};
		controller.messageWhat = 42;
		Object data = new Object();
		controller.post(data);
		// post() goes through the handler, so the main looper must idle before got is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
		assertEquals(42, got.get(0).what);
		// post() always sets arg2 to 1.
		assertEquals(1, got.get(0).arg2);
		assertSame(data, got.get(0).obj);
	}
}
