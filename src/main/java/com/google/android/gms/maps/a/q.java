/*
 * Receiving side of p: a subclass supplies the three a methods, and onTransact unpacks each
 * Parcel, calls the matching method and writes the result to the reply. Its codes and 1/0 presence
 * flags mirror what r sends, so both sides must change together.
 */
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public abstract class q extends Binder implements p {
	/**
	 * Null stays null; a same-process object that queryLocalInterface returns as a p is used
	 * directly, skipping parceling; any other binder is wrapped in an r.
	 */
	public static p a(IBinder binder) {
		if(binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
		if(local != null && (local instanceof p)) {
			return (p)local;
		} else {
			return new r(binder);
		}
	}

	/**
	 * Each handled code checks the interface token, then writes writeNoException before the
	 * result, the order in which r calls readException and then reads.
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		IBinder binder = null;
		switch(code) {
		default:
			return super.onTransact(code, data, reply, flags);

		// Answered with the descriptor only.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.google.android.gms.maps.internal.IProjectionDelegate");
			return true;

		case 1:
			data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
			LatLng latlng = a(com.google.android.gms.c.k.a(data.readStrongBinder()));
			reply.writeNoException();
			if(latlng != null) {
				reply.writeInt(1);
				latlng.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;

		// Code 2 matches r.a(LatLng): an int flag of 0 stands for a null LatLng.
		case 2:
			data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
			LatLng position;
			com.google.android.gms.c.j result;
			if(data.readInt() != 0)
				position = LatLng.CREATOR.a(data);
			else
				position = null;
			result = a(position);
			reply.writeNoException();
			if(result != null)
				binder = result.asBinder();
			reply.writeStrongBinder(binder);
			return true;

		case 3:
			data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
			VisibleRegion visibleregion = a();
			reply.writeNoException();
			if(visibleregion != null) {
				reply.writeInt(1);
				visibleregion.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			break;
		}
		return true;
	}

}
