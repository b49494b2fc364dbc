package com.valmerix.home;

/**
 * The injector Hilt_HomeActivity casts the generated component to (ActivityComponent implements it).
 */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity activity);
}
