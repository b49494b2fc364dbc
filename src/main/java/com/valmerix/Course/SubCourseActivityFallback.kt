/*
 * Opens the fallback course and closes this activity, but only when the id is neither null nor
 * empty.
 */
package com.valmerix.Course

import android.text.TextUtils
import android.util.Log
import com.valmerix.util.NavigationUtil

internal fun handleFallbackCourseId(activity: SubCourseActivity, fallbackCourseId: String?) {
    Log.e("#ccc", "fallbackCourseId$fallbackCourseId")
    if (!TextUtils.isEmpty(fallbackCourseId)) {
        NavigationUtil.openCourse(activity.mActivity, fallbackCourseId)
        activity.finish()
    }
}
