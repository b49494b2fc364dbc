/*
 * Turns a choice on a zero-to-ten rating scale into a score kept in the fragment's pageIndex, logs
 * the tap, then branches. Scores of 7 and up are submitted at once with an empty comment. Lower
 * scores swap the scale for a comment box and submit nothing here.
 */
package com.valmerix.fragment

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valmerix.IdRes
import com.valmerix.StringRes
import com.valmerix.databinding.RatingDialogBinding
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.launch

internal class NpsRatingListener(
    private val fragment: LearnFragmentNew,
    private val binding: RatingDialogBinding,
    private val view: View,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Reset first, so an id that matches no button leaves a score of 0, which takes the
        // comment path.
        fragment.pageIndex = 0
        if (checkedId == IdRes.rbOne) {
            fragment.pageIndex = 1
        } else if (checkedId == IdRes.rbTwo) {
            fragment.pageIndex = 2
        } else if (checkedId == IdRes.rbThree) {
            fragment.pageIndex = 3
        } else if (checkedId == IdRes.rbFour) {
            fragment.pageIndex = 4
        } else if (checkedId == IdRes.rbFive) {
            fragment.pageIndex = 5
        } else if (checkedId == IdRes.rbSix) {
            fragment.pageIndex = 6
        } else if (checkedId == IdRes.rbSeven) {
            fragment.pageIndex = 7
        } else if (checkedId == IdRes.rbEight) {
            fragment.pageIndex = 8
        } else if (checkedId == IdRes.rbNine) {
            fragment.pageIndex = 9
        } else if (checkedId == IdRes.rbTen) {
            fragment.pageIndex = 10
        }
        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_NPS_bnr_click", null)
        if (fragment.pageIndex >= 7) {
            Toast.makeText(fragment.activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show()
            fragment.submitRating(fragment.pageIndex, "")
            // Only scores of 8 or more, and only while the stored rating_count is below 2, request
            // the app rating. A 7 is submitted but never prompts.
            if (fragment.pageIndex >= 8 && fragment.viewModel.getDefaultPreferences()!!.getInt("rating_count", 0) < 2) {
                CommonUtil.requestAppRating(fragment.mContext as Activity, fragment.viewModel.getDefaultPreferences())
            }
            // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment's
            // lifecycle is destroyed first.
            fragment.lifecycleScope.launch {
                fragment.onRatingSubmitted()
            }
            return
        }
        // Low scores ask for a comment instead of the scale
        binding.rgRating.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE
        view.findViewById<LinearLayout>(IdRes.llComment).visibility = View.VISIBLE
    }
}
