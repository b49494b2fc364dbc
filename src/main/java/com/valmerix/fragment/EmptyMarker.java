/*
 * Marker interface with no members for implementers to provide.
 */
package com.valmerix.fragment;

public interface EmptyMarker
{
}
