/*
 * Suspending wrapper that asks the activity to fetch its extra content details.
 */
package com.valmerix.activity

class ExtraDetailsLoader(
    private val activity: ContentDisplayActivity
) {
    suspend fun run() {
        // Trigger the fetch
        activity.getContenExtatDetails()
    }
}
