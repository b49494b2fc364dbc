/*
 * Sends the profile's user id, the cached user name under the "token" key and an API key to the
 * view model's fetchCommonCounts. The call is launched in a coroutine on viewModelScope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

class CommonCountsRequest(
    private val activity: NewCompProfileActivity
) {
    fun execute() {
        val b = CommonParams.Builder()
        val target = activity
        b.add(target.userId, "UserId")
        b.add(target.userCacheManager.getUserName(), "token")
        b.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(b)
        val vm = target.viewModel
        val params = commonParams.getMap()
        vm.viewModelScope.launch {
            vm.fetchCommonCounts(params)
        }
    }
}
