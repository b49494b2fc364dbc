/*
 * Shows a bottom sheet that offers the bundle behind a locked item for purchase and starts payment
 * through one of three paths on payUtilUseCases. onCreateView first loads the purchase details
 * (amount, bundle, category, gift and currency data) from default SharedPreferences into fields,
 * picks the Indian or international option layout, and attaches a listener to each option card.
 * startGatewayPayment and startPhonePePayment store the transaction id when it is created, pass it
 * to paymentCallback, and then save or submit the transaction record. onPaymentOptionSelected
 * hands the payment to startPayment with the WebView instead. The payment methods read fields and
 * userCacheManager that onCreateView sets, so they depend on it having run first.
 */
package com.valmerix.commondialog

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.valmerix.callback.PaymentCallback
import com.valmerix.callback.PaymentCallback2
import com.valmerix.callback.TransactionCallback
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.PaymentFailureDialogBinding2
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.PaymentApiUtility
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.DecimalFormat

/**
 * Bottom sheet holding both the purchase details read from preferences and the dependencies passed
 * in through the secondary constructor.
 */
class PaymentOptionsDialogFragment() : HiltBottomSheetDialog() {
    lateinit var binding: PaymentFailureDialogBinding2
    /**
     * Taken from the "isIndianIP" argument; decides which of the two option layouts is visible.
     */
    var isIndianIp: Boolean = false
    @JvmField
    var paymentOptionName: String = ""
    @JvmField
    var paymentOptionIndex = 0
    @JvmField
    var finalAmount: String? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager
    /**
     * Set by the transaction-created callbacks and read later by onPaymentUrl, so the PhonePe
     * intent carries whatever id is stored at that moment.
     */
    var txnId: String? = null
    @JvmField
    var bundleTitle: String? = null
    @JvmField
    var bundleTitleMain: String? = null
    @JvmField
    var bundleImage: String? = null
    /**
     * Read with a default of -1, so -1 means no PhonePe gateway id was saved; the same holds for
     * gpayGatewayId.
     */
    @JvmField
    var phonePeGatewayId: Int = 0
    @JvmField
    var gpayGatewayId: Int = 0
    lateinit var paymentCallback: PaymentCallback
    @JvmField
    var courseId: String? = null
    @JvmField
    var categoryId: String? = null
    @JvmField
    var categoryName: String? = null
    @JvmField
    var paymentCatId: String? = null
    @JvmField
    var paymentCatName: String? = null
    /**
     * Defaults to -1 when preferences hold no "payment_purchased_type".
     */
    @JvmField
    var purchasedType: Int = 0
    @JvmField
    var currencyType: String? = null
    @JvmField
    var bundleEndDate: String? = null
    @JvmField
    var actualAmount = 0.0
    var actualAmountText: String? = null
    @JvmField
    var referralCode: String? = null
    @JvmField
    var giftName: String? = null
    @JvmField
    var giftEmail: String? = null
    @JvmField
    var giftPhone: String? = null
    @JvmField
    var currencySymbol: String? = null
    @JvmField
    var bundleId: Int = 0
    /**
     * Stays between 1 and 4 once onCreateView has run, because the stored count is incremented and
     * then capped.
     */
    var failedPopupShownCount = 0
    var preferences: SharedPreferences? = null
    var payUtilUseCases: PayUtilUseCases? = null
    @JvmField
    var defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null
    /**
     * Filled lazily by needsPhoneNumber and reused on later calls.
     */
    var userInfo: UserData? = null
    /**
     * Prints at most one decimal digit and drops a trailing ".0", so 499.0 becomes "499".
     */
    val amountFormat = DecimalFormat("#.#")

    var contentType = 0 // 1 = video or document, 2 and 3 = test, 4 = live class
    var contentTypeCode: String = "" // "p" or "t" marks a document when contentType is 1

