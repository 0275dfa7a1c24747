package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.c.j;
import com.google.android.gms.c.k;
import com.google.android.gms.maps.a.p;
import com.google.android.gms.maps.a.q;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.a.d;
import com.google.android.gms.maps.model.a.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsBinderTest {
	final Binder handle = new Binder();
	final List<Object> calls = new ArrayList<>();
	boolean noRegion;

	/** The descriptor a stub answers to Binder's interface query. */
	static String descriptor(Binder stub) throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// A Binder stub answers INTERFACE_TRANSACTION by writing its descriptor into the reply.
		stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
		return reply.readString();
	}

	@Test
	public void projectionStubAndProxyCarryEveryCall() throws Exception {
		q stub = new q() {
			@Override
			public j a(LatLng latlng) {
				calls.add(latlng == null ? null : latlng.latitude + "," + latlng.longitude);
				return latlng == null ? null : k.a(handle);
			}

			@Override
			public LatLng a(j obj) {
				calls.add(obj.asBinder());
				return obj.asBinder() == handle ? new LatLng(37.5, 127.25) : null;
			}

			@Override
			public VisibleRegion a() {
				calls.add("region");
				return noRegion ? null
						: new VisibleRegion(new LatLng(1, 2), new LatLng(3, 4), new LatLng(5, 6), new LatLng(7, 8));
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		};
		assertNull(q.a((IBinder) null));
		p proxy = q.a(stub);
		// The proxy is a separate object, so each call below goes through transact and parcels
		// rather than straight to the stub.
		assertNotSame(stub, proxy);
		assertSame(handle, proxy.a(new LatLng(37.5, 127.25)).asBinder());
		// A null LatLng arrives at the stub as null, and the null handle it returns comes back as
		// null.
		assertNull(proxy.a((LatLng) null));
		LatLng point = proxy.a(k.a(handle));
		assertEquals(37.5, point.latitude, 0);
		assertEquals(127.25, point.longitude, 0);
		Binder other = new Binder();
		// A handle other than "handle" still arrives, and the null LatLng it gets back is returned
		// as null.
		assertNull(proxy.a(k.a(other)));
		VisibleRegion region = proxy.a();
		assertEquals(1, region.nearLeft.latitude, 0);
		assertEquals(4, region.nearRight.longitude, 0);
		assertEquals(5, region.farLeft.latitude, 0);
		assertEquals(8, region.farRight.longitude, 0);
		noRegion = true;
		assertNull(proxy.a());
		// This is every call the stub saw, in order. The null entry shows the null LatLng crossed
		// as null.
		assertEquals(Arrays.asList("37.5,127.25", null, handle, other, "region", "region"), calls);
		assertEquals("com.google.android.gms.maps.internal.IProjectionDelegate", descriptor(stub));
	}

	@Test
	public void bitmapDescriptorFactoryStubAndProxyCarryEveryCall() throws Exception {
		e stub = new e() {
			// Each call is recorded, and the reply is "handle" unless the recorded value is null.
			j reply(Object call) {
				calls.add(call);
				return call == null ? null : k.a(handle);
			}

			@Override
			public j a() {
				return reply("default");
			}

			@Override
			public j a(float f) {
				return reply(f);
			}

			@Override
			public j a(String s) {
				return reply("asset " + s);
			}

			@Override
			public j a(Bitmap bitmap) {
				return reply(bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight());
			}

			@Override
			public j b(String s) {
				return reply("file " + s);
			}

			@Override
			public j c(String s) {
				return reply("path " + s);
			}

			@Override
			public j a(int i) {
				return reply(i);
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		};
		assertNull(e.a((IBinder) null));
		d proxy = e.a(stub);
		assertNotSame(stub, proxy);
		for (j handleBack : Arrays.asList(proxy.a(), proxy.a(120f), proxy.a("a.png"), proxy.b("f.png"),
				proxy.c("/p.png"), proxy.a(7), proxy.a(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888))))
			assertSame(handle, handleBack.asBinder());
		assertNull(proxy.a((Bitmap) null));
		// The 3x2 bitmap arrives with its width and height intact, and the null bitmap arrives as
		// null.
		assertEquals(Arrays.asList("default", 120f, "asset a.png", "file f.png", "path /p.png", 7, "3x2", null), calls);
		assertEquals("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", descriptor(stub));
	}
}
