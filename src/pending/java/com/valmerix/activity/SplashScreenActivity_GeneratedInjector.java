package com.valmerix.activity;

/**
 * The injector interface Hilt_SplashScreenActivity casts the activity component to; nothing is
 * injected into the splash.
 */
public interface SplashScreenActivity_GeneratedInjector {
}