    var webView: WebView? = null
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * These values are held only in fields, not in the arguments bundle, so an instance created
     * through the empty constructor has none of them and paymentCallback stays uninitialized:
     * such a sheet (the system's, on rotation or process restore) closes on attach.
     */
    constructor(contentType: Int,contentTypeCode: String, payUtilUseCases: PayUtilUseCases, lifecycleOwner: LifecycleOwner, webView: WebView?, paymentCallback: PaymentCallback): this(){
        this.paymentCallback = paymentCallback
        this.webView = webView
        this.payUtilUseCases = payUtilUseCases
        this.lifecycleOwner = lifecycleOwner
        this.contentType = contentType
        this.contentTypeCode = contentTypeCode
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (payUtilUseCases == null) dismissAllowingStateLoss()
        if (arguments != null) {
            this.paymentOptionName = requireArguments().getString("paymentOptionInString", "")
            requireArguments().getBoolean("isFromPaypal", false)
            this.isIndianIp = requireArguments().getBoolean("isIndianIP", false)
            requireArguments().getInt("phonePeUp", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentFailureDialogBinding2.inflate(LayoutInflater.from(this.requireContext()))

        this.userCacheManager = UserCacheManager.getInstance(this.requireContext())
        this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.requireContext())
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext())

        try { com.facebook.appevents.AppEventsLogger.newLogger(this.requireActivity()) } catch (ex: Exception) {}

        this.preferences!!.getBoolean("failed_payment_ip", true)
        // Every display raises the stored count by one, capped at 4: a stored 2 becomes 3, while a
        // stored 4 becomes 5 and is then cut back to 4.
        failedPopupShownCount = this.preferences!!.getInt("failed_popup_shown_count", 0) + 1;
        if (failedPopupShownCount > 3) failedPopupShownCount = 4
        this.preferences!!.edit().putInt("failed_popup_shown_count", failedPopupShownCount).apply()
        this.firebaseAnalytics.logEvent("Learn_FailPop_View", null)
        this.bundleId = preferences!!.getInt("payment_bundle_id", 0)
        this.categoryId = preferences!!.getString("catId", "0")
        this.categoryName = preferences!!.getString("catName", "0")
        this.bundleTitleMain = preferences!!.getString("payment_bundle_title_main", "")

        this.firebaseAnalytics.logEvent("App_unlock_SubPop_View", null)
        this.bundleTitle = preferences!!.getString("payment_bundle_title", "")
        this.bundleImage = preferences!!.getString("payment_bundle_image", "")
        this.phonePeGatewayId = preferences!!.getInt("payment_default_payment_gateway_phonepe", -1)
        this.gpayGatewayId = preferences!!.getInt("payment_default_payment_gateway_gpay", -1)
        this.courseId = preferences!!.getString("payment_courseid", "")
        this.paymentCatId = preferences!!.getString("payment_catid", "")
        this.paymentCatName = preferences!!.getString("payment_cat_name", "")
        this.purchasedType = preferences!!.getInt("payment_purchased_type", -1)
        this.currencyType = preferences!!.getString("payment_currency_type", "")
        this.bundleEndDate = preferences!!.getString("payment_bundle_end_date", "")
        this.actualAmountText = preferences!!.getString("payment_actual_amount", "")
        // An empty or missing amount leaves actualAmount at 0.0 instead of being parsed.
        if (!this.actualAmountText.isNullOrEmpty()) {
            this.actualAmount = this.actualAmountText!!.toDouble()
        }
        this.referralCode = preferences!!.getString("payment_invite_token", "")
        this.finalAmount = preferences!!.getString("payment_final_amount", "")
        // Truncates the amount to a whole number, so "499.75" becomes "499"; a value that does not
        // parse as a number keeps its original text.
        try{ this.finalAmount = this.finalAmount!!.toDouble().toInt().toString() } catch(_: Exception){}
        this.giftName = preferences!!.getString("payment_gift_name", "")
        this.giftEmail = preferences!!.getString("payment_gift_email", "")
        this.giftPhone = preferences!!.getString("payment_gift_phone", "")
        this.currencySymbol = preferences!!.getString("payment_currency_symbol", "")
        preferences!!.getString("support_contact_number", "")
        val gson = Gson()
        val str: String? =
            preferences!!.getString("failed_sahred_pref_gateway", "")
        // Restores the default gateway object from JSON stored under that preferences key.
        this.defaultPaymentGateway =
            gson.fromJson(str, SubscriptionPaymentData.DefaultPaymentGateway::class.java) as SubscriptionPaymentData.DefaultPaymentGateway?


        if (this.isIndianIp) {
            binding.llInternational.visibility = View.GONE
            binding.llIndian.visibility = View.VISIBLE
            // PayPal is hidden only when the IP is Indian and the currency is INR, compared
            // without regard to case; other Indian-IP currencies keep the PayPal card.
            if(!this.currencyType.isNullOrEmpty() && this.currencyType.equals("inr", true)){ binding.cvPayPal.visibility = View.GONE }
        } else {
            binding.llInternational.visibility = View.VISIBLE
            binding.llIndian.visibility = View.GONE
        }

        binding.tvViewMorePlans.visibility = View.VISIBLE
        binding.tvPaymentBundleTitle.setText(bundleTitle)
        // The raw amount shown here stays visible when the formatted price below cannot be built.
        binding.tvPaymentPrice.setText(finalAmount)
        binding.tvPaymentBundleTitle.text = this.bundleTitle
        try{
            binding.tvPaymentPrice.text = CommonUtil.makeFirstCharSmall(currencySymbol + amountFormat.format(finalAmount!!.toDouble()))
            binding.tvSubTitlePayment.text = "Unlock this and all other content for "+this.bundleTitleMain
        } catch (e:Exception) {e.printStackTrace()}

        // Codes are compared without regard to case, so contentType 1 with "T" gives "Locked
        // Document"; any contentType outside 1 to 4 also falls back to "Locked Document".
        if(contentType == 1) {
            if (contentTypeCode.equals("p", true) || contentTypeCode.equals("t", true)) binding.tvTitle.text =  "Locked Document";
            else binding.tvTitle.text =  "Locked Video";
        } else if(contentType == 2 || contentType == 3) binding.tvTitle.text =  "Locked Test";
        else if(contentType == 4) binding.tvTitle.text =  "Locked Live Class";
        else binding.tvTitle.text =  "Locked Document";

        binding.lrOtherHeading2.visibility = View.VISIBLE

        binding.lrHeaderOther.visibility = View.VISIBLE
        // Each option card gets its own listener object built around this fragment.
        binding.tvViewMorePlans.setOnClickListener(MorePlansClickListener(this))
        binding.cvPhonePeFailure.setOnClickListener(PhonePeSubClickListener(this))
        binding.cvGpayFailure.setOnClickListener(GooglePaySubClickListener(this))
        binding.cvOtherOptionFailure.setOnClickListener(OtherOptionSubClickListener(this))
        binding.cvPayPal.setOnClickListener(PaymentSubmitSubClickListener(this))
        binding.cvPayViaCard.setOnClickListener(ContinueClickListener(this))

        return binding.root
    }

    /**
     * requireActivity throws if the fragment is no longer attached; dismiss is skipped while the
     * activity is finishing or destroyed.
     */
    fun dismissIfActive() {
        if (!this.requireActivity().isFinishing && !this.requireActivity().isDestroyed) this.dismiss()
    }

    /**
     * Returns true only for an unverified user with an empty phone number. Any exception, such as
     * having no cached user, leaves the default true, so a phone number is asked for when the user
     * data cannot be read.
     */
    fun needsPhoneNumber(): Boolean {
        var needsNumber = true
        try{
            if (this.userInfo == null) this.userInfo = this.userCacheManager!!.getUserData()
            needsNumber = !this.userInfo!!.isVerified && TextUtils.isEmpty(this.userInfo!!.phoneNumber)
        } catch(e: Exception){e.printStackTrace()}

        return needsNumber
    }

    /**
     * Starts a gateway transaction, with i choosing the gateway (handleUpiFailure passes 2). Once
     * the transaction is created, its id is recorded, reported to paymentCallback and saved
     * together with the purchase details.
     */
    fun startGatewayPayment(i: Int) {
        val params = CommonParams.Builder()
        params.put(userCacheManager.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
        params.add(finalAmount, "amount")
        params.add(bundleId, "bundleid")
        params.add(purchasedType, "PurchasedType")
        params.add(paymentCatId, "CatId")
        params.add(referralCode, "ReferralCode")
        // This first map carries only the amount, bundle, purchase type, category and referral
        // data that the transaction needs when it is created.
        val map = CommonParams(params).toMap()

        val gatewayCallbackCode = object : TransactionCallback {
            override fun onTransactionCreated(txnId: String) {
                this@PaymentOptionsDialogFragment.txnId = txnId
                paymentCallback.onTransactionCreated(txnId)
                val params = CommonParams.Builder()
                params.put(userCacheManager.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
                params.add(txnId, "txnid")
                params.add(courseId, "CourseId")
                params.add("", "contentType")
                params.add("", "ContentId")
                params.add(paymentCatId, "CatId")
                params.add(paymentCatName, "CatName")
                params.add(purchasedType, "PurchasedType")
                params.add(referralCode, "ReferralCode")
                params.add(currencyType, "currencyType")
                params.add(giftName, "GiftName")
                params.add(giftEmail, "GiftEmail")
                params.add(giftPhone, "GiftPhn")
                params.add(bundleId, "bundleid")
                // PaymentThrough here holds the numeric paymentOptionIndex field, not the gateway
                // number i and not a readable name.
                val commonParams = CommonParams(params.put(paymentOptionIndex, "PaymentThrough"))
                // The assignment compiles only because PayUtilUseCases is a PaymentApiUtility,
                // which gives access to apiHelper.
                val paymentApiUtility: PaymentApiUtility = payUtilUseCases!!

                paymentApiUtility.apiHelper.saveTransaction(commonParams.toMap())

            }
        }

        // actualAmount fills both amount arguments.
        payUtilUseCases!!.startGatewayTransaction(
            map,
            i,
            this.purchasedType,
            this.actualAmount,
            this.actualAmount,
            this.bundleEndDate,
            gatewayCallbackCode
        )
    }

    /**
     * Starts a PhonePe transaction with the cached user's phone number and finalAmount. Created
     * transactions are submitted with details, and the payment URL the callback receives is turned
     * into an intent.
     */
    fun startPhonePePayment() {
        val params = CommonParams.Builder()
        params.put(userCacheManager.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
        params.add(this.userCacheManager!!.getUserData()?.phoneNumber, "phonenumber")
        params.put(finalAmount, "amount")
        val commonParams = com.valmerix.retrofit2.CommonParams(params)
        commonParams.toMap().toString()
        val map = commonParams.toMap()

        val Gpayresponse = object : PaymentCallback2 {
            override fun onTransactionCreated(id: String) {
                txnId = id
                paymentCallback.onTransactionCreated(id)

                val paymentMedium = CommonUtil.getPaymentThroughName(paymentOptionIndex)
                val params = CommonParams.Builder()
                params.put(userCacheManager.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
                params.add(txnId, "txnid")
                params.add(courseId, "CourseId")
                params.add("", "contentType")
                params.add("", "ContentId")
                // This path sends CatId and CatName from the "catId"/"catName" preferences, while
                // the other paths use paymentCatId and paymentCatName.
                params.add(categoryId, "CatId")
                params.add(categoryName, "CatName")
                params.add(purchasedType, "PurchasedType")
                params.add(referralCode, "ReferralCode")
                params.add(paymentMedium, "PaymentThrough")
                params.add(giftName, "GiftName")
                params.add(giftEmail, "GiftEmail")
                params.add(giftPhone, "GiftPhn")
                val commonParams = CommonParams(params.put(bundleId, "bundleid"))
                commonParams.toMap().toString()
                payUtilUseCases!!.submitTransaction(commonParams.toMap())
            }

            // Builds a VIEW intent for the URL limited to the PhonePe app package, and leaves
            // launching it to paymentCallback.
            override fun onPaymentUrl(url: String) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                intent.setPackage("com.phonepe.app")
                paymentCallback.onPaymentIntent(txnId, intent)
            }
        }

        payUtilUseCases!!.startPhonePeTransaction(map, Gpayresponse)
    }

    /**
     * Shows the loading dialog, labels the chosen option and passes the request to startPayment
     * with the WebView. The dialog is not hidden in this method.
     */
    fun onPaymentOptionSelected(paymentOptionIndex: Int) {
        LoadingDialog.show(requireActivity())
        // Maps the index to the label sent as PaymentThrough, so 2 gives "UPI"; any index outside
        // 0 to 6 sends an empty label.
        val paymentThrough = when (paymentOptionIndex) {
            0 -> "Credit/Debit card"
            1 -> "Netbanking"
            2 -> "UPI"
            3 -> "Google Pay"
            4 -> "PhonePe"
            5 -> "Wallets"
            6 -> "Paytm"
            else -> ""
        }

        val params = CommonParams.Builder()
        params.put(userCacheManager.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
        params.add(courseId, "CourseId")
        params.add("", "contentType")
        params.add("", "ContentId")
        params.add(paymentCatId, "CatId")
        params.add(paymentCatName, "CatName")
        params.add(purchasedType, "PurchasedType")
        params.add(referralCode, "ReferralCode")
        params.add(currencyType, "currencyType")
        // The country code is always "IN" on this path, whatever isIndianIp holds.
        params.add("IN", "counteryCode")
        params.add(giftName, "GiftName")
        params.add(giftEmail, "GiftEmail")
        params.add(giftPhone, "GiftPhn")
        params.add(bundleId, "bundleid")
        params.add(paymentThrough, "PaymentThrough")
        val map = CommonParams(params).toMap()

        // The outcome of startPayment goes to this callback object, which is built around the
        // fragment.
        val resultCallback = PaymentOptionsDialogFragment9(this)

        payUtilUseCases!!.startPayment(
            map, paymentOptionIndex, webView, currencyType, resultCallback
        )
    }

    /**
     * Logs the UPI option analytics, gives payUtilUseCases the activity's fragment manager, and
     * then starts a UPI payment.
     */
    fun handleUpiFailure(failedCount: Int) {
        val params: Bundle = androidx.compose.ui.graphics.colorspace.e.h(
            this.firebaseAnalytics, "Learn_FailPop_UPI", null
        )

        this.paymentOptionName = "UPI"
        params.putString("OptionName", "UPI")
        this.firebaseAnalytics.logEvent("Sub_FailPop_Option1", params)
        val supportFragmentManager = this.requireActivity().supportFragmentManager

        // Set before either payment path starts, so payUtilUseCases holds the activity's fragment
        // manager by the time it runs.
        payUtilUseCases!!.fragmentManager = supportFragmentManager
        this.firebaseAnalytics.logEvent("Sub_FailPop_UPI", null)

        // Only a count of exactly 8 goes through onPaymentOptionSelected with index 2 ("UPI"); any
        // other count, such as 3 or 9, goes through startGatewayPayment(2).
        if (failedCount == 8) {
            onPaymentOptionSelected(2)
        } else {
            this.startGatewayPayment(2)
        }
    }
}
