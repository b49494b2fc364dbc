/*
 * Handles a dozen kinds of click with one listener, choosing the behaviour by actionId. The
 * untyped target and argument are cast inside each branch, so the creator must pass the exact pair
 * of objects that branch expects, or the cast throws ClassCastException. Most branches either
 * forward to a method on an activity, fragment or adapter, or start an activity, dismiss a dialog
 * and log an analytics event. Any id above 10 falls to the else branch, which sets a five-star
 * rating on the feedback dialog.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.valmerix.StringRes
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.adapter.IncludedCourseAdapter
import com.valmerix.adapter.RecentTrendingAdapter
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.databinding.AdDialogBinding
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.fragment.LearnFragment
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.util.NavigationUtil
import com.valmerix.util.RatingDialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class ActionClickListener6(val actionId: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val lockedCourseBottomBinding = target as LockedCourseBottomBinding
                lockedCourseBottomBinding.rvPlans.visibility = View.GONE
                // The plan list is hidden and the shimmer placeholder is shown and started before
                // the payment options are requested.
                val shimmerLayout = lockedCourseBottomBinding.shimmerContainer as ShimmerFrameLayout
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                // The label text chooses the flag: "Remove" passes false to loadPaymentOptions,
                // and any other text passes true. The bare bottomSheetDialog!! before each call is
                // kept only for its null assertion, so it throws if the activity has no bottom
                // sheet yet.
                if ((lockedCourseBottomBinding.tvRemove as TextView).text.toString() == "Remove") {
                    (argument as CourseActivity).bottomSheetDialog!!
                    argument.loadPaymentOptions(
                        false, lockedCourseBottomBinding, argument
                    )
                } else {
                    (argument as CourseActivity).bottomSheetDialog!!
                    argument.loadPaymentOptions(
                        true, lockedCourseBottomBinding, argument
                    )
                }
            }

            // The dialog is dismissed first, and then the event is logged and the status callback
            // is fired.
            1 -> {
                (target as BottomSheetDialog).dismiss()
                (argument as SubCourseActivity).viewModel.firebaseAnalytics.logEvent(
                    "SubCourse_MarkComplete_Popup_attempt", null
                )
                argument.viewModel.clickCallbackSub.onStatusChanged(0, -1, "Practice_Attempt")
            }

            2 -> ContentDisplay_old.cancelAskQuestion(
                target as Ref.ObjectRef<*>, argument as DialogRelatedQuestionBinding, view
            )

            3 -> {
                val adapter = target as IncludedCourseAdapter
                // The course is found by the holder's current adapter position, and its id is
                // turned into a string for openCourse.
                val courseId = adapter.courses[(argument as IncludedCourseAdapter.CourseViewHolder).adapterPosition].getCourseId().toString()
                val activity: SubscriptionPaymentActivity_Depricated = adapter.activity
                NavigationUtil.openCourse(activity, courseId)
                FirebaseAnalytics.getInstance(activity).logEvent("PackageScr_courses_click", null)
            }

            4 -> {
                val adapter = target as RecentTrendingAdapter
                val position = (argument as RecentTrendingAdapter.RecentViewListViewHolder).adapterPosition
                // Clicks are ignored when adapterPosition is -1, as it is for a holder not bound
                // to a position, or when the position is at or past the end of items.
                if (position > -1 && position < adapter.items.size) {
                    adapter.callback.onItemClick(position, view)
                }
            }

            5 -> ContentDisplay_old.shareReferralLink(
                target as ContentDisplay_old, argument as BottomSheetDialog, view
            )

            6 -> {
                val adapter = target as LearnFragment.CourseAdapter
                val holder = argument as LearnFragment.CourseAdapter.CourseViewHolder
                // The holder's card view, not the clicked view, is passed on, and the !! throws if
                // the holder has no card view.
                val cardView: CardView = holder.cardView!!
                val position = holder.getAdapterPosition()
                adapter.clickListener.onItemClick(position, cardView)
            }

            7 -> {
                (target as HomeActivity).startActivity(
                    Intent(
                        target, FAQActivity::class.java
                    )
                )
                (argument as BottomSheetDialog).dismiss()
            }

            8 -> {
                // The ad's visible text is passed to handleDeepLink as its second argument, with a
                // fixed source label.
                val adText = (argument as AdDialogBinding).adMainText.text.toString()
                val activity = target as HomeActivity
                activity.handleDeepLink("Home Screen Bottom Ad", adText)
                // Handler() binds to the current thread's looper, so the posted task runs there
                // one second later. bottomAdClicked is already true by then.
                Handler().postDelayed(com.valmerix.home.HomeDeferredTask(activity, 0), 1000L)
                activity.bottomAdClicked = true
                androidx.compose.animation.a.j(activity, "LearnTab_bottom_floating_activity_click", null)
            }

            9 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, target as String)
                val fragment: Fragment = argument as PlansPurchaseFragment
                // The chooser opens only if some app can take ACTION_SEND of text/plain. With no
                // such app, resolveActivity returns null and a long toast is shown instead.
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(Intent.createChooser(intent, "Share using"))
                } else {
                    Toast.makeText(fragment.requireActivity(), StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            // The bottom sheet and the clicked view are handed to the fragment, which does all the
            // work.
            10 -> (target as AnalysisFragNewKot).onReferralDemoClick(
                argument as BottomSheetDialog, view
            )

            else -> RatingDialogHelper.setStarRating(
                5, argument as AppCompatActivity, target as DialogFeedbackNewBinding
            )
        }
    }
}
