/*
 * Forwards connectivity changes to a ConnectionCallback as booleans: true when a network becomes
 * available and false when one is lost.
 */
package com.valmerix.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

class NetworkStateCallback(@JvmField val connectivityLiveData: ConnectionCallback) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // The capability values are read but not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            networkCapabilities.signalStrength
        }
        networkCapabilities.linkDownstreamBandwidthKbps
    }

    override fun onAvailable(network: Network) {
        Log.e("retry", "network isConnectedposting-available")
        connectivityLiveData.postValue(true)
    }

    override fun onLost(network: Network) {
        Log.e("retry", "network isConnectedposting-false")
        connectivityLiveData.postValue(false)
    }

    /**
     * This only logs and posts nothing, so observers keep the last posted state.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        Log.e("retry", "network isConnectedposting-onUnavailable")
    }

    /**
     * Adds nothing to the base behavior, and no state is posted while a network is only about to
     * be lost.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }
}
