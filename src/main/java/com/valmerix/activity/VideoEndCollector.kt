/*
 * Suspending wrapper that has the activity show its video end view.
 */
package com.valmerix.activity

class VideoEndCollector(
    private val activity: ContentDisplayActivity
) {
    suspend fun run() {
        activity.showVideoEndView()
    }
}
