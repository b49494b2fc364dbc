/*
 * Dispatches on an integer tag to handle data delivered to observers. Its branches schedule a
 * recently viewed lookup for a course screen, pass user data to the Learn fragment's view model,
 * fill a fragment's viewed-content list and record a payment backend update with limited retries.
 * Every other tag is forwarded to the analysis screen's course stats handler. Each branch casts
 * target to its own receiver type and returns Unit, except the fallback, which returns the static
 * handler's result.
 */
package androidx.navigation.internal

import android.view.View
import androidx.compose.ui.text.font.H
import androidx.lifecycle.viewModelScope
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.getrecentlyViewedList
import com.valmerix.datamodels.CourseSummary
import com.valmerix.datamodels.UserData
import com.valmerix.util.viewedDocInsertCoroutine
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.AnalysisFragNewKot
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Behaviour is chosen by tag kind, and target holds the receiver that branch casts to. The tag and
 * receiver type must match, or the cast throws ClassCastException. Tags 0 and 1 (NavDeepLink's internal
 * argument names, WorkManager's progress update) ran only the libraries' own internals and nothing in
 * the tree constructs them: dropped.
 */
class LoadedDataHandler(o: Any?, i1: Int) : (Any?) -> Any? {
    @JvmField val kind: Int = i1
    @JvmField val target: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (kind) {
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val list = arg as List<CourseSummary>?
            val modeln = (target as CourseActivity).viewModel
            // Running in the view model's scope on the IO dispatcher means the work is cancelled
            // when that view model is cleared.
            modeln.viewModelScope.launch(Dispatchers.IO) { modeln.getrecentlyViewedList(list) }
            Unit
        }
        3 -> {
            val userData = arg as UserData?
            if (userData != null) {
                val lfn = target as LearnFragmentNew
                lfn.viewModel.handleUserData(lfn.requireActivity(), userData)
            }
            Unit
        }
        4 -> {
            val response = arg as CommonResponse
            val fragment = target as MyActivityFragment
            // New entries are appended to viewedContents rather than replacing it, and the size
            // checks below count the combined list.
            if (response.getData() != null && response.getData().size > 0) {
                fragment.setViewedEmptyState(false)
                fragment.viewedContents!!.addAll(response.getData())
                fragment.isRestricted = response.isRestricted()
                fragment.binding.rvViewedContent.setAdapter(fragment.viewedAdapter)
                fragment.binding.viewedRecycler.setVisibility(View.VISIBLE)
                // The adapter shows at most five rows. With 3 existing and 4 new entries the size
                // is 7, so itemCount becomes 5, view more appears and pendingViewedExpand is set.
                if (fragment.viewedContents!!.size > 5) {
                    fragment.viewedAdapter!!.itemCount = 5
                    fragment.binding.viewedViewMore.setVisibility(View.VISIBLE)
                    fragment.pendingViewedExpand = true
                } else {
                    fragment.viewedAdapter!!.itemCount = fragment.viewedContents!!.size
                    fragment.binding.viewedViewMore.setVisibility(View.GONE)
                }
                fragment.viewedAdapter!!.notifyDataSetChanged()
                // The whole accumulated list is serialized, not just the new entries, and it is
                // written on the IO dispatcher.
                val json = Gson().toJson(fragment.viewedContents)
                try {
                    val activity = fragment.requireActivity()
                    CoroutineScope(Dispatchers.IO).launch { viewedDocInsertCoroutine(json, activity) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // An empty or null response shows the empty state only when nothing was loaded
                // earlier.
                if (fragment.viewedContents!!.size == 0) {
                    fragment.setViewedEmptyState(true)
                }
            }
            // Observers tied to this view lifecycle are removed after the first delivery, whatever
            // its content, so later updates of recentlyViewedData are not handled here.
            fragment.viewModel.recentlyViewedData.removeObservers(fragment.viewLifecycleOwner)
            Unit
        }
        5 -> {
            val response = arg as Response<*>
            val n = H.e("api", "updatebackend_phonepe")
            val fragment = target as PlansPurchaseFragment
            n.putString("bundleId", "" + fragment.subscriptionViewModel.bundleId)
            n.putString("purchaseTYpe", "" + fragment.subscriptionViewModel.purchaseType)
            n.putString("screen", "subscriptionscreen")
            n.putString("txnId", "__" + fragment.subscriptionViewModel.transactionId)
            // A non-null body only records a status. A null body retries the payment request while
            // attemptCount is below 3, so counts 0, 1 and 2 each trigger one more attempt and 3
            // stops.
            if (response.body() != null) {
                n.putString("resp_status", "null")
            } else {
                val ac = fragment.attemptCount
                if (ac < 3) {
                    fragment.attemptCount = ac + 1
                    fragment.initiatePaymentRequest()
                }
                n.putString("statusmesssag", "null")
            }
            Unit
        }
        else -> AnalysisFragNewKot.handleCourseStatsResponse(target as AnalysisFragNewKot, arg as Response<*>?)
    }
}
