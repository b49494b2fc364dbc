package com.valmerix.callback;

/** The choices of a confirm dialog; each screen handles the ones its dialog offers. */
public interface CallbackHolder {
    default void onContinue() {
    }

    default void onStay() {
    }

    default void onExit() {
    }

    default void onAction() {
    }

    default void onCancelled() {
    }
}
