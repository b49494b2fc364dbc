package com.valmerix.utilsk

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/** Network callback that posts whether a network is available. */
object NetworkStateMonitor : ConnectivityManager.NetworkCallback() {
    val networkState = MutableLiveData<Boolean>()

    override fun onAvailable(network: Network) {
        networkState.postValue(true)
    }

    override fun onLost(network: Network) {
        networkState.postValue(false)
    }
}
