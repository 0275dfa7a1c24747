package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for d; each call sends the code e reads and reads the reply as e writes it.
 */
class f implements d {
	/**
	 * The remote binder every call transacts on. asBinder returns it as it is.
	 */
	private IBinder a;

	f(IBinder remote) {
		this.a = remote;
	}

	@Override
	public IBinder asBinder() {
		return a;
	}

	@Override
	public com.google.android.gms.c.j a() throws RemoteException {
		// Both parcels are recycled in finally, so they return to the pool even when transact or
		// readException throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The interface token must be written first, because the receiving side checks it
			// before reading arguments.
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			// Each method sends its own code, 1 to 7 across this class. Codes and argument order
			// must match the receiving side.
			a.transact(4, data, reply, 0);
			// Must come before reading the result: it rethrows an exception that the remote side
			// wrote into the reply.
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j a(float f) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			data.writeFloat(f);
			a.transact(5, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j a(String s) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			data.writeString(s);
			a.transact(2, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j a(Bitmap bitmap) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			// A leading 1 or 0 marks whether a bitmap follows, so null can be sent. The reader
			// must take the flag first.
			if(bitmap != null) {
				data.writeInt(1);
				bitmap.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			a.transact(6, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j b(String s) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			data.writeString(s);
			a.transact(3, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j c(String s) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			data.writeString(s);
			a.transact(7, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public com.google.android.gms.c.j a(int i) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			data.writeInt(i);
			a.transact(1, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
