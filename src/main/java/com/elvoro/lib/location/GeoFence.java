/*
 * Holds a mutable fence definition: an enabled switch, an integer range, a center latitude and
 * longitude, and a radius, together with the GeoFenceManager given at construction, which is
 * final.
 */
package com.elvoro.lib.location;

public class GeoFence {
	private boolean enabled;
	private int range;
	private double latitude;
	private double longitude;
	private double radius;	
	final GeoFenceManager controller;

	/**
	 * Arguments are stored as given with no validation, so a negative radius or an out-of-range
	 * coordinate is kept unchanged.
	 */
	public GeoFence(GeoFenceManager controller, boolean enabled, int range, double lat, double lng, double radius) {
		this.controller = controller;
		this.enabled = enabled;		
		this.range = range;
		this.latitude = lat;
		this.longitude = lng;
		this.radius = radius;		
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
	
	public int getRange() {
		return this.range;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public double getRadius() {
		return this.radius;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public double getLatitude() {
		return this.latitude;
	}
	
	public double getLongitude() {
		return this.longitude;
	}				
}
