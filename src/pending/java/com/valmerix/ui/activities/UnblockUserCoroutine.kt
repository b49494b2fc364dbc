package com.valmerix.ui.activities

import androidx.appcompat.view.menu.d
import androidx.appcompat.widget.P
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.UnblockUserContinuation
import kotlinx.coroutines.launch

class UnblockUserCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        P.i(activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
        // The user to unblock is sent under "RecieverId"; the key must keep this exact spelling.
        val commonParams = d.i(builder, "RecieverId", activity.userId, builder)
        val viewModel = activity.viewModel
        val map = commonParams.map
        // Cancelled together with the view model's scope.
        viewModel.viewModelScope.launch(block = UnblockUserContinuation(viewModel, map, null))
    }
}
