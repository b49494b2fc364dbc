/*
 * Requests another user's top results: it reads user_id from the launching intent, adds the cached
 * user name as token and the API key, then launches OtherUsersTopResultsContinuation in the view
 * model scope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.OtherUsersTopResultsContinuation
import kotlinx.coroutines.launch

class OtherProfileTopResultCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        // Null when the activity has no intent or the extra is absent; the value is passed to add
        // as it is.
        val stringExtra = activity.intent?.getStringExtra("user_id")
        builder.add(stringExtra, "UserId")
        builder.add(activity.userCacheManager.getUserName(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)

        val viewModel = activity.viewModel
        val map = commonParams.map
        viewModel.viewModelScope.launch(block = OtherUsersTopResultsContinuation(viewModel, map, null))
    }
}
