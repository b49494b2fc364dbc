package com.valmerix.di;

/**
 * The application module that AppComponent is built with. Its bindings (API service, HTTP client,
 * logging) are written out in AppComponent itself, so it holds no state.
 */
public final class AppModule {
}
