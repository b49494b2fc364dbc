/*
 * Logs the activity's lastNetworkState and then leaves it true, whatever its earlier value.
 */
package com.valmerix.activity

import android.util.Log

class NetworkStateRetry constructor(private val activity: ContentDisplayActivity) :
    Runnable {
    override fun run() {
        Log.e("retry", "network lastNetworkState-" + activity.lastNetworkState)
        if (!activity.lastNetworkState) {
            activity.lastNetworkState = true
        }
    }
}
