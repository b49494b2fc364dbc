package com.valmerix.ui.activities;

/**
 * Declares no members; the activity component implements it so that casts to it succeed.
 */
public interface ActivitiesEntryPoint {
}
