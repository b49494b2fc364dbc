/*
 * Refreshes the course subscription flag, then switches the limit-reached layout between its
 * subscribed and upgrade views. It attaches the given extra details to the current content details
 * and shows the limit-reached screen. When both course IDs are empty, the flag's earlier value
 * decides the layout.
 */
package com.valmerix.activity

import android.text.TextUtils
import android.view.View
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.util.CommonUtil

class SubscriptionStateLoader(
    private val activity: ContentDisplayActivity,
    private val contentExtraDetails: ContentExtraDetails
) {
    suspend fun run() {
        if (!TextUtils.isEmpty(activity.mContVModel.directCourseId) || !TextUtils.isEmpty(activity.mContVModel.baseCourseID)) {
            var courseNames = activity.mContVModel.baseCourseID ?: ""
            if (TextUtils.isEmpty(activity.mContVModel.baseCourseID))
                courseNames = activity.mContVModel.directCourseId!!
            activity.mContVModel.isActiveSubscriptionOfCourseID.value = CommonUtil.hasCourseByName(activity.mContVModel.userCacheManager!!, courseNames)
        }

        // A null flag counts as not subscribed. The subscribed branch leaves lockedView as it was.
        if (activity.mContVModel.isActiveSubscriptionOfCourseID.value == true)
        {
            activity.binding.limitReachedLayout.upgradeView.visibility = View.GONE
            activity.binding.limitReachedLayout.subscribedView.visibility = View.VISIBLE
        } else {
            activity.binding.limitReachedLayout.lockedView.visibility = View.VISIBLE
            activity.binding.limitReachedLayout.upgradeView.visibility = View.VISIBLE
            activity.binding.limitReachedLayout.subscribedView.visibility = View.GONE
        }

        activity.mContVModel.contentDetails.value?.contentExtraDetails = contentExtraDetails
        // This throws if contentDetails holds no value. The extra details are set first, so the
        // object passed here carries them.
        activity.showLimitReachedScreen(activity.mContVModel.contentDetails.value!!)
    }
}
