/*
 * Handles the reply to removing content from the saved list: on success it deletes this content
 * id's key from prefs, clears isContentSaved and shows a toast, while errors are ignored.
 */
package com.valmerix.ui

import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class RemoveFromSavedListResolver(private val activity: FlashCardActivityNew, callType: String) : ResponseResolver<FeedbackResponse>(activity, false, false, "RemoveFromUsersSavedList", callType) {
    public override fun success(responseBody: FeedbackResponse) {
        activity.prefs!!.edit().remove(activity.contentId.toString()).apply()
        activity.isContentSaved = false
        // The toast is shown only while the activity is still alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(activity, activity.getString(StringRes.removed_my_saved_list), Toast.LENGTH_SHORT).show()
        }
    }

    public override fun onError(error : APIError) {}
}
