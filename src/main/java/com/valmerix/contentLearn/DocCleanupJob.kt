package com.valmerix.contentLearn

import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Prunes the viewer's downloaded PDFs (the ValmeRix download folder) to the 40 newest files, the
 * limit downloadContent keeps for its own cache.
 */
class DocCleanupJob(private val activity: DocViewerActivity) {
    fun doWork() {
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/ValmeRix/")
        else File(Environment.getExternalStorageDirectory(), "/ValmeRix/")
        val files = dir.listFiles() ?: return
        files.sortedByDescending { it.lastModified() }.drop(40).forEach { it.delete() }
    }
}
