/*
 * Each branch reads and writes fields of its target directly. For type 0 it inflates a view stub
 * once and wires a horizontally paged, two-row partner-course grid. For type 1 it caches test
 * results as JSON and drops the last content row only when every result has full accuracy. For
 * type 2 it stores Stripe session details and opens the session URL in a WebViewActivity.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.activity.WebViewActivity
import com.valmerix.adapter.CourseAdapter
import com.valmerix.adapter.MultiActionHandler
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.Course
import com.valmerix.payment.datamodels.StripeIntentState
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import com.rajat.pdfviewer.PdfRendererView
import retrofit2.Response

/**
 * One callback selected by type. 0 is partner courses for LearnFragmentNew, 1 is test results for
 * MyActivityFragment, and 2 is a Stripe intent response for PaymentOtherOptionActivity. Any
 * other type passes an Int to PdfRendererView. A target that doesn't match its type throws
 * ClassCastException.
 */
class ResultCallbackDispatcher(
    private val target: Any,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0-> {
                // A null list does nothing.
                val courseList = p1 as MutableList<Course>?
                if (courseList != null) {
                    val d = target as LearnFragmentNew
                    // A ViewStub loses its parent once inflated, so only the first call builds the
                    // section and later calls skip it.
                    if (d.binding.stubTwelve.parent != null) {
                        // ────── VIEW STUB ──────
                        val view = d.binding.stubTwelve.inflate()
                        // missingId tracks the id being checked, so the exception below names the
                        // first view that was not found.
                        var missingId = IdRes.rvCategoryCourses
                        val rvCategoryCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?
                        if (rvCategoryCourses != null) {
                            missingId = IdRes.tvPartnerCourse
                            val tvPartnerCourse = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                            if (tvPartnerCourse != null) {
                                missingId = IdRes.vBottomPartnerCourse
                                val vBottomPartnerCourse = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId)
                                if (vBottomPartnerCourse != null) {
                                    missingId = IdRes.vPartnerCourse
                                    // vPartnerCourse is only checked for presence and is not used
                                    // afterwards.
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        view as LinearLayout
                                        // In a horizontal GridLayoutManager the span count is the
                                        // number of rows, so courses fill two rows and scroll
                                        // sideways.
                                        rvCategoryCourses.layoutManager =
                                            GridLayoutManager(d.activity, 2, GridLayoutManager.HORIZONTAL, false)

                                        tvPartnerCourse.text = "${d.viewModel.catNameEnrolled} Partner Courses"

                                        d.viewModel.firebaseAnalytics.logEvent("LearnScr_PartnerCourses_View", null)

                                        // The bottom divider hides when stub two, thirteen or
                                        // eighteen is visible or an infinity ad is bound;
                                        // otherwise it shows.
                                        vBottomPartnerCourse.visibility =
                                            if (d.binding.stubTwo.visibility == View.VISIBLE || d.binding.stubThirteen.isVisible ||
                                                d.viewModel.bindInfyAd != null || d.binding.stubEighteen.isVisible
                                            ) View.GONE else View.VISIBLE

                                        // A MutableList that is not an ArrayList throws
                                        // ClassCastException here.
                                        d.categoryAdapter = CourseAdapter(
                                            d.activity, courseList as ArrayList<Course>,
                                            MultiActionHandler(2, d, courseList)
                                        )

                                        // PagerSnapHelper settles the grid on one page after each
                                        // fling.
                                        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rvCategoryCourses)
                                        rvCategoryCourses.adapter = d.categoryAdapter
                                        // Nested scrolling is off, so this list doesn't pass its
                                        // scroll to a nested-scrolling parent.
                                        rvCategoryCourses.isNestedScrollingEnabled = false
                                        rvCategoryCourses.addOnItemTouchListener(RecyrclerTouchInterceptor())
                                        // Returning here is the only way past the throw below.
                                        return
                                    }
                                }
                            }
                        }
                        // Reached when any of the four child lookups returns null.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }
            }

            1 -> {
                // A null response clears the list through updateTests with an empty list.
                val commonResponse = p1 as CommonResponse?
                val f = target as MyActivityFragment
                if (commonResponse != null) {
                    commonResponse.test?.size.toString()
                    commonResponse.test?.let {
                        // Results are cached under "Test_AllResult" before the fragment shows
                        // them.
                        CommonUtil.saveString(
                            f.requireActivity(),
                            "Test_AllResult",
                            Gson().toJson(
                                commonResponse.test
                            )
                        )
                        f.updateTests(it)
                        if (it.isNotEmpty()) {
                            // The first test whose accuracy is not exactly 100 stops observing and
                            // returns, skipping the row removal. With accuracies "100" then "87.5"
                            // it returns at the second test.
                            it.forEach {
                                var percentage: Double? = null
                                val s: String = it.accuracy
                                try {
                                    if (s.toDoubleOrNull() != null) {
                                        percentage = s.toDouble()
                                    }
                                } catch (e: NumberFormatException) {
                                    // accuracy is not a number
                                }
                                if (percentage != 100.0) {
                                    f.getActivityViewModel().testAttemptData.removeObservers(
                                        f.viewLifecycleOwner
                                    )
                                    return
                                }
                            }
                        }
                        // Reached only when the list is empty or every accuracy parses to 100.0;
                        // the last content row is then removed.
                        if (!f.contentList.isNullOrEmpty()) {
                            f.contentList!!.removeAt(f.contentList!!.size - 1)
                            f.testAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    f.updateTests(ArrayList())
                }
                // Removing every observer tied to the view lifecycle stops later testAttemptData
                // values from running this branch again.
                f.getActivityViewModel().testAttemptData.removeObservers(
                    f.viewLifecycleOwner
                )
            }
            2 -> {
                val response = p1 as Response<*>
                val activity1 = target as PaymentOtherOptionActivity
                // The loading dialog closes whether or not the request succeeded.
                LoadingDialog.dismissDialog()
                // isSuccessful is true only for HTTP status codes 200 to 299.
                if (response.isSuccessful) {
                    activity1.run {
                        // planName tolerates a null body, but the !! on the next line throws for
                        // one.
                        subscriptionViewModel.planName = (response.body() as StripeIntentState?)?.transactionId
                    subscriptionViewModel.selectedPlanId = (response.body()!! as StripeIntentState).SessionId
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra(
                        "url",
                        (response.body()!! as StripeIntentState).sessionUrl
                    )
                    // The session URL opens through stripeLauncher, so the checkout result returns
                    // to that launcher's callback.
                    stripeLauncher!!.launch(intent)
                    }
                } else {
                    // Any non-2xx response only shows this toast.
                    Toast.makeText(
                        activity1,
                        "Something went wrong!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // The value is a page index, and a non-Int throws ClassCastException.
                val p = p1 as Int
                target as PdfRendererView
                target.jumpToPage(p)
            }
        }
    }
}

// The Learn tab's first infinity ad block (set while that ad shows)
private val com.valmerix.viewmodels.HomeViewModel.bindInfyAd get() = bindInfyAd_1
