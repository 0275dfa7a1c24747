package com.elvoro.antispy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.elvoro.antispy.main.config.AppHub;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: installs apps on the Robolectric device and waits for work posted from threads. */
public final class Device {

	private Device() {
	}

	/** Clears AppHub's statics, which outlive a test's application. */
	public static void reset() {
		// Called before each test, so no test picks up a database, notifier or prefs left from an
		// earlier one.
		AppHub.database = null;
		AppHub.notifier = null;
		AppHub.scanPrefs = null;
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs a package with these permissions; installer null leaves it with no installer. */
	public static PackageInfo install(String pkg, String installer, boolean system, String... perms) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = "1.0";
		// With no permissions the field is null, not an empty array.
		info.requestedPermissions = perms.length == 0 ? null : perms;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.name = pkg;
		// Gives uids 10000 to 14999, because the remainder is taken before abs. For example, hash
		// -12345 gives 2345 and uid 12345. Two names can share a uid.
		info.applicationInfo.uid = 10000 + Math.abs(pkg.hashCode() % 5000);
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(app().getPackageManager()).installPackage(info);
		app().getPackageManager().setInstallerPackageName(pkg, installer);
		return info;
	}

	/**
	 * Idles the main looper, the clock moved on 10 ms at a time so delayed messages fall due, until
	 * the condition holds, for at most ten seconds.
	 */
	public static void await(BooleanSupplier done) {
		// The deadline is wall-clock time, not the looper clock that idleFor advances.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				// The sleep gives background threads real time to post their work between idles.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next alert dialog that is not this one. */
	public static AlertDialog awaitDialog(AlertDialog previous) {
		// Comparing against previous stops an earlier dialog that is still showing from ending the
		// wait.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** A main-looper handler that keeps every message it gets, for code that reports through one. */
	public static class Inbox extends Handler {
		final List<Message> got = new ArrayList<>();

		public Inbox() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// Copied because the looper recycles the original once handleMessage returns.
			got.add(Message.obtain(msg));
		}

		/** Waits for the next message this handler receives. */
		public Message next() {
			// Counted before waiting, so the result is the first message that arrives after this
			// call.
			int n = got.size();
			await(() -> got.size() > n);
			return got.get(n);
		}
	}
}
