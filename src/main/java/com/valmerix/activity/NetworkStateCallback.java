/*
 * Relays connectivity changes as broadcasts from the activity: an available network sends the
 * intent from HomeActivity_Depriicated.connectivityIntent(true), and a lost one sends
 * connectivityIntent(false).
 */
package com.valmerix.activity;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final HomeActivity_Depriicated activity;

    public NetworkStateCallback(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(Network network) {
        activity.sendBroadcast(HomeActivity_Depriicated.connectivityIntent(true));
    }

    @Override
    public final void onLost(Network network) {
        activity.sendBroadcast(HomeActivity_Depriicated.connectivityIntent(false));
    }
}
