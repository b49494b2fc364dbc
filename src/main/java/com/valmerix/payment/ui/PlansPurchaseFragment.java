/*
 * Wires the plans screen: onViewCreated builds the view model, reads the launching intent's extras
 * and observes the plans answer, which refills the shared plans list and selects plan 0 by
 * default. The selected index and the finalAmount and actualAmount that updatePlanDetails sets
 * feed orderParams for the Razorpay card path and the PayU Google Pay and UPI paths, and
 * cacheTransaction too. After a payment, verifyTransactionAfterPayment asks the server and its
 * answer reaches paymentStatusFunction: success saves the user and shows the result layout,
 * anything else opens the failure dialog and caches the transaction for later.
 */
package com.valmerix.payment.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Razorpay;
import com.valmerix.adapter.PackageAdapter;
import com.valmerix.adapter.PracticeChaptersAdapter;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.databinding.CardPaymentBinding;
import com.valmerix.databinding.FragmentPlansPurchaseBinding;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.payment.adapters.CurrencyAdapter;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.PaymentApiUtility;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.UserCacheManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The plans screen (PaymentBaseActivity's only fragment): plans and prices of the bundle, coupons
 * and referral codes, the courses the plan holds, and the payment it starts. Its helper classes in
 * this package read and set the state below. Whether the purchase went through is only ever
 * decided by the server's transaction details (GetTransactionDetailsAfterPayment).
 */
public class PlansPurchaseFragment extends HiltPlansPurchaseFragment {
    public final String logTag = "PlansPurchaseFragment";
    public MainRepository mainRepository;
    public FragmentPlansPurchaseBinding binding;
    public CardPaymentBinding planBinding;
    public SubscriptionViewModel subscriptionViewModel;
    public UserCacheManager userCacheManager;
    /** PhonePe transaction requests made again after an empty answer (navigation.internal.q's tag 5 stops at 3). */
    public int attemptCount;

    /** Asks the server for the PhonePe transaction of the chosen plan (GetPhonePe_transactiondata). */
    public void initiatePaymentRequest() {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("token", userCacheManager.getToken());
        map.put("bundleid", String.valueOf(subscriptionViewModel.getBundleId()));
        subscriptionViewModel.getTransactionDetailForPhonepe(map);
    }
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger facebookAppEvents;
    public Razorpay razorpay;
    public com.payu.payuui.Widget.a payuUiWidget;
    public final DatePickerDialog.OnDateSetListener clickHandler = new PlansDateSetListener(this);
    public com.google.android.youtube.player.YouTubePlayer youtubePlayer;
    /**
     * The #.## pattern keeps at most two decimals and drops trailing zeros: 499.0 formats as 499
     * and 499.5 as 499.5.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");

    public Dialog couponDialog, alertDialog, alertDialog2, failureDialog;
    public BottomSheetDialog bottomSheetDialog, bottomSheetDialog2;
    public PackageAdapter couponAdapter, bundleAdapter;
    public CurrencyAdapter currencyOptionAdapter;
    public PracticeChaptersAdapter giftAdapter;
    public RecyclerView.Adapter<?> courseListAdapter;
    public RecyclerView buyTogetherRecycler, plansRecyclerView;
    public TextView headerTextView, practiceTitleText;
    public View practiceHomeView, practiceDetailView;

    /**
     * The plans on screen; the plans observer, applyCouponToPlans and showPlans replace its
     * contents in place.
     */
    public ArrayList<ViewMorePlansModel.PlanItem> plans = new ArrayList<>();
    /**
     * Refers to the same list as plans, not a copy, so changes through either name show in the
     * other for as long as plans is not reassigned.
     */
    public ArrayList<ViewMorePlansModel.PlanItem> planList = plans;
    public ArrayList<BundleItem> couponList = new ArrayList<>();
    public ArrayList<BundleItem> bundleList = new ArrayList<>();
    public ArrayList<Course> courseList;
    /** When the practice course list was last tapped (SelectionClickListener ignores taps within a second). */
    public long timestamp;
    public ArrayList<String> courseNames;
    public HashMap<String, ArrayList<Test>> testsByCategory;

    /**
     * -1 means no plan is selected; showPlansContainer turns it into 0 once plans arrive, and
     * updatePlanDetails, payWithRazorPayment and startGatewayPayment check the range before
     * indexing plans.
     */
    public int selectedPlanIndex = -1;
    public int selectedCouponIndex = -1;
    public int activityResultState;
    /**
     * finalAmount is the price to pay and actualAmount the price before discount;
     * updatePlanDetails sets both from the selected plan, and orderParams sends finalAmount as the
     * amount.
     */
    public double finalAmount, actualAmount, bundlePrice;
    /**
     * currencySymbol starts as ₹ and prefixes the prices in the strike label, the bottom total,
     * the plan list and the share text.
     */
    public String validCouponCode = "", appliedCouponCode = "", couponAmount = "", couponDiscount = "",
            additionalDiscount = "", couponPriceText = "", couponMessage = "", currencySymbol = "₹",
            bestOfferMessage = "", bundleIdentity = "", bundleEndDate = "", bundleTitle = "", bundleSubtitle = "",
            payNowtext = "Pay now", paymentOptionInString = "", paymentMethod2 = "", giftName = "", giftEmail = "",
            giftPhone = "";
    public boolean hasCoupon, couponValid, isCouponUsed, isCouponApplied, isCouponShown, hasSubscription,
            isPlansVisible, giftDialogShown, isUpiSupported, isPayPalAvailable, isGatewayReady, hasPendingRequest,
            isCourseSelected;
    /** The subscription page's answer (SubscriptionPaymentData) as the plans screen keeps it. */
    public ArrayList<ViewMorePlansModel.PlanItem> subsPaymentPlans = new ArrayList<>();
    public String paymentOption = "", walletOption = "", cachedCoupon = "", selectedPlanId = "", defaultPlanId = "",
            directCheckout = "";
    public boolean isAccessActive, showAllPlans, clickOfferOnLoad, isAlreadySubscribed, refreshOnLoad, openCheckout,
            isCheckoutStarted;
    public android.os.CountDownTimer expiryTimer;
    /**
     * The same DecimalFormat instance as priceFormat, so both names format alike.
     */
    public final DecimalFormat decimalFormat = priceFormat;
    /** Back from a Stripe checkout page: the server's transaction details decide. */
    public final androidx.activity.result.ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            r -> verifyTransactionAfterPayment(subscriptionViewModel.getPlanName(), String.valueOf(subscriptionViewModel.getSelectedPlanId()), false));

    public FragmentPlansPurchaseBinding getBinding() {
        return binding;
    }

    /** The server's transaction state: proceeding is possible only while the plan is available and applicable. */
    public void updatePaymentState(boolean available, boolean applicable) {
        binding.btnProceed.setEnabled(available && applicable);
    }

    public SubscriptionViewModel getSubscriptionViewModel() {
        return subscriptionViewModel;
    }

    public SharedPreferences getDefaultPreferences() {
        // Usable only after onViewCreated, which creates the view model and hands it the default
        // preferences.
        return subscriptionViewModel.getDefaultPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = FragmentPlansPurchaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userCacheManager = new UserCacheManager(requireActivity());
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        facebookAppEvents = AppEventsLogger.newLogger(requireContext());
        // The repository is built from the application's generated component only when none was
        // set before this point.
        if (mainRepository == null) mainRepository = new MainRepository(((com.valmerix.AppComponent) ((com.valmerix.BaseApplication) requireActivity().getApplication()).generatedComponent()).getApiServiceProvider().get());
        // The repository has to exist before the view model, and the view model gets its
        // preferences and profile before any request below is made.
        subscriptionViewModel = new SubscriptionViewModel(mainRepository);
        subscriptionViewModel.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        subscriptionViewModel.setUserProfile(userCacheManager.getUserData());
        courseListAdapter = new com.valmerix.adapter.FilterAdapter(subscriptionViewModel.getPendingItems(), new PlanCourseClickListener(this, 0));
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            // courseId falls back to the capitalised CourseId key, so either spelling from the
            // launching screen works; with neither it stays null.
            subscriptionViewModel.setCourseId(extras.getString("courseId", extras.getString("CourseId")));
            subscriptionViewModel.setCatId(extras.getString("catId", "0"));
            subscriptionViewModel.setCatName(extras.getString("catName", ""));
            subscriptionViewModel.setBundleId(extras.getInt("bundleId", 0));
            subscriptionViewModel.setReferralCode(extras.getString("referralCode"));
            // A coupon handed in by the launching screen goes with the first plans request in
            // fetchSubscriptionData and is what purchaseWithGiftCode applies.
            validCouponCode = extras.getString("couponCode", "");
            // A gift's receiver, as the gift screen hands it on
            giftName = extras.getString("GiftName", ""); giftEmail = extras.getString("GiftEmail", ""); giftPhone = extras.getString("GiftPhn", "");
        }
        binding.plansCarousel.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The toolbar's contact-us view opens the plan list here, with no coupon applied on a
        // pick.
        binding.toolbar.tvContactUs.setOnClickListener(v -> showPlanListDialog(false));
        // Proceed starts the Razorpay card path directly.
        binding.btnProceed.setOnClickListener(v -> payWithRazorPayment(0));
        binding.paymentOptionsButton.setOnClickListener(v -> openPaymentOptions(giftName, giftEmail, giftPhone));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling the callback first means the next back press goes past it to the
                // default handling, which leaves the screen, instead of opening the exit popup
                // again.
                setEnabled(false);
                showExitPopup();
            }
        });
        binding.couponLayout.btnApplyCoupon.setOnClickListener(v -> openApplyCouponDialog(true));
        subscriptionViewModel.getPlansResponse().observe(getViewLifecycleOwner(), response -> {
            // plans is cleared even on a failed or empty answer, so showPlansContainer then swaps
            // stale plans for the error view.
            plans.clear();
            if (response != null && response.body() != null && response.body().getPlanList() != null) {
                plans.addAll(response.body().getPlanList());
                // The plans answer is what the other payment options are paid from (PlansPaymentOptionClickListener waits for it).
                subscriptionViewModel.setPaymentSettings(response.body());
            }
            // A refreshed list (new currency, coupon, ended offer) prices the plan already selected anew.
            if (selectedPlanIndex >= plans.size()) selectedPlanIndex = -1;
            else if (selectedPlanIndex >= 0) updatePlanDetails();
            showPlansContainer();
        });
        subscriptionViewModel.getSubscriptionResponse().observe(getViewLifecycleOwner(), r -> UpdateBackendCoroutineKt.updateBackend(this, r));
        fetchSubscriptionData();
    }

    /** Asks the server for the plans of the bundle (with the coupon code, when one is set). */
    public void fetchSubscriptionData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", userCacheManager.getToken());
        map.put("bundleid", String.valueOf(subscriptionViewModel.getBundleId()));
        map.put("CatId", subscriptionViewModel.getCatId());
        map.put("currencyType", subscriptionViewModel.getCurrencyType());
        // A null or empty code is sent as an empty string, so the couponCode key is always
        // present.
        map.put("couponCode", TextUtils.isEmpty(validCouponCode) ? "" : validCouponCode);
        // The progress bar stays until the plans answer reaches showPlansContainer.
        binding.progressBar.setVisibility(View.VISIBLE);
        subscriptionViewModel.getSubscriptionPlans(map);
    }

    public void showPlansContainer() {
        binding.progressBar.setVisibility(View.GONE);
        isPlansVisible = !plans.isEmpty();
        binding.plansContainer.setVisibility(isPlansVisible ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(isPlansVisible ? View.GONE : View.VISIBLE);
        // Picks the first plan only when none is selected, so a refresh keeps the user's pick.
        if (isPlansVisible && selectedPlanIndex == -1) {
            selectedPlanIndex = 0;
            updatePlanDetails();
        }
    }

    /** Takes price, amounts and labels of the selected plan. */
    public void updatePlanDetails() {
        // With no selection or an index past the end of the list, nothing changes and the old
        // amounts stay.
        if (selectedPlanIndex < 0 || selectedPlanIndex >= plans.size()) return;
        ViewMorePlansModel.PlanItem plan = plans.get(selectedPlanIndex);
        finalAmount = plan.getAmount();
        actualAmount = plan.getOriginalAmount();
        bundleIdentity = plan.getBundleIdentity();
        bundleEndDate = plan.getBundleEndDate();
        // The plan type set here is what orderParams later sends as PurchasedType.
        subscriptionViewModel.setSelectedPlanType(plan.getPlanType());
        updatePlanDetailsView();
        // Passing finalAmount writes the same value back and shows it in the bottom bar's total.
        updateTotalPrice(finalAmount);
    }

    public void updatePlanDetailsView() {
        binding.tvPlanDuration.setText(getSpanDuration());
        // The struck price shows only when the original exceeds the price to pay: 999 against 499
        // shows ₹999 struck, and equal amounts hide it.
        binding.tvStrikePrice.setVisibility(actualAmount > finalAmount ? View.VISIBLE : View.GONE);
        binding.tvStrikePrice.setText(currencySymbol + priceFormat.format(actualAmount));
    }

    public String getSpanDuration() {
        // Removes every "For " in the label, so "For 6 months" becomes "6 months"; a null label
        // gives an empty string.
        return bundleIdentity == null ? "" : bundleIdentity.replace("For ", "");
    }

    public void updateTotalPrice(double amount) {
        // Sets finalAmount as well, so the total shown is the amount orderParams sends.
        finalAmount = amount;
        binding.bottomBar.tvCourseCount.setText(currencySymbol + priceFormat.format(amount));
    }

    public void animatePriceDrop() {
        binding.tvStrikePrice.setVisibility(View.VISIBLE);
        binding.tvStrikePrice.animate().alpha(1f).setDuration(300).start();
    }

    /** ApplyReferral_v1 with the code; ApplyReferralResolver takes the new plan prices. */
    public void applyReferralCode(String code, String couponOffAmount) {
        // A null or empty code sends no request and leaves the view model's coupon code as it was.
        if (TextUtils.isEmpty(code)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(code, "referralCode");
        builder.add(String.valueOf(subscriptionViewModel.getBundleId()), "bundleid");
        builder.add(subscriptionViewModel.getCatId(), "CatId");
        builder.add(subscriptionViewModel.getCurrencyType(), "currencyType");
        builder.add(couponOffAmount, "couponAmount");
        // The view model takes the code before the server answers, so it holds the code even when
        // the server refuses it.
        subscriptionViewModel.setCouponCode(code);
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().applyReferral(params.getMap())
                .enqueue(new ApplyReferralResolver(this, code, couponOffAmount, requireActivity(), params.toString()));
    }

    public void applyCouponToPlans(String couponCode, List<ViewMorePlansModel.PlanItem> newPlans) {
        // Replaces the whole plan list with the coupon-priced plans, and null clears it. The
        // selected index is kept, so updatePlanDetails prices the plan now at that index, or does
        // nothing when the new list is shorter.
        appliedCouponCode = couponCode;
        isCouponApplied = true;
        plans.clear();
        if (newPlans != null) plans.addAll(newPlans);
        updatePlanDetails();
    }

    /**
     * The apply-coupon form: ActionClickHandler applies the typed code (ApplyReferral_v1). ApplyReferralResolver opens
     * it again after the server refused a code (the applied code is then not the view model's accepted referral code).
     */
    public void openApplyCouponDialog(boolean show) {
        // Returns when the fragment is detached, since requireContext would throw.
        if (!show || !isAdded()) return;
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText codeInput = new EditText(requireContext());
        codeInput.setHint("Enter coupon code");
        form.addView(codeInput);
        if (isCouponUsed && !TextUtils.isEmpty(appliedCouponCode) && !appliedCouponCode.equals(subscriptionViewModel.getReferralCode())) {
            TextView refusal = new TextView(requireContext());
            refusal.setText("The coupon code " + appliedCouponCode + " is not valid");
            form.addView(refusal);
        }
        Button apply = new Button(requireContext());
        apply.setText("Apply");
        form.addView(apply);
        // The sheet is created before the apply button's listener, which receives it.
        bottomSheetDialog = new BottomSheetDialog(requireActivity());
        apply.setOnClickListener(new com.valmerix.Course.ActionClickHandler(codeInput, bottomSheetDialog, this));
        bottomSheetDialog.setContentView(form);
        bottomSheetDialog.show();
    }

    public void showGiftCouponSuccessDialog(String message) {
        alertDialog = new AlertDialog.Builder(requireActivity()).setMessage(message).setPositiveButton("OK", null).create();
        alertDialog.show();
    }

    /** The order's parameters: plan, bundle, category, coupon and currency. */
    private HashMap<String, String> orderParams(String paymentThrough) {
        // Every gateway path builds its order from these same fields, so finalAmount,
        // appliedCouponCode and the plan type must be set before a payment starts; the gift fields
        // go as empty strings when there is no gift.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(subscriptionViewModel.getCourseId(), "CourseId");
        builder.add(subscriptionViewModel.getCatId(), "CatId");
        builder.add(subscriptionViewModel.getCatName(), "CatName");
        builder.add(subscriptionViewModel.getSelectedPlanType(), "PurchasedType");
        builder.add(subscriptionViewModel.getReferralCode(), "ReferralCode");
        builder.add(appliedCouponCode, "couponCode");
        builder.add(subscriptionViewModel.getCurrencyType(), "currencyType");
        builder.add(String.valueOf(subscriptionViewModel.getBundleId()), "bundleid");
        // String.valueOf gives the raw double, such as 499.0, not the formatted 499 the screen
        // shows.
        builder.add(String.valueOf(finalAmount), "amount");
        builder.add(paymentThrough, "PaymentThrough");
        builder.add(giftName, "GiftName");
        builder.add(giftEmail, "GiftEmail");
        builder.add(giftPhone, "GiftPhn");
        return new CommonParams(builder).getMap();
    }

    /** Razorpay checkout: Subscription_RazorPay gives the order; PayWithRazorPaymentCallback shows the card form. */
    /** The proceed button's action (PlansPurchaseAction kind 0). */
    public void proceedToPayment() {
        payWithRazorPayment(0);
    }

    public void payWithRazorPayment(int mode) {
        // With no plan selected, or an index past the end of plans, nothing happens and no order
        // is made.
        if (selectedPlanIndex < 0 || selectedPlanIndex >= plans.size()) return;
        paymentMethod2 = "pay via card";
        ((PayUtilUseCases) getPaymentApiUtility()).payWithRazorPay(orderParams("Credit/Debit card"), new PayWithRazorPaymentCallback(this));
    }

    /** Google Pay and UPI go through PayU: PayUBizHashForPay makes the transaction. */
    public void payWithGooglePay() {
        startGatewayPayment(3, "Google Pay");
    }

    public void payWithUPIDirectly() {
        startGatewayPayment(2, "UPI");
    }

    public void payWithUpi() {
        payWithUPIDirectly();
    }

    public void payWithUpiDirectly() {
        payWithUPIDirectly();
    }

    /**
     * Google Pay passes option 3 and UPI option 2; the transaction id handed back is kept in the
     * view model, where verifyTransactionAfterPayment and cacheTransaction read it.
     */
    private void startGatewayPayment(int option, String paymentThrough) {
        if (selectedPlanIndex < 0 || selectedPlanIndex >= plans.size()) return;
        // No plan selected means no transaction and no change to the label.
        paymentOptionInString = paymentThrough;
        ((PayUtilUseCases) getPaymentApiUtility()).startGatewayTransaction(orderParams(paymentThrough), option,
                subscriptionViewModel.getSelectedPlanType(), actualAmount, finalAmount, bundleEndDate,
                txnId -> subscriptionViewModel.setTransactionId(txnId));
    }

    private PaymentApiUtility paymentApiUtility;

    public PaymentApiUtility getPaymentApiUtility() {
        // Made once on first use and reused afterwards; kind 1 of PaymentActionInvoker has to give
        // a PaymentApiUtility, or the cast throws.
        if (paymentApiUtility == null) paymentApiUtility = (PaymentApiUtility) new PaymentActionInvoker(this, 1).invoke();
        return paymentApiUtility;
    }

    public void openPaymentOptions(String name, String email, String phone) {
        // The options screen gets the current finalAmount, so a coupon price applied here carries
        // over.
        Intent intent = new Intent(requireActivity(), PaymentOtherOptionActivity.class)
                .putExtra("purchaseType", subscriptionViewModel.getPurchasedType())
                .putExtra("courseId", subscriptionViewModel.getCourseId())
                .putExtra("catId", subscriptionViewModel.getCatId())
                .putExtra("catName", subscriptionViewModel.getCatName())
                .putExtra("bundleId", subscriptionViewModel.getBundleId())
                .putExtra("finalAmount", finalAmount)
                .putExtra("GiftName", name).putExtra("GiftEmail", email).putExtra("GiftPhn", phone);
        startActivity(intent);
    }

    /** Subscription_RazorPay_Complete with Razorpay's answer; RazorPayCompleteResolver goes on to the check. */
    public void onRazorPayComplete(String paymentId, String orderId, boolean completed) {
        // A payment that did not complete has no payment id (null from the card form's error path).
        if (!completed) {
            // Shows the failure dialog and caches the transaction without asking the server.
            onPaymentFailed(false);
            return;
        }
        subscriptionViewModel.setPaymentId(paymentId);
        subscriptionViewModel.setOrderId(orderId);
        // The plan name is set to the transaction id here; submitPaytmResponse and the checkout
        // launcher read it back as the order id.
        subscriptionViewModel.setPlanName(subscriptionViewModel.getTransactionId());
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(paymentId, "paymentId");
        builder.add(orderId, "orderId");
        builder.add("", "signature");
        builder.add(subscriptionViewModel.getTransactionId(), "transactionId");
        CommonParams params = new CommonParams(builder);
        // Runs asynchronously; RazorPayCompleteResolver takes the answer on its own.
        RestClient.getApi().razorPayCompletePaymentApi(params.getMap())
                .enqueue(new RazorPayCompleteResolver(requireActivity(), this, params.toString(), true));
    }

    public void dismissDialog() {
        // Closes the shared loading dialog only if it is showing, then hides both progress views.
        if (com.valmerix.customViews.LoadingDialog.isShowing()) com.valmerix.customViews.LoadingDialog.dismiss();
        dismissProgress();
    }

    public void onTransactionFailed(String message) {
        // The toast needs an attached context, so a detached fragment drops the message.
        if (isAdded()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void hideLoadingView() {
        binding.progressBar.setVisibility(View.GONE);
    }

    public void dismissProgress() {
        binding.progressBar.setVisibility(View.GONE);
        binding.paymentProgressLayout.setVisibility(View.GONE);
    }

    /** Asks the server whether the transaction was paid; TransactionStatusObserver acts on the answer. */
    public void verifyTransactionAfterPayment(String orderId, String planId, boolean isRetry) {
        // The loader shown here is hidden again in paymentStatusFunction on either outcome.
        binding.loader.show();
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(subscriptionViewModel.getTransactionId(), "transactionId");
        builder.add(orderId, "orderId");
        builder.add(planId, "planId");
        builder.add("true", "ispaymentdoneatapp");
        HashMap<String, String> map = new CommonParams(builder).getMap();
        // execute runs the call synchronously, so it is wrapped in fromCallable on the io
        // scheduler and the observer hears back on the main thread. A null body becomes an error,
        // so an empty answer takes the observer's error path instead of arriving as a null
        // success.
        Observable.fromCallable(() -> {
                    TransactionDetails details = RestClient.getApi().getTransactionDetailsAfterPayment(map).execute().body();
                    if (details == null) throw new IllegalStateException("no transaction details");
                    return (Object) details;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransactionStatusObserver(this, orderId, planId, isRetry));
    }

    /**
     * Keeps the unfinished transaction so that a later start can look it up again, and its plan, which a locked
     * content's payment options (PaymentOptionsDialogFragment) offer again.
     */
    public void cacheTransaction() {
        // apply writes to disk in the background, but readers of the same preferences see the new
        // values at once; amounts are stored as strings such as 499.0.
        subscriptionViewModel.getDefaultPreferences().edit()
                .putString("payment_transactionId", subscriptionViewModel.getTransactionId())
                .putString("payment_final_amount", String.valueOf(finalAmount))
                .putString("payment_currency_type", subscriptionViewModel.getCurrencyType())
                .putInt("payment_bundle_id", subscriptionViewModel.getBundleId())
                .putString("payment_courseid", subscriptionViewModel.getCourseId())
                .putString("payment_catid", subscriptionViewModel.getCatId())
                .putString("payment_cat_name", subscriptionViewModel.getCatName())
                .putInt("payment_purchased_type", subscriptionViewModel.getPurchasedType())
                .putString("payment_actual_amount", String.valueOf(actualAmount))
                .putString("payment_bundle_end_date", bundleEndDate)
                .putString("payment_currency_symbol", currencySymbol)
                .putString("payment_bundle_title", bundleIdentity)
                .putString("payment_invite_token", subscriptionViewModel.getReferralCode()).apply();
    }

    public void cancelFailureAlarms() {
        new PaymentUtil(requireActivity()).cancelFailureAlarms();
    }

    /** Only a transaction the server reports successful ends in the purchase screen. */
    public void paymentStatusFunction(boolean isRetry, TransactionDetails data) {
        binding.loader.hide();
        // Null details count as a failure, just as isSuccessful false does.
        if (data != null && data.isSuccessful) {
            cancelFailureAlarms();
            // The server's user with the plan bought, as the other transaction screens keep it: the screens read it from the cache.
            if (data.getUserData() != null) userCacheManager.saveUser(data.getUserData());
            // Observers of the purchase state learn of the purchase through this value.
            subscriptionViewModel.getPurchaseState().setValue(true);
            binding.resultLayout.setVisibility(View.VISIBLE);
            binding.plansLayout.setVisibility(View.GONE);
        } else {
            onPaymentFailed(isRetry);
        }
    }

    public void onPaymentFailed(boolean isRetry) {
        // The views are restored even on a detached fragment; only the cache and the dialog come
        // after the isAdded check, since the dialog needs an attached activity.
        binding.paymentProgressLayout.setVisibility(View.GONE);
        binding.plansLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        if (!isAdded()) return;
        cacheTransaction();
        // The failed-payment options: Google Pay, the card again, the other payment options, contact us.
        com.valmerix.databinding.PaymentFailureDialogBinding2 options = com.valmerix.databinding.PaymentFailureDialogBinding2.inflate(getLayoutInflater());
        options.cvGpayFailure.setOnClickListener(new PlansPurchaseFailDialogClickListener(this, 0));
        options.cvPayViaCard.setOnClickListener(new PlansPurchaseButtonClickListener(this, 2));
        options.cvOtherOptionFailure.setOnClickListener(new PlansPaymentOptionClickListener(this, 1));
        options.tvContactUs.setOnClickListener(new PlansCouponClickListener(this, 1));
        // PayPal and PhonePe are hidden, so the dialog offers Google Pay, the card again, other
        // options and contact us.
        options.cvPayPal.setVisibility(View.GONE);
        options.cvPhonePeFailure.setVisibility(View.GONE);
        failureDialog = new AlertDialog.Builder(requireActivity()).setTitle("Payment failed")
                .setMessage("The payment was not completed.").setView(options.getRoot()).setPositiveButton("Retry", (d, w) -> payWithRazorPayment(0))
                .setNegativeButton("Cancel", null).create();
        failureDialog.show();
    }

    public void onPaymentActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each activity result goes to the payment utility first; then, when a transaction id
        // exists, the server is asked again with isRetry true.
        getPaymentApiUtility().handleActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(subscriptionViewModel.getTransactionId())) {
            verifyTransactionAfterPayment(subscriptionViewModel.getOrderId(), String.valueOf(subscriptionViewModel.getSelectedPlanId()), true);
        }
    }

    /** The Paytm SDK's answer goes to the server (SubscriptionResponseFromPayTmSDK), which decides. */
    public void submitPaytmResponse(@Nullable Bundle response) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(subscriptionViewModel.getPlanName(), "orderId");
        // Each key in the SDK's bundle is sent under the same name with its value as text, so a
        // null value becomes the text null; a null bundle sends only the token and orderId.
        if (response != null) for (String key : response.keySet()) builder.add(String.valueOf(response.get(key)), key);
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().subscriptionResponseFromPayTmSDK(params.getMap()).enqueue(
                new ResponseResolver<FeedbackResponse>(requireActivity(), true, true, "SubscriptionResponseFromPayTm", params.toString()) {
                    @Override
                    public void success(FeedbackResponse response) {
                        // Only status 200 goes on to the server check; any other status, a null
                        // answer or an error opens the failure dialog.
                        if (response != null && response.getStatusCode() == 200) {
                            verifyTransactionAfterPayment(subscriptionViewModel.getPlanName(), String.valueOf(subscriptionViewModel.getSelectedPlanId()), false);
                        } else {
                            onPaymentFailed(false);
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        onPaymentFailed(false);
                    }
                });
    }

    /** CancelledPaymentByUser with the reason the user picked. */
    public void submitPaymentProblem(String reason, boolean closeScreen) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add(reason, "reason");
        builder.add(subscriptionViewModel.getTransactionId(), "transactionId");
        builder.add(String.valueOf(subscriptionViewModel.getBundleId()), "bundleid");
        // hasPendingRequest stays true until the request succeeds or fails.
        hasPendingRequest = true;
        RestClient.getApi().paymentCancelledByUser(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> hasPendingRequest = false, e -> hasPendingRequest = false);
        // Closes the screen at once, without waiting for the request's answer.
        if (closeScreen && isAdded()) requireActivity().finish();
    }

    /** Leaving the plans screen asks once why (AppConstants.cancelReasons); ExitPopupClickListener acts on the reason picked. */
    public void showExitPopup() {
        android.widget.ListView reasons = new android.widget.ListView(requireContext());
        reasons.setAdapter(new android.widget.ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, com.valmerix.constant.AppConstants.cancelReasons));
        ExitPopupClickListener exitPopupClickListener = new ExitPopupClickListener(this);
        reasons.setOnItemClickListener((parent, row, position, id) -> {
            // alertDialog2 is assigned below before show, so it is set by the time a row can be
            // tapped.
            alertDialog2.dismiss();
            exitPopupClickListener.onItemClick(parent, row, position, id);
        });
        alertDialog2 = new AlertDialog.Builder(requireActivity()).setTitle("Before you go").setView(reasons).create();
        alertDialog2.show();
    }

    /** The plans of the bundle to pick from; a pick selects that plan. */
    public void showPlanListDialog(boolean autoApplyCoupon) {
        String[] names = new String[plans.size()];
        for (int i = 0; i < names.length; i++) {
            ViewMorePlansModel.PlanItem plan = plans.get(i);
            // Each row reads the plan label and price, such as "For 6 months  ₹499"; rows follow
            // the order of plans, so the tapped position is the plan index.
            names[i] = plan.getBundleIdentity() + "  " + currencySymbol + priceFormat.format(plan.getAmount());
        }
        alertDialog = new AlertDialog.Builder(requireActivity()).setTitle("Plans")
                .setItems(names, (d, which) -> {
                    selectedPlanIndex = which;
                    updatePlanDetails();
                    // With an empty validCouponCode, applyReferralCode returns without a request.
                    if (autoApplyCoupon) applyReferralCode(validCouponCode, "");
                }).create();
        alertDialog.show();
    }

    /** GetConvertionAmount; CurrencyConversionResolver offers the currencies. */
    public void fetchConvertedAmount(double amount, boolean showOptions) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(subscriptionViewModel.getCurrencyType(), "oldcurrencyType");
        builder.add(bestOfferMessage, "newcurrencyType");
        builder.add(String.valueOf(amount), "finalAmount");
        builder.add(String.valueOf(actualAmount), "showingAmount");
        builder.add(additionalDiscount, "additionalDiscount");
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().getConvertionAmount(params.getMap())
                .enqueue(new CurrencyConversionResolver(requireActivity(), this, params.toString(), showOptions));
    }

    public void loadBundleDetails(int bundleId) {
        // Resetting the index to -1 makes showPlansContainer pick the new bundle's first plan once
        // its plans arrive.
        subscriptionViewModel.setBundleId(bundleId);
        selectedPlanIndex = -1;
        fetchSubscriptionData();
    }

    /** CourseListWithBundleId; BundleCourseObserver keeps and shows the courses. */
    public void fetchCourseListForBundle(int bundleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", userCacheManager.getToken());
        map.put("bundleid", String.valueOf(bundleId));
        RestClient.getApi().getCourseListWithBundleId(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BundleCourseObserver(this, bundleId));
    }

    public void updateVerticalCourseAdapter(List<Course> courses) {
        // A null or empty list hides the titles and leaves their text as it was.
        isCourseSelected = courses != null && !courses.isEmpty();
        binding.planDetails.tvCourseTitles.setVisibility(isCourseSelected ? View.VISIBLE : View.GONE);
        if (isCourseSelected) {
            StringBuilder names = new StringBuilder();
            // Joins names one per line with no leading newline: A and B give "A\nB".
            for (Course c : courses) names.append(names.length() == 0 ? "" : "\n").append(c.getCourseName());
            binding.planDetails.tvCourseTitles.setText(names);
        }
    }

    public void sharePlan(int mode) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, bundleTitle + " " + currencySymbol + priceFormat.format(finalAmount));
        // Mode 0 titles the chooser "Share plan"; any other mode gives "Share offer".
        startActivity(Intent.createChooser(share, mode == 0 ? "Share plan" : "Share offer"));
    }

    public void purchaseWithGiftCode() {
        // Applies the handed-in code with a coupon amount of "0"; an empty code sends no request.
        applyReferralCode(validCouponCode, "0");
    }

    public void resetCouponView() {
        // Only the flags and code are reset; the coupon-priced plans stay until the next fetch.
        isCouponApplied = false;
        appliedCouponCode = "";
    }

    /** Shows the first count plans of the list. */
    public void showPlans(int count, List<ViewMorePlansModel.PlanItem> list) {
        // Example: count 3 over 5 plans shows 3, and over 2 plans shows both. The subList is
        // copied first because it is a view of list and plans is cleared next, which matters when
        // list is plans itself; a negative count makes subList throw.
        ArrayList<ViewMorePlansModel.PlanItem> shown = new ArrayList<>(list.subList(0, Math.min(count, list.size())));
        plans.clear();
        plans.addAll(shown);
        showPlansContainer();
    }

    public void bindSubscriptionData(com.valmerix.datamodels.SubscriptionPaymentData data) {
        subscriptionViewModel.setSubscriptionData(data);
        // isAlreadySubscribed follows the answer's active flag.
        isAlreadySubscribed = data.isActive();
    }

    public void refreshPrices(boolean showOptions) {
        fetchSubscriptionData();
    }

    public void startCheckout(boolean withoutCoupon, boolean fromLoad) {
        // The flag is set before the call, even when no plan is selected and payWithRazorPayment
        // returns at once.
        isCheckoutStarted = true;
        payWithRazorPayment(0);
    }

    public void openDirectCheckout() {
        startCheckout(true, false);
    }
}
