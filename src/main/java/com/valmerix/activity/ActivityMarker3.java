/*
 * Empty marker interface with no methods and no behaviour of its own.
 */
package com.valmerix.activity;

public interface ActivityMarker3 {
}
