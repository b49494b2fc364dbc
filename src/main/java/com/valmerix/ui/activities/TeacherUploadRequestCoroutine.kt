/*
 * Builds request parameters from the API key, the cached user name as token and the activity's
 * user id, then passes their map to getUploadedContent on the activity's view model.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class TeacherUploadRequestCoroutine(private val activity: NewCompProfileActivity) {

    fun run(){
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(activity.userCacheManager.getUserName(), "token")
        params.add(activity.userId, "userId")
        val result = CommonParams(params)
        activity.viewModel.getUploadedContent(result.map)
    }
}
