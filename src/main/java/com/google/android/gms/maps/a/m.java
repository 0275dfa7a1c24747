package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Adds no methods to IInterface, so implementers supply only asBinder.
 */
public interface m extends IInterface {
}
