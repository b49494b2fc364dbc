/*
 * Stores offset 0 and empty content through the view model; null content types make !! throw.
 */
package com.valmerix.contentLearn

class SaveContentJob(private val activity: DocViewerActivity) {
    operator fun invoke() {
        activity.mContVModel.saveContentToDatabase(
            activity.contentResolver,
            0,
            activity.contentType2!!,
            activity.contentType!!,
            "")

    }
}
