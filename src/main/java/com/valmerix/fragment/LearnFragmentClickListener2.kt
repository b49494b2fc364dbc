/*
 * Handles three learn-screen clicks by type: a throttled streak toast, expanding the sub-course
 * list, and a buy-now button. The buy-now button opens the payment screen with category details
 * read from preferences.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valmerix.payment.ui.PaymentBaseActivity

class LearnFragmentClickListener2(private val fragment: LearnFragmentNew, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_streak_toast_click", null)
				val currentClickTime = System.currentTimeMillis()
				// Repeat taps within 1500 ms show no toast. StreakClickListener throttles on this
				// same timestamp.
				if (currentClickTime - fragment.lastHowToImproveClickTime > 1500) {
					fragment.lastHowToImproveClickTime = currentClickTime
					// With selectedPosition 4 the toast reads 6 minutes remaining.
					Toast.makeText(fragment.activity, "${(10 - fragment.selectedPosition)} minutes remaining to complete today's streak.", Toast.LENGTH_LONG).show()
				}
			}
			1 -> {
				androidx.activity.SharedCallbacks.logLearnEvent(fragment, "Sub_courses_viewmore_click", null)
				// Expands only when an adapter and a non-empty included course list both exist;
				// otherwise the tap does nothing beyond logging.
				if (fragment.emoneyAdapter != null && fragment.viewModel.includedCourses != null
					&& fragment.viewModel.includedCourseSize > 0
				) {
					androidx.compose.animation.c.j(fragment).viewMoreCoursesCard.visibility = View.GONE
					fragment.viewModel.bindInfinityOption!!.viewLessCoursesCard.visibility = View.VISIBLE
					// Raising the count to the full size lets the adapter show every included
					// course.
					fragment.emoneyAdapter!!.count = fragment.viewModel.includedCourseSize
					fragment.emoneyAdapter!!.notifyDataSetChanged()
					fragment.viewModel.firebaseAnalytics.logEvent("Sub_view_more_btn", null)
				}
			}
			else -> {
				fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_float_buynow_click", null)
				val bundle = Bundle()
				// Falls back to "0" when no category is stored.
				bundle.putString("catId", fragment.viewModel.defaultPreferences.getString("catId", "0"))
				bundle.putString("catName", fragment.viewModel.defaultPreferences.getString("catName", "0"))
				bundle.putString("courseId", "0")
				bundle.putString("inviteCode", "VALMERIX200")
				val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
				intent.putExtras(bundle)
				fragment.startActivity(intent)
			}
		}
	}

}
