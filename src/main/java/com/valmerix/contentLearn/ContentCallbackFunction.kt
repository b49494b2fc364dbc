/*
 * Runs one callback chosen by mode, casting both the stored target and the incoming value to the
 * types that mode expects, so a mismatched pair throws a ClassCastException. The branches drive
 * different screens: a low-internet snackbar on the document viewer, weak-topic caching on the
 * activity fragment, a payment body posted to the plans fragment's view model, a duration passed
 * to the analysis fragment, and the top-scorer list on the profile screen. Every branch returns
 * Unit except mode 3, which returns whatever observeSelectedDuration returns.
 */
package com.valmerix.contentLearn

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.databinding.NewCompProfileBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.model.OtherUsersTopResults
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.NewCompProfileActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import retrofit2.Response

class ContentCallbackFunction(
    val target: Any?,
    val mode: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                // In this mode value must be a non-null Boolean; false does nothing and returns
                // Unit.
                if (value as Boolean) {
                    val activity = target as DocViewerActivity
                    val bar = activity.snackbar
                    Log.e("rrrrr", "w" + bar?.isShown + "__" + activity.binding.overlayView.getVisibility())
                    // 8 is View.GONE, so the snackbar is only considered while the overlay view is
                    // hidden.
                    if (activity.binding.overlayView.getVisibility() == 8) {
                        // The snackbar is built once and kept on the activity, so later true
                        // values reuse it instead of inflating the layout again.
                        if (activity.snackbar == null) {
                            // Empty text with duration 0, which is Snackbar.LENGTH_LONG; the
                            // inflated layout supplies the content, and the duration is replaced
                            // by 15000 ms below.
                            activity.snackbar = Snackbar.make(activity.binding.rootView, "", 0)
                            val inflate = LayoutInflater.from(activity).inflate(LayoutRes.snackbar_lowinternet, null)
                            val snackbarLayout = activity.snackbar?.view as Snackbar.SnackbarLayout
                            val params = snackbarLayout.getLayoutParams() as FrameLayout.LayoutParams
                            // 80 is Gravity.BOTTOM.
                            params.gravity = 80
                            snackbarLayout.setLayoutParams(params)
                            activity.snackbar?.duration = 15000
                            inflate.findViewById<LinearLayout>(IdRes.llSlowInternet).setOnClickListener(
                                androidx.media3.ui.c(activity, 10)
                            )
                            snackbarLayout.addView(inflate, 0)
                        }
                        val currentBar = activity.snackbar
                        // The isShown check keeps repeated true values from calling show on a bar
                        // that is already visible.
                        if (currentBar != null && !currentBar.isShown) {
                            activity.snackbar?.show()
                        }
                    }
                }
                Unit
            }
            1 -> {
                // A null TopicAnalysis is accepted and handled like an empty weak-test list, which
                // hides both weak-topic views.
                val topicAnalysis = value as TopicAnalysis?
                val fragment = target as MyActivityFragment
                // If the fragment is not added nothing runs, and the observers stay registered for
                // a later value.
                if (fragment.isAdded()) {
                    if (topicAnalysis == null || topicAnalysis.getWeakTests() == null || topicAnalysis.getWeakTests().size == 0) {
                        (fragment.binding as FragmentMyActivityBinding).weakTopicsLayout.setVisibility(View.GONE)
                        (fragment.binding as FragmentMyActivityBinding).weakTopicsCard.container.setVisibility(View.GONE)
                    } else {
                        // Only non-empty results are cached as JSON under weak_topic_test_caching,
                        // so an empty result leaves the earlier cached value in place.
                        val json = Gson().toJson(topicAnalysis)
                        fragment.preferences!!.edit().putString("weak_topic_test_caching", json).apply()
                        fragment.updateWeakTopics(topicAnalysis)
                    }
                    // Observers are removed after the first value handled while the fragment is
                    // added, so later emissions no longer reach this fragment's view lifecycle
                    // owner.
                    fragment.getActivityViewModel().liveData.removeObservers(fragment.getViewLifecycleOwner())
                }
                Unit
            }
            2 -> {
                val response = value as Response<*>
                // Any code other than 200 is ignored and nothing is posted.
                if (response.code() == 200) {
                    val data = response.body() as SubscriptionPaymentData?
                    Log.e("sssssssssssss 200", "" + response.code())
                    if (response.body() != null) {
                        val paymentData = response.body() as SubscriptionPaymentData?
                        if (paymentData != null) {
                            (target as PlansPurchaseFragment).getSubscriptionViewModel().paymentData.postValue(paymentData)
                        }
                    }
                }
                Unit
            }
            3 -> {
                // Unlike the other branches, this one returns the result of
                // observeSelectedDuration.
                AnalysisFragNewKot.observeSelectedDuration(target as AnalysisFragNewKot, value as Int?)
            }
            else -> {
                // A null response, a non-200 code or a null body returns Unit without touching the
                // views.
                val response = value as Response<*>?
                if (response != null && response.code() == 200) {
                    val otherUsersTopResults = response.body() as OtherUsersTopResults?
                    if (otherUsersTopResults != null) {
                        val activity = target as NewCompProfileActivity
                        if (otherUsersTopResults.size != 0) {
                            Log.d("NewCompProfileActivity", "onCreate: ...." + otherUsersTopResults.size)
                            (activity.binding as NewCompProfileBinding).parentTopScoring.setVisibility(android.view.View.VISIBLE)
                            val adapter = activity.testItemsAdapter
                            // More than five results shows only the first three, plus the
                            // view-more link; for example, 6 results gives 3 rows. With 1 to 5
                            // results, all are shown and the link is hidden.
                            if (otherUsersTopResults.size > 5) {
                                adapter.submitList(otherUsersTopResults.take(3))
                                (activity.binding as NewCompProfileBinding).tvViewMore1.setVisibility(android.view.View.VISIBLE)
                            } else {
                                (activity.binding as NewCompProfileBinding).tvViewMore1.setVisibility(android.view.View.GONE)
                                adapter.submitList(otherUsersTopResults)
                            }
                            // The full result, not the trimmed list, is appended to topResults,
                            // and nothing is appended when topResults is null.
                            activity.topResults?.addAll(otherUsersTopResults)
                            (activity.binding as NewCompProfileBinding).rvTopScorers.setAdapter(adapter)
                        } else {
                            (activity.binding as NewCompProfileBinding).parentTopScoring.setVisibility(android.view.View.GONE)
                        }
                    }
                }
                Unit
            }
        }
    }
}
