/*
 * Runs the app's subscription checkout, with helpers for analytics, failure reminders and card
 * brands. For PayPal, startPayPalSubscription sends the order and opens the returned redirect url.
 * For PayU, startPayUBizSubscription stores the method and category and sends the order, and
 * PaymentResponseResolver receives the reply. Later, onPaymentRelatedDetailsResponse saves the
 * SDK's answer and calls fetchVasForMobileSdk, whose task reports back through
 * onValueAddedServiceApiResponse, which launches PaymentsActivity for PhonePe or Google Pay. The
 * mutable fields carry state between these steps, so one instance must live through the whole
 * chain. The companion maps card numbers to brand codes, and brand codes to icons.
 */
package com.valmerix.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.service.FailureStatusReceiver
import com.valmerix.service.MyNotificationPublisher
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PostData
import com.payu.payuui.Activity.PaymentsActivity
import com.payu.payuui.R
import com.facebook.appevents.AppEventsLogger
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements both PayU listener interfaces, so the same instance is the callback target for the
 * details answer and for the value-added-service answer.
 */
class PaymentUtil(
    @JvmField
    val activity: Activity
) : PaymentRelatedDetailsListener, com.payu.india.Interfaces.ValueAddedServiceApiListener {
    val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(activity)
    /**
     * Set only by onPaymentRelatedDetailsResponse; while it is null,
     * onValueAddedServiceApiResponse ignores every call.
     */
    var payuResponse: PayuResponse? = null
    /**
     * Dereferenced with !! by fetchVasForMobileSdk and the UPI branches, so it must be assigned
     * first; its data first holds the vas_for_mobile_sdk body and is then replaced by the UPI
     * payment body when that builds.
     */
    var payuConfig: PayuConfig? = null
    /**
     * Its key is read with !! in fetchVasForMobileSdk, and its hash is overwritten in the UPI
     * branches, so it must be non-null before the PayU callbacks fire.
     */
    var paymentParams: PaymentParams? = null
    /**
     * A null value throws in fetchVasForMobileSdk, but in the UPI branches it only leaves
     * paymentParams' existing hash untouched.
     */
    var payuHashes: PayuHashes? = null
    /**
     * Filled by PaymentUtilGPayCallback when Google Pay setup fails; each failure replaces the
     * previous dialog.
     */
    var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Sent to PaymentsActivity as the txnId extra in both UPI branches.
     */
    var txnId: String? = null
    var category: String? = null
    /**
     * -1 matches neither UPI branch (4 or 3), so a value-added-service answer does nothing until
     * startPayUBizSubscription stores a real method.
     */
    var paymentMethod: Int = -1
    var standAlonePhonePeAvailable: Boolean= false
    /**
     * Becomes true only through PaymentUtilGPayCallback.onPaymentInitialisationSuccess, and is
     * sent as isStandAloneGpayAvailable in the Google Pay branch.
     */
    var standAloneGPayAvailable: Boolean= false
    val userCache = UserCacheManager(activity)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    /** The server's last checkout answer; its url is the payment page (FailedPaymentDialog opens it). */
    var paymentDetails = PayUBizData()

    init {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
    }

    /**
     * Logs exactly one app event per call, chosen by the lowercased category. For example, "Class
     * 10" becomes "class 10" and logs PayScr_C10, and any unmatched text logs PayScr_View. A null
     * or empty category logs nothing.
     */
    fun trackPaymentScreen() {
        if (TextUtils.isEmpty(category)) return
        when (category!!.lowercase(Locale.getDefault())) {
            "cat" -> appEventsLogger.logEvent("PayScr_CAT")
            "jee" -> appEventsLogger.logEvent("PayScr_JEE")
            "neet" -> appEventsLogger.logEvent("PayScr_NEET")
            "upsc" -> appEventsLogger.logEvent("PayScr_UPSC")
            "commerce" -> appEventsLogger.logEvent("PayScr_Commerce")
            "humanities" -> appEventsLogger.logEvent("PayScr_Humanities")
            "gmat" -> appEventsLogger.logEvent("PayScr_GMAT")
            "clat" -> appEventsLogger.logEvent("PayScr_CLAT")
            "class 6" -> appEventsLogger.logEvent("PayScr_C6")
            "class 7" -> appEventsLogger.logEvent("PayScr_C7")
            "class 8" -> appEventsLogger.logEvent("PayScr_C8")
            "class 9" -> appEventsLogger.logEvent("PayScr_C9")
            "class 10" -> appEventsLogger.logEvent("PayScr_C10")
            "computer science engineering (cse)" -> appEventsLogger.logEvent("PayScr_GATE_CSE")
            "electrical engineering (ee)" -> appEventsLogger.logEvent("PayScr_GATE_EEE")
            "electronics and communication engineering (ece)" -> appEventsLogger.logEvent(
                "PayScr_GATE_Elec"
            )
            "mathematics" -> appEventsLogger.logEvent("PayScr_JAM_Maths")
            "physics" -> appEventsLogger.logEvent("PayScr_JAM_Phy")
            "chemistry" -> appEventsLogger.logEvent("PayScr_JAM_Chem")
            "mechanical engineering" -> appEventsLogger.logEvent("PayScr_GATE_Mech")
            "civil engineering (ce)" -> appEventsLogger.logEvent("PayScr_GATE_Civil")
            "class 1" -> appEventsLogger.logEvent("PayScr_C1")
            "class 2" -> appEventsLogger.logEvent("PayScr_C2")
            "class 3" -> appEventsLogger.logEvent("PayScr_C3")
            "class 4" -> appEventsLogger.logEvent("PayScr_C4")
            "class 5" -> appEventsLogger.logEvent("PayScr_C5")
            else -> appEventsLogger.logEvent("PayScr_View")
        }
    }

    /**
     * Resets the failed_status preference and then cancels two broadcast alarms.
     * AlarmManager.cancel matches a PendingIntent only by request code and intent target, not
     * extras. So -273 with FailureStatusReceiver must stay equal to what scheduleFailureAlarm
     * uses.
     */
    fun cancelFailureAlarms() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            .edit()
            .putBoolean("failed_status", false)
            .apply()

        val intent = Intent(activity, MyNotificationPublisher::class.java)
        val notificationPublisherPendingIntent =
            PendingIntent.getBroadcast(
                activity,
                1140,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val receiverIntent = Intent(activity, FailureStatusReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                activity,
                -273,
                receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(notificationPublisherPendingIntent)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Sends the PayPal order with a fixed US country code and the caller's currency key. Unlike
     * the PayU path, it sends no PaymentThrough and does not touch category or paymentMethod, so
     * the UPI callbacks are unaffected.
     */
    fun startPayPalSubscription(
        courseId: String?,
        catId: String?,
        catName: String?,
        referralCode: String?,
        purchasedType: Int,
        currTypeKey: String?,
        giftName: String?,
        giftEmail: String?,
        giftPhnNo: String?,
        bundleId: Int
    ) {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.put(userCache.getToken(), "token"); paramsBuilder.put("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(courseId, "CourseId")
        paramsBuilder.add("", "contentType")
        paramsBuilder.add("", "ContentId")
        paramsBuilder.add(catId, "CatId")
        paramsBuilder.add(catName, "CatName")
        paramsBuilder.add(purchasedType, "PurchasedType")
        paramsBuilder.add(referralCode, "ReferralCode")
        paramsBuilder.add(currTypeKey, "currencyType")
        paramsBuilder.add("US", "counteryCode")
        paramsBuilder.add(giftName, "GiftName")
        paramsBuilder.add(giftEmail, "GiftEmail")
        paramsBuilder.add(giftPhnNo, "GiftPhn")
        paramsBuilder.add(bundleId, "bundleid")
        val params = CommonParams(paramsBuilder)
        val callbackPayPal = RestClient.getApiService().paySubscriptionWithPayPal(params.sortedParams())
        val resp = object : ResponseResolver<PayUBizData>(
            activity, true, true,
            "Subscription_PayUBiz", params.toString()
        ) {
            override fun success(paypalResonse: PayUBizData?) {
                Log.e("ddddd paypalResonse", "${paypalResonse?.redirectUrl}")
                // A null answer keeps the earlier paymentDetails instead of clearing it.
                if (paypalResonse != null) paymentDetails = paypalResonse
                // A non-empty redirectUrl is opened in a custom tab. Otherwise the PayScr_paypal
                // event is logged, and a user with cached data who is neither phone-verified nor
                // has a number is asked for one.
                if (!TextUtils.isEmpty(paypalResonse?.redirectUrl)) {
                    openCustomTab(activity, paypalResonse?.redirectUrl.toString())
                } else {
                    val userDetails = userCache.getUserData()
                    firebaseAnalytics.logEvent("PayScr_paypal", null)
                    if (userDetails != null && !userDetails.isPhoneVerified() && !userDetails.hasPhoneNumber()) {
                        PhoneNumberPrompt.showVerificationDialog(
                            activity,
                            "Phone number is required to proceed with the selected payment option."
                        )
                    }
                }
            }

            // API errors get no handling in this callback.
            override fun onError(error: APIError) {
            }
        }
        callbackPayPal.enqueue(resp)
    }

    /**
     * Starts a PayU order by turning the chosen method into the PaymentThrough value. The reply
     * goes to PaymentResponseResolver, which receives this instance together with the method,
     * purchase type, amount, validity date and the request text.
     */
    fun startPayUBizSubscription(
        paymentMethod: Int, courseId: String?, catId: String?, category: String?,
        purchaseType: Int,
        referralCode: String?,
        bundleId: Int,
        subscriptionValidDate: String?,
        actualAmount: Double?,
        giftName: String?,
        giftEmail: String?,
        giftPhnNo: String?
    ) {
        // Both fields are stored before tracking. trackPaymentScreen reads category, and onValueAddedServiceApiResponse() later
        // uses paymentMethod to choose between PhonePe and Google Pay.
        this.category = category
        this.paymentMethod = paymentMethod
        trackPaymentScreen()
        val type: String = CommonUtil.getPaymentThrough(this.paymentMethod)

        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.put(userCache.getToken(), "token"); paramsBuilder.put("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(courseId, "CourseId")
        paramsBuilder.add("", "contentType")
        paramsBuilder.add("", "ContentId")
        paramsBuilder.add(catId, "CatId")
        paramsBuilder.add(category, "CatName")
        paramsBuilder.add(purchaseType, "PurchasedType")
        paramsBuilder.add(referralCode, "ReferralCode")
        paramsBuilder.add(type, "PaymentThrough")
        paramsBuilder.add(giftName, "GiftName")
        paramsBuilder.add(giftEmail, "GiftEmail")
        paramsBuilder.add(giftPhnNo, "GiftPhn")
        paramsBuilder.add(bundleId, "bundleid")
        val params = CommonParams(paramsBuilder)
        val call = RestClient.getApiService().paySubscriptionWithPayUBiz(params.sortedParams())
        call.enqueue(
            PaymentResponseResolver(this, paymentMethod,
                purchaseType, actualAmount, subscriptionValidDate, activity, params.toString())
        )
    }

    // 4 = PhonePe intent, 3 = Google Pay (TEZ)
    override fun onValueAddedServiceApiResponse(payuResponse: PayuResponse) {
        // Checks the stored field rather than the parameter, so an answer arriving before
        // onPaymentRelatedDetailsResponse is ignored. Only paymentMethod 4 (PPINTENT) and 3 (TEZ)
        // act; any other value does nothing.
        this.payuResponse?.let {
            if (paymentMethod == 4) {
                LoadingDialog.dismiss()
                // The hash is copied before the post body is built because the body is derived
                // from paymentParams; paymentParams must be non-null here.
                payuHashes?.let { paymentParams!!.hash = it.paymentHash }
                standAlonePhonePeAvailable = true
                // If building throws or returns a non-zero code, payuConfig.data keeps the
                // vas_for_mobile_sdk body set in fetchVasForMobileSdk, and PaymentsActivity is
                // still launched with it.
                var paymentPostParams: PostData? = null
                try {
                    paymentPostParams =
                        com.payu.paymentparamhelper.PaymentPostParams(paymentParams, "PPINTENT")
                            .paymentPostParams
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (paymentPostParams != null) {
                    if (paymentPostParams.code == 0) {
                        payuConfig!!.data = paymentPostParams.result
                    }
                }
                val intent = Intent(activity, PaymentsActivity::class.java)
                intent.putExtra("payuConfig", payuConfig)
                intent.putExtra("isStandAlonePhonePeAvailable", standAlonePhonePeAvailable)
                intent.putExtra("isPaymentByPhonePe", true)
                intent.putExtra("txnId", txnId)
                // The outcome comes back to the activity's onActivityResult with request code 101.
                activity.startActivityForResult(intent, 101)
            } else if (paymentMethod == 3) {
                LoadingDialog.dismiss()
                payuHashes?.let { paymentParams!!.hash = it.paymentHash }
                standAlonePhonePeAvailable = true
                var paymentPostParams: PostData? = null
                try {
                    paymentPostParams =
                        com.payu.paymentparamhelper.PaymentPostParams(paymentParams, "TEZ")
                            .paymentPostParams
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (paymentPostParams != null) {
                    if (paymentPostParams.code == 0) {
                        payuConfig!!.data = paymentPostParams.result
                    }
                }
                val intent = Intent(activity, PaymentsActivity::class.java)
                intent.putExtra("payuConfig", payuConfig)
                // Carries whatever PaymentUtilGPayCallback last stored, which is false unless
                // Google Pay setup succeeded.
                intent.putExtra("isStandAloneGpayAvailable", standAloneGPayAvailable)
                intent.putExtra("isPaymentByGPay", true)
                intent.putExtra("txnId", txnId)
                activity.startActivityForResult(intent, 101)
            }
        }
    }

    /**
     * Saves the response first so that onValueAddedServiceApiResponse() can proceed, then requests the vas_for_mobile_sdk data.
     */
    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        LoadingDialog.dismiss()
        this.payuResponse = payuResponse
        Log.e("PUhello22", "hello")
        fetchVasForMobileSdk(payuResponse)
    }

    /**
     * Builds the vas_for_mobile_sdk merchant request from the stored key and hash, with all three
     * vars set to default. Code 0 means the body was built: it becomes payuConfig.data, and the
     * task runs with this as its listener, so its answer returns through
     * onValueAddedServiceApiResponse. Any other code shows the result text as a toast and ends the
     * chain.
     */
    private fun fetchVasForMobileSdk(payuResponse: PayuResponse) {
        val merchantWebService = MerchantWebService()
        merchantWebService.setKey(paymentParams!!.key)
        merchantWebService.setCommand("vas_for_mobile_sdk")
        merchantWebService.setHash(payuHashes!!.vasForMobileSdkHash)
        merchantWebService.setVar1("default")
        merchantWebService.setVar2("default")
        merchantWebService.setVar3("default")
        val postParams = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
        if (postParams.code == 0) {
            Log.e("PUhello33", "hello")
            payuConfig!!.data = postParams.result
            com.payu.india.Tasks.ValueAddedServiceTask(this).execute(payuConfig)
        } else {
            Log.e("PUhello44", "hello")
            Toast.makeText(activity, postParams.result, Toast.LENGTH_LONG).show()
        }
    }

    // The name the PayPal buttons call the PayPal checkout by.
    fun initiatePayment(courseId: String?, catId: String?, catName: String?, referralCode: String?, purchasedType: Int, currTypeKey: String?, giftName: String?, giftEmail: String?, giftPhnNo: String?, bundleId: Int) =
        startPayPalSubscription(courseId, catId, catName, referralCode, purchasedType, currTypeKey, giftName, giftEmail, giftPhnNo, bundleId)

    /**
     * Reports the cancelled order to the server, running the call on a new thread and observing on
     * the main thread. PaymentStatusObserver drops both the reply and any error, so nothing is
     * shown or retried.
     */
    fun notifyPaymentCancelled(message: String?, orderId: String?) {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.put(userCache.getToken(), "token"); paramsBuilder.put("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(orderId, "OrderId")
        paramsBuilder.add(message, "Message")
        val params = CommonParams(paramsBuilder)
        RestClient.getRxApiService().paymentCancelledByUser(params.sortedParams())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PaymentStatusObserver())
    }

    /**
     * Builds a reminder one hour ahead carrying the bundle id and title; for example, a call at
     * 14:20 targets 15:20. Because request code -273 with FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, a later call replaces the extras of an earlier one, and cancelFailureAlarms
     * cancels it.
     */
    fun scheduleFailureAlarm(subscriptionJMID: Int, subscriptionTitle: String?) {
        val currentCal = Calendar.getInstance()
        currentCal.timeInMillis = System.currentTimeMillis()
        val alarmCalendar = Calendar.getInstance()
        alarmCalendar.timeInMillis = currentCal.timeInMillis
        // Calendar.add rolls the date forward, so a call at 23:30 targets 00:30 the next day.
        alarmCalendar.add(Calendar.HOUR, 1)
        val receiverIntent = Intent(activity, FailureStatusReceiver::class.java)
        receiverIntent.putExtra("bundleId", subscriptionJMID)
        receiverIntent.putExtra("bundleTitle", subscriptionTitle)

        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            -273, receiverIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        androidx.compose.foundation.X.o(
            alarmManager, pendingIntent,
            alarmCalendar, 0, pendingIntent
        )
    }

    companion object {
        /**
         * Maps detectCardType's codes to drawables. Null, UNDEFINED and any unlisted name return
         * 0, which is not a valid resource id.
         */
        @JvmStatic
        fun getCardIconRes(cardName: String?): Int {
            var cardIcon = 0
            when (cardName) {
                "VISA" -> {
                    cardIcon = R.drawable.logo_visa
                }
                "MAST" -> {
                    cardIcon = R.drawable.mc_icon
                }
                "MAES" -> {
                    cardIcon = R.drawable.mas_icon
                }
                "DINR" -> {
                    cardIcon = R.drawable.diner
                }
                "SMAE" -> {
                    cardIcon = R.drawable.maestro
                }
                "JCB" -> {
                    cardIcon = R.drawable.jcb
                }
                "AMEX" -> {
                    cardIcon = R.drawable.amex
                }
                "RUPAY" -> {
                    cardIcon = R.drawable.rupay
                }
                "DISCOVER" -> {
                    cardIcon = R.drawable.discover
                }
                "LASER" -> {
                    cardIcon = R.drawable.laser
                }
            }
            return cardIcon
        }

        /**
         * Returns the first brand whose test matches, so the order of the checks decides overlaps.
         * Every pattern must match the whole string and ends in a digit class, so the input must
         * be digits only; an empty string returns UNDEFINED.
         */
        @JvmStatic
        fun detectCardType(mCardNumber: String): String {
            // Worked cases: 5085001234 is RUPAY even though it also fits the later MAES pattern,
            // 5105105105105100 is MAST, and 3530111333300000 is JCB. The second MAES pattern
            // accepts 50, 56-58 or 60-69 plus at least one digit. So most such numbers the RuPay
            // and LASER tests miss, such as a 16-digit 6011 number, become MAES or SMAE.
            return if (mCardNumber.startsWith("4")) {
                "VISA"
            } else if (Pattern.matches(
                    "^(508[5-9][0-9][0-9]|"
                            + "60698[5-9]|" + "60699[0-9]|" + "607[0-8][0-9][0-9]|" + "6079[0-7][0-9]|"
                            + "60798[0-4]|" + "(?!608000)608[0-4][0-9][0-9]|" + "608500|" + "6521[5-9][0-9]|"
                            + "652[2-9][0-9][0-9]|" + "6530[0-9][0-9]|" + "6531[0-4][0-9])[\\d]*", mCardNumber
                )
            ) {
                "RUPAY"
            } else if (
                Pattern.matches("^((6304)|(6706)|(6771)|(6709))[\\d]+", mCardNumber) ||
                Pattern.matches("6(?:011|5[0-9]{2})[0-9]{12}[\\d]+", mCardNumber)
            ) {
                "LASER"
            } else if (Pattern.matches("(5[06-8]|6\\d)\\d{14}(\\d{2,3})?[\\d]+", mCardNumber) ||
                Pattern.matches("(5[06-8]|6\\d)[\\d]+", mCardNumber) ||
                Pattern.matches(
                    "((504([435|645|774|775|809|993]))|(60([0206]|[3845]))|(622[018])\\d)[\\d]+",
                    mCardNumber
                )
            ) {
                // The length check keeps substring in range. A six-digit prefix found in
                // PayuUtils.SBI_MAES_BIN (SBI Maestro) returns SMAE, and anything else in this branch returns
                // MAES.
                if (mCardNumber.length >= 6) {
                    val sixDigitPrefix: String = mCardNumber.substring(0, 6)
                    if (com.payu.india.Payu.PayuUtils.SBI_MAES_BIN.contains(sixDigitPrefix)) {
                        return "SMAE"
                    }
                }
                "MAES"
            } else if (Pattern.matches("^5[1-5][\\d]+", mCardNumber) ||
                Pattern.matches(
                    "^(222[1-9][0-9]{2}|" +
                            "22[3-9][0-9]{3}|" +
                            "2[3-6][0-9]{4}|" +
                            "27[0-1][0-9]{3}|" +
                            "2720[0-9]{2})[\\d]*$",
                    mCardNumber
                )
            ) {
                "MAST"
            } else if (Pattern.matches("^3[47][\\d]+", mCardNumber)) {
                "AMEX"
            } else if (mCardNumber.startsWith("36") ||
                Pattern.matches("^30[0-5][\\d]+", mCardNumber) ||
                Pattern.matches("2(014|149)[\\d]+", mCardNumber)
            ) {
                "DINR"
            } else if (Pattern.matches("^35(2[89]|[3-8][0-9])[\\d]+", mCardNumber)) {
                "JCB"
            } else {
                "UNDEFINED"
            }
        }
    }
}
