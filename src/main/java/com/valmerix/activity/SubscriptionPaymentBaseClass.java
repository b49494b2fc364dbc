/*
 * Holds the state a subscription checkout screen shares with its payment callbacks. onCreate reads
 * the category, course, bundle and coupon from the intent extras, and sets up preferences, the
 * user cache, analytics loggers and the Truecaller client. Each gateway answer
 * (handlePaymentResult, onPaytmTransactionResponse, handlePurchase) leads to
 * fetchTransactionDetails. That method posts the transaction id and cached token to the server and
 * hands the reply to TransactionDetailsResolver, whose path comes back through handleTransaction
 * to success or a pending message. Several field pairs start out as the same object under two
 * names, such as prefs and sharedPreferences, and token and userCacheManager.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Razorpay;
import com.truecaller.android.sdk.oAuth.TcSdk;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.PlansViewModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the subscription screens (SubscriptionInfinityScreen and the plans checkout): the plan,
 * category and coupon being bought, the payment in progress, and the steps its resolvers call back
 * into. A purchase counts only when the server's transaction details say it was paid
 * (GetTransactionDetailsAfterPayment); the gateways themselves decide nothing here.
 */
public abstract class SubscriptionPaymentBaseClass extends InjectableBaseActivity {
    /** State the bottom sheet and the retry steps share across instances. */
    public static int staticState;
    public static int sharedState;

    /**
     * onCreate sets both names to the same default preferences instance.
     */
    public SharedPreferences prefs, sharedPreferences;
    /** The refreshed user after a purchase (UserInfoResolver5). */
    public final androidx.lifecycle.MutableLiveData<com.valmerix.datamodels.UserData> userLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Built in onCreate, and fetchTransactionDetails reads the token from it, so payments can
     * start only after onCreate.
     */
    public UserCacheManager userCacheManager;
    /** The same cache; the payment callback reads the token through it (token.getToken()). */
    public UserCacheManager token;
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger eventLogger, appEventsLogger;
    public SubscriptionViewModel viewModel, paymentViewModel;
    public PlansViewModel plansViewModel;
    public TcSdk truecallerClient;
    public Razorpay razorpay;
    public Object youTubePlayer;
    public boolean isAutoPlay;

