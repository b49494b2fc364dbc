/*
 * Handles the result of a feedback submission: on success it closes the bottom sheet and can show
 * a follow-up dialog, and API errors get no handling here.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.AppUiHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddFeedbackResponseResolver (
    displayOld: ContentDisplay_old, private val bottomSheet: BottomSheetDialog,
    private val reason: String, token: String?) : ResponseResolver<FeedbackResponse>(displayOld,
    true, true, "AddFeedback",token) {
    override fun success(response: FeedbackResponse?) {
        bottomSheet.dismiss()
        // An empty reason skips the follow-up dialog, so only the sheet closes.
        if (!TextUtils.isEmpty(reason)) {
            AppUiHelper.PopupDialogs.showFeedbackDialog()
        }
    }

    override fun onError(error: APIError) {}

}
