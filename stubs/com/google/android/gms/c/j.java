// Stand-in for the Play services remote object handle, written for this build.
package com.google.android.gms.c;

import android.os.IInterface;

public interface j extends IInterface {
}
