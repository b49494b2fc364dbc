/*
 * Recomputes whether the user holds an active subscription for the current course and publishes
 * the result to the view model. Nothing is published when both course IDs are empty.
 */
package com.valmerix.activity

import android.text.TextUtils
import com.valmerix.util.CommonUtil

class SubscriptionRefresh(
    private val activity: ContentDisplayActivity
) {
    suspend fun run() {
        if (!TextUtils.isEmpty(activity.mContVModel.directCourseId) ||
            !TextUtils.isEmpty(activity.mContVModel.baseCourseID)
        ) {
            // baseCourseID takes priority. If it is empty, the outer check guarantees that
            // directCourseId is not.
            var courseIds = activity.mContVModel.baseCourseID ?: ""
            if (TextUtils.isEmpty(activity.mContVModel.baseCourseID)) {
                courseIds = activity.mContVModel.directCourseId!!
            }
            val hasSub = CommonUtil.hasCourseByName(
                activity.mContVModel.userCacheManager!!,
                courseIds
            )
            activity.mContVModel.isActiveSubscriptionOfCourseID.value = hasSub
        }
    }
}
