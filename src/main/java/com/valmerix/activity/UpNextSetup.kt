/*
 * Suspending wrapper that has the activity set up its up-next section.
 */
package com.valmerix.activity

class UpNextSetup(
    private val activity: ContentDisplayActivity
) {
    suspend fun run() {
        activity.setupUpNext()
    }
}
