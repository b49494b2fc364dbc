package com.valmerix.activity

import com.valmerix.contentLearn.DocViewerActivity

/**
 * Runnable the doc viewer's download posts to the UI thread; action 3 shows the download's progress
 * in the loader, action 4 starts the stalled PDF download again (the task itself counts the stalls in
 * the activity's failureCount).
 */
class ActivityRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            3 -> {
                val activity = target as DocViewerActivity
                activity.binding.loaderLayout?.tvLoadingMessage?.text = "Downloading ${activity.downloadProgress}%"
            }
            4 -> {
                val activity = (target as DocViewerActivity.PdfDownloadTask).activity
                activity.PdfDownloadTask().execute(activity.mContVModel.contentDetails.value?.content)
            }
        }
    }
}
