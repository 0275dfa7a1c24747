// Stand-in for the Play services map options, written for this build: only a parameter type of z.
package com.google.android.gms.maps;

/**
 * Holds no options, unlike Play services.
 */
public class GoogleMapOptions {
}
