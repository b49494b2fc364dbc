package com.valmerix.callback;

/** Hands one text value (e.g. a banner's URL) back to the caller. */
public interface StringCallback {
    void onResult(String value);
}
