/*
 * Declares no methods or constants, so implementing it adds only a type.
 */
package com.valmerix.activity;

public interface ActivityMarker2 {
}
