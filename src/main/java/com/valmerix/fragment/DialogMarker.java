/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.valmerix.fragment;

public interface DialogMarker {
}
