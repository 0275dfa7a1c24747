/*
 * Declares a binder interface of seven methods, each returning a com.google.android.gms.c.j built
 * from nothing, a float, an int, a Bitmap or a String.
 */
package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface d extends IInterface
{
    /**
     * Declaration order is not transaction order: e.onTransact routes code 1 to a(int), which is
     * declared last.
     */
    public abstract com.google.android.gms.c.j a() throws RemoteException;

    public abstract com.google.android.gms.c.j a(float f) throws RemoteException;

    public abstract com.google.android.gms.c.j a(String s) throws RemoteException;

    public abstract com.google.android.gms.c.j a(Bitmap bitmap) throws RemoteException;

    public abstract com.google.android.gms.c.j b(String s) throws RemoteException;

    public abstract com.google.android.gms.c.j c(String s) throws RemoteException;

    public abstract com.google.android.gms.c.j a(int i) throws RemoteException;
}
