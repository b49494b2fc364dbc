/*
 * On a successful RemovePurchaseCourse reply, clears the course's completed mark and broadcasts
 * the enrollment change to local receivers. It then deletes the row at the activity's uri.
 */
package com.valmerix.Course

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class RemovePurchaseCourseResolver(
    val activity: CourseActivity,
    token: String?
) : ResponseResolver<FeedbackResponse>(activity, false, false, "RemovePurchaseCourse", token) {
    override fun success(response: FeedbackResponse?) {
        activity.viewModel.setMarkedCompleted(false)
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity.context)
        localBroadcastManager.sendBroadcast(Intent("enrolled_course"))
        // The partner broadcast is sent only when isVisibleLiveData holds exactly false. A null
        // value skips it.
        if (activity.viewModel.isVisibleLiveData.getValue() == false) {
            localBroadcastManager.sendBroadcast(Intent("enrolled_partner_course"))
        }
        // A failed delete is printed and swallowed, and the broadcasts already sent still stand.
        try {
            activity.contentResolver.delete(activity.uri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: APIError) {
    }
}
