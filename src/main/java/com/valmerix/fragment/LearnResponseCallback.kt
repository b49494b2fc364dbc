/*
 * Handles results delivered to LearnFragmentNew, picking a branch by kind. Kind 0 renders
 * study-streak data. Kind 1 shares a coupon code from a feedback response. Kind 2 passes a
 * successful response to offline-notification handling. Any other kind starts a PayU payment flow.
 * Each branch casts p1 to the type it expects, so kind must match what the caller delivers. Every
 * branch works directly on the fragment's binding, view model and preferences. Streak handling
 * keeps per-day markers in preferences, so the reminder and the completion toast are not repeated
 * on the same day.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.valmerix.R
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.TimerItemBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.StreakData
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingDialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.gpay.GPay
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PostData
import com.payu.paymentparamhelper.PaymentParams
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Acts as a one-argument function; kind is fixed at construction and decides both how p1 is cast
 * and which branch each call takes.
 */
class LearnResponseCallback(private val fragment: LearnFragmentNew, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val g = p1 as StreakData?
                if (g == null) {
                    // With no streak data, a zero-filled record is shown and the gift stub is
                    // hidden, so the view still renders an empty streak.
                    val g1 = StreakData()
                    g1.setReadtime("0")
                    g1.setReadtimeExtra("0")
                    fragment.binding.stubTwentyOne.visibility = View.GONE
                    fragment.updateStudyStreak(g1, 0f)
                    return
                }
                val lastSyncDate =
                    fragment.viewModel.streakPreferences!!.getLong("streak_save_readtime", 0)

                // When the saved read time differs from the one received, the data is pushed to
                // the backend, but only on large screens; a missing read time counts as 0.
                if (lastSyncDate != (g.getReadtime() ?: "0").toLong()) {
                    if (CommonUtil.isLargeScreen(fragment.requireActivity())) {
                        val currentDate = fragment.viewModel.getApiPassDateValue()
                        fragment.viewModel.updateStreakDataToBackend(currentDate, g)
                    }
                }
                val currentDateString = fragment.viewModel.getCurrentDate()

                // A missing date, read time, streak count or total streak each fall back to
                // showing the streak with zero progress.
                if (TextUtils.isEmpty(g.getDate() ?: "")) {
                    fragment.updateStudyStreak(g, 0f)
                } else {
                    if (TextUtils.isEmpty(g.getReadtime() ?: "")) {
                        fragment.updateStudyStreak(g, 0f)
                    } else {
                        // The record date must equal today in either of the view model's two
                        // formats; any other date shows zero progress.
                        if (g.getDate() == fragment.viewModel.currentDataWithFormat() || g.getDate() == fragment.viewModel.currentDateOfMonthWithFormat()) {

                            if (TextUtils.isEmpty(g.getStreakcount() ?: "")) {
                                fragment.updateStudyStreak(g, 0f)
                            } else if (TextUtils.isEmpty(g.getTotalStreak() ?: "")) {
                                fragment.updateStudyStreak(g, 0f)
                            } else {
                                // Yesterday is taken as exactly 24 hours before now, formatted in
                                // the ISO date format so it can be compared with the record date.
                                val yesterday = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
                                val yesterdayString = AppConstants.dateFormatIso.format(yesterday)

                                val completedStreatkCount = g.getStreakcount()!!.toInt()
                                // Read time and extra read time are added together, and a missing
                                // part counts as 0.
                                val timeSpent = (g.getReadtime()?.toFloat() ?: 0f) + (g.getReadtimeExtra()?.toFloat()
                                    ?: 0f)
                                // Dividing by 6 puts the full mark at a total of 600, e.g. read
                                // time 400 plus extra 200 gives progress 100.
                                val progress: Float = timeSpent / 6
                                // The test passes once the total is 1800 or more, e.g. 1500 plus
                                // 300; the stored day keeps it from repeating on the same date.
                                if (timeSpent / 3600 >= 0.5f) {
                                    val lastNotificationShowDate =
                                        fragment.viewModel.defaultPreferences!!.getString("dayStoredFor1HourStreak", "")
                                    if (lastNotificationShowDate != currentDateString.toString()) {
                                        var context: Context = fragment.requireContext()
                                        // The context is captured before launch, and the scheduler
                                        // is then created on the Default dispatcher.
                                        CoroutineScope(Dispatchers.Default).launch {
                                            StudyReminderScheduler(context, fragment)
                                        }
                                        androidx.compose.animation.a.c(fragment).putString(
                                            "dayStoredFor1HourStreak",
                                            currentDateString.toString()
                                        ).apply()

                                    }
                                }

                                // The completion view appears when progress reaches 100, or when a
                                // non-zero streak count comes with a date equal to yesterday's
                                // string; otherwise the stub is hidden and the regular progress is
                                // shown.
                                if ((progress >= 100 || (completedStreatkCount != 0 && yesterdayString.equals(
                                        g.getDate(),
                                        ignoreCase = true
                                    )))
                                ) {

                                    val toastDate = fragment.viewModel.getDefaultPreferences().getString("STREAK_TOAST", "")
                                    val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)

                                    // STREAK_TOAST holds the last day the toast appeared in
                                    // yyyy-MM-dd form, so the toast shows at most once per day.
                                    if (currentDate != toastDate) {
                                        // An even launch count gets the main toast layout and an
                                        // odd one gets the alternate; both sit at the top, 100
                                        // pixels down, and span the width.
                                        if ((RatingDialogHelper.launchCount % 2).toInt() == 0) {
                                            val activity: FragmentActivity = fragment.requireActivity()
                                            val inflater = LayoutInflater.from(activity)
                                            val view: View =
                                                inflater.inflate(R.layout.streak_complete_toast, null)
                                            val toast = Toast(activity)
                                            toast.duration = Toast.LENGTH_LONG
                                            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 100)
                                            toast.view = view
                                            toast.show()
                                        } else {
                                            val activity: FragmentActivity = fragment.requireActivity()
                                            val inflater = LayoutInflater.from(activity)
                                            val view: View = inflater.inflate(
                                                R.layout.streak_complete_toast_alt,
                                                null
                                            )
                                            val toast = Toast(activity)
                                            toast.duration = Toast.LENGTH_LONG
                                            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 100)
                                            toast.view = view
                                            toast.show()
                                        }
                                        fragment.viewModel.getDefaultPreferences().edit().putString("STREAK_TOAST", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)).apply()
                                    }

                                    // stubFifteen is hidden so it does not show alongside the
                                    // completion view.
                                    fragment.binding.stubFifteen.visibility = View.GONE

                                    // Inflating the stub creates the view only the first time; the
                                    // binding is kept in bindingGift so later calls reuse it.
                                    if (fragment.bindingGift == null) {
                                        val timerStubView = fragment.binding.stubTwentyOne.inflate()
                                        fragment.bindingGift = TimerItemBinding.bind(timerStubView)
                                    }

                                    // A null or "1" count reads "1 day", and any other count, e.g.
                                    // "5", reads "5 days".
                                    val daysCountText = when (g.getStreakcount()) {
                                        null, "1" -> {
                                            "1 day"
                                        }
                                        else -> {
                                            String.format(
                                                "%s days",
                                                g.getStreakcount() ?: "1"
                                            )
                                        }
                                    }
                                    fragment.bindingGift!!.tvDays.text = daysCountText
                                    // Read time is shown in whole minutes by integer division,
                                    // e.g. 1850 becomes "30 mins".
                                    fragment.bindingGift!!.tvTime.text = String.format(
                                        "%s mins",
                                        (g.getReadtime() ?: "0").toInt() / 60
                                    )
                                    fragment.bindingGift!!.tv4.text = "Today's learning time"

                                    // The date, read time and streak count just shown are saved to
                                    // streak preferences; the count was checked non-empty above.
                                    val totalTime: Long = (g.getReadtime())?.toLong() ?: 0
                                    val editor = fragment.viewModel.streakPreferences!!.edit()
                                    editor.putString("streak_date", g.getDate())
                                    editor.putLong("streak_duration", totalTime)
                                    editor.putInt("CurrentStreakCount", g.getStreakcount()!!.toInt())
                                    editor.apply()
                                    // An empty listener makes the completion card take taps
                                    // without acting on them.
                                    fragment.bindingGift!!.cons.setOnClickListener {
                                    }
                                } else {
                                    fragment.binding.stubTwentyOne.visibility = View.GONE
                                    fragment.updateStudyStreak(g, progress)
                                }
                            }
                        } else {
                            fragment.updateStudyStreak(g, 0f)
                        }
                    }
                }
            }

            2 -> {
                // The response is asserted non-null; offline notifications are handled only for
                // status 200 and only while the fragment is still added.
                val res = p1 as Response<*>?
                if (res!!.code() == 200 && fragment.isAdded) {
                    fragment.viewModel.handleOfflineNotifications(
                        fragment.requireContext(), res, fragment.offlineNotificationPrefs
                    )
                }
            }

            1 -> {
                val response: Response<*> = p1 as Response<*>
                if (response.code() == 200 && fragment.isAdded) {
                    // A non-empty coupon code is saved under user_coupon_code and appended to a
                    // share message offered through a system chooser; an empty or missing code
                    // shows the generic error toast instead.
                    if (!TextUtils.isEmpty((response.body() as FeedbackResponse?)?.getCouponCode())) {
                        androidx.compose.animation.a.c(fragment).putString(
                            "user_coupon_code",
                            (response.body() as FeedbackResponse?)?.getCouponCode()
                        ).apply()
                        val shareBody =
                            "Hey, I am using the Brightpath app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:" + ((response.body() as FeedbackResponse?)?.getCouponCode())
                        val sharingIntent: Intent =
                            Intent(Intent.ACTION_SEND)
                        sharingIntent.type = "text/plain"
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        fragment.startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                "Share using"
                            )
                        )
                    } else {
                        Toast.makeText(
                            fragment.activity,
                            R.string.something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 treats p1 as a payment response; a 200 with no
                // body returns early.
                val response = p1 as Response<*>
                if (response.code() == 200) {
                    val paymentParams = (response.body() as PayUBizData?) ?: return
                    val activity = fragment.requireActivity()
                    val mFirebaseAnalytics: FirebaseAnalytics =
                        fragment.viewModel.getFirebaseAnalytics()
                    var postData: PostData? = null
                    // Without a network, or if any step below throws, postData stays null and the
                    // details task at the end is skipped.
                    if (CommonUtil.isNetworkAvailable(activity)) {
                        try {
                            val params = PaymentParams()
                            params.setKey(paymentParams.getKey())
                            params.setAmount(paymentParams.getAmount())
                            params.setProductInfo(paymentParams.getProductInfo())

                            // Only the first space-separated word is used; a blank name leaves an
                            // empty array, so indexing throws and the catch logs it.
                            if (paymentParams.getName() != null) {
                                params.setFirstName(
                                    paymentParams.getName().split(" ".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                                )
                            }
                            val email = paymentParams.getEmail()
                            // Every plus sign is stripped from the email, so "a+b" becomes "ab".
                            val pattern = Pattern.compile("[+]+")
                            val matcher = pattern.matcher(email)
                            val emailWithNoPlus = matcher.replaceAll("")
                            params.setEmail(emailWithNoPlus)
                            params.setTxnId(paymentParams.getTxnId())
                            params.setPhone(paymentParams.getPhone())
                            params.setSurl(paymentParams.getSurl())
                            params.setFurl(paymentParams.getFurl())
                            params.setUdf1(paymentParams.getUdf1())
                            params.setUdf2(paymentParams.getUdf2())
                            params.setUdf3(paymentParams.getUdf3())
                            params.setUdf4(paymentParams.getUdf4())
                            params.setUdf5(paymentParams.getUdf5())
                            val merchantKey = params.getKey()
                            // Hashes are built from the filled params and the salt, so every field
                            // must be set before this call; both the payment hash and the mobile
                            // SDK hash come from its result.
                            val hash =
                                CommonUtil.getPayuHashes(params, paymentParams.getSalt())
                            params.setHash(hash.getPaymentHash())

                            val payuConfig = PayuConfig()
                            payuConfig.setEnvironment(0)
                            com.payu.india.Payu.Payu.setInstance(activity)
                            val callback =
                                object : com.payu.gpay.callbacks.PayUGPayCallback() {
                                    override fun onPaymentInitialisationFailure(errorCode: Int, errorMessage: String?) {}
                                    override fun onPaymentInitialisationSuccess() {}
                                }
                            // The availability callback ignores both outcomes, so the flow carries
                            // on whether or not the check succeeds.
                            GPay.getInstance().checkForPaymentAvailability(
                                activity,
                                callback,
                                hash.getPaymentRelatedDetailsForMobileSdkHash(),
                                merchantKey,
                                "default"
                            )

                            // Build Merchant Post Params
                            val merchantWebService =
                                MerchantWebService()
                            // The request asks for payment related details for the mobile SDK,
                            // using the same key and hash; var1 falls back to "default" when no
                            // user credentials are set.
                            merchantWebService.setKey(params.getKey())
                            merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                            merchantWebService.setVar1(
                                params.getUserCredentials() ?: "default")
                            merchantWebService.setHash(hash.getPaymentRelatedDetailsForMobileSdkHash())
                            postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val bundle = Bundle()
                            bundle.putString("exc", e.message)
                            mFirebaseAnalytics.logEvent("crash_cause", bundle)
                        }
                    }
                    val payuConfig = PayuConfig()
                    payuConfig.setEnvironment(0)
                    // Only a post data code of 0 starts the details task, which gets the fragment
                    // and a config carrying the built parameters.
                    if (postData != null && postData.getCode() == 0) {
                        // Fetch the payment related details with the built post params
                        payuConfig.setData(postData.getResult())
                        com.payu.india.Tasks.GetPaymentRelatedDetailsTask(fragment).execute(payuConfig)
                    }
                }
            }
        }
    }
}
