/*
 * Updates the direct course's subscription flag from the user cache, then sets the unlock layout's
 * lock icon and banner from that flag.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.view.View
import com.valmerix.util.CommonUtil

suspend fun courseSubscriptionStatusCoroutine(displayOld: ContentDisplay_old){
    // An empty course id keeps the previous flag value; a null cache manager throws at the !!.
    if (!TextUtils.isEmpty(displayOld.mContVModel.directCourseId))
        displayOld.mContVModel.isActiveSubscriptionOfCourseID.value =
            CommonUtil.hasCourseByName(
                displayOld.mContVModel.userCacheManager!!,
                displayOld.mContVModel.directCourseId
            )

    val subsInactive =
        displayOld.mContVModel.isActiveSubscriptionOfCourseID.value != true
    // The active case only hides the icon and leaves the banner's visibility as it was.
    if (!subsInactive) {
        displayOld.binding.unlockLayout.lockIcon.visibility = View.GONE
    } else {
        displayOld.binding.unlockLayout.unlockBanner.visibility = View.VISIBLE
        displayOld.binding.unlockLayout.lockIcon.visibility = View.VISIBLE
    }
}
