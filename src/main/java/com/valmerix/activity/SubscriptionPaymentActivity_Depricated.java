/*
 * Checkout screen for a bundle's plans. onCreate binds the layout, gets the analytics, preference,
 * user-cache and Truecaller instances, and reads the category, course and bundle ids from the
 * extras. It then calls loadPlans, which requests plans on an IO thread and hands the reply to
 * SubscriptionObserver on the main thread. Plans reach the screen through updatePlans or
 * showNoPlans. The Razorpay callbacks, handlePaymentResult, completePurchase and retryPayment all
 * end in checkTransactionStatus, and the server's transaction record, through
 * PaymentVerificationResolver and handleTransaction, chooses between the success layout and the
 * failure layout with retry. Coupon and referral codes are stored and followed by another
 * loadPlans.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.truecaller.android.sdk.oAuth.TcSdk;
import com.valmerix.adapter.FilterAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivitySubscriptionPaymentBinding;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The older checkout screen (plans of a bundle, card/UPI through Razorpay, success and failure states),
 * rebuilt from the helpers that drive it (SubscriptionObserver, PaymentCallbackHandler,
 * PaymentVerificationResolver, RazorPayCompleteResolver, SubscriptionOptionClickListener...): only the
 * members they use. A purchase counts only when GetTransactionDetailsAfterPayment says it was paid.
 */
public class SubscriptionPaymentActivity_Depricated extends SubscriptionPaymentInjectBase implements PaymentResultListener {
    public static final int REQUEST_CODE = 1001;
    /**
     * Static, so one value is shared by every instance of this screen for the life of the process.
     */
    public static int screenState;

    /** Confirm dialogs hold the screen through this handler and re-run its pay button. */
    public static final class PaymentHandler {
        /**
         * activity and outer refer to the same screen.
         */
        public final SubscriptionPaymentActivity_Depricated activity;
        public final SubscriptionPaymentActivity_Depricated outer;

        public PaymentHandler(SubscriptionPaymentActivity_Depricated activity) {
            this.activity = activity;
            this.outer = activity;
        }
    }

    public ActivitySubscriptionPaymentBinding binding;
    public NestedScrollView scrollView;
    public boolean scrolled25Logged, scrolled50Logged, scrolled100Logged, packageFeatureLogged, coursesForYouLogged;

    public FirebaseAnalytics firebaseAnalytics, analytics;
    public AppEventsLogger appEventsLogger;
    public final Bundle purchaseParams = new Bundle(), purchaseEventParams = new Bundle();
    public SharedPreferences prefs, defaultPreferences;
    public UserCacheManager userCacheManager, token;
    public TcSdk tcSdk;
    public Razorpay razorpay;

    /**
     * Defaults used when the extras are missing: the ids are "0", and the currency is INR with the
     * ₹ symbol.
     */
    public String orderId = "", paymentMethodId = "", planName = "", currency = "INR", currencySymbol = "₹", txnId = "",
            paymentOptionInString = "", couponCode = "", categoryName = "", bundleTitle = "", videoId = "", expiryText = "",
            courseId = "0", catId = "0", catName = "", paymentMode = "", mainCategoryId = "0";
    public int bundleId, mainBundleId, purchaseType, retryCount, lastExpandedGroup = -1;
    public double actualAmount, finalAmount, amount, price, payableAmount, planPrice;
    /**
     * Groups thousands and keeps at most two decimals, so 1234.5 prints as "1,234.5" and 1234.0 as
     * "1,234".
     */
    public final NumberFormat numberFormat = new DecimalFormat("#,##0.##"), priceFormat = new DecimalFormat("#,##0.##");
    /**
     * No grouping, at most two decimals, so 1234.5 prints as "1234.5".
     */
    public final DecimalFormat emoneyFormat = new DecimalFormat("#.##");
    public boolean paymentCompleted, isCouponApplied, requestSubmitted, viewMoreEnabled, isViewMoreEnabled, autoPlay;

    public SubscriptionPaymentData paymentData;
    /** The refreshed user after a purchase (UserInfoResolver), the FAQs of the plans' answer, the bundle's plan (its course count). */
    public final androidx.lifecycle.MutableLiveData<com.valmerix.datamodels.UserData> presenter = new androidx.lifecycle.MutableLiveData<>();
    public SubscriptionPaymentData faqResponse;
    public ViewMorePlansModel.PlanItem courseInfo = new ViewMorePlansModel.PlanItem();
    public ArrayList<ViewMorePlansModel.PlanItem> plans = new ArrayList<>(), plansList = new ArrayList<>();
    public List<ViewMorePlansModel.Filterforcourse> bundleFilters = new ArrayList<>();
    public FilterAdapter filterAdapter;
    public ArrayList<Object> courseList = new ArrayList<>(), cartItems = new ArrayList<>();
    public RecyclerView.Adapter<?> courseAdapter;
    /** The plans list; the bottom bar's button shows all of them (CartRefreshClickListener). */
    public com.valmerix.adapter.ViewMorePlansAdapter cartAdapter;
    public Object youtubePlayer;

