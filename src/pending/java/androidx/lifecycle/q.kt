package androidx.lifecycle

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.o0
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valmerix.datamodels.CourseSummary

import com.valmerix.Course.ui.CourseListItems
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.UpiDialogFragment
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.google.gson.Gson
import com.payu.gpay.GPay
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PaymentParams
import com.payu.india.Model.PayuConfig
import com.payu.payuui.Activity.PayUBaseActivity


import retrofit2.Response

/** Shared implementation of several single-argument callbacks, selected by [a_4]. */
// Kinds 0, 1 and the last (LiveData's switchMap, SavedState's key filter, kotlinx.serialization's polymorphic
// descriptor) ran only library code and nothing in the tree constructs them: dropped. Kinds 3 and 4 forwarded to
// ContentDisplayActivity.considerCompletion / ContentDisplay_old.handlePaidContent, which no file holds, and kind 6
// was an older in-app PayU flow of PaymentOtherOptionActivity (its GPay/UPI callbacks and submitPaymentStatus are
// in no file; PaymentUrlResponseResolver answers Subscription_PayUBiz now); nothing constructs them: dropped.
class q(
    @JvmField val b_4: Any?,
    @JvmField val a_4: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (a_4) {
        2 -> {
            val scope = p1 as LazyListScope
            val state = b_4 as MutableState<State<List<CourseSummary>?>>
            val itemCount = state.value.value?.size ?: 0
            scope.items(itemCount) { index -> CourseListItems(state)(this, index) }
            Unit
        }
        5 -> {
            val list = p1 as ArrayList<Any?>?
            val fragment = b_4 as MyActivityFragment
            if (list != null) {
                fragment.updateTests(list as ArrayList<com.valmerix.datamodels.Test>)
            }
            val discussViewModel = fragment.discussViewModel!!
            discussViewModel.testResults.removeObservers(fragment.viewLifecycleOwner)
            Unit
        }
        7 -> {
            p1 as OnBackPressedCallback
            val now = System.currentTimeMillis()
            val activity = b_4 as FlashCardActivityNew
            val seconds = (now - activity.startTime) / 1000
            val ratingInfo = RatingHelper.getRatingInfo(activity, 5)
            val prefs = activity.prefs!!
            val cardIds = prefs.getStringSet("flashcard_morefeedback_list", HashSet<String>())!!
            if (ratingInfo.date != RatingHelper.getRatingKey(5)) {
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("flashcard_rating_info").apply()
            }
            val ratingInfo2 = RatingHelper.getRatingInfo(activity, 5)
            Log.d("flashsss", "${Gson().toJson(cardIds)}...${activity.viewModel.currentPage.getValue()?.guid}")
            Log.d("flashsss", "${activity.viewModel.currentPage.getValue()?.isFeedbackRequired}...${ratingInfo2.count}")
            // Feedback is offered only after at least 150 seconds on the card
            if (!activity.isFromDoc && ((activity.viewModel.currentPage.getValue()?.isFeedbackRequired ?: false) && !(cardIds as Iterable<String?>).contains(activity.viewModel.currentPage.getValue()?.guid) && ratingInfo2.count <= 3 && seconds >= 150L && activity.fCanShowFeedback)) {
                val userName = activity.userCacheManager.getUserName()
                val guid = activity.viewModel.currentPage.getValue()?.guid!!
                val contentId = activity.contentId
                val contentIdValue = contentId?.trim()?.toLongOrNull() ?: 0L
                RatingHelper.showFeedbackDialog(activity, 5, userName, guid, contentIdValue, "")
                activity.fCanShowFeedback = false
            }
            else activity.finish()
            Unit
        }
        else -> Unit
    }
}
