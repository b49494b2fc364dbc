/*
 * Asks the view model to follow or unfollow the profile's user, sending an API key, the cached
 * user name under "token" and the user id as "PeopleUserId". No direction flag is sent, so both
 * actions use the same map.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

class FollowUnFollowRequest(
    private val activity: NewCompProfileActivity
) {
    fun execute() {
        val b = CommonParams.Builder()
        b.add("YOUR_API_KEY", "apiKey")
        val target = activity
        b.add(target.userCacheManager.getUserName(), "token")
        b.add(target.userId, "PeopleUserId")
        val commonParams = CommonParams(b)
        val vm = target.viewModel
        val params = commonParams.getMap()
        vm.viewModelScope.launch {
            vm.followUnFollow(params)
        }
    }
}
