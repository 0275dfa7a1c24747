package com.elvoro.lib.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Every geocoder here returns results in Korean.
 */
public class GeocoderUtil {
	public static Address geocodeName(Context context, String address) {
		Geocoder geocoder = new Geocoder(context, Locale.KOREAN);
		List<Address> items = null;
		try {
			items = geocoder.getFromLocationName(address, 1);
		} catch (IOException e) {			
			return null;
		}
		// Reached only when the geocoder returned without throwing; it returns null when it has
		// no backend or no match.
		if ( items != null && items.size() > 0 )
			return items.get(0);
		else
			return null;
	}

	/**
	 * Asks for at + 1 results and returns the one at zero-based position at, or null when fewer
	 * come back.
	 */
	public static Address geocodeNameAt(Context context, String address, int at) {
		Geocoder geocoder = new Geocoder(context, Locale.KOREAN);
		List<Address> items = null;
		try {
			items = geocoder.getFromLocationName(address, at + 1);
		} catch (IOException e) {			
			return null;
		}
		if ( items != null && items.size() > at )
			return items.get(at);
		else
			return null;
	}

	/**
	 * 입력된 위치 정보 업데이트 정보의 정밀도를 설정후 반환합니다.
	 * @param priority
	 * @return Criteria
	 */
	public static Criteria createCriteria(int priority) {			
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);            //고도
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);               //속도
		criteria.setCostAllowed(true);                  //비용
		criteria.setPowerRequirement(priority);         //배터리
		return criteria;
	}

	/**
	 * Joins the first address line of each result with newlines. On an I/O error it returns what
	 * was built so far, often ""; with no results (null from the geocoder) it returns "".
	 */
	public static String reverseGeocode(Context context, double latitude, double longitude, int maxResults) {		
		Geocoder geocoder = new Geocoder(context, Locale.KOREAN);		
		List<Address> addresses;
		String result = "";
		try {
			addresses = geocoder.getFromLocation(latitude, longitude, maxResults);
			for ( int index = 0; addresses != null && index < addresses.size(); index++ ) {	
				if ( index != 0 )
					result += "\n";					
				result += addresses.get(index).getAddressLine(0);
			}	
		} catch (IOException e) {
			e.printStackTrace();				
		}
		return result;
	}
}
