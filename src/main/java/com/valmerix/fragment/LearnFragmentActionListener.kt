/*
 * Handles two clicks on LearnFragmentNew, chosen by clickType. Type 0 logs an event and opens
 * PaymentBaseActivity with the stored category and fixed plan extras. Any other value toggles the
 * included-courses section open or closed. The fragment's isEnrolledEmpty flag records whether
 * that section is open, and opening it also closes an open features section so the two are not
 * shown together.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.DrawableIds
import com.valmerix.payment.ui.PaymentBaseActivity

class LearnFragmentActionListener(private val fragment: LearnFragmentNew, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_viewplan_click", null)
                val bundle = Bundle()
                // Category id and name come from default preferences, falling back to "0" when
                // none is stored.
                bundle.putString("catId", fragment.viewModel.defaultPreferences.getString("catId", "0"))
                bundle.putString("catName", fragment.viewModel.defaultPreferences.getString("catName", "0"))
                bundle.putString("inviteCode", "VALMERIX200")
                bundle.putInt("bundleId", 0)
                bundle.putString("courseId", "0")
                val intent = Intent(fragment.activityContext, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                // activityContext is the fragment's activity, so this throws if the fragment is no
                // longer attached.
                fragment.activityContext!!.startActivity(intent)
            }

            else -> {
                androidx.activity.SharedCallbacks.logLearnEvent(fragment, "LearnScr_unlock_courses_btn_click", null)
                // isEnrolledEmpty being true means the section is open: this branch closes it,
                // shows a down arrow and clears the flag, while the else branch does the reverse
                // with an up arrow.
                if (fragment.isEnrolledEmpty) {
                    fragment.isEnrolledEmpty = false
                    androidx.compose.animation.c.j(fragment).tvIncludedCourses.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.ic_include_courses_infinity,
                        0,
                        DrawableIds.ic_down_arrow_grey,
                        0
                    )
                    androidx.compose.animation.c.j(fragment).includedCoursesLayout.visibility = View.GONE
                } else {
                    fragment.isEnrolledEmpty = true
                    androidx.compose.animation.c.j(fragment).tvIncludedCourses.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.ic_include_courses_infinity,
                        0,
                        DrawableIds.ic_up_arrow_grey,
                        0
                    )
                    androidx.compose.animation.c.j(fragment).includedCoursesLayout.visibility = View.VISIBLE
                    // When the features section is open, it is closed and its arrow is turned
                    // down.
                    if (fragment.viewModel.bindInfinityOption!!.featuresLayout.visibility == View.VISIBLE) {
                        androidx.compose.animation.c.j(fragment).tvFeatures.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_bulb_infinity,
                            0,
                            DrawableIds.ic_down_arrow_grey,
                            0
                        )
                        androidx.compose.animation.c.j(fragment).featuresLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}

// The context the fragment is attached to (its activity)
private val LearnFragmentNew.activityContext: android.content.Context? get() = activity
