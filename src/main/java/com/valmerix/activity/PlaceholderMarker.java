/*
 * An empty marker interface: it declares no methods for implementers to supply.
 */
package com.valmerix.activity;

public interface PlaceholderMarker {
}
