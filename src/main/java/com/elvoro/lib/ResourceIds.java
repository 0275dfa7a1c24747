/*
 * An empty final class that declares no fields or methods of its own.
 */
package com.elvoro.lib;

public final class ResourceIds {
}
