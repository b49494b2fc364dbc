/*
 * Lets the user pay for a subscription plan through Razorpay, PayU, PayPal or Stripe, using the
 * plan, price, currency and gift details read from the launching intent. A Razorpay choice first
 * gets a server order in payWithRazorPay, whose callback creates the client that later submits
 * need; onPaymentSuccess and onPaymentError then confirm through completeRazorPayPayment. The PayU
 * path starts in getPayuHashes; when payment details arrive, onPaymentRelatedDetailsResponse
 * requests value-added services, whose reply opens the PayU screen under request 101. Fields such
 * as selectedPaymentMode, orderId, finalAmount and the view model's txnId carry state between
 * steps, and finishing sets a result code (RESULT_OK, 3, 500 or the child's) for the caller.
 */
package com.valmerix.payment.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.R
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.ActivityPaymentOptionBinding
import com.valmerix.datamodels.CurrencyData
import com.valmerix.datamodels.PaymentOrder
import com.valmerix.datamodels.PaymentResponse2
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.payment.adapters.PaymentOptionAdapter
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider
import com.valmerix.util.CommonUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.PaymentUtil
import com.valmerix.util.AppUtils
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PaymentDetails
import com.payu.india.Model.PaymentParams
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PostData
import com.payu.payuui.Activity.PaymentsActivity
import com.razorpay.PaymentResultListener
import com.razorpay.Razorpay
import com.truecaller.android.sdk.oAuth.TcSdk
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements PayU's payment-details and value-added-service listeners and Razorpay's
 * PaymentResultListener, so those SDK callbacks further down land on this instance. Hilt fills
 * mainRepository during super.onCreate, which is why onCreate builds the view model only after
 * that call.
 */
