/*
 * Holds one constant boolean switch; since it is false, guarded branches compile away.
 */
package com.elvoro.antispy.resource;

public final class FeatureFlags {

    
    /**
     * @desc   宏开关。
     */
    public static final boolean       ENABLED = false;
    
    
}
