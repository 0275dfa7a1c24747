// Stand-in for the AdMob ad request, written for this build: it carries nothing and loads nothing.
package com.google.android.gms.ads;

public class b_2 {
}
