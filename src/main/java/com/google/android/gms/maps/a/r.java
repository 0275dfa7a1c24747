package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

class r implements p {
	private IBinder a;

	r(IBinder remote) {
		this.a = remote;
	}

	@Override
	public IBinder asBinder() {
		return a;
	}

	@Override
	public com.google.android.gms.c.j a(LatLng latlng) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
			if(latlng != null) {
				data.writeInt(1);
				latlng.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			a.transact(2, data, reply, 0);
			reply.readException();
			return com.google.android.gms.c.k.a(reply.readStrongBinder());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public LatLng a(com.google.android.gms.c.j obj) throws RemoteException {
		LatLng latlng = null;
		IBinder binder = null;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
			if(obj != null)
				binder = obj.asBinder();
			data.writeStrongBinder(binder);
			a.transact(1, data, reply, 0);
			reply.readException();
			if(reply.readInt() != 0)
				latlng = LatLng.CREATOR.a(reply);
			return latlng;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public VisibleRegion a() throws RemoteException {
		VisibleRegion visibleregion = null;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
			a.transact(3, data, reply, 0);
			reply.readException();
			if(reply.readInt() != 0)
				visibleregion = VisibleRegion.CREATOR.a(reply);
			return visibleregion;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
