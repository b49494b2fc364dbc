package com.valmerix.fragment

import android.app.Activity
import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The Learn tab's support sheet sent its message (sendFeedback): the sheet closes either way, and a
 * stored message is confirmed while the tab is still shown.
 */
class SupportFeedbackCallback(
    private val dialog: BottomSheetDialog,
    private val fragment: LearnFragmentNew,
    activity: Activity,
    params: String
) : ResponseResolver<FeedbackResponse>(activity, true, true, "AddFeedback", params) {

    override fun success(response: FeedbackResponse?) {
        dialog.dismiss()
        if (fragment.isAdded) Toast.makeText(fragment.requireActivity(), R.string.our_team_will_reach_out, Toast.LENGTH_LONG).show()
    }

    override fun onError(error: APIError) {
        dialog.dismiss()
    }
}
