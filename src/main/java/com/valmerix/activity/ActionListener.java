package com.valmerix.activity;

/**
 * Declares no members; the activity component implements it so that casts to it succeed.
 */
public interface ActionListener {
}
