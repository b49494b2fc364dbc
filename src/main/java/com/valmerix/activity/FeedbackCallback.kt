/*
 * Handles the feedback call's response: on success it dismisses the feedback sheet and may thank
 * the user.
 */
package com.valmerix.activity

import android.text.TextUtils
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

internal class FeedbackCallback(
    private val activity: ContentDisplayActivity,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val feedback: String,
    containerId: String
) : ResponseResolver<FeedbackResponse>(activity, true, true,"AddFeedback", containerId) {
    override fun success(response: FeedbackResponse?) {
        dialog.dismiss()
        // The thank-you toast appears only when the feedback text sent was non-empty, but the
        // sheet is dismissed either way.
        if (!TextUtils.isEmpty(feedback))
            android.widget.Toast.makeText(activity, com.valmerix.StringRes.feedback_success_message, android.widget.Toast.LENGTH_LONG).show()
    }

    override fun onError(error: APIError) {
    }
}
