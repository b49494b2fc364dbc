/*
 * Handles a choice in the feedback bottom sheet's rating group and records it on
 * CourseActivity.defaultRating as 5, 3 or 1. An excellent choice is submitted at once and may
 * bring up the store rating prompt, which appears only while the stored rating_count is below 2.
 * Average and poor choices swap the radio group for the comment area and submit nothing here.
 */
package com.valmerix.Course

import android.widget.TextView

import com.valmerix.databinding.MixedLayoutBinding

import android.view.View
import android.widget.RadioGroup
import com.valmerix.R
import com.valmerix.databinding.DialogFeedbackBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class RatingRadioListener(
    val activity: CourseActivity,
    val binding: DialogFeedbackBinding,
    val dialog: BottomSheetDialog,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Logged on every change, before the selected id is examined.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_leavecourse_rating_click", null)
        
        val rbExcellent = R.id.rbExcellent
        if (checkedId == rbExcellent) {
            val activity = activity
            val defaultRating = 5.0f
            activity.defaultRating = defaultRating
            val bundle = androidx.compose.ui.text.font.H.e("Screen_Name", "Course Screen")
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("PlayStore_Rating_Shown", bundle)
            
            // Throws if appRaterPreferences is null. A missing key reads as 0, which shows the
            // prompt.
            val count = activity.appRaterPreferences!!.getInt("rating_count", 0)
            // At a count of 2 or more the prompt stays hidden, though both click listeners below
            // are still attached.
            if (count < 2) {
                (binding.ratingBinding as MixedLayoutBinding).root.visibility = View.VISIBLE
            }
            ((binding.ratingBinding as MixedLayoutBinding).firstView as View).setOnClickListener(PlannerDialogClickListener(activity, dialog, 1))
            (binding.ratingBinding as MixedLayoutBinding).secondView.setOnClickListener(RatingDialogClickListener(activity, dialog, 2))
            // Submitted with an empty comment; the sheet is dismissed unless the rating prompt is shown.
            activity.submitCourseRating("", defaultRating)
            if (count >= 2) dialog.dismiss()
        }
        
        val rbAverage = R.id.rbAverage
        val checkId = checkedId
        val etComment = binding.llComment
        val tvTitle = binding.tvFeedbackTitle as TextView
        val rgRating = binding.rgRating
        // The three checks are independent, but only one can match a given checkedId. The average
        // and poor choices differ only in the stored rating.
        if (checkId == rbAverage) {
            activity.defaultRating = 3.0f
            rgRating.visibility = View.GONE
            tvTitle.text = activity.getString(R.string.please_share_your_feedback)
            etComment.visibility = View.VISIBLE
        }
        
        if (checkedId == R.id.rbPoor) {
            activity.defaultRating = 1.0f
            tvTitle.text = activity.getString(R.string.please_share_your_feedback)
            rgRating.visibility = View.GONE
            etComment.visibility = View.VISIBLE
        }
    }
}
