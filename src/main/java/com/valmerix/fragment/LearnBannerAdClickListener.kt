/*
 * Handles a tap on a Learn tab banner. After the network and position checks, it opens the
 * banner's link. It then counts the click for that banner's type in the fragment's courseIdMap and
 * saves the map as JSON under "saved_banner_ad_click". Analytics events are named after the type,
 * or after the stored category name when the type is "custom".
 */
package com.valmerix.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.valmerix.datamodels.BannerData
import com.valmerix.sqlite.ListStorage
import com.valmerix.util.CommonUtil
import com.google.gson.Gson

class LearnBannerAdClickListener(private val fragment: LearnFragmentNew) {
    fun onBannerClick(position: Int, view: View) {
        if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
            return
        }
        // Positions outside the enrolledCourses list, such as -1, are ignored without any
        // feedback.
        if (position <= -1 || position >= fragment.enrolledCourses.size) return
        val b = fragment.enrolledCourses[position] as BannerData?
        val intent = Uri.parse(b?.link)
        CommonUtil.handleAppLink(intent, fragment.activity!!, "Learn Tab Banner Ad")
        // A null banner or type is not counted; the link has already been handled.
        if (b?.type == null) return
        val type: String = (b.type!!)
        fragment.logBannerClick(type)
        try {
            // When the map is not empty, every pass assigns the stored count for b.type, or 0 if
            // that type has none. For example, with {quiz=2} and type quiz the result is 2, so the
            // map becomes {quiz=3}.
            for ((key, value) in fragment.courseIdMap.entries) {
                fragment.courseCount = if (key == b.type) value else if (fragment.courseIdMap[b.type] != null) fragment.courseIdMap[b.type]!! else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fragment.courseIdMap[b.type!!] = fragment.courseCount + 1
        ListStorage.upsertList(fragment.requireActivity(), "saved_banner_ad_click", Gson().toJson(fragment.courseIdMap))
        val bannerType = b.type
        CommonUtil.logInfinityScreenView(fragment.activity, "Learn Tab Banner Ad")
        val bundle = Bundle()
        bundle.putString("Type", bannerType)
        // A non-custom type such as quiz logs "Bnr_quiz_click". A custom banner logs "Bnr_gen"
        // followed by the saved catName and "_click".
        if (fragment.activity != null && bannerType != "custom") {
            fragment.viewModel.firebaseAnalytics.logEvent("Bnr_" + bannerType + "_click", null)
        } else if (fragment.activity != null) {
            val catName = fragment.viewModel.defaultPreferences.getString("catName", "")
            fragment.viewModel.firebaseAnalytics.logEvent("Bnr_gen" + catName + "_click", null)
        }
    }
}
