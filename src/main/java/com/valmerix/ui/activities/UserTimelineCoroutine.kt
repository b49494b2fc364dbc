/*
 * Loads a user's timeline: parameters carry the API key, the cached user name as token, the viewed
 * userId and the activity's lastQuery as EndDate, and UserTimelineContinuation runs in the view
 * model scope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.UserTimelineContinuation
import kotlinx.coroutines.launch

class UserTimelineCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager.getUserName(), "token")
        builder.add(activity.userId, "userid")
        // EndDate comes from lastQuery, so the request reflects whatever the activity stored there
        // before run is called.
        builder.put(activity.lastQuery, "EndDate")
        val commonParams: CommonParams = com.valmerix.retrofit2.CommonParams(builder)
        activity.userCacheManager.getUserName()
        val viewModel = activity.viewModel
        val map = commonParams.map
        viewModel.viewModelScope.launch(block = UserTimelineContinuation(viewModel, map, null))
    }
}
