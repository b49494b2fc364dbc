/*
 * Handles the basic-counts response for the streak sheet by showing the learning time and saving
 * it to preferences as a minutes string. Errors are ignored, so the label keeps its previous text.
 */
package com.valmerix.fragment

import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.OtherProfileBasicCounts
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class OtherProfileBasicCountsResolver(
    private val fragment: StreakDetailsBottomSheet,
    activity: FragmentActivity,
    str: String
) : ResponseResolver<OtherProfileBasicCounts>(activity, false, "GetOtherProfileBasicCounts", str) {

    override fun onError(error: APIError) {

    }

    override fun success(othersProfileData: OtherProfileBasicCounts) {
        // A missing or non-numeric learningTime gives null, and then nothing is updated.
        val lms = othersProfileData.learningTime?.toLongOrNull()?.div(60)
        if (lms != null) {
            if(othersProfileData.learningTime.equals("0", ignoreCase = true))
                fragment.binding!!.learningTimeText.text = "0m"
            else {
                fragment.prefs!!.edit().putString("learningTime", "${lms}m").apply()
                fragment.binding!!.learningTimeText.text = String.format("%sm", othersProfileData.learningTime)
            }
        }
    }
}
