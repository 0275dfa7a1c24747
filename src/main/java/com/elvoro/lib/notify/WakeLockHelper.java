/*
 * Wraps PowerManager to wake the screen: acquireWakeLock creates and holds a full wake lock that
 * turns the screen on, and releaseWakeLock lets it go and clears the reference.
 */
package com.elvoro.lib.notify;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public void acquireWakeLock() {
        wakeLock =
                powerManager.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, 
                        "");
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        // The null check makes release a no-op before any acquire and after an earlier release.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
