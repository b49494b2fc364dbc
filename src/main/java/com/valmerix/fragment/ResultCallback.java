/*
 * Callback that receives a MyActivityFragment through its single onResult method.
 */
package com.valmerix.fragment;

public interface ResultCallback {
    void onResult(MyActivityFragment myActivityFragment);
}
