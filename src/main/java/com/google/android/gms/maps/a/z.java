/*
 * Declares a six-method binder interface whose overloads of a and b take
 * com.google.android.gms.c.j objects, GoogleMapOptions or an int, and return a_2, m, j, model.a.d
 * or nothing.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public interface z extends IInterface {
	public abstract a_2 a() throws RemoteException;
	public abstract m a(com.google.android.gms.c.j obj, GoogleMapOptions googlemapoptions) throws RemoteException;
	public abstract void a(com.google.android.gms.c.j obj) throws RemoteException;
	public abstract void a(com.google.android.gms.c.j obj, int i) throws RemoteException;
	public abstract j b(com.google.android.gms.c.j obj) throws RemoteException;
	public abstract com.google.android.gms.maps.model.a.d b() throws RemoteException;
}
