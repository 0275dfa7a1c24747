/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.elvoro.antispy.resource;

public final class EmptyHolder {
    
}
