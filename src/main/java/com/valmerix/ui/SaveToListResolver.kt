/*
 * Handles the save-to-list request for the activity's content. On success it records the save in
 * preferences under the content id, marks the content as saved and shows a snackbar on the pager
 * unless the activity is closing; errors are ignored.
 */
package com.valmerix.ui

import androidx.viewpager2.widget.ViewPager2
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.AppUiHelper

class SaveToListResolver(
    val activity: FlashCardActivityNew,
    val pager: ViewPager2,
    ids: String,
) : ResponseResolver<FeedbackResponse>(activity,
    false, false, "AddToUsersSavedList", ids
) {
    override fun success(item: FeedbackResponse?) {
        with(activity) {
            prefs!!.edit().putLong(contentId, contentId?.toLong() ?: 0L).apply()
            isContentSaved = true
            if (!isFinishing && !isDestroyed) {
                AppUiHelper.PopupDialogs.showSavedToListSnackbar(pager)
            }
        }
    }
    override fun onError(error: APIError) {}
}
