/*
 * Base record shared by the stored location types. It holds public coordinate, accuracy,
 * time-string, id and provider fields with plain accessors, plus a helper that fills them from the
 * device's last known fix.
 */
package com.elvoro.lib.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.elvoro.lib.format.DateUtils;

import java.io.Serializable;

public class LocationFix implements Serializable {
	public static final long serialVersionUID = 1L;

	public double latitude;
	public double longitude;
	public double accuracy;
	public String time;
	public int id;
	public String provider;	

	public void setTimeFromMillis(long timeMillis) {
		setTime(DateUtils.formatMillis(timeMillis));
	}

	public boolean fetchLastKnownLocation(Context context) {				
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);  		
		// Asks for the best currently enabled provider that matches fine accuracy and high power
		// use. The method returns false when no provider qualifies or when that provider has no
		// cached location.
		String provider = lm.getBestProvider(GeocoderUtil.createCriteria(Criteria.POWER_HIGH), true);

		if ( provider == null )
			return false;

		Location location = lm.getLastKnownLocation(provider);
		if ( location == null )			
			return false;

		// id is set to -1 rather than to a row id. provider is not set here, so it keeps its
		// earlier value.
		setId(-1);
		setLatitude(location.getLatitude());
		setLongitude(location.getLongitude());				
		setTimeFromMillis(location.getTime());				
		setAccuracy(location.getAccuracy());
		return true;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setAccuracy(double accuracy){
		this.accuracy = accuracy;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return this.time;
	}

	public int getId() {
		return this.id;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public double getAccuracy() {
		return this.accuracy;
	}

	public String getProvider() {
		return this.provider;
	}
}
