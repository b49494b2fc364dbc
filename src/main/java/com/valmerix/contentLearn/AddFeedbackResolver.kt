/*
 * Handles the reply to an add-feedback request by closing the given bottom sheet once the call
 * succeeds.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.PopupDialogs
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddFeedbackResolver(
    activity: DocViewerActivity?,
    private val dialog: BottomSheetDialog,
    private val text: String,
    requestData: String?
) : ResponseResolver<FeedbackResponse>(activity, true,false, "AddFeedback",requestData) {
    override fun success(response: FeedbackResponse) {
        dialog.dismiss()
        // The feedback dialog appears only when the submitted text is non-empty; an empty text
        // just closes the sheet.
        if (!TextUtils.isEmpty(text))
            PopupDialogs.showFeedbackDialog()
    }

    /**
     * This override does nothing, so this class leaves the sheet open when the call fails.
     */
    override fun onError(error: APIError) {}
}
