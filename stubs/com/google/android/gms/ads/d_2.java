// Stand-in for the AdMob ad request builder, written for this build.
package com.google.android.gms.ads;

public class d_2 {
	public b_2 a() {
		return new b_2();
	}
}
