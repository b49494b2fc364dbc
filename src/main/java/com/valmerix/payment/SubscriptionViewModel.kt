/*
 * Holds the checkout state for a subscription purchase and relays each server call's reply to the
 * screens through LiveData. Plain fields such as course, category, bundle, plan and user are set
 * by the screens first; request builders like loadPaymentOptions, paymeWithStripe and the
 * no-argument getSubscriptionDetail then read them to form the request maps. Every network call
 * runs in viewModelScope or in the caller's coroutine, and its Retrofit Response is stored in a
 * matching LiveData. Several members are aliases that return the same underlying object or field,
 * so a write through either name is seen through both.
 */
package com.valmerix.payment

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CouponResponse
import com.valmerix.datamodels.PackageItem
import com.valmerix.datamodels.PaymentOrder
import com.valmerix.datamodels.PhonePeTransactionData
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.UserData
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.payment.datamodels.StripeIntentState
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The repository is the only source of server data; each method here wraps one repository call and
 * publishes its result.
 */
class SubscriptionViewModel(val repository: MainRepository) : ViewModel() {

    var price: Double = 0.0
    var planName: String? = null
    var selectedPlanId: String ?= null
    var referralCode: String? = null
    var courseId: String? = null
    var bundleId: Int = 0
    var isPaymentInProgress: Boolean = false
    var isProcessing: Boolean = false
    var selectedCountry: String? = null
    var userProfile: UserData? = null
    /**
     * The JVM getter is renamed because its default name would clash with the explicit
     * getDefaultPreferences function below.
     */
    @get:JvmName("defaultPreferencesValue")
    lateinit var defaultPreferences: SharedPreferences
    var discountAmount: Double = 0.0
    var isRequestRunning: Boolean? = false
    var currencyType = ""
    var catId = "0"
    var isFirstLoad: Boolean = true
    var catName = ""
    var purchasedType: Int = -1
    /**
     * Timeout retries of the RazorPay order call, counted across every call and never reset in
     * this class.
     */
    private var payRetryCount = 0
    /**
     * Counts getSubscriptionDetail attempts across every call, and is never reset in this class.
     */
    private var detailRetryCount = 0

    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    @JvmField
    val progress = MutableLiveData<Int>()
    val commonResponse = MutableLiveData<Response<CommonResponse>>()
    val pendingItems = ArrayList<Any>()
    val courses = ArrayList<Course>()
    @JvmField
    val enrollmentStatus = MutableLiveData<Boolean>()
    var selectedIndex = -1
    @JvmField
    val selectedPosition = MutableLiveData<Int>()
    var orderId = ""
    var paymentId = ""
    var transactionId = ""

    @JvmField
    val errorMessage = MutableLiveData<String>()

    val bundleFaqs = MutableLiveData<ArrayList<SubscriptionPaymentData.BundleFAQ>>()
    @JvmField
    val bundleTitle = MutableLiveData<String>()
    val relatedItems = MutableLiveData<ArrayList<PackageItem>>()

    @JvmField
    val subscriptionPaymentResponse =
        MutableLiveData<Response<SubscriptionPaymentData>>()

    val subscriptionDetailResponse =
        MutableLiveData<Response<SubscriptionPaymentData>>()
    private val paymentDataLive = MutableLiveData<SubscriptionPaymentData>()
    /**
     * The JvmName stops the generated getter from clashing with getSubscriptionPaymentData; both
     * return the current value of paymentDataLive.
     */
    val subscriptionPaymentData: SubscriptionPaymentData?
        @JvmName("subscriptionPaymentDataValue") get() = paymentDataLive.value
    val paymentStatus = MutableLiveData<CouponResponse>()

    @JvmField
    val paymentResult = MutableLiveData<Response<PayUBizData>>()
    val payuBizResponse = MutableLiveData<Response<ApiResponse>>()
    val secondaryPayuResponse = MutableLiveData<Response<ApiResponse>>()

    val plansResponse = MutableLiveData<Response<ViewMorePlansModel>>()
    val plans = MutableLiveData<List<ViewMorePlansModel.PlanItem>>()

    val razorPayResponse = MutableLiveData<Response<PaymentOrder>>()

    val phonePeTransactionDetail = MutableLiveData<String>()
    val phonePeTransactionResponse = MutableLiveData<Response<PhonePeTransactionData>>()

    val stripeIntentResponse = MutableLiveData<Response<StripeIntentState>>()

