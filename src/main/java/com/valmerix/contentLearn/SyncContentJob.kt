package com.valmerix.contentLearn

/** Keeps the opened document in the offline store (saveContentForOFfline), once per viewer. */
class SyncContentJob(private val activity: DocViewerActivity) {
    suspend fun doWork() {
        activity.saveContentForOFfline()
    }
}
