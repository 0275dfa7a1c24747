/*
 * Receiving side of d: onTransact checks the interface token, reads the argument for the given
 * code, calls the matching d method and replies with the returned object's binder. Codes map 1
 * a(int), 2 a(String), 3 b(String), 4 a(), 5 a(float), 6 a(Bitmap), 7 c(String). Other codes,
 * apart from INTERFACE_TRANSACTION, go to Binder's own handling.
 */
package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class e extends Binder implements d {
	/**
	 * Null gives null, a same-process d is returned as is, and any other binder is wrapped in a
	 * new f.
	 */
	public static d a(IBinder binder) {
		if(binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		if(local != null && (local instanceof d)) {
			return (d)local;
		} else {
			return new f(binder);
		}
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Only one case runs per call, so this stays null unless that case's method returns a
		// non-null result.
		IBinder binder = null;
		switch(code) {
		default:
			return super.onTransact(code, data, reply, flags);

		case INTERFACE_TRANSACTION:
			reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			return true;

		case 1: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = a(data.readInt());
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		// Codes 2, 3 and 7 each read one String and differ only in the method called, so a
		// renumbered code sends strings to the wrong method without any error.
		case 2: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = a(data.readString());
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		case 3: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = b(data.readString());
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		case 4: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = a();
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		case 5: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = a(data.readFloat());
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		case 6: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			// The Bitmap arrives behind an int presence flag; 0 passes null to a(Bitmap) without
			// reading a Bitmap parcel.
			Bitmap bitmap = null;
			if(data.readInt() != 0)
				bitmap = Bitmap.CREATOR.createFromParcel(data);
			com.google.android.gms.c.j result = a(bitmap);
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		case 7: {
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			com.google.android.gms.c.j result = c(data.readString());
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			break;
		}

		}
		return true;
	}
}