@AndroidEntryPoint
class PaymentOtherOptionActivity : Hilt_PaymentOtherOptionActivity(), PaymentRelatedDetailsListener,
    com.payu.india.Interfaces.ValueAddedServiceApiListener, PaymentResultListener {

    /**
     * Inflated in onCreate; every click listener and SDK callback reaches views through it, so
     * none of them may run before setContentView.
     */
    lateinit var binding: ActivityPaymentOptionBinding

    companion object {
        /**
         * Kept in the companion so every instance shares it; its value at onCreate time is handed
         * to both PaymentOptionAdapter instances.
         */
        @JvmField
        var sharedStripeFlag: Boolean = false

        /** Whether Stripe takes this payment (the isStripeSupport extra); read by the card and option listeners. */
        @JvmField
        var isStripeSupported: Boolean = false

        /**
         * Sends a Razorpay pay-later payment for the given provider, using the activity's current
         * currency, amount and key. It relies on activity.razorpay, which only payWithRazorPay's
         * order callback creates; while that is null, the !! in validateRazorpayFields throws and
         * the catch below only prints the stack trace.
         */
        @JvmStatic
        fun startPayLaterPayment(
            activity: PaymentOtherOptionActivity,
            contact: String?,
            email: String?,
            provider: String,
            orderId: String?,
        ) {
            try {
                val jSONObject = JSONObject()
                jSONObject.put("currency", activity.subscriptionViewModel.currencyType)
                // Razorpay takes the amount in the smallest currency unit: a finalAmount of 499.99
                // times 100 gives 49999.0, which Math.round turns into the long 49999.
                jSONObject.put("amount", Math.round(activity.finalAmount * 100))
                jSONObject.put("contact", contact)
                jSONObject.put("email", email)
                jSONObject.put("display_logo", true)
                // The order id from the latest server order ties this payment to that order.
                jSONObject.put("order_id", orderId)
                jSONObject.put("key_id", activity.razorPayKey)
                jSONObject.put("method", "paylater")
                jSONObject.put("provider", provider)
                activity.validateRazorpayFields(jSONObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Forwards the fields of a Paytm SDK result bundle to the server. Each missing key is sent
         * as an empty string, so the request always carries all fourteen Paytm fields besides the
         * token and key; add takes the value first and the name second throughout the file.
         */
        @JvmStatic
        fun sendPaytmResponse(activity: PaymentOtherOptionActivity, bundle: Bundle) {
            val builder = CommonParams.Builder()
            builder.add(activity.userCacheManager?.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(bundle.get("BANKNAME") ?: "", "BANKNAME")
            builder.add(bundle.get("BANKTXNID") ?: "", "BANKTXNID")
            builder.add(bundle.get("CHECKSUMHASH") ?: "", "CHECKSUMHASH")
            builder.add(bundle.get("CURRENCY") ?: "", "CURRENCY")
            builder.add(bundle.get("GATEWAYNAME") ?: "", "GATEWAYNAME")
            builder.add(bundle.get("MID") ?: "", "MID")
            builder.add(bundle.get("ORDERID") ?: "", "ORDERID")
            builder.add(bundle.get("PAYMENTMODE") ?: "", "PAYMENTMODE")
            builder.add(bundle.get("RESPCODE") ?: "", "RESPCODE")
            builder.add(bundle.get("RESPMSG") ?: "", "RESPMSG")
            builder.add(bundle.get("STATUS") ?: "", "STATUS")
            builder.add(bundle.get("TXNAMOUNT") ?: "", "TXNAMOUNT")
            builder.add(bundle.get("TXNDATE") ?: "", "TXNDATE")
            builder.add(bundle.get("TXNID") ?: "", "TXNID")
            val params = CommonParams(builder)
            // The call is queued asynchronously; PaytmSubscriptionResolver receives the activity
            // and the request's string form.
            RestClient.getApiInterface().subscriptionResponseFromPayTmSDK(params.map).enqueue(
                PaytmSubscriptionResolver(activity, params.toString())
            )
        }
    }

    lateinit var defaultPreferences: SharedPreferences
    /**
     * Both discount fields act as a lazy cache: the card form and updateInternationalAmount
     * compute them only while discountAmount is still 0.0, so the first non-zero result sticks for
     * the life of the screen even if the amounts change afterwards.
     */
    var discountAmount: Double = 0.0
    var discountPercent: Double = 0.0
    /**
     * ArrayAdapter keeps a reference to upiList rather than a copy, so entries added to that list
     * show once the adapter is notified; the net-banking branch of payWithRazorPay displays this
     * adapter.
     */
    @JvmField
    var upiAdapter: ArrayAdapter<*>? = null
    @JvmField
    var bankListAdapter: ArrayAdapter<*>? = null
    /**
     * Backed by walletList and shown in the shared options list for wallet mode -4.
     */
    @JvmField
    var walletListAdapter: ArrayAdapter<*>? = null
    /**
     * A WebView created in code, separate from the layout's paymentWebview that Razorpay draws
     * into; onResume resumes it, and it stays null if construction failed.
     */
    @JvmField
    var webView: WebView? = null
    /**
     * Null until a server order succeeds; every successful order in payWithRazorPay replaces it
     * with a new client bound to that order's key.
     */
    @JvmField
    var razorpay: Razorpay? = null
    /**
     * Dismissed in onDestroy when set, so the dialog does not outlive the activity window.
     */
    @JvmField
    var progressDialog: AlertDialog? = null
    @JvmField
    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Decided in onCreate: true for a non-Indian IP, or for an Indian IP whose cached user country
     * code is neither 91 nor +91. It switches the screen to the international layout and makes
     * orders carry country code US instead of IN.
     */
    @JvmField
    var isInternational: Boolean = false
    @JvmField
    var isPaypalSupported: Boolean = false
    /**
     * Read from the isRazorPaySupport extra (default true); phoneNumberDoneClicked uses it to
     * route a card payment to Razorpay or to PayU.
     */
    @JvmField
    var isRazorPaySupported: Boolean = false
    @JvmField
    var defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null
    /**
     * Set to true just before either PayU app flow launches and passed to the PayU screen as an
     * extra.
     */
    @JvmField
    var isPhonePeAvailable: Boolean = false
    /**
     * Passed to the PayU screen as isStandAloneGpayAvailable in the Google Pay flow.
     */
    @JvmField
    var isGPayAvailable: Boolean = false
    /**
     * Set by onPaymentRelatedDetailsResponse; onValueAddedServiceApiResponse does nothing while it
     * is still null.
     */
    @JvmField
    var payuResponse: PayuResponse? = null
    /**
     * payuConfig, paymentParams and payuHashes are dereferenced with !! in the PayU callbacks, so
     * they must be assigned before PayU reports payment details.
     */
    @JvmField
    var payuConfig: PayuConfig? = null
    @JvmField
    var paymentParams: PaymentParams? = null
    @JvmField
    var payuHashes: PayuHashes? = null
    /**
     * Plan label from the plan_name extra, falling back to the category name, with every "For"
     * removed before display.
     */
    var planName: String = ""
    /**
     * Latest currency conversion result; when present it overrides actualAmount and
     * additionalDiscount in updateInternationalAmount.
     */
    @JvmField
    var conversionResponse: CurrencyData? = null
    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * activity reaches STARTED; its callback completes a Stripe payment on RESULT_OK.
     */
    @JvmField
    var stripeLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var userCacheManager: UserCacheManager? = null

    /**
     * Both loggers are created in onCreate and used with !!, so the fire* helpers must not be
     * called before that.
     */
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var facebookLogger: com.facebook.appevents.AppEventsLogger? = null

    /**
     * Logs an add-to-cart event worth i under the plan label str; the currency field is always
     * "INR", whatever currencyType holds.
     */
    fun fireFbTransaction(str: String, i: Double) {
        val bundle = Bundle()
        bundle.putString("fb_content", "Valmerix Infinity")
        bundle.putString("fb_content_id", "")
        bundle.putString("fb_content_type", str)
        bundle.putString("fb_currency", "INR")
        facebookLogger!!.logEvent("fb_mobile_add_to_cart", i, bundle)
    }

    /**
     * Logs an initiated-checkout event for one item worth i, with the payment-info flag "0" and
     * currency "INR".
     */
    fun fireFbInitiatedCheckout(str: String, i: Double) {
        val bundle = Bundle()
        bundle.putString("fb_content", "ValmeRix Infinity")
        bundle.putString("fb_content_id", "")
        bundle.putString("fb_content_type", str)
        bundle.putInt("fb_num_items", 1)
        bundle.putString("fb_payment_info_available", "0")
        bundle.putString("fb_currency", "INR")
        facebookLogger!!.logEvent("fb_mobile_initiated_checkout", i, bundle)
    }

    /**
     * Subscription end date from the intent, shown after the membership label on the Razorpay card
     * form.
     */
    @JvmField
    var validDate: String? = null

    /**
     * Currency choices from the conversion API; refilled only when a response carries a non-empty
     * list, so an empty reply keeps the previous entries.
     */
    @JvmField
    var discountItems: ArrayList<CurrencyData.CurrencyItem>? = null

    /**
     * When set, updateInternationalAmount takes the currency type, amount and symbol from it
     * instead of the intent values.
     */
    var selectedCurrency: CurrencyData.CurrencyItem? = null

    /**
     * Built directly from the injected repository in onCreate; holds the purchase identifiers
     * (bundle, course, category, referral code, txnId) that the server requests here read.
     */
    lateinit var subscriptionViewModel: SubscriptionViewModel

    var mainOptionsAdapter: PaymentOptionAdapter? = null
    var subOptionsAdapter: PaymentOptionAdapter? = null
    @Inject
    lateinit var mainRepository: MainRepository
    var paymentWidget: com.payu.payuui.Widget.a? = null
    /**
     * Starts equal to currencyType and is sent as newcurrencyType in the conversion request.
     */
    var currencyCode: String = ""
    var currencySymbol: String? = null

    /**
     * actualAmount is the list price before discount and finalAmount the payable price;
     * finalAmount is later overwritten by the server order amount and by selectedCurrency, and
     * every Razorpay payload derives its amount from it.
     */
    @JvmField
    var actualAmount: Double = 0.0
    var finalAmount: Double = 0.0
    /**
     * Read from an Int extra, so the savings row shows whole units only.
     */
    var savedAmount: Double = 0.0

    @JvmField
    var additionalDiscount: String? = ""

    /**
     * Labels for the main option list; onCreate copies them into a mutable list before use.
     */
    val supportedOptions = arrayOf("Google Pay", "PhonePe", "UPI", "Debit/Credit Card", "Paytm", "Wallets & More")
    /**
     * Labels for the secondary option list shown in lvPaymentOptions2.
     */
    val optionsArray = arrayOf("Google Pay", "PhonePe", "NetBanking")
    /**
     * Mode code as listed above payWithRazorPay; each pay entry point sets it before its request
     * so later callbacks and completeSubscription know which method is running.
     */
    var selectedPaymentMode: Int = -1
    /**
     * Which option is open; onValueAddedServiceApiResponse treats 0 and 1 specially, and
     * onBackPressed resets it to -1.
     */
    var selectedOption: Int = -1
    /**
     * The three gift fields are sent with every order and copied into result intents when
     * non-empty.
     */
    @JvmField
    var giftName: String? = null
    @JvmField
    var giftEmail: String? = null
    @JvmField
    var giftPhone: String? = ""
    var isIndianIp: Boolean = true
    /**
     * Fetched again in each onStart and released by TcSdk.clear in onDestroy; onActivityResult
     * hands request 100 to it.
     */
    var truecallerSdk: TcSdk? = null
    @JvmField
    var walletAdapter: WalletOptionAdapter? = null
    /**
     * Filled once from PayU's cash-card list and shown by walletAdapter in lvWallets.
     */
    val paymentDetailsList: ArrayList<PaymentDetails> = ArrayList()
    /**
     * Added to failure and forwarded result intents as paymentOptionInString when non-empty.
     */
    @JvmField
    var paymentOptionString: String = ""
    var payUtilUseCases: PayUtilUseCases? = null

    /**
     * Razorpay order id from the latest server order; payment success and failure both report it
     * back in completeRazorPayPayment.
     */
    @JvmField
    var orderId: String = ""

    /**
     * Starts from the razorPayKey extra and is replaced by the key in each server order that
     * carries one.
     */
    @JvmField
    var razorPayKey: String = ""

    /**
     * "#.##" prints at most two decimals and drops trailing zeros: 499.50 becomes "499.5" and
     * 1299.0 becomes "1299".
     */
    val priceFormat = DecimalFormat("#.##")
    val netBankingList = ArrayList<String>()
    val upiList = ArrayList<String>()
    val payLaterList = ArrayList<String>()
    val cardList = ArrayList<String>()
    val walletList = ArrayList<String>()
    var email: String = ""
    val amountFormatter = DecimalFormat("#.##")
    var contact: String = ""
    /**
     * A val without initializer must be set during construction, so the init block builds it with
     * this activity before onCreate runs.
     */
    @JvmField
    val paymentWidgetHolder: ExpiryDateSetListener

    init {
        this.paymentWidgetHolder = ExpiryDateSetListener(this)
    }

    /**
     * Currency symbol plus formatted final amount, built in onCreate for the total row.
     */
    var totalLabelValue: String = ""

    /**
     * TcSdk.clear releases the Truecaller instance taken in onStart, and both dialogs are closed
     * so neither outlives the window.
     */
    override fun onDestroy() {
        super.onDestroy()
        TcSdk.clear()
        val dialog = progressDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        CustomProgressDialog.closeDialog()
    }

    /**
     * Taken on every start so a request 100 result in onActivityResult finds a live instance after
     * the activity returns from the background.
     */
    override fun onStart() {
        super.onStart()
        truecallerSdk = TruecallerSdkProvider.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With edge-to-edge drawing on, the insets listener below pads the root by the status and
        // navigation bars so content is not drawn under them; returning windowInsets unconsumed
        // lets child views receive them too.
        enableEdgeToEdge()
        binding = ActivityPaymentOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rlPaymentOther)) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.statusBars()
                        or WindowInsetsCompat.Type.navigationBars()
            )
            view.setPadding(0, insets.top, 0, insets.bottom)
            windowInsets
        }
        // The view model is constructed by hand from mainRepository, which Hilt has injected
        // during super.onCreate above.
        this.subscriptionViewModel = SubscriptionViewModel(mainRepository)
        this.payUtilUseCases = PayUtilUseCases(this, this.subscriptionViewModel, this)
        // Registers this activity as the PayU SDK instance before any PayU call is made.
        com.payu.india.Payu.Payu.setInstance(this)
        // Stays empty unless the user is on an Indian IP and has a cached country code; the
        // PayPal-removal check below needs "91" or "+91" here.
        var countryCode: String? = ""
        this.subscriptionViewModel.referralCode = ""
        // WebView construction can throw when the system WebView package is unavailable; the
        // failure is ignored and webView stays null, which onResume allows for.
        try {
            this.webView = WebView(this)
        } catch (e: Exception) {
        }
        LocalBroadcastManager.getInstance(this)
        this.paymentWidget = com.payu.payuui.Widget.a()
        this.paymentWidget!!.x1 = this.paymentWidgetHolder
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        this.firebaseAnalytics!!.logEvent("PayScr_view", null)
        this.facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        this.discountItems = ArrayList()
        // Cached user data is copied into the view model here and refreshed again in each
        // onResume.
        this.userCacheManager = UserCacheManager.getInstance(this)
        this.subscriptionViewModel.userData = userCacheManager!!.getUserData()
        // All three lists share one row layout.
        val textViewListBanksWallet = R.layout.text_view_list_banks_wallet
        this.upiAdapter = ArrayAdapter(this, textViewListBanksWallet, upiList)
        this.bankListAdapter = ArrayAdapter(this, textViewListBanksWallet, payLaterList)
        this.walletListAdapter = ArrayAdapter(this, textViewListBanksWallet, walletList)
        this.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // Stripe's screen reports back here. Any result closes the progress dialog; only RESULT_OK
        // reads the session id (null without extras) and completes the payment on an IO thread,
        // after which the stripeResponse observer handles the outcome.
        this.stripeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val resultCode = activityResult.resultCode
            Log.e("stripe", "onactivity-" + Integer.valueOf(resultCode))
            CustomProgressDialog.closeDialog()
            if (resultCode == RESULT_OK) {
                val data = activityResult.data
                val extras = data?.extras
                subscriptionViewModel.stripeSessionId = if (data != null && extras != null) extras.getString("session_id") else null
                CustomProgressDialog.showProgressDialog(this, "Please wait, Completing your payment!")
                val viewModel = subscriptionViewModel
                Log.e("stripe", "completePaymentWithStripe apicall-")
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.completePaymentWithStripe()
                }
            }
        }
        // Each value emitted by these four streams closes the progress dialog, whatever its
        // content.
        this.subscriptionViewModel.payuHashResponse.observe(
            this,
            Observer { CustomProgressDialog.closeDialog() }
        )
        this.subscriptionViewModel.subscriptionResponse.observe(
            this,
            Observer { CustomProgressDialog.closeDialog() }
        )
        // Besides closing the dialog, passes each Stripe response to a ResultCallbackDispatcher
        // made with this activity and 2.
        this.subscriptionViewModel.stripeResponse.observe(
            this,
            Observer { CustomProgressDialog.closeDialog(); com.valmerix.fragment.ResultCallbackDispatcher(this, 2)(it) }
        )
        this.subscriptionViewModel.razorPayOrder.observe(
            this,
            Observer { CustomProgressDialog.closeDialog() }
        )
        // Without extras every field keeps its declared default, such as 0.0 amounts and false
        // support flags; the defaults given below apply only when extras exist but lack a key.
        val extras = intent.extras
        if (extras != null) {
            this.subscriptionViewModel.bundleId = extras.getInt("bundleId", 0)
            this.subscriptionViewModel.purchasedType = extras.getInt("purchaseType", 0)
            this.subscriptionViewModel.courseId = extras.getString("courseId", "0")
            subscriptionViewModel.catId = extras.getString("catId", "0")
            subscriptionViewModel.catName = extras.getString("catName", "0")
            this.subscriptionViewModel.referralCode = extras.getString("inviteCode", "0")
            this.actualAmount = extras.getDouble("actualAmount", actualAmount)
            this.finalAmount = extras.getDouble("finalAmount", finalAmount)
            this.planName = extras.getString("plan_name", subscriptionViewModel.catName)
            this.isIndianIp = extras.getBoolean("isIndianIP", true)
            // Uppercased with Locale.ROOT so the result is the same in every device locale: the
            // default "inr" becomes "INR".
            this.subscriptionViewModel.currencyType = extras.getString("currencyType", "inr").uppercase(Locale.ROOT)
            this.currencyCode = this.subscriptionViewModel.currencyType
            // Defaults to the rupee sign when the extra is absent.
            this.currencySymbol = extras.getString("currencySymbol", "\u20b9")
            this.validDate = extras.getString("subscriptionValidDate", "")
            this.giftName = extras.getString("GiftName")
            this.giftEmail = extras.getString("GiftEmail")
            this.giftPhone = extras.getString("GiftPhn")
            extras.getString("bundleTitle", "")
            extras.getString("bundleImage", "")
            // Cast to a nullable type, so a missing key yields null; a value of another type would
            // throw ClassCastException.
            this.defaultPaymentGateway =
                extras.getSerializable("defaultPaymentGateway") as SubscriptionPaymentData.DefaultPaymentGateway?
            this.isRazorPaySupported = extras.getBoolean("isRazorPaySupport", true)
            this.subscriptionViewModel.isStripeSupport = extras.getBoolean("isStripeSupport", true)
            isStripeSupported = this.subscriptionViewModel.isStripeSupport
            this.isPaypalSupported = extras.getBoolean("isPaypalSupport", true)
            this.additionalDiscount = extras.getString("additionalDiscount", "")
            this.razorPayKey = extras.getString("razorPayKey", "")
            // Bundle.getInt returns the default 0 when the stored value is not an Int, so a
            // savings value sent as another type shows no savings row.
            this.savedAmount = extras.getInt("savedAmount", 0).toDouble()
        }
        // replace removes every case-sensitive "For": "Annual For CAT" becomes "Annual  CAT",
        // keeping both spaces.
        if (!TextUtils.isEmpty(planName) && planName.contains("For")) {
            this.planName = planName.replace("For", "")
        }
        binding.tvCatName.text = "" + planName
        try {
            // A zero amount becomes a plain 0 with scale 0 and any other amount drops its trailing
            // zeros; the formatter then keeps up to two decimals, so 1299.50 is shown as the
            // symbol followed by "1299.5".
            val decimal = BigDecimal.valueOf(finalAmount)
            val stripped = if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()
            this.totalLabelValue = currencySymbol + amountFormatter.format(stripped)
            binding.tvTotal.text = getString(R.string.total) + ":  " + this.totalLabelValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A gift purchase is recognised by a non-empty gift email.
        if (!TextUtils.isEmpty(this.giftEmail)) {
            firebaseAnalytics!!.logEvent("Popup_gift_payment_view", null)
        }
        // The savings row appears only for plan names under 33 characters and a positive saving,
        // printed as a whole number: 150.0 shows as 150.
        if (planName.length < 33 && savedAmount > 0.0) {
            binding.v2.visibility = View.VISIBLE
            binding.tvSavings.visibility = View.VISIBLE
            binding.tvSavings.text = getString(R.string.savings) + ": " + currencySymbol + savedAmount.toInt()
        }
        // Logs one category-specific event chosen by the lowercased category name; each matching
        // branch leaves the run block with return@run, so the generic PayScr_View event fires only
        // for a non-empty name that matches no branch.
        run {
            if (!TextUtils.isEmpty(subscriptionViewModel.catName)) {
                val lowerCase = subscriptionViewModel.catName.lowercase(Locale.ROOT)
                when (lowerCase) {
                    "physics" -> {
                        facebookLogger!!.logEvent("PayScr_JAM_Phy")
                        return@run
                    }
                    "cat" -> {
                        facebookLogger!!.logEvent("PayScr_CAT")
                        return@run
                    }
                    "clat" -> {
                        facebookLogger!!.logEvent("PayScr_CLAT")
                        return@run
                    }
                    "upsc" -> {
                        facebookLogger!!.logEvent("PayScr_UPSC")
                        return@run
                    }
                    "mathematics" -> {
                        facebookLogger!!.logEvent("PayScr_JAM_Maths")
                        return@run
                    }
                    "gmat" -> {
                        facebookLogger!!.logEvent("PayScr_GMAT")
                        return@run
                    }
                    "computer science engineering (cse)" -> {
                        facebookLogger!!.logEvent("PayScr_GATE_CSE")
                        return@run
                    }
                    "electronics and communication engineering (ece)" -> {
                        facebookLogger!!.logEvent("PayScr_GATE_Elec")
                        return@run
                    }
                    "electrical engineering (ee)" -> {
                        facebookLogger!!.logEvent("PayScr_GATE_EEE")
                        return@run
                    }
                    "civil engineering (ce)" -> {
                        facebookLogger!!.logEvent("PayScr_GATE_Civil")
                        return@run
                    }
                    "mechanical engineering" -> {
                        facebookLogger!!.logEvent("PayScr_GATE_Mech")
                        return@run
                    }
                    "jee" -> {
                        facebookLogger!!.logEvent("PayScr_JEE")
                        return@run
                    }
                    "class 10" -> {
                        facebookLogger!!.logEvent("PayScr_C10")
                        return@run
                    }
                    "class 9" -> {
                        facebookLogger!!.logEvent("PayScr_C9")
                        return@run
                    }
                    "class 8" -> {
                        facebookLogger!!.logEvent("PayScr_C8")
                        return@run
                    }
                    "class 7" -> {
                        facebookLogger!!.logEvent("PayScr_C7")
                        return@run
                    }
                    "class 6" -> {
                        facebookLogger!!.logEvent("PayScr_C6")
                        return@run
                    }
                    "class 5" -> {
                        facebookLogger!!.logEvent("PayScr_C5")
                        return@run
                    }
                    "class 4" -> {
                        facebookLogger!!.logEvent("PayScr_C4")
                        return@run
                    }
                    "chemistry" -> {
                        facebookLogger!!.logEvent("PayScr_JAM_Chem")
                        return@run
                    }
                    "neet" -> {
                        facebookLogger!!.logEvent("PayScr_NEET")
                        return@run
                    }
                    "class 3" -> {
                        facebookLogger!!.logEvent("PayScr_C3")
                        return@run
                    }
                    "class 2" -> {
                        facebookLogger!!.logEvent("PayScr_C2")
                        return@run
                    }
                    "class 1" -> {
                        facebookLogger!!.logEvent("PayScr_C1")
                        return@run
                    }
                    "commerce" -> {
                        facebookLogger!!.logEvent("PayScr_Commerce")
                        return@run
                    }
                    "humanities" -> {
                        facebookLogger!!.logEvent("PayScr_Humanities")
                        return@run
                    }
                    else -> {}
                }
                // Reached only when no branch above returned.
                facebookLogger!!.logEvent("PayScr_View")
            }
        }
        // Category id 31 logs the humanities event by id as well, so a category both named
        // humanities and with id 31 logs it twice.
        if (!TextUtils.isEmpty(subscriptionViewModel.catId) && subscriptionViewModel.catId.equals("31", true)) {
            facebookLogger!!.logEvent("PayScr_Humanities")
        }
        val list = paymentDetailsList
        // The adapter reads paymentDetailsList directly, so onPaymentRelatedDetailsResponse fills
        // that list and notifies the adapter instead of building a new one.
        this.walletAdapter = WalletOptionAdapter(list)
        binding.lvWallets.adapter = walletAdapter
        binding.lvWallets.onItemClickListener = CashPaymentItemClickListener(this)
        // Logs the add-to-cart event with a plan label for bundle ids 1, 2, 4, 7, 8 and 9; any
        // other id logs nothing.
        when (subscriptionViewModel.bundleId) {
            2 -> fireFbTransaction("Annual", finalAmount)
            7 -> fireFbTransaction("Year3 ", finalAmount)
            9 -> fireFbTransaction("Year5 ", finalAmount)
            1 -> fireFbTransaction("Monthly", finalAmount)
            4 -> fireFbTransaction("Biennial", finalAmount)
            8 -> fireFbTransaction("Year4 ", finalAmount)
        }
        // Short standard-time name of the default time zone, compared below with "GMT+05:30".
        val displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        // asList gives a fixed-size list, so the labels are copied into an ArrayList, whose remove
        // below is allowed.
        val arrayList = ArrayList<String>(supportedOptions.asList())
        // For an Indian IP, a blank or missing cached country code leaves isInternational false;
        // any other code, such as "+1", makes it true.
        if (!isIndianIp) {
            this.isInternational = true
        } else {
            if (userCacheManager!!.getUserData() != null) {
                if (!TextUtils.isEmpty(userCacheManager!!.getUserData()!!.getCountryCode())) {
                    countryCode = userCacheManager!!.getUserData()!!.getCountryCode()
                    this.isInternational =
                        !countryCode.equals("91", true) && !countryCode.equals("+91", true)
                }
            }
        }
        if (displayName.equals("GMT+05:30", true) && (countryCode == "91" || countryCode == "+91")) {
            arrayList.remove("PayPal/International Cards")
        }
        // sharedStripeFlag is read here once as a value, so changing it later does not reach these
        // adapters.
        this.mainOptionsAdapter = PaymentOptionAdapter(sharedStripeFlag, this, arrayList)
        binding.lvPaymentOptions.adapter = mainOptionsAdapter
        // The click listener gets the same mutable list the adapter shows, so positions map to the
        // labels after any removal.
        binding.lvPaymentOptions.onItemClickListener = PaymentOptionClickListener(this, arrayList)
        val list2 = ArrayList<String>(optionsArray.asList())
        this.subOptionsAdapter = PaymentOptionAdapter(sharedStripeFlag, this, list2)
        binding.lvPaymentOptions2.adapter = subOptionsAdapter
        // Domestic controls: PayPal, the wallet and pay-later toggles, and Simpl (mode -1), which
        // goes straight to a Razorpay order.
        binding.cvPaypal.setOnClickListener { payWithPayPal() }
        binding.llWalletsTtile.setOnClickListener(PaymentListToggleClickListener(this, 0))
        binding.cvPayLater.setOnClickListener(PayLaterCardClickListener())
        binding.llSimplPayLater.setOnClickListener { payWithRazorPay(-1) }
        binding.llLazyPayLater.setOnClickListener(PaymentOtherMethodsClickListener(this, 1))
        binding.llICICIBankPayLater.setOnClickListener(PaymentListToggleClickListener(this, 1))
        binding.lvPaymentOptions2.onItemClickListener = PaymentMethodClickListener(this)
        // International users first get their price converted, then a separate layout whose card,
        // net-banking and UPI buttons start Razorpay orders in modes 0, 1 and 2.
        if (isInternational) {
            getConversionAmount(finalAmount)
            binding.llInternational.cvPaypal.setOnClickListener { payWithPayPal() }
            binding.llInternational.tvCurrency.setOnClickListener(androidx.media3.ui.g(this, 11))
            binding.llInternational.tvOtherOptions.setOnClickListener(PaymentOptionClickListener(this, 0))
            binding.llInternational.cvCard.setOnClickListener { payWithRazorPay(0) }
            binding.llInternational.cvStripe.setOnClickListener(androidx.pdf.view.SharedClickListener(this, 9))
            binding.llInternational.cvNetBanking.setOnClickListener { payWithRazorPay(1) }
            binding.llInternational.cvOtherPaymentOption.setOnClickListener(PaymentOtherMethodsClickListener(this, 0))
            binding.llInternational.cvUPI.setOnClickListener { payWithRazorPay(2) }
            val defaultDisplay = windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            val topMargin = ((point.y - AppUtils.dpToPixels(this, 48)) * 0.2).toInt()
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
            val margin = AppUtils.dpToPixels(this, 8)
            layoutParams.setMargins(margin, topMargin, margin, margin)
            // The international layout replaces the scrolling domestic one.
            binding.llInternational.root.visibility = View.VISIBLE
            firebaseAnalytics!!.logEvent("Sub_intnational_scr_view", null)
            binding.mScroll.visibility = View.GONE
        }
    }

    /**
     * Asks the server to convert amount from the view model's currency to currencyCode, sending
     * the list price and extra discount too. On success it stores the response, refills
     * discountItems only from a non-empty list and redraws prices when a showing amount is
     * present; errors leave the screen unchanged.
     */
    fun getConversionAmount(amount: Double) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager?.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.currencyType, "oldcurrencyType")
        builder.add(currencyCode, "newcurrencyType")
        builder.add(amount.toString(), "finalAmount")
        builder.add(actualAmount.toString(), "showingAmount")
        builder.add(additionalDiscount, "additionalDiscount")
        val params = CommonParams(builder)
        RestClient.getApiInterface().getConvertionAmount(params.map).enqueue(
            object : ResponseResolver<CurrencyData>(this, true, true, "GetConvertionAmountv1", params.toString()) {
                override fun onError(error: APIError) {
                }

                override fun success(data: CurrencyData?) {
                    if (data != null) {
                        conversionResponse = data
                        if (data.getCurrencyList().size != 0) {
                            discountItems!!.clear()
                            discountItems!!.addAll(conversionResponse!!.getCurrencyList())
                        }
                        if (data.getShowingAmount() != null) {
                            updateInternationalAmount(currencyCode, subscriptionViewModel.currencyType)
                        }
                    }
                }
            }
        )
    }

    /**
     * Sends the same order fields as payWithRazorPay, except PaymentThrough, to the PayPal
     * endpoint; PaymentUrlResponseResolver handles the reply.
     */
    fun payWithPayPal() {
        val orderData = CommonParams.Builder()
        orderData.add(userCacheManager?.getToken(), "token")
        orderData.add("YOUR_API_KEY", "apiKey")
        orderData.add(subscriptionViewModel.courseId, "CourseId")
        orderData.add("", "contentType")
        orderData.add("", "ContentId")
        orderData.add(subscriptionViewModel.catId, "CatId")
        orderData.add(subscriptionViewModel.catName, "CatName")
        orderData.add(subscriptionViewModel.purchasedType, "PurchasedType")
        orderData.add(subscriptionViewModel.referralCode, "ReferralCode")
        orderData.add(subscriptionViewModel.currencyType, "currencyType")
        // International users are sent with country code US and everyone else with IN.
        orderData.add(if (isInternational) "US" else "IN", "counteryCode")
        orderData.add(giftName, "GiftName")
        orderData.add(giftEmail, "GiftEmail")
        orderData.add(giftPhone, "GiftPhn")
        orderData.add(subscriptionViewModel.bundleId, "bundleid")
        val commonParams = CommonParams(orderData)
        RestClient.getApiInterface().paySubscriptionWithPayPal(commonParams.map).enqueue(
            PaymentUrlResponseResolver(this, commonParams.toString())
        )
    }

    /**
     * Records the mode first so later PayU callbacks and completeSubscription see it, then asks
     * the view model for PayU hashes on viewModelScope, which runs on the main thread; the
     * payuHashResponse observer closes the progress dialog when they arrive.
     */
    fun getPayuHashes(paymentMode: Int) {
        this.selectedPaymentMode = paymentMode
        val orderData = CommonParams.Builder()
        orderData.add(userCacheManager?.getToken(), "token")
        orderData.add("YOUR_API_KEY", "apiKey")
        orderData.add(finalAmount, "amount")
        orderData.add(subscriptionViewModel.bundleId, "bundleid")
        orderData.add(subscriptionViewModel.purchasedType, "PurchasedType")
        orderData.add(subscriptionViewModel.catId, "CatId")
        orderData.add(subscriptionViewModel.referralCode, "ReferralCode")
        val commonParams = CommonParams(orderData)
        val viewModel = subscriptionViewModel
        val map = commonParams.map
        viewModel.viewModelScope.launch {
            viewModel.fetchPayuHashes(map)
        }
    }

    /**
     * Marks the payment as PhonePe (mode 4) and shows a progress dialog before the token check,
     * whose continuation is a PaymentLaunchAction built with this activity and 1.
     */
    fun payWithPhonePe() {
        selectedPaymentMode = 4
        CustomProgressDialog.showProgressDialog(this)
        firebaseAnalytics!!.logEvent("PayScr_PhonePe", null)
        userCacheManager!!.getUserData()
        CommonUtil.verifyUserToken(defaultPreferences, userCacheManager, this, PaymentLaunchAction(this, 1))
    }

    // Payment modes: 0 card, 1 net banking, 2 UPI id, 3 Google Pay, 4 PhonePe, 6 Paytm,
    // -1 Simpl, -2 LazyPay, -3 ICICI pay later, -4 wallets.
    fun payWithRazorPay(paymentMode: Int) {
        // Stored before the request so completeSubscription and the SDK callbacks see the same
        // mode.
        selectedPaymentMode = paymentMode
        // The mode is turned into the PaymentThrough value sent with this order.
        val paymentThrough = CommonUtil.getPaymentThrough(paymentMode)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager?.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(subscriptionViewModel.catId, "CatId")
        builder.add(subscriptionViewModel.catName, "CatName")
        builder.add(subscriptionViewModel.purchasedType, "PurchasedType")
        builder.add(subscriptionViewModel.referralCode, "ReferralCode")
        builder.add(subscriptionViewModel.currencyType, "currencyType")
        builder.add(if (isInternational) "US" else "IN", "counteryCode")
        builder.add(giftName, "GiftName")
        builder.add(giftEmail, "GiftEmail")
        builder.add(giftPhone, "GiftPhn")
        builder.add(subscriptionViewModel.bundleId, "bundleid")
        builder.add(paymentThrough, "PaymentThrough")
        val params = CommonParams(builder)
        RestClient.getApiInterface().paySubscriptionWithRazorPay(params.map).enqueue(
            object : ResponseResolver<PaymentOrder>(this, true, true, "Subscription_RazorPay", params.toString()) {
                override fun onError(error: APIError) {
                }

                override fun success(order: PaymentOrder?) {
                    if (CustomProgressDialog.isShowing()) {
                        CustomProgressDialog.closeDialog()
                    }
                    val activity = this@PaymentOtherOptionActivity
                    // A usable order needs a non-empty amount other than "0"; anything else,
                    // including a null order, ends in the "data is null" toast at the bottom.
                    if (order != null && !TextUtils.isEmpty(order.getAmount()) && order.getAmount() != "0") {
                        // Each value replaces the stored one only when the server sent it, so a
                        // missing key keeps the earlier value, such as the key from the intent.
                        if (!TextUtils.isEmpty(order.getTransactionId())) {
                            activity.subscriptionViewModel.txnId = order.getTransactionId()
                        }
                        if (!TextUtils.isEmpty(order.getOrderId())) {
                            activity.orderId = order.getOrderId()
                        }
                        if (!TextUtils.isEmpty(order.getKey())) {
                            activity.razorPayKey = order.getKey()
                        }
                        // Each order gets a fresh Razorpay client on the order's key, drawing into
                        // the layout's paymentWebview; checkout results reach this activity
                        // because validateRazorpayFields submits with it as listener.
                        activity.razorpay = Razorpay(activity, activity.razorPayKey)
                        activity.razorpay!!.setWebView(binding.paymentWebview)
                        activity.razorpay!!.setWebviewClient(RazorpayPageWebViewClient(activity, activity.razorpay))
                        // Available payment methods are fetched through
                        // RazorPayPaymentMethodsCallback, built with this activity.
                        activity.razorpay!!.getPaymentMethods(RazorPayPaymentMethodsCallback(activity))
                        activity.razorpay!!.isValidVpa("payer@upi", object : com.razorpay.ValidateVpaCallback {
                            override fun onResponse(result: JSONObject) {}
                            override fun onFailure() {}
                        })
                        val description = if (!TextUtils.isEmpty(order.getDescription())) order.getDescription() else ""
                        val amount: String
                        // The server amount replaces finalAmount, so the payloads below charge
                        // what the order says: "499" becomes 499.0 and then 49900 in the smallest
                        // unit.
                        if (!TextUtils.isEmpty(order.getAmount())) {
                            amount = order.getAmount()
                            activity.finalAmount = amount.toDouble()
                        } else {
                            amount = ""
                        }
                        val emailValue: String
                        if (!TextUtils.isEmpty(order.getEmail())) {
                            activity.email = order.getEmail()
                            emailValue = activity.email
                        } else {
                            emailValue = ""
                        }
                        val contactValue: String
                        if (!TextUtils.isEmpty(order.getContact())) {
                            contactValue = order.getContact()
                            activity.contact = contactValue
                        } else {
                            contactValue = ""
                        }
                        // Modes 3, 4 and 6 pay by UPI intent, naming the app package of Google
                        // Pay, PhonePe or Paytm respectively, and submit straight away through
                        // validateRazorpayFields.
                        if (paymentMode == 4 || paymentMode == 3 || paymentMode == 6) {
                            val key = activity.razorPayKey
                            val razorOrderId = activity.orderId
                            try {
                                val jSONObject = JSONObject()
                                jSONObject.put("currency", activity.subscriptionViewModel.currencyType)
                                jSONObject.put("amount", Math.round(activity.finalAmount * 100))
                                jSONObject.put("contact", contactValue)
                                jSONObject.put("email", emailValue)
                                when (paymentMode) {
                                    3 -> jSONObject.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user")
                                    4 -> jSONObject.put("upi_app_package_name", "com.phonepe.app")
                                    6 -> jSONObject.put("upi_app_package_name", "net.one97.paytm")
                                }
                                jSONObject.put("display_logo", true)
                                jSONObject.put("description", description)
                                jSONObject.put("key_id", key)
                                jSONObject.put("method", "upi")
                                jSONObject.put("_[flow]", "intent")
                                jSONObject.put("order_id", razorOrderId)
                                activity.validateRazorpayFields(jSONObject)
                                // The return leaves success itself, so no later mode branch runs.
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                        // Net banking replaces both main layouts with the shared options list and
                        // a click listener that carries the order's email, contact and order id.
                        if (paymentMode == 1) {
                            val key = activity.razorPayKey
                            val razorOrderId = activity.orderId
                            binding.netBankingAvailableOptionsList.visibility = View.VISIBLE
                            binding.mScroll.visibility = View.GONE
                            binding.llInternational.root.visibility = View.GONE
                            binding.netBankingAvailableOptionsList.adapter = activity.upiAdapter
                            // Switches the client to the order key before the user picks an entry.
                            activity.razorpay!!.changeApiKey(key)
                            binding.netBankingAvailableOptionsList.onItemClickListener =
                                NetBankingItemClickListener(activity, emailValue, contactValue, razorOrderId)
                            return
                        }
                        // Card mode fills and opens the card form; the same form serves every card
                        // order, which is why old input and listeners are reset below.
                        if (paymentMode == 0) {
                            val key = activity.razorPayKey
                            val razorOrderId = activity.orderId
                            activity.firebaseAnalytics!!.logEvent("Sub_razorpay_cardScr_view", null)
                            binding.llCardRazorPay.tvMembership.text =
                                String.format(getString(R.string.membership) + " %s", activity.validDate)
                            // Purchase type 1 shows only a discount percent and hides the discount
                            // row when there is no list price or no discount.
                            when (activity.subscriptionViewModel.purchasedType) {
                                1 -> if (activity.actualAmount == 0.0) {
                                    binding.llCardRazorPay.tvDiscount.text = "0%"
                                    binding.llCardRazorPay.tvDiscount.visibility = View.GONE
                                    binding.llCardRazorPay.tvDiscountLabel.visibility = View.GONE
                                } else {
                                    val strikeText = String.format("%s%s", activity.currencySymbol, priceFormat.format(activity.actualAmount))
                                    SpannableStringBuilder(strikeText).setSpan(StrikethroughSpan(), 0, strikeText.length, 0)
                                    // Discount as a share of the list price: 1000 listed and 750
                                    // payable give 25.0, shown as "25%".
                                    val percent = ((activity.actualAmount - activity.finalAmount) / activity.actualAmount) * 100
                                    if (percent == 0.0) {
                                        binding.llCardRazorPay.tvDiscount.visibility = View.GONE
                                        binding.llCardRazorPay.tvDiscountLabel.visibility = View.GONE
                                    } else {
                                        binding.llCardRazorPay.tvDiscount.text = String.format("%s%%", priceFormat.format(percent))
                                    }
                                }
                                else -> {
                                    Log.e("actualAmountSubcourse33", "" + activity.actualAmount)
                                    val strikeText = String.format("%s%s", activity.currencySymbol, priceFormat.format(activity.actualAmount))
                                    SpannableStringBuilder(strikeText).setSpan(StrikethroughSpan(), 0, strikeText.length, 0)
                                    // Computed only the first time: 1000 listed and 750 payable
                                    // give 250 and 25, shown as the symbol followed by "250
                                    // (25%)".
                                    if (activity.discountAmount == 0.0) {
                                        activity.discountAmount = activity.actualAmount - activity.finalAmount
                                        activity.discountPercent = activity.discountAmount / activity.actualAmount * 100
                                    }
                                    binding.llCardRazorPay.tvDiscount.text = String.format(
                                        "%s%s",
                                        activity.currencySymbol,
                                        priceFormat.format(activity.discountAmount) + " (" +
                                                String.format("%s%%", priceFormat.format(activity.discountPercent)) + ")"
                                    )
                                }
                            }
                            // A zero final amount leaves the previous text in place.
                            if (activity.finalAmount != 0.0) {
                                binding.llCardRazorPay.tvFinalAmount.text =
                                    activity.currencySymbol + "  " + DecimalFormat("#.##").format(activity.finalAmount)
                            }
                            binding.llCardRazorPay.root.visibility = View.VISIBLE
                            activity.razorpay!!.changeApiKey(key)
                            // Clears input left from an earlier order.
                            binding.llCardRazorPay.etCardHolder.text?.clear()
                            binding.llCardRazorPay.etExpiry.text?.clear()
                            binding.llCardRazorPay.etCardNumber.text?.clear()
                            binding.llCardRazorPay.etCvv.text?.clear()
                            // A focused expiry field performs a click, so reaching it by keyboard
                            // or by tap both run the PaymentOptionClickListener built with this
                            // activity and 1.
                            binding.llCardRazorPay.etExpiry.setOnKeyListener(null)
                            binding.llCardRazorPay.etExpiry.onFocusChangeListener =
                                View.OnFocusChangeListener { view, hasFocus ->
                                    if (hasFocus) {
                                        view.performClick()
                                    }
                                }
                            binding.llCardRazorPay.etExpiry.setOnClickListener(PaymentOptionClickListener(activity, 1))
                            val cardNumberInput = binding.llCardRazorPay.etCardNumber
                            val paymentUtil = PaymentUtil(activity)
                            cardNumberInput.addTextChangedListener(ActivityCardNumberWatcher(paymentUtil, activity, cardNumberInput))
                            // Pay now hands the order's contact, amount string, email, order id
                            // and the order itself to CardPaymentClickListener.
                            binding.llCardRazorPay.tvPayNow.setOnClickListener(
                                CardPaymentClickListener(activity, contactValue, amount, emailValue, razorOrderId, order)
                            )
                            return
                        }
                        // UPI id mode opens the input box cleared, and Proceed passes contact,
                        // email and order id to UpiPaymentClickListener.
                        if (paymentMode == 2) {
                            val razorOrderId = activity.orderId
                            binding.llUPIRazorPay.rlInputContainer.visibility = View.VISIBLE
                            binding.llUPIRazorPay.etInput.text.clear()
                            binding.llUPIRazorPay.tvProceed.setOnClickListener(
                                UpiPaymentClickListener(activity, contactValue, emailValue, razorOrderId)
                            )
                            return
                        }
                        // Pay-later modes -1, -2 and -3 submit at once with the contact and email
                        // stored from this order, each naming its own provider.
                        if (paymentMode == -1) {
                            startPayLaterPayment(activity, activity.contact, activity.email, "getsimpl", activity.orderId)
                            return
                        }
                        if (paymentMode == -2) {
                            startPayLaterPayment(activity, activity.contact, activity.email, "lazypay", activity.orderId)
                            return
                        }
                        if (paymentMode == -3) {
                            startPayLaterPayment(activity, activity.contact, activity.email, "icic", activity.orderId)
                            return
                        }
                        // Wallet mode shows the shared options list backed by walletListAdapter,
                        // and the click listener gets the stored email, contact and order id.
                        if (paymentMode == -4) {
                            val key = activity.razorPayKey
                            val savedEmail = activity.email
                            val savedContact = activity.contact
                            val razorOrderId = activity.orderId
                            binding.netBankingAvailableOptionsList.visibility = View.VISIBLE
                            binding.mScroll.visibility = View.GONE
                            binding.llInternational.root.visibility = View.GONE
                            binding.netBankingAvailableOptionsList.adapter = activity.walletListAdapter
                            activity.razorpay!!.changeApiKey(key)
                            binding.netBankingAvailableOptionsList.onItemClickListener =
                                NetBankingOptionClickListener(activity, savedEmail, savedContact, razorOrderId)
                            return
                        }
                        // Any other mode stops here with the dialog already closed.
                        return
                    }
                    Toast.makeText(activity, "data is null", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    // Names the option listeners use for the steps above.
    var giftCode: String? = null
    /**
     * Exposes paymentWidgetHolder under another name.
     */
    val paymentWidgetListener get() = paymentWidgetHolder

    /**
     * Thin forwards: each member here runs the method on its right with the same arguments.
     */
    fun startRazorPayPayment(paymentMode: Int) = payWithRazorPay(paymentMode)

    fun initiatePayment(paymentMode: Int) = getPayuHashes(paymentMode)

    /** After the phone prompt the card payment goes on: Razorpay where it is supported, else PayU. */
    fun phoneNumberDoneClicked() = if (isRazorPaySupported) startRazorPayPayment(0) else initiatePayment(0)

    /**
     * Repeats the PayU request with the mode last stored, so it relies on a pay entry point having
     * set selectedPaymentMode.
     */
    fun startDefaultPayment() = getPayuHashes(selectedPaymentMode)

    fun startPhonePePayment() = payWithPhonePe()

    fun validateRazorPayFields(jSONObject: JSONObject) = validateRazorpayFields(jSONObject)

    /**
     * Passes this activity as the first argument to the static sendPaytmResponse.
     */
    fun submitPayTmResponse(bundle: Bundle) = sendPaytmResponse(this, bundle)

    fun updatePriceDisplay(code: String?, type: String?) = updateInternationalAmount(code, type)

    fun logInitiatedCheckoutEvent(label: String, amount: Double) = fireFbInitiatedCheckout(label, amount)

    fun convertCurrency(amount: Double) = getConversionAmount(amount)

    /**
     * Opens the URL with ACTION_VIEW; startActivity throws ActivityNotFoundException when no app
     * handles it.
     */
    fun openCustomTab(url: String) = startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))

    /** A PayU payment of the option (UPI, cash/wallets, PhonePe, Paytm) with the phone number given. */
    fun payuGetPaymentDetail(option: String, phone: String?) {
        // A given phone number replaces contact; null or empty keeps the previous one.
        if (!phone.isNullOrEmpty()) contact = phone
        // Option names match exactly: "UPI" is 2, "PHONEPE" 4, "PAYTM" 6, and anything else,
        // including "upi" in lower case, falls to wallet mode -4.
        initiatePayment(
            when (option) {
                "UPI" -> 2
                "PHONEPE" -> 4
                "PAYTM" -> 6
                else -> -4
            }
        )
    }

    /**
     * Keeps the given phone number like payuGetPaymentDetail, then starts a PayU request in Google
     * Pay mode 3.
     */
    fun initializeGooglePayRequest(phone: String?) {
        if (!phone.isNullOrEmpty()) contact = phone
        initiatePayment(3)
    }

    /**
     * Asks the view model to start the subscription for the current txnId and purchase
     * identifiers; the subscriptionResponse observer closes the dialog when the reply arrives.
     */
    fun completeSubscription() {
        val bundle = Bundle()
        bundle.putString("txnId", "__" + subscriptionViewModel.txnId)
        bundle.putString("bundleId", "" + subscriptionViewModel.bundleId)
        bundle.putString("purchaseTYpe", "" + subscriptionViewModel.purchasedType)
        bundle.putString("CourseId", subscriptionViewModel.courseId)
        bundle.putString("screen", "paymentOption")
        // The mode stored by the last pay entry point decides the PaymentThrough value sent here.
        val str = CommonUtil.getPaymentThrough(selectedPaymentMode)
        val commonParams = CommonParams.Builder()
        commonParams.add(userCacheManager?.getToken(), "token")
        commonParams.add("YOUR_API_KEY", "apiKey")
        commonParams.add(subscriptionViewModel.txnId, "txnid")
        commonParams.add(subscriptionViewModel.courseId, "CourseId")
        commonParams.add("", "contentType")
        commonParams.add("", "ContentId")
        commonParams.add(subscriptionViewModel.catId, "CatId")
        commonParams.add(subscriptionViewModel.catName, "CatName")
        commonParams.add(subscriptionViewModel.purchasedType, "PurchasedType")
        commonParams.add(subscriptionViewModel.referralCode, "ReferralCode")
        commonParams.add(str, "PaymentThrough")
        commonParams.add(giftName, "GiftName")
        commonParams.add(giftEmail, "GiftEmail")
        commonParams.add(giftPhone, "GiftPhn")
        commonParams.add(subscriptionViewModel.bundleId, "bundleid")
        val commonParams2 = CommonParams(commonParams)
        subscriptionViewModel.startSubscription(commonParams2.map)
    }

    /**
     * Needs razorpay set by a successful payWithRazorPay order; the pay-later and UPI-intent paths
     * call it with a payload already holding amount, currency and order id.
     */
    fun validateRazorpayFields(jSONObject: JSONObject) {
        // Valid fields open Razorpay's page with the order; invalid ones end like a failed payment.
        this.razorpay!!.validateFields(jSONObject, object : com.razorpay.ValidationListener {
            override fun onValidationSuccess() {
                // The webview is made visible before submit so the checkout page has somewhere to
                // render.
                binding.paymentWebview.visibility = View.VISIBLE
                razorpay!!.submit(jSONObject, this@PaymentOtherOptionActivity)
            }

            override fun onValidationError(error: Map<String, String>) {
                // The error map's string form becomes the response text, with code 0.
                onPaymentError(0, error.toString())
            }
        })
    }

    /**
     * Redraws the international price block. The currency code decides the visible options: "inr"
     * in any case shows the other-options row without PayPal, an empty code falls back to the
     * currency type in the same way, and any other value shows only PayPal. A selectedCurrency
     * then overrides type, amount and symbol before prices are computed.
     */
    fun updateInternationalAmount(str: String?, str2: String?) {
        if (!TextUtils.isEmpty(str) && str.equals("inr", true)) {
            binding.llInternational.llOtherOptions.visibility = View.VISIBLE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
            binding.llInternational.cvPaypal.visibility = View.GONE
        } else if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && str2.equals("inr", true)) {
            binding.llInternational.llOtherOptions.visibility = View.VISIBLE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
            binding.llInternational.cvPaypal.visibility = View.GONE
        } else {
            binding.llInternational.cvPaypal.visibility = View.VISIBLE
            binding.llInternational.llOtherOptions.visibility = View.GONE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
        }
        if (selectedCurrency != null) {
            this.subscriptionViewModel.currencyType = selectedCurrency!!.getCurrencyType()
            this.finalAmount = selectedCurrency!!.getCurrencyamount().toDouble()
            this.currencySymbol = selectedCurrency!!.getCurrencySymbol()
        }
        val dimension = resources.getDimensionPixelSize(R.dimen.font_custom)
        // The label and currency type pass through HTML; the size span covers the first five
        // characters, which are "Total".
        val htmlString = CommonUtil.fromHtml(
            "<b>Total &nbsp;&nbsp; </b> <font color='#C0C1C3'><u>" + subscriptionViewModel.currencyType + "</u></font>"
        )
        val stringBuilder2 = SpannableString(htmlString)
        stringBuilder2.setSpan(AbsoluteSizeSpan(dimension), 0, 5, 0)
        binding.llInternational.tvCurrency.text = stringBuilder2
        // The conversion reply overrides the list price and the extra discount, so the intent
        // values count only until a conversion succeeds.
        if (conversionResponse != null) {
            this.actualAmount = conversionResponse!!.getShowingAmount().toDouble()
            this.additionalDiscount = conversionResponse!!.getAdditionalDiscount().toString()
        }
        val purchasedType = subscriptionViewModel.purchasedType
        val priceFormat = priceFormat
        when (purchasedType) {
            // For purchase type 1 with no list price, only the payable amount is shown and the
            // discount rows are hidden.
            1 -> if (actualAmount == 0.0) {
                binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                binding.llInternational.tvPackagePrice.text =
                    String.format("%s%s", currencySymbol, priceFormat.format(finalAmount))
                binding.llInternational.tvOfferDiscount.text = "0%"
                binding.llInternational.tvOfferDiscount.visibility = View.GONE
            } else {
                val strikeText = String.format("%s%s", currencySymbol, priceFormat.format(actualAmount))
                val stringBuilder3 = SpannableStringBuilder(strikeText)
                stringBuilder3.setSpan(StrikethroughSpan(), 0, strikeText.length, 0)
                binding.llInternational.tvPackagePrice.text = stringBuilder3
                binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                // Worked case: list 1000, payable 700 and extra discount "100" give payable 800;
                // 1000 is above 800 so it stays, and discountAmount, if still zero, becomes 200
                // with discountPercent 20. When the list price is at or below that sum, payable
                // falls back to finalAmount.
                var payable = finalAmount
                val extraDiscount: Double
                if (!TextUtils.isEmpty(additionalDiscount)) {
                    extraDiscount = additionalDiscount!!.toDouble()
                    payable = additionalDiscount!!.toDouble() + finalAmount
                } else {
                    extraDiscount = 0.0
                }
                val showingAmount = actualAmount
                if (showingAmount <= payable) {
                    payable = finalAmount
                }
                if (discountAmount == 0.0) {
                    discountAmount = showingAmount - payable
                    discountPercent = discountAmount / showingAmount * 100
                }
                // The shown percent is truncated to an Int: (1000 - (700 + 100)) / 1000 * 100
                // gives 20, printed "20%", while a result of 19.9 would print "19%".
                val i2 = ((showingAmount - (finalAmount + extraDiscount)) / showingAmount * 100).toInt()
                // discountPercent only decides whether the label is hidden; the printed value
                // comes from i2.
                if (discountPercent == 0.0) {
                    binding.llInternational.tvOfferDiscount.visibility = View.GONE
                } else {
                    binding.llInternational.tvOfferDiscount.text = String.format("%s%%", Integer.valueOf(i2))
                }
            }
            else -> {
                // Other purchase types show the struck list price, the extra discount when
                // present, and the percent off with up to two decimals: 1000 and 750 print "25%",
                // 900 and 600 print "33.33%".
                val strikeText = String.format("%s%s", currencySymbol, priceFormat.format(actualAmount))
                val stringBuilder3 = SpannableStringBuilder(strikeText)
                stringBuilder3.setSpan(StrikethroughSpan(), 0, strikeText.length, 0)
                binding.llInternational.tvPackagePrice.text = stringBuilder3
                val d = ((actualAmount - finalAmount) / actualAmount) * 100
                if (!TextUtils.isEmpty(additionalDiscount)) {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.text =
                        String.format("%s%s", currencySymbol, additionalDiscount)
                } else {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                }
                binding.llInternational.tvOfferDiscount.text = String.format("%s%%", priceFormat.format(d))
            }
        }
        // The total is the possibly overridden finalAmount with up to two decimals.
        binding.llInternational.tvTotal.text = String.format("%s%s", currencySymbol, priceFormat.format(finalAmount))
    }

    /**
     * Lists PayU wallet entries by bank name, with an icon chosen by case-insensitive name match;
     * a null list counts as empty. Rows reuse convertView when given, so an unknown name must
     * clear the old icon, which setImageResource(0) does.
     */
    inner class WalletOptionAdapter(private val items: ArrayList<PaymentDetails>?) : BaseAdapter() {

        override fun getCount(): Int {
            Log.e("ooo adapter", "siz: " + (items?.size ?: 0))
            if (items != null) {
                return items.size
            }
            return 0
        }

        override fun getItem(position: Int): Any {
            return items!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var inftview = convertView
            Log.e("ooo adapter", "getView: $inftview")
            // Inflates a row only when no recycled view is passed in.
            if (inftview == null) {
                val inflater: LayoutInflater =
                    LayoutInflater.from(this@PaymentOtherOptionActivity)
                inftview = inflater.inflate(R.layout.item_view_wallet_option, parent, false)
            }
            val tvOption: TextView? = inftview?.findViewById(R.id.tvOption)
            val ivOptions: ImageView? = inftview?.findViewById(R.id.ivOptions)
            val item = items!![position].bankName
            tvOption?.text = item
            Log.e("name_option", "getView: $item")
            val icon = if (item.equals("Airtel Payments Bank", ignoreCase = true)) {
                R.drawable.ic_airtel
            } else if (item.equals("Amazon Pay", ignoreCase = true)) {
                R.drawable.ic_amazon_pay
            } else if (item.equals("HDFC Bank - PayZapp", ignoreCase = true)) {
                R.drawable.ic_pay_zapp
            } else if (item.equals("Mobikwik wallet", ignoreCase = true)) {
                R.drawable.ic_mobikwik
            } else if (item.equals("OlaMoney(Postpaid+Wallet)", ignoreCase = true)) {
                R.drawable.ic_olamoney
            } else if (item.equals("Pay with Rewards", ignoreCase = true)) {
                R.drawable.ic_paywith_rewards
            } else if (item.equals("Paytm", ignoreCase = true)) {
                R.drawable.ic_paytm
            } else if (item.equals("Freecharge PayLater | UPI | Wallet", ignoreCase = true)) {
                R.drawable.ic_freecharge
            } else if (item.equals("Jio Money", ignoreCase = true)) {
                R.drawable.ic_jio_money
            } else if (item.equals("YES PAY Wallet", ignoreCase = true)) {
                R.drawable.ic_wallet
            } else if (item.equals("Bajaj Pay", ignoreCase = true)) {
                R.drawable.ic_bajaj_pay
            } else {
                0
            }
            ivOptions?.setImageResource(icon)
            return inftview!!
        }
    }

    /**
     * Ignores its argument and works from the payuResponse field set earlier. Option 1 or mode 4
     * launches PayU's PhonePe intent ("PPINTENT"); otherwise option 0 or mode 3 launches Google
     * Pay ("TEZ"), and any other combination returns without action. For example, option -1 with
     * mode 3 opens Google Pay, while option -1 with mode 2 does nothing.
     */
    override fun onValueAddedServiceApiResponse(payuResponse: PayuResponse) {
        if (this.payuResponse != null) {
            val option = selectedOption
            if (option != 1) {
                val mode = selectedPaymentMode
                if (mode != 4) {
                    if (option != 0 && mode != 3) {
                        return
                    }
                    CustomProgressDialog.closeDialog()
                    // The payment hash is copied into the params only when hashes are present.
                    if (payuHashes != null) {
                        paymentParams!!.setHash(payuHashes!!.paymentHash)
                    }
                    isPhonePeAvailable = true
                    var paymentPostParams2: PostData?
                    try {
                        PostData()
                        paymentPostParams2 = com.payu.paymentparamhelper.PaymentPostParams(
                            paymentParams,
                            "TEZ"
                        ).getPaymentPostParams()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        paymentPostParams2 = null
                    }
                    // Code 0 marks successful post data, whose result string becomes the config
                    // data; otherwise the config keeps its earlier data.
                    if (paymentPostParams2 != null && paymentPostParams2.getCode() == 0) {
                        payuConfig!!.setData(paymentPostParams2.getResult())
                    }
                    Log.e("payu", "mpost " + (if (payuConfig != null) payuConfig!!.data else null))
                    val intent2 = Intent(this, PaymentsActivity::class.java)
                    intent2.putExtra("payuConfig", payuConfig)
                    intent2.putExtra("isStandAloneGpayAvailable", isGPayAvailable)
                    intent2.putExtra("isPaymentByGPay", true)
                    // Request 101 brings the PayU screen's result back to onActivityResult, which
                    // forwards it to the caller.
                    startActivityForResult(intent2, 101)
                    return
                }
            }
            CustomProgressDialog.closeDialog()
            if (payuHashes != null) {
                paymentParams!!.setHash(payuHashes!!.paymentHash)
            }
            isPhonePeAvailable = true
            var paymentPostParams: PostData? = null
            try {
                paymentPostParams = com.payu.paymentparamhelper.PaymentPostParams(
                    paymentParams,
                    "PPINTENT"
                ).getPaymentPostParams()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (paymentPostParams != null && paymentPostParams.getCode() == 0) {
                payuConfig!!.setData(paymentPostParams.getResult())
            }
            val intent = Intent(this, PaymentsActivity::class.java)
            intent.putExtra("payuConfig", payuConfig)
            intent.putExtra("isStandAlonePhonePeAvailable", isPhonePeAvailable)
            intent.putExtra("isPaymentByPhonePe", true)
            startActivityForResult(intent, 101)
        }
    }

    /**
     * Stores the response and, only while the wallet list is still empty, copies PayU's cash-card
     * entries into it, so a repeated callback adds no duplicates. It then requests value-added
     * services with the "vas_for_mobile_sdk" command; success runs ValueAddedServiceTask with this
     * activity as listener, and a failure shows the error text as a toast.
     */
    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        CustomProgressDialog.closeDialog()
        this.payuResponse = payuResponse
        Log.e("pppp", "payu resp+" + this.payuResponse?.cashCard?.size)
        if (paymentDetailsList.size == 0) {
            val response = this.payuResponse
            if (response?.cashCard != null) {
                val paymentDetails = response.cashCard
                if (paymentDetails != null) {
                    val iterator = paymentDetails.iterator()
                    while (iterator.hasNext()) {
                        val paymentDetails2 = iterator.next()
                        // The two PhonePe entries are removed, case-insensitively, from PayU's own
                        // list before copying, so they never appear among the wallets.
                        if (paymentDetails2.bankName.equals("PhonePe Intent", true)) {
                            iterator.remove()
                        } else if (paymentDetails2.bankName.equals("PhonePe/BHIM UPI", true)) {
                            iterator.remove()
                        }
                    }
                    paymentDetailsList.addAll(paymentDetails)
                    walletAdapter?.notifyDataSetChanged()
                    CustomProgressDialog.closeDialog()
                }
            }
        }
        val merchantWebService = MerchantWebService()
        // paymentParams, payuHashes and payuConfig must already be set; the !! here throws
        // otherwise.
        merchantWebService.setKey(paymentParams!!.getKey())
        merchantWebService.setCommand("vas_for_mobile_sdk")
        merchantWebService.setHash(payuHashes!!.vasForMobileSdkHash)
        merchantWebService.setVar1("default")
        merchantWebService.setVar2("default")
        merchantWebService.setVar3("default")
        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
        if (postData.getCode() == 0) {
            payuConfig!!.setData(postData.getResult())
            com.payu.india.Tasks.ValueAddedServiceTask(this).execute(payuConfig)
            return
        }
        Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog is touched only while the activity is alive. The payment id is confirmed with the
     * server under the current orderId, and completeRazorPayPayment sets the result and finishes.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String) {
        if (!isFinishing && !isDestroyed && CustomProgressDialog.isShowing()) {
            CustomProgressDialog.closeDialog()
        }
        binding.netBankingAvailableOptionsList.visibility = View.GONE
        completeRazorPayPayment(razorpayPaymentId, orderId, true)
    }

    /**
     * Hides the checkout page, reports the failure to the server with an empty payment id, then at
     * once sets result 3 with the transaction id, plus the option string when set, and finishes
     * without waiting for that server call.
     */
    override fun onPaymentError(code: Int, response: String) {
        binding.paymentWebview.visibility = View.GONE
        try {
            if (!isFinishing && !isDestroyed && CustomProgressDialog.isShowing()) {
                CustomProgressDialog.closeDialog()
            }
            completeRazorPayPayment("", orderId, false)
            binding.paymentWebview.visibility = View.GONE
            val intent = Intent()
            if (!TextUtils.isEmpty(paymentOptionString)) {
                intent.putExtra("paymentOptionInString", paymentOptionString)
            }
            intent.putExtra("txnId_Edu", subscriptionViewModel.txnId)
            setResult(3, intent)
            finish()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Routes results by request code. 777 and 101 forward the child's result code with option and
     * gift extras; 777 always adds the transaction id, 101 only when the code is not 0
     * (RESULT_CANCELED). Request 100 always goes to Truecaller, while 102 is forwarded with the
     * bundle id only while razorpay is null; with a client present, 102 and other codes go to
     * Razorpay, and without one they are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var intent = data
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 777) {
            // A null data intent is replaced so the extras can still be attached.
            if (intent == null) {
                intent = Intent()
            }
            if (!TextUtils.isEmpty(paymentOptionString)) {
                intent.putExtra("paymentOptionInString", paymentOptionString)
            }
            if (!TextUtils.isEmpty(giftEmail)) {
                intent.putExtra("GiftEmail", giftEmail)
            }
            if (!TextUtils.isEmpty(giftName)) {
                intent.putExtra("GiftName", giftName)
            }
            if (!TextUtils.isEmpty(giftPhone)) {
                intent.putExtra("GiftPhn", giftPhone)
            }
            intent.putExtra("txnId_Edu", subscriptionViewModel.txnId)
            setResult(resultCode, intent)
            finish()
        } else if (requestCode == 101 || requestCode == 100 || this.razorpay == null) {
            if (requestCode == 101) {
                if (resultCode == 0) {
                    if (intent == null) {
                        intent = Intent()
                    }
                    if (!TextUtils.isEmpty(paymentOptionString)) {
                        intent.putExtra("paymentOptionInString", paymentOptionString)
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        intent.putExtra("GiftEmail", giftEmail)
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        intent.putExtra("GiftName", giftName)
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        intent.putExtra("GiftPhn", giftPhone)
                    }
                } else {
                    if (intent == null) {
                        intent = Intent()
                    }
                    if (!TextUtils.isEmpty(paymentOptionString)) {
                        intent.putExtra("paymentOptionInString", paymentOptionString)
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        intent.putExtra("GiftEmail", giftEmail)
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        intent.putExtra("GiftName", giftName)
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        intent.putExtra("GiftPhn", giftPhone)
                    }
                    intent.putExtra("txnId_Edu", subscriptionViewModel.txnId)
                }
                setResult(resultCode, intent)
                finish()
            } else if (requestCode == 102) {
                if (intent != null) {
                    intent.putExtra("bundleId", subscriptionViewModel.bundleId)
                }
                if (!TextUtils.isEmpty(giftEmail)) {
                    intent!!.putExtra("GiftEmail", giftEmail)
                }
                if (!TextUtils.isEmpty(giftName)) {
                    intent!!.putExtra("GiftName", giftName)
                }
                if (!TextUtils.isEmpty(giftPhone)) {
                    intent!!.putExtra("GiftPhn", giftPhone)
                }
                setResult(resultCode, intent)
                finish()
            } else if (requestCode == 100) {
                try {
                    // Truecaller gets the result only when its OAuth flow is usable; exceptions
                    // are printed and dropped.
                    if (truecallerSdk!!.isOAuthFlowUsable()) {
                        truecallerSdk!!.onActivityResultObtained(this, requestCode, resultCode, intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // With a Razorpay client present, results of the remaining request codes go to its
            // checkout.
            razorpay!!.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Hides the checkout webview on every resume, reloads cached user data, and resumes the
     * code-built WebView: resumeTimers restarts timers for every WebView in the process, and
     * onResume is called through reflection, with any failure printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        binding.paymentWebview.visibility = View.GONE
        if (userCacheManager != null) {
            subscriptionViewModel.userData = userCacheManager!!.getUserData()
        }
        val view = webView
        if (view != null) {
            view.resumeTimers()
            try {
                Class.forName("android.webkit.WebView").getMethod("onResume").invoke(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded only when a Razorpay client exists.
        if (this.razorpay != null) {
            razorpay!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Back closes the innermost open panel first: the UPI input, then the card form, then the
     * wallet or secondary-option view, which is reset by a simulated click at position 3 and a
     * return to the main list. With nothing open it finishes with result 500; super is not called,
     * so the default back handling never runs.
     */
    override fun onBackPressed() {
        if (binding.llUPIRazorPay.rlInputContainer.visibility == View.VISIBLE) {
            binding.llUPIRazorPay.rlInputContainer.visibility = View.GONE
        } else if (binding.llCardRazorPay.root.visibility == View.VISIBLE) {
            binding.llCardRazorPay.root.visibility = View.GONE
        } else if (binding.lvWallets.visibility == View.VISIBLE || binding.llPaymentOptions2.visibility == View.VISIBLE) {
            binding.lvPaymentOptions2.performItemClick(
                subOptionsAdapter!!.getView(3, binding.llPaymentOptions2, binding.lvPaymentOptions2),
                3,
                3.toLong(),
            )
            walletAdapter!!.notifyDataSetChanged()
            binding.lvPaymentOptions.visibility = View.VISIBLE
            binding.llPaymentOptions2.visibility = View.GONE
            selectedOption = -1
            subOptionsAdapter!!.notifyDataSetChanged()
        } else {
            setResult(500)
            finish()
        }
    }

    /**
     * Confirms a Razorpay payment with the server, sending payment id, order id, an empty
     * signature and the transaction id. The result is RESULT_OK only when isSuccess is true and
     * the server answers status 200; a failed payment, another status or a network error gives 3,
     * and every outcome finishes the screen with the transaction id attached.
     */
    fun completeRazorPayPayment(razorpayPaymentId: String, str3: String, isSuccess: Boolean) {
        CustomProgressDialog.showProgressDialog(this)
        val commonParams = CommonParams.Builder()
        commonParams.add(userCacheManager?.getToken(), "token")
        commonParams.add("YOUR_API_KEY", "apiKey")
        commonParams.add(razorpayPaymentId, "paymentId")
        commonParams.add(str3, "orderId")
        commonParams.add("", "signature")
        commonParams.add(subscriptionViewModel.txnId, "transactionId")
        val params = CommonParams(commonParams)
        RestClient.getApiInterface().razorPayCompletePaymentApi(params.map).enqueue(
            object : ResponseResolver<PaymentResponse2>(this, true, true, "Subscription_RazorPay_Complete", params.toString()) {
                // The plans screen checks the transaction with the server once this screen returns.
                override fun success(response: PaymentResponse2?) {
                    val result = Intent().putExtra("txnId_Edu", subscriptionViewModel.txnId)
                    setResult(if (isSuccess && response?.getStatusCode() == 200) RESULT_OK else 3, result)
                    finish()
                }

                override fun onError(error: APIError) {
                    CustomProgressDialog.closeDialog()
                    setResult(3, Intent().putExtra("txnId_Edu", subscriptionViewModel.txnId))
                    finish()
                }
            }
        )
    }

    /**
     * Disables the view and re-enables it 3000 ms later. The no-argument Handler binds to the
     * calling thread's Looper, so this must run on the main thread; on a thread without one the
     * constructor throws, the catch swallows it, and the view stays disabled.
     */
    fun disableButtonClick(view: View) {
        view.isEnabled = false
        view.isClickable = false
        try {
            Handler().postDelayed(
                {
                    view.isEnabled = true
                    view.isClickable = true
                },
                3000
            )
        } catch (e: Exception) {
        }
    }
}
