/*
 * Gathers the API key, user id, cached user name as token and source URL from the activity into
 * CommonParams, then hands the resulting map to getOtherUserInfo on its view model.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class UserInfoRequestCoroutine (private val activity: NewCompProfileActivity) {

    fun run(){

        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(activity.userId, "userid")
        params.add(activity.userCacheManager.getUserName(), "token")
        params.add(activity.sourceUrl, "sourceUrl")
        val result = CommonParams(params).apply { toString() }
        activity.viewModel.getOtherUserInfo(result.map)

    }
}
