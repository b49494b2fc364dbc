package com.valmerix.fragment;

/**
 * Declares no members; the fragment component implements it so that casts to it succeed.
 */
public interface FragmentScreenEntryPoint {
}
