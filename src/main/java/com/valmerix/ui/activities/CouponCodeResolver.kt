/*
 * Serves the invite flow of the profile screen: the reply's coupon code passes through shared
 * preferences, whose stored value then decides between a share chooser and an error toast, and API
 * errors are dropped silently.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * On success, stores the returned coupon code in shared preferences and shares an invite text that
 * carries it.
 */
class CouponCodeResolver(private val activity: NewCompProfileActivity) : ResponseResolver<FeedbackResponse>(activity, "GetUserSpecificCouponCode") {
    /**
     * The code is written first and read back, so the share text uses the stored value; a null or
     * empty couponCode leaves an empty read, and the toast branch runs.
     */
    public override fun success(responseBody: FeedbackResponse) {
        activity.defaultSharedPref.edit().putString("user_coupon_code", responseBody.couponCode).apply()
        if (!TextUtils.isEmpty(activity.defaultSharedPref.getString("user_coupon_code", ""))) {
            val sb = StringBuilder()
            sb.append("Hey, I am using the StudyPal app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studypal")
            // The stored code becomes the referrer value at the end of the text, so code ABC ends
            // it with &referrer=ABC.
            sb.append("&referrer=")
            sb.append(activity.defaultSharedPref.getString("user_coupon_code", ""))
            val sb2 = sb.toString()
            // ACTION_SEND with text/plain and EXTRA_TEXT offers the message to any app that
            // accepts shared text, and createChooser shows the picker each time.
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_TEXT, sb2)
            activity.startActivity(Intent.createChooser(intent, "Share using"))
            // Returning here skips the failure toast below.
            return
        }
        Toast.makeText(activity.baseContext, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    public override fun onError(error : APIError) {}
}
