/*
 * Closes the feedback bottom sheet whatever the outcome of the feedback request; only on success
 * does it go on to call the activity's openCourse with null.
 */
package com.valmerix.home

import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class AddFeedbackResolver(
    private val activity: HomeActivity,
    private val bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    screenName: String
) : ResponseResolver<FeedbackResponse>(activity, true, true, "AddFeedback", screenName) {

    override fun success(response: FeedbackResponse) {
        bottomSheet.dismiss()
        activity.openCourse(null)
    }

    override fun onError(error: APIError) {
        bottomSheet.dismiss()
    }
}
