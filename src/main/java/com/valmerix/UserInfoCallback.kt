/*
 * Handles the GetUserInfo response. A non-subscribed user is reset and committed when the refresh
 * was forced or not served from cache, the purchased course is appended, and the result is saved
 * to userCacheManager. Errors are ignored.
 */
package com.valmerix

import android.text.TextUtils
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class UserInfoCallback(
    val activity: PaymentCardsActivity,
    val forceRefresh: Boolean,
    val fromCache: Boolean,
    flagA: String
) : ResponseResolver<UserData?>(activity, "GetUserInfo", flagA) {

    override fun onError(error: APIError) {
    }

    override fun success(data: UserData?) {
        data?.let {
            if ((forceRefresh || !fromCache) && !it.isSubscribed()) {
                it.resetLocal()
                it.commit()
            }
            // A null course id yields null here, which TextUtils.isEmpty treats as empty, so
            // nothing is appended.
            if (!TextUtils.isEmpty(activity.subscriptionPaymentData?.getCourseId()?.toString())) {
                val courseItem = CourseItem(activity.subscriptionPaymentData?.getCourseId()?.toLong())
                it.getCourseItems()?.add(courseItem)
            }
            activity.userCacheManager!!.saveUser(it)
        }
    }
}
