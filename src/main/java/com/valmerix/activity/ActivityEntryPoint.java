package com.valmerix.activity;

/**
 * Entry point of the activity component. It extends ErrorComponent, so the component that implements it also serves ErrorActivity.
 */
public interface ActivityEntryPoint extends ErrorComponent {
}
