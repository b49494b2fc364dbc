/*
 * Runs a card payment screen. onCreate inflates the binding, loads preferences, the cached user
 * and analytics, creates PayUtilUseCases, reads the purchase details from the intent extras, and
 * wires the card fields' focus and text listeners. A payment can come back through
 * onActivityResult or Razorpay's onPaymentSuccess. Either way, the activity asks the server about
 * the transaction through fetchTransactionDetails, and TransactionDetailsCallback handles the
 * answer. The transactionId field links the payment to that check, and an empty id skips it.
 * Razorpay's onPaymentError hides the web view and brings the card form back with a message.
 */
package com.valmerix;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.UserData;
import com.valmerix.databinding.ActivityPaymentCardsBinding;
import com.valmerix.databinding.CardPaymentBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.UserCacheManager;

import java.util.HashMap;

/**
 * The card payment screen: the card form (number, expiry through PayU's picker, CVV, name), the
 * payment through PayUtilUseCases, and the check of the transaction with the server afterwards
 * (GetTransactionDetailsAfterPayment, TransactionDetailsCallback). Only the server's answer makes
 * a purchase; the card gateways are stand-ins that answer cancelled.
 */
public class PaymentCardsActivity extends Hilt_PaymentCardsActivity implements com.razorpay.PaymentResultListener {
    public static final int DEFAULT_VALUE = 0;

    public ActivityPaymentCardsBinding binding;
    public SharedPreferences sharedPreferences;
    public UserCacheManager userCacheManager;
    public UserData userProfile;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * The Bundle is final, so logPurchaseEvent sends this same object with every purchase event
     * this activity logs.
     */
    public final Bundle firebaseParams = new Bundle();
    public SubscriptionPaymentData subscriptionPaymentData;
    public PayUtilUseCases payUtilUseCases;
    public final com.payu.payuui.Widget.a payuWidget = new com.payu.payuui.Widget.a();
    public final DatePickerDialog.OnDateSetListener resultListener = new DateSetListener(this);
    /**
     * transactionId starts empty, which makes onActivityResult and onPaymentSuccess skip the
     * server check until it is set.
     */
    public String transactionId = "", catId = "0", catName = "", referralCode = "", optionName = "", giftName = "",
            giftEmail = "", giftPhone = "", currencySymbol = "₹";
    public int purchasedType;
    public int requestCode = 777; // PhonePe's app payment comes back under this code
    public com.razorpay.Razorpay razorpay;

    public ActivityPaymentCardsBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything touches binding, including the card-form cast and
        // the listeners below.
        binding = ActivityPaymentCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = new UserCacheManager(this);
        userProfile = userCacheManager.getUserData();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        payUtilUseCases = new PayUtilUseCases(this, null, this);
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its initializer. With extras, a missing key falls back
        // to the same value: for example, catId stays "0" and purchasedType 0.
        if (extras != null) {
            catId = extras.getString("catId", "0");
            catName = extras.getString("catName", "");
            referralCode = extras.getString("referralCode", "");
            purchasedType = extras.getInt("purchaseType", 0);
            giftName = extras.getString("GiftName", "");
            giftEmail = extras.getString("GiftEmail", "");
            giftPhone = extras.getString("GiftPhn", "");
        }
        CardPaymentBinding card = (CardPaymentBinding) binding.cardPayment;
        card.dateInput.setOnFocusChangeListener(new CardFocusChangeListener(this));
        // The watcher gets a PaymentUtil, this activity and the field it watches, so it sees each
        // edit of the card number.
        card.cardNumberInput.addTextChangedListener(new CardNumberWatcher(new com.valmerix.util.PaymentUtil(this), this, card.cardNumberInput));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PayUtilUseCases first, whatever its request code, such as 777. If a
        // transaction id is set, the server is then asked about it, whatever the result code was.
        payUtilUseCases.handleActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(transactionId)) fetchTransactionDetails(transactionId);
    }

    public void dismissDialog() {
        // Dismisses only while the dialog is showing and the activity is neither finishing nor
        // destroyed, so a late call does not act on a window that is going away.
        if (LoadingDialog.isShowing() && !isFinishing() && !isDestroyed()) LoadingDialog.dismiss();
    }

    /** GetTransactionDetailsAfterPayment; TransactionDetailsCallback acts on the answer. */
    public void fetchTransactionDetails(String txnId) {
        // A null or empty id returns before the loader shows, so no dialog is left open.
        if (TextUtils.isEmpty(txnId)) return;
        LoadingDialog.show(this);
        // The server receives the user's token, the transaction id, and ispaymentdoneatapp set to
        // "true". The callback gets the same parameters as text, plus "true".
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(txnId, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        CommonParams params = new CommonParams(builder);
        // The call is asynchronous, so the loader is still showing when this method returns.
        RestClient.getApi().getTransactionDetailsAfterPayment(params.getMap())
                .enqueue(new TransactionDetailsCallback(this, params.toString(), "true"));
    }

    /** Razorpay's checkout failed or was refused: the card form comes back with the message. */
    public void handlePaymentFailure(String message) {
        // Hiding the web view and showing the card form's root returns the user to the form to try
        // again.
        binding.paymentWebView.setVisibility(android.view.View.GONE);
        ((CardPaymentBinding) binding.cardPayment).rootView.setVisibility(android.view.View.VISIBLE);
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Razorpay's payment id is not used; the check goes by the transactionId this activity
        // already holds.
        fetchTransactionDetails(transactionId);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // The error code and response text are dropped, and the user sees the fixed text instead.
        handlePaymentFailure("Transaction Failed");
    }

    public void logPurchaseEvent() {
        firebaseAnalytics.logEvent("purchase", firebaseParams);
    }

    /** GetUserInfo after a purchase; UserInfoCallback keeps the new profile. */
    public static void fetchUserInfo(PaymentCardsActivity activity, boolean forceRefresh, boolean fromCache) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", activity.userCacheManager.getToken());
        // Only the token is sent. map.toString() and both flags are handed on to UserInfoCallback.
        RestClient.getApi().getUserInfo(map).enqueue(new UserInfoCallback(activity, forceRefresh, fromCache, map.toString()));
    }

    /** The saved cards list of the user; none are kept, as no gateway stores a card here. */
    public static void getBankCardsList(PaymentCardsActivity activity, Object first, Object second) {
        // Only closes the loader; both arguments are ignored.
        activity.dismissDialog();
    }
}
