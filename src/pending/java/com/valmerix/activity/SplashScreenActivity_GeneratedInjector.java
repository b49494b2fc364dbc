package com.valmerix.activity;

/**
 * Injector that Hilt_SplashScreenActivity casts its component to. It declares no members.
 */
public interface SplashScreenActivity_GeneratedInjector {
}
