/*
 * Takes fresh user data from a GetUserInfo request and saves it through the fragment's
 * userCacheManager. Before saving, it adds the view model's current course to the purchased list
 * and removes the "banner_list_api_hit" preference. This happens only while the fragment is added
 * and its activity is alive. Errors and null data change nothing.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class GetUserInfoResolver(
    private val fragment: PlansPurchaseFragment,
    private val isHit: Boolean,
    private val isRefresh: Boolean,
    activity: FragmentActivity,
    requestId: String
) : ResponseResolver<UserData?>(activity, "GetUserInfo", requestId) {

    override fun onError(e: APIError) {}

    override fun success(u: UserData?) {
        if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            if (u != null) {
                // courseId must parse as a Long; non-numeric text makes toLong throw before the
                // user is saved.
                if (!TextUtils.isEmpty(fragment.subscriptionViewModel.courseId)) {
                    val item =
                        CourseItem(fragment.subscriptionViewModel.courseId!!.toLong())
                    // When purchasedCourses is null, the course is not added, but the user is
                    // still saved.
                    if (u.purchasedCourses != null) u.purchasedCourses.add(item)
                }
                fragment.subscriptionViewModel.getDefaultPreferences().edit()
                    .remove("banner_list_api_hit").apply()
                fragment.userCacheManager!!.saveUser(u)
            }
        }
    }
}
