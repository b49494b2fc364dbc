/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.valmerix.fragment;

public interface FragmentMarker {

}
