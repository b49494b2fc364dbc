/*
 * Resolves the timeline page request under the "UserProfile_TimeLine_Pagination" label and stores
 * a successful FeedResponse in userProfileTimelineResponse. Errors change nothing, so the view
 * model keeps its previous value.
 */
package com.valmerix.viewmodels

import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.FeedResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class UserProfileTimelineResolver (
    activity: FragmentActivity,
    private val viewModel: MyActivityViewModel,
    string: String
) : ResponseResolver<FeedResponse>(
    activity,
    "UserProfile_TimeLine_Pagination",
    string
) {
    override fun success(homeFeedResponse: FeedResponse) {
        viewModel.userProfileTimelineResponse.value = homeFeedResponse
    }

    override fun onError(e: APIError) {

    }
}
