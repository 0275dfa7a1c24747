/*
 * Declares a binder interface of three overloads of a: LatLng to com.google.android.gms.c.j, the
 * reverse, and a no-argument VisibleRegion getter.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public abstract interface p extends IInterface {
	public abstract com.google.android.gms.c.j a(LatLng latlng) throws RemoteException;
	public abstract LatLng a(com.google.android.gms.c.j obj) throws RemoteException;
	public abstract VisibleRegion a() throws RemoteException;
}
