/*
 * Sends the profile's user id, the cached user name under the "token" key and an API key to the
 * view model's fetchCreatedCourses. The call is launched on viewModelScope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch

class CreatedCoursesRequest(
    private val activity: NewCompProfileActivity
) {
    fun execute() {
        val b = CommonParams.Builder()
        val target = activity
        b.add(target.userId, "UserId")
        // Unlike the sibling requests, this one takes the cache manager from
        // UserCacheManager.factory for this activity, not from the activity's userCacheManager
        // field.
        b.add(UserCacheManager.factory.getInstance(target).getUserName(), "token")
        b.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(b)
        val vm = target.viewModel
        val params = commonParams.getMap()
        vm.viewModelScope.launch {
            vm.fetchCreatedCourses(params)
        }
    }
}
