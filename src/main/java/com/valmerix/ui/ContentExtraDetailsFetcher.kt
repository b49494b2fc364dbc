/*
 * Builds a request parameter map from one content item and the activity's cached user name, then
 * launches FlashCardDetailCoroutine in the activity view model's scope to load that item's
 * details.
 */
package com.valmerix.ui

import androidx.lifecycle.viewModelScope
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewmodels.FlashCardDetailCoroutine
import kotlinx.coroutines.launch

class ContentExtraDetailsFetcher(private val contentItem: ContentDetails, private val activity: FlashCardActivityNew) {
    fun fetch() {
        val commonParams = CommonParams.Builder()
        // Each add takes the value first and the key second; CommonParams then exposes the
        // collected pairs through map.
        commonParams.add("YOUR_API_KEY", "apiKey")
        commonParams.add(contentItem.conId, "conId")
        commonParams.add(contentItem.guid, "guidWithType")
        commonParams.add(true, "forceOpen")
        commonParams.add(activity.userCacheManager.getUserName(), "token")
        val params = CommonParams(commonParams)
        val viewModel = activity.viewModel
        val map = params.map
        // Running in viewModelScope ties the request to the view model's lifetime, not to this
        // fetcher object.
        viewModel.viewModelScope.launch { FlashCardDetailCoroutine(viewModel, map)() }
    }
}
