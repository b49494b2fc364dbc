/*
 * Turns the install-link response into a plain-text share chooser that carries the invite link
 * with the returned referrer appended; a missing referrer shows an error toast instead, and API
 * errors get no handling here.
 */
package com.valmerix.contentLearn

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class InviteLinkResponseResolver(private val activity: Activity, token: String?) : ResponseResolver<FeedbackResponse>(activity, true, true, "GetUserSpecificCouponInstallLink", token) {
    override fun success(response: FeedbackResponse?) {
        // A null response or referrer counts as empty and leads to the toast.
        if (!TextUtils.isEmpty(response?.referrer)) {
            // With referrer abc, the shared text is the invite_link string followed by
            // &referrer=abc.
            val shareBody = activity.getString(R.string.invite_link) + "&referrer=" + response?.referrer
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            activity.startActivity(Intent.createChooser(sharingIntent, "Share using"))
        } else {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(error: APIError) {}

}
