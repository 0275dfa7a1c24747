/*
 * Declares a 21-method binder interface: ten void setters take a com.google.android.gms.c.j, one
 * or two floats, a boolean, a LatLng, a LatLngBounds or nothing, and eleven getters return LatLng,
 * String, LatLngBounds, float, int or boolean. Four one-float setters differ only by name.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract interface j extends IInterface {
	public abstract void a(com.google.android.gms.c.j obj) throws RemoteException;
	public abstract void a(float f) throws RemoteException;
	public abstract void a(boolean flag) throws RemoteException;
	public abstract void a(LatLng latlng) throws RemoteException;
	/**
	 * Takes another j and returns a boolean, unlike the other a overloads, which return nothing.
	 */
	public abstract boolean a(j other) throws RemoteException;
	public abstract LatLng c() throws RemoteException;
	public abstract String b() throws RemoteException;
	public abstract void d(float f) throws RemoteException;
	public abstract void c(float f) throws RemoteException;
	public abstract void a(float first, float second) throws RemoteException;
	public abstract void b(float f) throws RemoteException;
	public abstract LatLngBounds f() throws RemoteException;
	public abstract float g() throws RemoteException;
	public abstract float h() throws RemoteException;
	public abstract int k() throws RemoteException;
	public abstract float d() throws RemoteException;
	public abstract boolean i() throws RemoteException;
	public abstract void a() throws RemoteException;
	public abstract float j() throws RemoteException;
	public abstract float e() throws RemoteException;
	public abstract void a(LatLngBounds latlngbounds) throws RemoteException;
}
