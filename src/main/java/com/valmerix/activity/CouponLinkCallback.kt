/*
 * Handles the response of the coupon install-link call. When the response carries a referrer
 * value, it builds an invite text and opens a share chooser. Otherwise it shows an error toast.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

internal class CouponLinkCallback(
    private val activity: Activity,
    private val preferences: SharedPreferences,
    loadingMsg: String
) : ResponseResolver<FeedbackResponse>(activity, true, true,"GetUserSpecificCouponInstallLink", loadingMsg) {
    override fun success(res: FeedbackResponse?) {
        if (!TextUtils.isEmpty(res?.e())) {
            // The fixed amount in the invite string is replaced by the stored converted earnings,
            // which default to "50", and the referrer is appended. For example, a stored "75" and
            // referrer "ab" turn "₹50" into "75" and end the text with "&referrer=ab".
            val appLink = activity.getString(StringRes.invite_link)
                .replace(
                    "₹50", preferences.getString("converted_earn_emoney", "50").toString(),
                    ignoreCase = false
                ) +
                    "&referrer=${res?.e()}"
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, appLink)
            activity.startActivity(Intent.createChooser(share, "Share using"))
        } else Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    override fun onError(error: APIError) {
    }
}
