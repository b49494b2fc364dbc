package com.valmerix.signin_signup.ui;

/**
 * Declares no members; the activity component implements it so that casts to it succeed.
 */
public interface AuthEntryPoint {
}
