/*
 * Declares no members, so implementing it adds no methods.
 */
package com.valmerix.activity;

public interface Marker {
}
