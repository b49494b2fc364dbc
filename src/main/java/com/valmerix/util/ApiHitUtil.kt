package com.valmerix.util

/**
 * Decides whether a cached list is stale enough to fetch again: the marker is the time of the last
 * call ("yyyy-MM-dd HH:mm", as AppUtils2.currentDateTime writes it).
 */
object ApiHitUtil {
    @JvmStatic
    fun shouldHitApi(lastHit: String): Boolean = AppUtils2.isOlderThan24Hours(lastHit)
}
