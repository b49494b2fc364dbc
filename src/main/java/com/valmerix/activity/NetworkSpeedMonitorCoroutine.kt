/*
 * Samples this UID's cumulative traffic counters in a loop to derive upload and download rates.
 * The loop stops once the activity is no longer active.
 */
package com.valmerix.activity

import android.net.TrafficStats
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun networkSpeedMonitorCoroutine(activity: ContentDisplayActivity, internalSeconds: Long,Uid: Int, qrxBytes: Ref.LongRef, qtxBytes: Ref.LongRef) {
    if (!activity.isActive) return
    delay(internalSeconds)

    do {
        val rxBytes: Long = TrafficStats.getUidRxBytes(Uid)
        val txBytes: Long = TrafficStats.getUidTxBytes(Uid)
        // bits per second over the last interval
        val networkUpSpeed = (txBytes - qtxBytes.element) * 8 / (internalSeconds / 1000)
        val networkDownSpeed = (rxBytes - qrxBytes.element) * 8 / (internalSeconds / 1000)
        qrxBytes.element = rxBytes
        qtxBytes.element = txBytes
        if (!activity.isActive) return
            delay(internalSeconds)
    } while (true)
}
