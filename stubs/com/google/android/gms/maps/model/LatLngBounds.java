// Stand-in for the Play services LatLngBounds, written for this build: only a return and
// parameter type of maps.model.a.j.
package com.google.android.gms.maps.model;

public class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	/**
	 * Unlike Play services, no latitude-order check.
	 */
	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}
}
