/*
 * Passes LiveData values to one of four screens, chosen by viewType. Types 0 and 1 take a Boolean
 * for AiMoreFeatureActivity and AskAIChapterSelectionActivity, type 2 takes content details for
 * DocViewerActivity, and any other value refreshes the plan list of a SelectPlanFragment. The view
 * and the value are cast without checks, so viewType must match both. For type 2, non-null details
 * build either a simple document view through a ViewStub or the motion-based view, and locked
 * content may be sent to payment. Null details show a retry error unless the model reports a
 * timeout issue.
 */
package com.valmerix.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valmerix.StringRes
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.DocViewerInflateListener
import com.valmerix.contentLearn.DocViewerTopBarClickListener
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.launch

class ViewObserver(private val view: Any, private val viewType:Int): Observer<Any?>  {
    override fun onChanged(resp: Any?) {
        when (viewType){
            1 -> {
                val resp = resp as Boolean
                val activity = view as AskAIChapterSelectionActivity
                if (resp)
                    // A true value starts ProgressDismissCoroutine in the activity's lifecycle
                    // scope, which is cancelled when the activity is destroyed; false does
                    // nothing.
                    activity.lifecycleScope.launch { ProgressDismissCoroutine(activity) }
            }

            2 -> {
                val resp = resp as ContentDetails?

                val activity = view as DocViewerActivity
                if (resp != null) {
                    if (!TextUtils.isEmpty(resp.conId)) {
                        // An empty conId keeps the previous id.
                        activity.mContVModel.conId=resp.conId?.toLong() ?: 0L
                    }
                    activity.mContVModel.guid=resp.guid ?: ""

                    activity.binding.errorContainer.visibility = View.GONE
                    Log.e(activity.logTag, "initUI()  " + resp.type)
                    activity.pageCount = resp.duration ?: "0"
                    // Strips the unit words, so "12 pages" becomes "12". "pages" is removed before
                    // "page" so that no stray "s" is left.
                    activity.pageCount =
                        activity.pageCount.replace("pages", "").replace("page", "").trim()
                        // && binds tighter than ||, so the page limit applies only to types
                        // starting with t. Any type starting with p takes the simple view, while
                        // "text" with "5 pages" goes to initMotionViews2.
                        if (resp.type.orEmpty().startsWith("t") && activity.pageCount.toInt() <= 2 || resp.type.orEmpty().startsWith("p")) {
                        Log.e(activity.logTag, "initSimpleDocView ")
                                val viewStub: ViewStub = activity.binding.docViewStub
                        try {
                            // The listener is set before inflate() so that it is called with the
                            // inflated view.
                            viewStub.setOnInflateListener(DocViewerInflateListener(activity, resp))
                                    viewStub.inflate()
                        } catch (e: Exception) {
                            // If inflation fails, the failure is logged and reported to analytics,
                            // and the motion view is built instead.
                            Log.e(activity.logTag, "initexc " + e.message)
                                    activity.mContVModel.firebaseAnalytics.logEvent("doc_stub_excption", null)
                                    activity.initMotionViews2(resp)
                        }

                                activity.binding.docViewStub.visibility = View.VISIBLE
                    } else {
                        activity.initMotionViews2(resp)
                    }


                            // Redirects only when permission is explicitly false and
                            // AiActivityObserver has set isFinished from cached details.
                            if (resp.permission == false && activity.isFinished) {
                                val prefs = activity.docPreferences!!
                                val aiCount = prefs.getInt("ai_access_count", 0)
                                // The AI access count goes down by one but never below 0: 1
                                // becomes 0, and 0 stays 0.
                                if(aiCount>0) {
                                    prefs.edit().putInt("ai_access_count", aiCount - 1).apply()
                                }
                                CommonUtil.logInfinityScreenView(activity, "Paid Content")
                        activity.goToPaymentScreen(
                            "Paid Content",
                            "Locked Document \nPart of Acme Infinity Package"
                        )
                        activity.finish()
                    }
                } else {

                    // The error UI is shown only when isTimeoutIssue is explicitly false; true or
                    // null skips it.
                    if (activity.mContVModel.isTimeoutIssue.value == false) {
                                activity.hideBanner()
                        activity.snackbar?.dismiss()

                        activity.binding.errorContainer.visibility = View.VISIBLE
                        activity.binding.errorLayout.errorView?.visibility = View.VISIBLE
                        (activity.binding.errorLayout.btnRetry as Button).visibility = View.VISIBLE
                        (activity.binding.errorLayout.btnRetry as Button).setText(StringRes.retry)
                                // Prefixing an empty string converts api_error to its string form.
                                activity.binding.errorLayout.tvErrorMessage.text =
                                    "" + activity.mContVModel.api_error
                        (activity.binding.errorLayout.btnRetry as Button).setOnClickListener(
                            DocViewerTopBarClickListener(activity, 0)
                        )
                        Log.e(activity.logTag, "___error")
                            }
                        }
            }

            0 -> {
                val activity=view as AiMoreFeatureActivity
                val resp=resp as Boolean
                // Submission is enabled again for both values; only true shows the still-working
                // state.
                activity.submitEnabled = true
                if(resp)activity.showStillWorking()
            }

            else -> {
                val activity = view as SelectPlanFragment
                // Dismisses the shared loading dialog before the plan list is refreshed.
                com.valmerix.customViews.LoadingDialog.dismiss()
                activity.plansList.clear()
                // Copies the current plans into the fragment's own list; the !! requires the plans
                // to be set before this branch runs.
                activity.plansList.addAll(activity.viewModel.plans.value!!)
                activity.plansAdapter?.notifyDataSetChanged()
                // -1 means no plan is chosen; otherwise the stored choice is applied again to the
                // refreshed list.
                if (activity.viewModel.selectedIndex != -1) {
                    activity.selectPlan(activity.viewModel.selectedIndex)
                }

            }
        }
    }
}
