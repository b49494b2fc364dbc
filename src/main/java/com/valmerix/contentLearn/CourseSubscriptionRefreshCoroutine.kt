/*
 * Recomputes whether the direct course has an active subscription and shows or hides the lock icon
 * and unlock banner to match.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.view.View
import com.valmerix.util.CommonUtil

suspend fun courseSubscriptionRefreshCoroutine(displayOld: ContentDisplay_old){
    // Without a direct course id the stored flag is left as it was, and userCacheManager must be
    // non-null here or the !! throws.
    if (!TextUtils.isEmpty(displayOld.mContVModel.directCourseId))
        displayOld.mContVModel.isActiveSubscriptionOfCourseID.value =
            CommonUtil.hasCourseByName(
                displayOld.mContVModel.userCacheManager!!,
                displayOld.mContVModel.directCourseId
            )

    // A null flag counts as inactive, so the lock and banner are shown.
    val subsInactive =
        displayOld.mContVModel.isActiveSubscriptionOfCourseID.value != true
    if (!subsInactive) {
        displayOld.binding.unlockLayout.lockIcon.visibility = View.GONE
    } else {
        displayOld.binding.unlockLayout.unlockBanner.visibility = View.VISIBLE
        displayOld.binding.unlockLayout.lockIcon.visibility = View.VISIBLE
    }
}
