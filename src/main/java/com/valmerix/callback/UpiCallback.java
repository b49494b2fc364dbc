package com.valmerix.callback;

/** The host of the UPI dialog: UpiDialogFragment hands it the UPI id the user entered once the id checks out. */
public interface UpiCallback {
    void onUpiEntered(String upiId);
}
