package com.elvoro.antispy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.antispy.main.MainAct;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command: launches MainAct in Robolectric as the launcher would, on a device whose apps
 * come from a text file (stubs/device.txt, or the file the system property "device" names), lets the
 * first scan finish, taps the intro dialog's Yes, prints the main tables and writes
 * target/mainact.png. Not a test: surefire runs it only when named (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		PackageManager pm = Device.app().getPackageManager();
		File file = new File(System.getProperty("device", "stubs/device.txt"));
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			// Blank lines and lines starting with # are skipped.
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			// The fields are name|label|installer|permissions|system. The limit of -1 keeps
			// trailing empty fields, so f[3] and f[4] exist.
			String[] f = line.split("\\|", -1);
			PackageInfo info = new PackageInfo();
			info.packageName = f[0];
			info.versionName = "1.0";
			// An empty permissions field gives null rather than an array with one empty name.
			info.requestedPermissions = f[3].isEmpty() ? null : f[3].split(",");
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = f[0];
			info.applicationInfo.nonLocalizedLabel = f[1];
			// The uid falls in 10100..15099. A hash of 12345 gives 10100 + 2345 = 12445, and two
			// packages may share a uid.
			info.applicationInfo.uid = 10100 + Math.abs(f[0].hashCode() % 5000);
			info.applicationInfo.flags = Boolean.parseBoolean(f[4]) ? ApplicationInfo.FLAG_SYSTEM : 0;
			shadowOf(pm).installPackage(info);
			// "none" means the app has no installer.
			pm.setInstallerPackageName(f[0], f[2].equals("none") ? null : f[2]);
		}

		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		// MainAct shows the intro dialog on start, and the tables fill only after Yes is tapped.
		AlertDialog intro = Device.awaitDialog(null);
		System.out.println("Intro: " + ((TextView) intro.findViewById(android.R.id.message)).getText());
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first scan is done once the pri table has rows.
		Device.await(() -> ((ViewGroup) act.findViewById(R.id.tablePri).findViewById(ViewIds.linCont))
				.getChildCount() > 0);

		for (int table : new int[] { R.id.tableSum, R.id.tablePri }) {
			View view = act.findViewById(table);
			System.out.println("== " + ((TextView) view.findViewById(ViewIds.textHeader)).getText());
			ViewGroup rows = view.findViewById(ViewIds.linCont);
			for (int i = 0; i < rows.getChildCount(); i++) {
				View row = rows.getChildAt(i);
				System.out.println("  " + text(row, ViewIds.textTitle) + " | " + text(row, ViewIds.textSub)
						+ " | " + text(row, ViewIds.textRight));
			}
		}

		View root = act.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/mainact.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getPath());
	}

	private static String text(View row, int id) {
		TextView view = row.findViewById(id);
		// A hidden view prints as an empty field.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}
}
