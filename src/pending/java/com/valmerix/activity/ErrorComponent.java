package com.valmerix.activity;

/**
 * Injector that Hilt_ErrorActivity casts its component to. It declares no members, as ErrorActivity has no injected fields.
 */
public interface ErrorComponent {
}
