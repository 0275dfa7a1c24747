// Stand-in for the AdMob ad size, written for this build: a width and height in dp.
package com.google.android.gms.ads;

public class e {
	// The banner size.
	public static final e h = new e(320, 50);

	final int width;
	final int height;

	e(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
