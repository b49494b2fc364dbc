/*
 * Stamps cached content details with the view model's bundle id, course ids and sub-course name,
 * then passes them to the view model's saveContentForOffline along with a ContentPageDbHelper and
 * the content resolver. A null cache object makes every assignment a no-op, and null is still
 * passed on.
 */
package com.valmerix.contentLearn

import androidx.compose.ui.text.font.H
import com.valmerix.sqlite.ContentPageDbHelper

internal suspend fun DocViewerActivity.saveContentForOFfline() {
    val contentCacheData = H.k(this) as com.valmerix.contentLearn.model.ContentDetails?
    contentCacheData?.bundleId = mContVModel.currentBundleId
    // Course ids are copied only when the view model holds them, so a null id leaves the cached
    // value unchanged.
    mContVModel.directCourseId?.let {
        contentCacheData?.extraDetails?.directCourseId = it
    }
    mContVModel.baseCourseID?.let {
        contentCacheData?.extraDetails?.setBaseCourseId(it)
    }

    android.util.Log.d(TAG, StringBuilder("saveContentForOFfline  ").append(contentCacheData?.extraDetails?.directCourseId).toString())
    contentCacheData?.extraDetails?.subCourseName = mContVModel.subCouName
    mContVModel.saveContentForOffline(contentCacheData, isOfflineMode, ContentPageDbHelper(this), contentResolver)
}
