/*
 * Callback that receives the HomeActivity once that activity is ready.
 */
package com.valmerix.home;

public interface HomeActivityCallback {

    void onActivityReady(HomeActivity activity);
}