    public SubscriptionPaymentData subscriptionData, paymentData;
    /**
     * subscriptionPlan starts as the same object as selectedPlan, but assigning either field later
     * does not change the other.
     */
    public ViewMorePlansModel selectedPlan = new ViewMorePlansModel(), subscriptionPlan = selectedPlan;
    public ArrayList<Course> courses = new ArrayList<>();
    public ArrayList<Object> filterList = new ArrayList<>(), bundleList = new ArrayList<>();
    /**
     * These are the defaults when the intent carries no extras: "0" for ids and empty strings for
     * names and the coupon.
     */
    public String categoryId = "0", categoryName = "", catId = "0", catName = "", courseId = "0",
            couponCode = "", eMoneyAmount = "", currencySymbol = "₹", currencyCode = "INR", currency = "INR",
            pendingAction = "", showPromoDialog = "", appliedOffer = "", planSummary = "", bundleTitle = "",
            txnId = "", orderId = "", transactionId = "", paymentThrough = "", paymentOptionInString = "";
    public int bundleId, retryCount, selectedPlanPosition, selectedPaymentMode;
    public boolean applyEMoney, moneyDialogShown, planSelected, isPurchased, paymentInProgress;
    public long remainingTime;
    /**
     * Prints at most two decimals and drops trailing zeros, so 499.5 shows as "499.5" and 499.0 as
     * "499".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * The fixed locale keeps the countdown text from varying with the device's locale.
     */
    public final SimpleDateFormat countdownFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
    public final Bundle fbPurchaseParams = new Bundle(), purchaseParams = new Bundle();
    public Dialog progressDialog, promoDialog, dialog, couponDialog, offerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences = prefs;
        userCacheManager = new UserCacheManager(this);
        token = userCacheManager;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        eventLogger = AppEventsLogger.newLogger(this);
        appEventsLogger = eventLogger;
        truecallerClient = TruecallerSdkProvider.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The chained assignment keeps both names of the category id in step, and a missing
            // key falls back to "0".
            categoryId = catId = extras.getString("catId", "0");
            categoryName = catName = extras.getString("catName", "");
            courseId = extras.getString("courseId", "0");
            bundleId = extras.getInt("bundleId", 0);
            couponCode = extras.getString("couponCode", "");
        }
    }

    public void showProgressDialog() {
        // The dialog is built once and reused. The user can't cancel it, so hideProgress or
        // setPaymentInProgress(false) has to close it.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setCancelable(false);
        }
        // The show is skipped while the activity is finishing, because the dialog's window can no
        // longer be attached.
        if (!isFinishing()) progressDialog.show();
    }

    public void hideProgress() {
        // Dismisses only a showing dialog of a live activity, so repeated calls, or calls after
        // the screen is gone, do nothing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) progressDialog.dismiss();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showStatus(String message) {
        showMessage(message);
    }

    public void setPaymentInProgress(boolean inProgress) {
        // Only ending a payment touches the UI, by closing the progress dialog as well.
        paymentInProgress = inProgress;
        if (!inProgress) hideProgress();
    }

    /** The plan's title and price of the loaded subscription data. */
    public static void showPlanDetails(SubscriptionPaymentBaseClass activity, SubscriptionPaymentData data) {
        activity.subscriptionData = data;
        activity.setTitle(data.getPackageName());
    }

    /** Keeps the offer's end time for the countdown. */
    public static void updateOfferTimer(SubscriptionPaymentBaseClass activity, SubscriptionPaymentData data) {
        // remainingTime changes only when the data asks for the infinity timer, and otherwise
        // keeps its earlier value. The countdown is refreshed in both cases.
        if (data != null && data.showInfinityTimer()) activity.remainingTime = data.getInfinityTime();
        activity.updateCountdown();
    }

    public void updateCountdown() {
    }

    public void updatePrices() {
    }

    public void showPlans(List<?> plans) {
        // A non-empty plan list marks a plan as selected, while a null or empty list clears that
        // mark.
        planSelected = plans != null && !plans.isEmpty();
    }

    public void applyCoupon(String code) {
        couponCode = code;
        // The one code goes to the view model as both coupon and referral code. With no view model
        // yet, only the field is updated.
        if (viewModel != null) {
            viewModel.setCouponCode(code);
            viewModel.setReferralCode(code);
        }
    }

    public void updateSubscription() {
        isPurchased = true;
    }

    /** Five seconds after a paid transaction: whether the subscription it bought is active. */
    public void updateSubscriptionState(boolean active, boolean autoRenew) {
        isPurchased = active;
    }

    /** The transaction was reported paid: the purchase screen says so and the screen closes. */
    public void openPaymentSuccess(String transactionId, String amount, boolean gifted) {
        // The caller receives RESULT_OK, with the transaction id under "txnId" and the amount
        // under "amount".
        setResult(RESULT_OK, new Intent().putExtra("txnId", transactionId).putExtra("amount", amount));
        finish();
    }

    public void handlePaymentCancel(boolean showMessage) {
        paymentInProgress = false;
        if (showMessage) showMessage("Payment cancelled");
    }

    public static void onPaytmTransactionResponse(SubscriptionPaymentBaseClass activity, Bundle response) {
        // The response bundle is not read; the stored txnId is what gets checked. That id must be
        // set before this gateway starts, because an empty id makes fetchTransactionDetails return
        // without a request.
        activity.fetchTransactionDetails(activity.txnId, "");
    }

    /** Razorpay's answer: a completed payment is checked with the server, anything else is a failure. */
    public static void handlePaymentResult(SubscriptionPaymentBaseClass activity, String paymentId, String orderId, boolean completed) {
        activity.orderId = orderId;
        // The server is asked about the stored transactionId, and the gateway's paymentId goes
        // along as the second argument.
        if (completed) activity.fetchTransactionDetails(activity.transactionId, paymentId);
        else activity.handlePaymentCancel(true);
    }

    public void handlePurchase(String productId, String purchaseToken, boolean acknowledge) {
        // For a store purchase, the purchase token serves as the transaction id and the product id
        // as the second argument.
        fetchTransactionDetails(purchaseToken, productId);
    }

    public void onPurchaseResult(Object result, Object purchases) {
        // Any purchase-flow result ends the payment here without a message.
        handlePaymentCancel(false);
    }

    public void initiatePayment(int paymentMode, String amount, boolean retry) {
        selectedPaymentMode = paymentMode;
    }

    public void fetchTransactionDetails(String transactionId, String amount) {
        fetchTransactionDetails(transactionId, amount, false);
    }

    /** GetTransactionDetailsAfterPayment; TransactionDetailsResolver acts on the answer. */
    public void fetchTransactionDetails(String transactionId, String amount, boolean autoRetry) {
        // A null or empty id sends nothing and shows no progress.
        if (TextUtils.isEmpty(transactionId)) return;
        // Stored so that handleTransaction reports this same id when it opens success.
        this.transactionId = transactionId;
        showProgressDialog();
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(transactionId, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        // The request is asynchronous, and the progress dialog stays up until the reply's path
        // reaches hideProgress, for example through handlePendingTransaction.
        RestClient.getApi().getTransactionDetailsAfterPayment(new CommonParams(builder).getMap())
                .enqueue(new TransactionDetailsResolver(this, this, amount, autoRetry, amount));
    }

    public void handleTransaction(TransactionDetails details, String planId) {
        // Only non-null, successful details open success. Null or unsuccessful details take the
        // pending path, labelled with bundleTitle.
        if (details != null && details.isSuccessful) openPaymentSuccess(transactionId, planId, details.isGifted);
        else handlePendingTransaction(details, bundleTitle);
    }

    public void handlePendingTransaction(TransactionDetails details, String name) {
        hideProgress();
        // Without a prior setFailedBundle call, the message ends with an empty title.
        showStatus("Payment pending: " + name);
    }

    public void fetchUserData(Object userId, Object token) {
    }

    public void setFailedBundle(String name) {
        bundleTitle = name;
    }

    public void showFailureView(boolean show) {
        if (show) showStatus("Transaction Failed");
    }

    public void onBottomSheetAction(Object value) {
    }

    public void openSupport() {
        // Opens a mail composer through ACTION_SENDTO with a bare "mailto:" URI, so no recipient
        // is filled in.
        startActivity(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")));
    }
}
