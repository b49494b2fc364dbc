package com.valmerix.activity;

/**
 * Entry point of the activity component. It extends the splash screen's injector, so the component that implements it also serves SplashScreenActivity.
 */
public interface ScreenEntryPoint extends SplashScreenActivity_GeneratedInjector {
}
