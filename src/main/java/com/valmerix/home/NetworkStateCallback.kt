/*
 * Turns system network callbacks into broadcasts sent through the activity. onAvailable sends the
 * connectivity intent built with true, and onLost sends the one built with false.
 */
package com.valmerix.home

import android.net.ConnectivityManager
import android.net.Network

/**
 * A [NetworkCallback] implementation that broadcasts connectivity changes.
 */
class NetworkStateCallback(private val activity: HomeActivity) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        activity.sendBroadcast(HomeActivity.createConnectivityIntent(true))
    }

    override fun onLost(network: Network) {
        activity.sendBroadcast(HomeActivity.createConnectivityIntent(false))
    }
}
