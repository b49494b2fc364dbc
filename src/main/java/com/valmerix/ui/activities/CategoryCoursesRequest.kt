/*
 * Builds a parameter map of the cached token, an API key and the category id. It then calls the
 * view model's fetchCategoryCourses with that map in a coroutine on viewModelScope, so the call is
 * cancelled when the view model is cleared.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

class CategoryCoursesRequest(
    private val activity: NewCompProfileActivity,
    private val categoryId: Int
) {
    fun execute() {
        val b = com.valmerix.retrofit2.CommonParams.Builder()
        val target = activity
        b.add(target.userCacheManager.getToken(), "token")
        b.add("YOUR_API_KEY", "apiKey")
        b.add(categoryId, "CategoryIds")
        val commonParams = CommonParams(b)
        val vm = target.viewModel
        val params = commonParams.getMap()
        vm.viewModelScope.launch {
            vm.fetchCategoryCourses(params)
        }
    }
}
