// Stand-in for the Play services handle wrapper, written for this build: turns a binder into a j.
package com.google.android.gms.c;

import android.os.IBinder;

public class k {
	// Null for null; a binder that is itself a j is returned as it is; any other binder is wrapped
	// in a j whose asBinder() gives it back.
	public static j a(final IBinder binder) {
		if(binder == null)
			return null;
		if(binder instanceof j)
			return (j)binder;
		return new j() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
