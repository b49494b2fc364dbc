/*
 * Declares a public interface without any methods or constants.
 */
package com.valmerix.fragment;

public interface MarkerInterface {
}
