package com.valmerix.callback;

/** The host of the UPI dialog (UpiDialogFragment keeps it; it calls nothing on it). */
public interface UpiCallback {
}
