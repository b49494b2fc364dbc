/*
 * Handles the GetFeedbackLink response for LearnFragmentNew: success opens the returned link with
 * ACTION_VIEW, and an error opens a fixed feedback address carrying the cached user id. Neither
 * does anything once the fragment is detached.
 */
package com.valmerix.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.valmerix.model.GetLinkDataModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class FeedbackLinkResolver(
    val fragment: LearnFragmentNew,
    activity: FragmentActivity?,
    deviceId: String?
) : ResponseResolver<GetLinkDataModel>(
    activity,
    "GetFeedbackLink",
    deviceId
) {

    override fun success(response: GetLinkDataModel) {
        val feedbackUrl = response.link
        try {
            if (fragment.isAdded) {
                // If no app can view the link, ActivityNotFoundException is only logged.
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl.toString()))
                )
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onError(model: APIError) {
        if (fragment.isAdded) {
            // userCacheManager must be non-null for the fallback.
            val userId =
                fragment.viewModel.userCacheManager!!.getUserId()
            val fallbackUrl = "https://feedback.example?userId=$userId"
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
            )
        }
    }
}
