// Stand-in for the Play services VisibleRegion, written for this build: four corners that write
// themselves to a Parcel and are read back by CREATOR.a in the same order.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public class VisibleRegion {
	public static final Creator CREATOR = new Creator();

	public final LatLng nearLeft;
	public final LatLng nearRight;
	public final LatLng farLeft;
	public final LatLng farRight;

	/**
	 * Real class also takes and keeps a LatLngBounds.
	 */
	public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
		this.nearLeft = nearLeft;
		this.nearRight = nearRight;
		this.farLeft = farLeft;
		this.farRight = farRight;
	}

	public void writeToParcel(Parcel out, int flags) {
		nearLeft.writeToParcel(out, flags);
		nearRight.writeToParcel(out, flags);
		farLeft.writeToParcel(out, flags);
		farRight.writeToParcel(out, flags);
	}

	public static class Creator {
		public VisibleRegion a(Parcel in) {
			LatLng nearLeft = LatLng.CREATOR.a(in);
			LatLng nearRight = LatLng.CREATOR.a(in);
			LatLng farLeft = LatLng.CREATOR.a(in);
			LatLng farRight = LatLng.CREATOR.a(in);
			return new VisibleRegion(nearLeft, nearRight, farLeft, farRight);
		}
	}
}
