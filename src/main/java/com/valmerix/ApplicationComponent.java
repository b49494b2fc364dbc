package com.valmerix;

/**
 * The application-level injector that BaseApplication casts its generated component to.
 * MyApplication has no members to inject, so it declares no methods.
 */
public interface ApplicationComponent {
}
