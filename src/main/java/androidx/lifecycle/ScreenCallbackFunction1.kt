/*
 * Adapts several screen callbacks to a single (Any?) -> Any? function so each can be passed where
 * a one-argument lambda is expected: target holds the screen or state object the branch works on,
 * and kind picks the branch. Kinds 2 and 5 build Compose list rows and take fragment test results,
 * kinds 3 and 4 forward to static handlers on content screens, kind 6 turns a payment-details
 * server response into PayU parameters and starts the selected payment flow, and kind 7 handles a
 * back press on the flashcard screen. Kinds 3 and 4 return what their handler returns; every other
 * kind, known or not, returns Unit.
 */
package androidx.lifecycle

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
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
import com.valmerix.payment.ui.PaymentOtherOptionGPayCallback
import com.valmerix.payment.ui.PaymentUpiCallback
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

/** Shared implementation of several single-argument callbacks, selected by [kind]. */
// Kinds 0, 1 and the last (LiveData's switchMap, SavedState's key filter, kotlinx.serialization's polymorphic
// descriptor) ran only library code and nothing in the tree constructs them: dropped.
class ScreenCallbackFunction1(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts target and p1 to the types its kind expects, so pairing a kind with the
     * wrong target or argument throws ClassCastException when the callback runs, not when it is
     * constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val scope = p1 as LazyListScope
            val state = target as MutableState<State<List<CourseSummary>?>>
            // The outer state holds an inner State whose list may be null; a null list gives zero
            // rows instead of failing, and a list of 3 courses gives rows 0 to 2.
            val itemCount = state.value.value?.size ?: 0
            // Each row is drawn by a CourseListItems built from the same outer state and invoked
            // with this scope as receiver and the row index.
            scope.items(itemCount) { index -> CourseListItems(state)(this, index) }
            Unit
        }
        // A null Boolean is passed through unchanged, and the handler's return value becomes this
        // callback's result.
        3 -> ContentDisplayActivity.considerCompletion(target as ContentDisplayActivity, p1 as Boolean?)
        // A null details object is passed through unchanged, and the handler's return value
        // becomes this callback's result.
        4 -> ContentDisplay_old.handlePaidContent(target as ContentDisplay_old, p1 as ContentExtraDetails?)
        5 -> {
            val list = p1 as ArrayList<Any?>?
            val fragment = target as MyActivityFragment
            // A null list skips the update but still detaches the observers below.
            if (list != null) {
                fragment.updateTests(list as ArrayList<com.valmerix.datamodels.Test>)
            }
            val discussViewModel = fragment.discussViewModel!!
            // Removing the observers tied to the view lifecycle owner makes this callback handle
            // one delivery only; the !! above throws if the fragment has no view model by then.
            discussViewModel.testResults.removeObservers(fragment.viewLifecycleOwner)
            Unit
        }
        6 -> {
            val response = p1 as Response<*>
            // A response with a null body skips the whole payment setup, including the
            // subscription step at the end.
            val payUBizData = response.body() as PayUBizData?
            if (payUBizData != null) {
                val activity = target as PaymentOtherOptionActivity
                val userFirstName = CommonUtil.Companion.getUserFirstName(activity)
                // Both user-data lookups use !!, so a missing cache manager or user record throws
                // before any parameter is built.
                val email = activity.userCacheManager!!.getUserData()!!.email
                val phone = activity.userCacheManager!!.getUserData()!!.phoneNumber
                // A fresh PaymentParams replaces any earlier one on the activity, so values from a
                // previous attempt do not carry over.
                val newPaymentParams = PaymentParams()
                activity.paymentParams = newPaymentParams
                newPaymentParams.setKey(payUBizData.key)
                activity.paymentParams!!.setAmount(payUBizData.amount)
                activity.paymentParams!!.setProductInfo(payUBizData.productInfo)
                activity.paymentParams!!.setFirstName(userFirstName)
                activity.paymentParams!!.setEmail(email)
                activity.paymentParams!!.setUserCredentials("default")
                activity.paymentParams!!.setTxnId(payUBizData.txnId)
                // The cached user phone wins, and the server-supplied phone is used only when the
                // cached one is null or empty.
                if (TextUtils.isEmpty(phone)) activity.paymentParams!!.setPhone(payUBizData.phone)
                else activity.paymentParams!!.setPhone(phone)
                activity.paymentParams!!.setSurl(payUBizData.surl)
                activity.paymentParams!!.setFurl(payUBizData.furl)
                activity.paymentParams!!.setUdf1(payUBizData.udf1)
                activity.paymentParams!!.setUdf2(payUBizData.udf2)
                activity.paymentParams!!.setUdf3(payUBizData.udf3)
                activity.paymentParams!!.setUdf4(payUBizData.udf4)
                activity.paymentParams!!.setUdf5(payUBizData.udf5)
                // Clearing the id here means the check after the mode branches sees only an id
                // that was set during this call.
                activity.subscriptionViewModel.transactionId = ""
                val paymentParams = activity.paymentParams
                if (paymentParams != null) {
                    // The hashes are computed after every field above is set, and the paymentHash
                    // from them is written back onto the same parameters.
                    val payuHashes = CommonUtil.Companion.getPayuHashes(paymentParams, payUBizData.salt)
                    activity.paymentParams!!.setHash(payuHashes.paymentHash)
                    val payuConfig = PayuConfig()
                    activity.payuConfig = payuConfig
                    payuConfig.setEnvironment(0)
                    val selectedPaymentMode = activity.selectedPaymentMode
                    // Mode 3 stores the hashes, registers the activity with Payu, asks GPay
                    // whether it can pay using the mobile-sdk details hash with
                    // PaymentOtherOptionGPayCallback as listener, then requests payment-related
                    // details.
                    if (selectedPaymentMode == 3) {
                        activity.payuHashes = payuHashes
                        com.payu.india.Payu.Payu.setInstance(activity)
                        val key = activity.paymentParams!!.getKey()
                        val gPayCallback = PaymentOtherOptionGPayCallback(activity)
                        GPay.getInstance().checkForPaymentAvailability(activity, gPayCallback, activity.payuHashes!!.paymentRelatedDetailsForMobileSdkHash, key, "default")
                        // payuConfig was assigned a few lines above, so this check passes on this
                        // path.
                        if (activity.payuConfig != null) {
                            val merchantWebService = MerchantWebService()
                            merchantWebService.setKey(activity.paymentParams!!.getKey())
                            merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                            // A null stored credential falls back to "default", the same value set
                            // on the parameters earlier.
                            val userCredentials = if (activity.paymentParams!!.getUserCredentials() == null) {
                                "default"
                            } else {
                                activity.paymentParams!!.getUserCredentials()
                            }
                            merchantWebService.setVar1(userCredentials)
                            merchantWebService.setHash(activity.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                            val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                            // Only code 0 sends the request: its result string becomes the config
                            // data and GetPaymentRelatedDetailsTask runs with the loading dialog
                            // shown; any other code shows the result string as a long toast and
                            // dismisses the dialog.
                            if (postData.getCode() == 0) {
                                activity.payuConfig!!.setData(postData.getResult())
                                LoadingDialog.show(activity)
                                com.payu.india.Tasks.GetPaymentRelatedDetailsTask(activity).execute(*arrayOf(activity.payuConfig))
                            } else {
                                Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show()
                                LoadingDialog.dismiss()
                            }
                        }
                    } else if (selectedPaymentMode == 4) {
                        // Mode 4 follows the mode 3 steps without the GPay availability check.
                        activity.payuHashes = payuHashes
                        com.payu.india.Payu.Payu.setInstance(activity)
                        activity.paymentParams!!.getKey()
                        if (activity.payuConfig != null) {
                            val merchantWebService = MerchantWebService()
                            merchantWebService.setKey(activity.paymentParams!!.getKey())
                            merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                            val userCredentials = if (activity.paymentParams!!.getUserCredentials() == null) {
                                "default"
                            } else {
                                activity.paymentParams!!.getUserCredentials()
                            }
                            merchantWebService.setVar1(userCredentials)
                            merchantWebService.setHash(activity.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                            val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                            if (postData.getCode() == 0) {
                                activity.payuConfig!!.setData(postData.getResult())
                                LoadingDialog.show(activity)
                                com.payu.india.Tasks.GetPaymentRelatedDetailsTask(activity).execute(*arrayOf(activity.payuConfig))
                            } else {
                                Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show()
                                LoadingDialog.dismiss()
                            }
                        }
                    } else if (selectedPaymentMode == 5) {
                        // Mode 5 stores the hashes and requests details without registering the
                        // activity with Payu or checking payuConfig first.
                        activity.payuHashes = payuHashes
                        val merchantWebService = MerchantWebService()
                        merchantWebService.setKey(activity.paymentParams!!.getKey())
                        merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                        val userCredentials = if (activity.paymentParams!!.getUserCredentials() == null) {
                            "default"
                        } else {
                            activity.paymentParams!!.getUserCredentials()
                        }
                        merchantWebService.setVar1(userCredentials)
                        merchantWebService.setHash(activity.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                        if (postData.getCode() == 0) {
                            activity.payuConfig!!.setData(postData.getResult())
                            LoadingDialog.show(activity)
                            com.payu.india.Tasks.GetPaymentRelatedDetailsTask(activity).execute(*arrayOf(activity.payuConfig))
                        } else {
                            Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show()
                            LoadingDialog.dismiss()
                        }
                    } else {
                        // Any other mode posts the details request only when parameters and the
                        // activity's stored payuHashes both exist; this branch does not assign the
                        // hashes computed above, and it shows neither a loading dialog nor an
                        // error toast.
                        val currentPaymentParams = activity.paymentParams
                        if (currentPaymentParams != null && activity.payuHashes != null) {
                            val merchantWebService = MerchantWebService()
                            merchantWebService.setKey(currentPaymentParams.getKey())
                            merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                            val userCredentials = if (activity.paymentParams!!.getUserCredentials() == null) {
                                "default"
                            } else {
                                activity.paymentParams!!.getUserCredentials()
                            }
                            merchantWebService.setVar1(userCredentials)
                            merchantWebService.setHash(activity.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                            val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                            if (postData.getCode() == 0) {
                                activity.payuConfig!!.setData(postData.getResult())
                                com.payu.india.Tasks.GetPaymentRelatedDetailsTask(activity).execute(*arrayOf(activity.payuConfig))
                            }
                        }
                        // Mode 2 opens the UPI dialog, and every remaining mode hands over to
                        // PayUBaseActivity.
                        if (activity.selectedPaymentMode == 2) {
                            val orderId = activity.orderId
                            val upiDialog = UpiDialogFragment(false, activity.paymentParams, PaymentUpiCallback(activity, phone, email, orderId))
                            // The dialog is shown only while the activity is alive, and an
                            // exception from showing it is printed instead of ending the payment
                            // flow.
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                try {
                                    upiDialog.show(activity.supportFragmentManager, "upiFragment")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // The PayU screen receives config, parameters and the freshly computed
                            // hashes as JSON strings along with mode, purchase type, amount and
                            // validity date; its result returns to the activity under request code
                            // 101.
                            val paymentParamsBundle = Bundle()
                            Log.e("pppp", "PaymentOptionActivity__ to payubase " + activity.actualAmount)
                            val intent = Intent(activity, PayUBaseActivity::class.java)
                            paymentParamsBundle.putInt("payment_option", activity.selectedPaymentMode)
                            paymentParamsBundle.putInt("purchase_type", activity.subscriptionViewModel.purchaseType)
                            paymentParamsBundle.putDouble("actual_amount", activity.actualAmount)
                            paymentParamsBundle.putString("payuConfig", Gson().toJson(activity.payuConfig))
                            paymentParamsBundle.putString("payment_params", Gson().toJson(activity.paymentParams))
                            paymentParamsBundle.putString("payu_hashes", Gson().toJson(payuHashes))
                            paymentParamsBundle.putString("subscriptionValidDate", activity.validDate)
                            intent.putExtras(paymentParamsBundle)
                            activity.startActivityForResult(intent, 101)
                        }
                    }
                }
                // A non-empty id goes straight to completeSubscription; otherwise the server txnId
                // is stored and used, and only when that is empty too is an analytics event logged
                // instead.
                if (!TextUtils.isEmpty(activity.subscriptionViewModel.transactionId)) {
                    activity.completeSubscription()
                } else {
                    activity.subscriptionViewModel.transactionId = payUBizData.txnId
                    if (!TextUtils.isEmpty(activity.subscriptionViewModel.transactionId)) {
                        activity.completeSubscription()
                    } else {
                        val firebaseAnalytics = activity.firebaseAnalytics!!
                        firebaseAnalytics.logEvent("UPdateBAckend_txnblank", null)
                    }
                }
            }
            Unit
        }
        7 -> {
            p1 as OnBackPressedCallback
            val now = System.currentTimeMillis()
            val activity = target as FlashCardActivityNew
            // Integer division truncates, so a start 149,999 ms ago gives 149 seconds and misses
            // the threshold below, while 150,000 ms gives 150.
            val seconds = (now - activity.startTime) / 1000
            val ratingInfo = RatingHelper.getRatingInfo(activity, 5)
            val prefs = activity.prefs!!
            val cardIds = prefs.getStringSet("flashcard_morefeedback_list", HashSet<String>())!!
            // When the stored rating info's date differs from the current rating key, the stored
            // entry is removed and read again, so the count checked below comes from the re-read
            // info.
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
                // Blank or non-numeric ids become 0, so " 42 " gives 42 and "abc" gives 0.
                val contentIdValue = contentId?.trim()?.toLongOrNull() ?: 0L
                RatingHelper.showFeedbackDialog(activity, 5, userName, guid, contentIdValue, "")
                // With the flag cleared, a later back press finishes the activity unless the flag
                // is set again.
                activity.fCanShowFeedback = false
            }
            else activity.finish()
            Unit
        }
        else -> Unit
    }
}