    // Names the screens use for the state above.
    var couponCode: String? = null
    var inviteCode: String? = null
    var txnId: String = ""
    @JvmField
    var remainingTime: String? = null
    var selectedPlanType: String? = null
    var planType: String? = null
    var currency: String? = null
    var selectedCurrency: String? = null
    var stripeSessionId: String? = null
    var isStripeSupport: Boolean = true
    /** isStripeSupport under the name the subscription page's response handler (CallbackDispatcher) sets. */
    var isStripePaySupport: Boolean get() = isStripeSupport; set(value) { isStripeSupport = value }
    var isHeaderLocked: Boolean = false
    var subscriptionData: SubscriptionPaymentData? = null
    var paymentSettings: Any? = null
    var gifts: Any? = null
    var recipientName: String? = null
    var recipientEmail: String? = null
    var recipientContact: String? = null
    /**
     * Both start as already completed Deferreds, so an await before they are replaced returns null
     * at once instead of suspending.
     */
    var bundleTests: Deferred<Any?> = CompletableDeferred(null)
    var bundleGiftCodes: Deferred<Any?> = CompletableDeferred(null)
    val selectedCourses = ArrayList<Course>()
    val selectedCategories = ArrayList<String>()
    val subCourses = ArrayList<Course>()
    val purchaseState = MutableLiveData<Boolean>()
    val selectedCoursesMap = MutableLiveData<HashMap<String, String?>>()
    val courseIds = MutableLiveData<String?>()
    /**
     * faqList, paymentData, payuHashResponse, stripeResponse and razorPayOrder return the very
     * same LiveData objects as the fields they name, not copies.
     */
    val faqList = bundleFaqs
    val paymentData get() = paymentDataLive
    val subscriptionResponse = MutableLiveData<Response<ApiResponse>>()
    val payuHashResponse get() = paymentResult
    val stripeResponse get() = stripeIntentResponse
    val razorPayOrder get() = razorPayResponse
    /**
     * userData and purchaseType only forward to userProfile and purchasedType, which the request
     * builders read.
     */
    var userData: UserData?
        get() = userProfile
        set(value) { userProfile = value }
    var purchaseType: Int
        get() = purchasedType
        set(value) { purchasedType = value }
    val categoryId get() = catId
    val categoryName get() = catName

    /**
     * Throws UninitializedPropertyAccessException if defaultPreferences was never assigned, since
     * it is lateinit.
     */
    fun getDefaultPreferences(): SharedPreferences = defaultPreferences

