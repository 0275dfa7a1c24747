// Stand-in for the Play services LatLng, written for this build: a latitude and longitude that
// write themselves to a Parcel and are read back by CREATOR.a in the same order.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public class LatLng {
	public static final Creator CREATOR = new Creator();

	public final double latitude;
	public final double longitude;

	/**
	 * Stores values as given; Play services clamps latitude and wraps longitude.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(latitude);
		out.writeDouble(longitude);
	}

	public static class Creator {
		public LatLng a(Parcel in) {
			double latitude = in.readDouble();
			double longitude = in.readDouble();
			return new LatLng(latitude, longitude);
		}
	}
}