    public Dialog dialog, exitDialog, referralDialog, couponsDialog;
    public AlertDialog faqDialog;
    public AppCompatDialog requestDialog, problemDialog, helpDialog;
    public String[] exitOptions = {}, exitOptionDescriptions = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scrollView = binding.scrollView;
        // Both fields hold the same FirebaseAnalytics instance.
        firebaseAnalytics = analytics = FirebaseAnalytics.getInstance(this);
        appEventsLogger = AppEventsLogger.newLogger(this);
        prefs = defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = token = UserCacheManager.Companion.getInstance(this);
        tcSdk = TcSdk.getInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each lookup falls back to the field's current value, so a missing key keeps "0".
            catId = extras.getString("catId", catId);
            catName = categoryName = extras.getString("catName", catName);
            courseId = extras.getString("courseId", courseId);
            // bundleId and mainBundleId both start from the extra, or 0 when it is absent.
            bundleId = mainBundleId = extras.getInt("bundleId", 0);
            // Copied after the extras are read. Without extras, both catId and mainCategoryId stay
            // "0".
            mainCategoryId = catId;
        }
        // Plans are requested as soon as the screen is built.
        loadPlans();
    }

    public void loadPlans() {
        binding.loadingView.setVisibility(View.VISIBLE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.add(bundleId, "bundleId");
        builder.put(catId, "catId");
        RestClient.getApiService().getViewMorePurchasePlans(new CommonParams(builder).getParams())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionObserver(this, 0));
    }

    public void showPlans() {
        // Copies plansList into plans and shows the content layout.
        updatePlans(plansList);
    }

    public void updatePlans(List<ViewMorePlansModel.PlanItem> list) {
        // When called with plans itself, clearing would empty the very list being copied, so the
        // copy is skipped and only the views change.
        if (list != plans) {
            plans.clear();
            plans.addAll(list);
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.placeholderLayout.setVisibility(View.GONE);
    }

    public void showNoPlans() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.placeholderLayout.setVisibility(View.VISIBLE);
    }

    public void refreshPriceViews() {
        // The pay button is enabled only when amount is above zero, so 0 or a negative amount
        // disables it.
        binding.payButton.setEnabled(amount > 0);
    }

    /**
     * Records the payment mode and reveals both payment-option layouts.
     */
    public void startPayment(String mode, String amountText, boolean retry) {
        paymentMode = mode;
        binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
        binding.paymentOptionsBottom.setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean loading) {
        // Dismisses only when the dialog is showing, so calling setLoading(false) twice does
        // nothing the second time.
        if (loading) LoadingDialog.show(this);
        else if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
    }

    public void hideProgress() {
        binding.progressWheel.stopSpinning();
        binding.progressWheel.setVisibility(View.GONE);
        binding.progressOverlay.setVisibility(View.GONE);
        // The dialog is dismissed only while the activity is neither finishing nor destroyed, so
        // no dismiss reaches a window that is already gone.
        if (LoadingDialog.isShowing() && !isFinishing() && !isDestroyed()) LoadingDialog.dismiss();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Asks the server whether orderId was paid; PaymentVerificationResolver shows the outcome. */
    public void checkTransactionStatus(String id, String amountText, boolean failureCheck) {
        // The request carries the token, the transaction id and "ispaymentdoneatapp" set to
        // "true".
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.add(id, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().getTransactionDetailsAfterPayment(params.getParams())
                .enqueue(new PaymentVerificationResolver(this, this, params.toString(), failureCheck, ""));
    }

    public void verifyPayment(String paymentId, String methodId, boolean completed) {
        // The payment method is always stored. txnId changes only for a non-empty id, so the error
        // path (which passes "") keeps the previous value.
        paymentMethodId = methodId;
        if (!TextUtils.isEmpty(paymentId)) txnId = paymentId;
        // The check always uses orderId, not the payment id. A call that did not complete passes
        // failureCheck = true.
        checkTransactionStatus(orderId, String.valueOf(amount), !completed);
    }

    public void retryPayment(String id, String planCode) {
        // planCode is passed through in the amountText slot, and failureCheck is false.
        checkTransactionStatus(id, planCode, false);
    }

    public void handleTransaction(TransactionDetails details, String planCode) {
        setLoading(false);
        // verified is always true here, so the outcome rests only on details.isSuccessful().
        onTransactionChecked(details.isSuccessful(), true);
    }

    public void onTransactionChecked(boolean successful, boolean verified) {
        // Success needs both flags true. Any other combination shows the "Transaction Failed"
        // state.
        if (successful && verified) onPaymentSuccess();
        else handlePaymentFailure("Transaction Failed");
    }

    public void updatePaymentState(boolean available, boolean applicable) {
        // The payment button is enabled only when the payment is both available and applicable.
        binding.paymentButton.setEnabled(available && applicable);
    }

    public void onPaymentSuccess() {
        // Marks the purchase done, then swaps the payment layout for the success view.
        paymentCompleted = true;
        binding.paymentLayout.setVisibility(View.GONE);
        binding.purchaseSuccessLayout.successScrollView.setVisibility(View.VISIBLE);
    }

    public void showPaymentSuccess(String transactionId, String amountText, boolean gifted) {
        // Keeps the transaction id before the shared success path runs.
        txnId = transactionId;
        onPaymentSuccess();
    }

    public void showGiftSuccess(TransactionDetails details, String title) {
        // Keeps the bundle title before the shared success path runs.
        bundleTitle = title;
        onPaymentSuccess();
    }

    public void completePurchase() {
        // Asks the server about orderId with failureCheck false.
        checkTransactionStatus(orderId, String.valueOf(amount), false);
    }

    public void handlePaymentFailure(String message) {
        // A failure shows the failed layout and the retry layout, plus a long toast with the
        // message.
        binding.paymentFailedLayout.setVisibility(View.VISIBLE);
        showRetryLayout(true);
        showMessage(message);
    }

    public void showFailedBundle(String title) {
        bundleTitle = title;
        binding.paymentFailedLayout.setVisibility(View.VISIBLE);
    }

    public void showRetryLayout(boolean show) {
        binding.retryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void fetchUserInfo(boolean subscribed, boolean subscriptionData) {
        // The plan expiry text is visible only when subscribed is true.
        binding.tvPlanExpiry.setVisibility(subscribed ? View.VISIBLE : View.GONE);
    }

    public void refreshSubscription() {
        // Refreshing re-requests the plans from the server.
        loadPlans();
    }

    public void onTimerFinished() {
        binding.tvOfferTimer.setVisibility(View.GONE);
    }

    public void applyCoupon(String code, String source) {
        // The code is stored, then the plans are fetched again.
        couponCode = code;
        loadPlans();
    }

    public void applyReferralCode(String code, String source) {
        // A referral code goes through the same path as a coupon.
        applyCoupon(code, source);
    }

    public void applyReferralCode(String code) {
        // Without a source, "0" is used.
        applyReferralCode(code, "0");
    }

    public void reportProblem(String problem, boolean viaSms) {
        // A problem report is sent as feedback and never closes the screen.
        submitFeedback(problem, false);
    }

    public void submitFeedback(String feedback, boolean finishAfter) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.put(feedback, "message");
        // The request is queued with empty callbacks, so neither the reply nor a failure changes
        // the screen.
        RestClient.getApiService().sendFeedback(new CommonParams(builder).getParams()).enqueue(new retrofit2.Callback<com.valmerix.datamodels.FeedbackResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.valmerix.datamodels.FeedbackResponse> call, retrofit2.Response<com.valmerix.datamodels.FeedbackResponse> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<com.valmerix.datamodels.FeedbackResponse> call, Throwable t) {
            }
        });
        // When finishAfter is true, the screen closes right after the request is queued, without
        // waiting for the reply.
        if (finishAfter) finish();
    }

    /** Paytm's answer comes back as a bundle; the server's transaction record decides the outcome. */
    public static void handlePaymentResult(SubscriptionPaymentActivity_Depricated activity, Bundle bundle) {
        // The bundle's contents are not read here. The server's record for orderId decides the
        // outcome.
        activity.checkTransactionStatus(activity.orderId, String.valueOf(activity.amount), false);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // A Razorpay success stores its payment id as txnId and checks the order with failureCheck
        // false.
        verifyPayment(razorpayPaymentId, paymentMethodId, true);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // A Razorpay error passes an empty id, so txnId is kept, and checks the order with
        // failureCheck true.
        verifyPayment("", paymentMethodId, false);
    }
}
