/*
 * Handles the reply to the "AddFeedback" request that ResponseResolver sends with the given
 * params. On success it closes the bottom sheet and passes the our_team_will_reach_out string to
 * openCourse. On error it only closes the sheet.
 */
package com.valmerix.home

import com.valmerix.R
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddFeedbackResolver2(activity: HomeActivity, dialog: BottomSheetDialog, params: String) :
    ResponseResolver<FeedbackResponse>(activity, true, true, "AddFeedback", params) {

    /**
     * These are kept as fields because otherwise the constructor parameters would only reach the
     * superclass call.
     */
    private val activity = activity
    private val dialog = dialog

    public override fun success(response: FeedbackResponse) {
        dialog.dismiss()
        activity.openCourse(
            activity.getString(
                R.string.our_team_will_reach_out
            )
        )
    }

    /**
     * The error path shows nothing itself. It just dismisses the sheet so the user is not left on
     * it.
     */
    public override fun onError(error: APIError) {
        dialog.dismiss()
    }
}
