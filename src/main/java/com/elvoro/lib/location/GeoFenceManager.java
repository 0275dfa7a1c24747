package com.elvoro.lib.location;

/**
 * Owner of the fences that GeoFence holds.
 */
public class GeoFenceManager {
}
