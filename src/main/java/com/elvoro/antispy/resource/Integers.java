/*
 * Holds a single int constant, whose 0x7f07 prefix differs from the sibling classes.
 */
package com.elvoro.antispy.resource;

/**
 * @desc   使用整型类，主要针对GMS版本。
 */
public final class Integers {

    public static final int google_play_services_version = 0x7f070000;
}