    /** PayUBizHashForPay: the transaction and its hashes go to payuHashResponse. */
    suspend fun fetchPayuHashes(map: HashMap<String, String>) {
        try {
            // The value is set directly, so the calling coroutine must run on the main thread as
            // LiveData requires; on an exception paymentResult keeps its old value.
            paymentResult.value = repository.getPayUBizData(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Subscription_StripePay_Complete_Wb for the Stripe session the checkout returned. */
    suspend fun completePaymentWithStripe() {
        CompleteStripePaymentCoroutine(this).complete()
    }

    /** Loads the subscription data (payment options among them) for the current course and category. */
    fun loadPaymentOptions() {
        // A missing token or course id is sent as an empty string; the reply lands in
        // subscriptionPaymentResponse, whose body getSubscriptionDetailData reads.
        val map = HashMap<String, String>()
        map["token"] = userProfile?.getToken() ?: ""
        map["CourseId"] = courseId ?: ""
        map["CatId"] = catId
        getSubscriptionDetail_old(map)
    }

    /** Records the finished payment with the server (Subscription_PayUBiz_background); the reply goes to subscriptionResponse. */
    fun startSubscription(map: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                subscriptionResponse.value = repository.subscriptionPayUBizBackground(map)
            } catch (e: Exception) {
                e.printStackTrace()
                // Posting null lets observers tell a failed call apart from one that never
                // finished.
                subscriptionResponse.value = null
            }
        }
    }

    /** The wallet callback's name for the same record (androidx.pdf.view.PaymentOrTokenCallback, after PhonePe's transaction id). */
    fun submitPayment(map: HashMap<String, String>) = startSubscription(map)

    fun getSubscriptionDetail(params: HashMap<String, String>) {
        Log.e(
            "eeeeeeeeee",
            "_____-getSubscriptionDetail___launched"
        )
        // Each attempt counts, so a failing request is retried until three attempts were made
        detailRetryCount++
        viewModelScope.launch {
            try {
                // A successful reply replaces subscriptionDetailResponse; when the last allowed
                // attempt fails, it is left unchanged and observers hear nothing.
                val response = repository.getSusbscriptionDetails(params)
                subscriptionDetailResponse.value = response
            } catch (e: SocketException) {
                e.printStackTrace()
                // Both catch branches act alike: the first call makes the count 1, each retry
                // raises it, and after the third failure (count 3) no more calls are made.
                if (detailRetryCount < 3)
                    getSubscriptionDetail(params)
            } catch (e: Exception) {
                e.printStackTrace()
                if (detailRetryCount < 3)
                    getSubscriptionDetail(params)
            }
        }
    }

    /** The gift plan step's proceed: asks the subscription details of the chosen bundle and its courses; the reply comes here. */
    fun getSubscriptionDetail(): androidx.lifecycle.LiveData<Response<SubscriptionPaymentData>> {
        // The course ids come from the courseIds LiveData, and bundleId is sent as text, so a
        // bundleId of 0 goes out as "0".
        getSubscriptionDetail(hashMapOf("token" to (userProfile?.getToken() ?: ""), "CourseId" to (courseIds.value ?: ""), "CatId" to catId, "bundleid" to bundleId.toString()))
        // The same LiveData is returned on every call, so callers may observe it before the
        // launched request finishes.
        return subscriptionDetailResponse
    }

    fun getSubscriptionDetail_old(map: HashMap<String, String>) {
        viewModelScope.launch {
            // Unlike getSubscriptionDetail, this version neither retries nor catches exceptions.
            val response = repository.getSusbscriptionDetails_old(map)
            subscriptionPaymentResponse.value = response
        }
    }

    fun getSubscriptionPaymentData(): SubscriptionPaymentData? = paymentDataLive.value
    fun getSubscriptionDetailData(): SubscriptionPaymentData? =
        subscriptionPaymentResponse.value?.body()

    /**
     * Returns an empty list when no plans have loaded or the last reply had no body.
     */
    fun getPlans(): List<ViewMorePlansModel.PlanItem> = plans.value ?: emptyList()

    fun getSubscriptionPlans(map: HashMap<String, String>) {

        Log.e(
            "eeeeeeeeee",
            "_____-getSubscriptionPlans___launched"
        )
        viewModelScope.launch {
            val response = repository.getSusbscriptionPlans(map)
            plansResponse.value = response
            val viewMorePlansModel = response.body()
            // A null body sets plans to null, which getPlans turns into an empty list.
            plans.value = viewMorePlansModel?.getPlanList()
        }

    }

    fun paySubscriptionWithRazorPay(map: HashMap<String, String>) {
        Log.e("dddd", "  paySubscriptionWithRazorPay  __apicall")

        viewModelScope.launch {
            try {
                val registerResponse = repository.paySubscriptionWithRazorPay(map)
                razorPayResponse.value = registerResponse
            } catch (e: SocketTimeoutException) {
                // Retries a timed out request twice, then reports the failure as a null response
                if (payRetryCount < 2) {
                    // The retry only launches a new coroutine, so the counter is raised before it
                    // runs; two timeouts cause two retries and a third timeout posts null. Only
                    // SocketTimeoutException is handled here.
                    paySubscriptionWithRazorPay(map)
                    payRetryCount++
                } else
                    razorPayResponse.value = null
                e.printStackTrace()
                Log.e("dddd", "  paySubscriptionWithRazorPay  __excel" + e.message)
            }
        }
    }
    ///////////////////////////Stipe payment

    fun paymeWithStripe() {
        // Builds the Stripe intent request from the fields the screens have set; the country code
        // gets a leading plus sign, and bundleId and purchasedType are passed as numbers.
        val params = CommonParams.Builder()
            .addParam(userProfile?.getToken(), "token")
            .addParam("YOUR_API_KEY", "apiKey")
            .addParam(courseId, "CourseId")
            .addParam("", "contentType")
            .addParam("", "ContentId")
            .addParam(catId, "CatId")
            .addParam(catName, "CatName")
            .addParam(purchasedType, "PurchasedType")
            .addParam(referralCode, "ReferralCode")
            .addParam(currencyType, "currencyType")
            .addParam("+${userProfile?.getCountryCode()}", "counteryCode")
            .addParam(bundleId, "bundleid")
            .build()
        val map = params.getMap()

        // It runs on Dispatchers.IO, so the result must go out with postValue, because setValue is
        // allowed only on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getPaymentIntentStripe(map)
            stripeIntentResponse.postValue(response)
        }
    }

    ///////////////////////////////////
    //phonepe

    fun getTransactionDetailForPhonepe(map: HashMap<String, String>) {
        viewModelScope.launch {
            val response = repository.getTransactionDetailForPhonePe(map)
            // The transaction detail string is posted before the full response, and it is null
            // when the reply has no body.
            phonePeTransactionDetail.postValue(response.body()?.getTransactionDetail())
            phonePeTransactionResponse.postValue(response)
        }
    }

    fun updatePayuBizDetail(map: HashMap<String, String>) {
        Log.e("dddd", "  updatePayuBizDetail  __apicall" +map)

        viewModelScope.launch {
            try {

                // Makes the same repository call as startSubscription, but publishes to
                // payuBizResponse; on any exception that LiveData keeps its previous value.
                val presignedUrlResponse = repository.subscriptionPayUBizBackground(map)
                payuBizResponse.value = presignedUrlResponse

            } catch (e: SocketException) {

                e.printStackTrace()

            } catch (e: Exception) {

                e.printStackTrace()

            }
        }
    }


}
