/*
 * Runs one of two setup steps on a DocViewerActivity, chosen by mode. Mode 0 first drops stale
 * rating info. It shows the feedback card instead of the alternate card only when the content asks
 * for feedback, the content id has no earlier feedback, the rating count is at most 3 and the
 * activity is visible. Other modes pass any content details to showContentDetails.
 */
package com.valmerix.contentLearn

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.util.RatingHelper

class DocViewerSetupRunnable(
    val activity: DocViewerActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Nothing touches the views once the activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) return
                val ratingInfo = RatingHelper.getRatingInfo(activity, 0)
                // A null docPreferences throws on !!, while a missing set falls back to an empty
                // HashSet.
                val feedbackCourses = activity.docPreferences?.getStringSet("doc_morefeedback_list", java.util.HashSet())!!
                // When the stored date differs from getRatingKey(0), doc_rating_info is removed
                // and read again, so the count check below uses reset data.
                if (ratingInfo.date != RatingHelper.getRatingKey(0)) {
                    val edit = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    edit.remove("doc_rating_info")
                    edit.apply()
                }
                val ratingInfo2 = RatingHelper.getRatingInfo(activity, 0)
                val contentDetails = androidx.compose.ui.text.font.H.k(activity) as ContentDetails?
                val feedbackRequired = contentDetails?.isFeedbackRequired ?: false
                if (feedbackRequired && !feedbackCourses.contains(activity.mContVModel.conId.toString()) && ratingInfo2.count <= 3 && activity.isVisible) {
                    activity.contentBinding2?.let { (it.feedbackCard.container as ConstraintLayout).setVisibility(View.VISIBLE) }
                    activity.contentBinding2?.alternateCard?.container?.setVisibility(View.GONE)
                }
                // Both action listeners are attached even when the card stays hidden.
                activity.contentBinding2?.let { (it.feedbackCard.tvPrimaryAction as TextView).setOnClickListener(DocViewerTapListener(activity, 0)) }
                activity.contentBinding2?.let { (it.feedbackCard.tvSecondaryAction as TextView).setOnClickListener(DocViewerOptionsClickListener(activity, 0)) }
            }
            else -> {
                val contentDetails = androidx.compose.ui.text.font.H.k(activity) as ContentDetails?
                if (contentDetails != null) {
                    activity.showContentDetails(contentDetails)
                }
            }
        }
    }
}
