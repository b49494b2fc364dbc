/*
 * Hosts a four-page pager of test screens (analysis, unattempted, attempted, recommended) with
 * tabs, plus filter dialogs whose picks are published on LiveData and a chapter picker for the
 * unattempted page. It also runs a subscription purchase. startSubscriptionPayment asks the server
 * for an order, then drives Razorpay inside the embedded WebView for UPI apps; onPaymentSuccess
 * and onPaymentError both finish through completePayment. A second purchase path returns through
 * onActivityResult with request code 101: it rebuilds the purchase context from "payment_"
 * preference keys, logs analytics, and then either confirms the payment or sends the user to phone
 * verification. transactionId, orderId and the two analytics bundles are shared across these
 * steps, and onResume clears payment UI and reloads the analysis on every resume.
 */
package com.valmerix.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valmerix.R;
import com.valmerix.adapter.ChapterTitleAdapter;
import com.valmerix.adapterk.FragmentListAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityRecommendedTestBinding;
import com.valmerix.databinding.ChaptersDialogBinding;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.userInfo.UserInfoItem;
import com.valmerix.fragment.AttemptedTestFragment;
import com.valmerix.fragment.OnDialogDismissListener;
import com.valmerix.fragment.RecommendedTestFragment;
import com.valmerix.fragment.UnAttemptedTestFragment;
import com.valmerix.model.FilterCat;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.ui.AnalysisFragNewKot;
import com.valmerix.ui.fragments.CategoryFilterDialog;
import com.valmerix.ui.fragments.TimeFilterDialog;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.facebook.appevents.AppEventsConstants;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.razorpay.PaymentMethodsCallback;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Razorpay reports results through the PaymentResultListener methods, and the two filter dialogs
 * report through onCategorySelected and onTimeSelected.
 */
public class RecommendedTestActivity extends HiltComponentActivity implements PaymentResultListener, CategoryFilterDialog.CategoryFilterListener, TimeFilterDialog.TimeFilterListener {

    public ActivityRecommendedTestBinding binding;
    public com.facebook.appevents.AppEventsLogger appEventsLogger;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences prefs;
    public UserCacheManager userCacheManager;
    /**
     * Receives the day count from onTimeSelected through postValue.
     */
    public MutableLiveData<Integer> dayLiveData;
    /**
     * Receives a FilterCat from onCategorySelected through postValue.
     */
    public MutableLiveData<FilterCat> categoryLiveData;
    public MutableLiveData<CourseDictionary> courseDictionaryLiveData;
    public static final int DEFAULT_TAB_INDEX = 0;
    public String inviteToken, bundleTitle, bundleIcon, currencySymbol, supportContactNumber;
    /**
     * Each showProgress call replaces this reference, so hideProgress can only dismiss the dialog
     * created most recently.
     */
    public Dialog progressDialog;
    /**
     * Both start empty. The order response overwrites them only with non-empty values, and the
     * payment callbacks reload transactionId from the "payment_transactionId" preference.
     */
    public String transactionId = "", orderId = "";

    public int bundleId;

    public String courseId ,  catName ,  currencyType ,  finalAmount;
    public int purchasedType;
    /**
     * These two bundles are final and shared by every onActivityResult call. A key that is written
     * only when its value is non-empty keeps its value from an earlier call.
     * requestPhoneVerification also sends both bundles with its failure events.
     */
    public final Bundle analyticsParams = new Bundle();
    public final Bundle facebookParams = new Bundle();
    public ArrayList<Fragment> fragments;
    /**
     * While isHeaderHidden keeps its default of true, selecting page 1 leaves the chapter menu
     * hidden.
     */
    public boolean isAttempted = false, isHeaderHidden = true;
    public RecommendedTestFragment recommendedFragment;
    public UnAttemptedTestFragment unattemptedFragment;
    public AttemptedTestFragment attemptedFragment;
    public ViewPager2 viewPager;
    public TcSdk truecallerSdk;
    public WebView webView;
    public Razorpay razorpay;
    /**
     * Set in onCreate and handed to RecommendedTestCallback inside the posted runnable.
     */
    public RecommendedTestActivity selfActivity;
    public boolean isFromRecommendedCourse;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setStatusBarStyle(this);
        binding = ActivityRecommendedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selfActivity = this;
        long loadStart = System.currentTimeMillis();
        viewPager = binding.viewPager;
        userCacheManager = new UserCacheManager(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        dayLiveData = new MutableLiveData<>();
        categoryLiveData = new MutableLiveData<>();
        courseDictionaryLiveData = new MutableLiveData<>();
        webView = binding.paymentWebview;
        // "attempted" picks page 2 as the start page. "isFromRecommendedCourse" later switches to
        // page 1 after the tabs are attached.
        if (getIntent() != null) {
            isAttempted = getIntent().getBooleanExtra("attempted", false);
            isFromRecommendedCourse = getIntent().getBooleanExtra("isFromRecommendedCourse", false);
        }
        Gson gson = new Gson();
        gson.toJson(new ArrayList<>());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getIntent().getParcelableArrayListExtra("recommended_test");
        }

        // The activity implements the category dialog's listener; onCategorySelected turns a pick
        // into a FilterCat on categoryLiveData.
        binding.llPlaceHolder.tvCategory.setOnClickListener(view -> {
            CategoryFilterDialog timeFilterDialog = new CategoryFilterDialog();
            timeFilterDialog.show(getSupportFragmentManager(), "CATEGORY");
        });
        // A day choice comes back as onTimeSelected and is posted to dayLiveData.
        binding.llPlaceHolder.cvDays.setOnClickListener(view -> {
            TimeFilterDialog timeFilterDialog = new TimeFilterDialog();
            timeFilterDialog.show(getSupportFragmentManager(), "DAYS");

        });
        // Builds the chapter list dialog from state held by the unattempted fragment:
        // testsByCategory, testList and selectedChapterPosition. The dialog is stored in the
        // fragment's alertDialog field. Nothing happens when the activity is finishing or
        // destroyed, or when the fragment is not attached.
        binding.tvChapterMenu.setOnClickListener(view -> {
            if (!isFinishing() && !isDestroyed()) {
                UnAttemptedTestFragment fragment = unattemptedFragment;
                View anchor = binding.tvChapterMenu;
                if (fragment.isAdded()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    ChaptersDialogBinding chaptersBinding = ChaptersDialogBinding.inflate(LayoutInflater.from(fragment.activity));
                    builder.setView(chaptersBinding.getRoot());
                    // The adapter gets the fragment's chapter grouping, its full test list and the
                    // current selection, so the chosen row can be shown as selected.
                    RecyclerView.Adapter<ChapterTitleAdapter.ChapterTitleViewHolder> chapterAdapter = new ChapterTitleAdapter(fragment.testsByCategory,
                            fragment.testList, fragment.activity, fragment.selectedChapterPosition,
                            new androidx.compose.ui.text.font.c(fragment, 4));
                    LinearLayoutManager manager = new LinearLayoutManager(fragment.activity, 1, false);
                    RecyclerView rvChapters = chaptersBinding.rvChapters;
                    rvChapters.setLayoutManager(manager);
                    chapterAdapter.setHasStableIds(true);
                    rvChapters.setAdapter(chapterAdapter);
                    rvChapters.setHasFixedSize(true);
                    fragment.alertDialog = builder.create();
                    // These are the window's own attributes object, so setting gravity and y here
                    // changes the dialog before it is shown.
                    WindowManager.LayoutParams attributes = fragment.alertDialog.getWindow().getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    // The vertical offset from the bottom is the anchor's pivot Y plus 140 pixels.
                    // A pivot of 24 gives y = 164.
                    attributes.y = (int) (anchor.getPivotY() + 140.0F);
                    // Goes through the static callback that the posted runnable in onCreate set to
                    // a RecommendedTestCallback. A click that comes before that runnable runs
                    // would find it unset.
                    UnAttemptedTestFragment.chapterCallback.toggleChapters();
                    // List height depends on the number of chapters
                    ViewGroup.LayoutParams layoutParams = rvChapters.getLayoutParams();
                    // More than 10 chapters gets a fixed 1000 px, fewer than 5 wraps its content,
                    // and 5 to 10 gets 600 px. So 12 chapters gives 1000, 3 gives WRAP_CONTENT and
                    // 7 gives 600.
                    if (fragment.testsByCategory.size() > 10) {
                        layoutParams.height = 1000;
                    } else if (fragment.testsByCategory.size() < 5) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = 600;
                    }
                    rvChapters.setLayoutParams(layoutParams);
                    fragment.alertDialog.setOnDismissListener(new OnDialogDismissListener());
                    chapterAdapter.notifyDataSetChanged();
                    // The window is sized after show(), because the dialog's window layout is
                    // applied when it is shown.
                    fragment.alertDialog.show();
                    // A 20 dp margin is converted to pixels and removed from each side. At density
                    // 3 on a 1080 px screen that is 60 px, leaving a width of 960.
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                            fragment.getResources().getDisplayMetrics());
                    if (fragment.alertDialog.getWindow() != null) {
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(fragment.alertDialog.getWindow().getAttributes());
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        fragment.alertDialog.getWindow().setLayout(
                                fragment.getResources().getDisplayMetrics().widthPixels - margin * 2,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
                        // A transparent background inset by 70 px on every side, so the dialog
                        // content appears to float with a gap around it.
                        InsetDrawable insetBackground = new InsetDrawable(background, 70);
                        fragment.alertDialog.getWindow().setBackgroundDrawable(insetBackground);
                        fragment.alertDialog.getWindow().setDimAmount(0.25F);
                    }
                    // Scrolls only when the saved position is inside the list, so a stale index
                    // from a larger chapter set is ignored.
                    if (fragment.selectedChapterPosition < fragment.testsByCategory.size()) {
                        rvChapters.scrollToPosition(fragment.selectedChapterPosition);
                    }
                }
            }
        });
        // Hides the success panel and closes the screen with no exit animation.
        binding.paymentSuccess.btnContinue.setOnClickListener(v -> {
            binding.paymentSuccess.svPaymentSuccess.setVisibility(View.GONE);
            finish();
            overridePendingTransition(0, 0);
        });

        ImageView ivBackButton = findViewById(R.id.ivBackButton);
        ivBackButton.setVisibility(View.VISIBLE);
        ivBackButton.setOnClickListener(view -> {
            finish();
        });

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.take_a_test);

        // Posted to the main looper, so it runs after onCreate returns. The static chapterCallback
        // and source are set before the unattempted fragment is created.
        new Handler().post(() -> {
            UnAttemptedTestFragment.chapterCallback = new RecommendedTestCallback(selfActivity);
            UnAttemptedTestFragment.source = "TESTACTIVITY";
            unattemptedFragment = new UnAttemptedTestFragment();
            Fragment analysisFragNewKot = new AnalysisFragNewKot();
            Bundle bundle1 = new Bundle();
            // Tells the analysis page to leave out its top section inside this screen.
            bundle1.putBoolean("IS_NOT_SHOW_TOP", true);
            analysisFragNewKot.setArguments(bundle1);
            attemptedFragment = AttemptedTestFragment.newInstance(0);
            recommendedFragment = new RecommendedTestFragment();
            // The order of this list fixes the page indexes that onPageSelected switches on: 0
            // analysis, 1 unattempted, 2 attempted, 3 recommended.
            fragments = new ArrayList<>();
            fragments.add(analysisFragNewKot);
            fragments.add(unattemptedFragment);
            fragments.add(attemptedFragment);
            fragments.add(recommendedFragment);
            FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(fragments, getSupportFragmentManager(), getLifecycle());
            binding.viewPager.setAdapter(fragmentListAdapter);
            // A limit of 4 with four pages keeps every page alive when it is off screen.
            binding.viewPager.setOffscreenPageLimit(4);
            // Chooses the start page: 2 for attempted and otherwise 0. The later
            // isFromRecommendedCourse check runs last, so it wins when both extras are true.
            if (isAttempted)
                binding.viewPager.setCurrentItem(2);
            else
                binding.viewPager.setCurrentItem(0);
            binding.viewPager.setPageTransformer(new ScalePageTransformer2());
            // The shimmer placeholder is hidden once the adapter and start page are in place.
            binding.llShimmer.setVisibility(View.GONE);
            // The mediator receives this activity, presumably to produce each tab's label. Tabs
            // are bound only after the adapter is set.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator((CustomTabLayout) binding.tabs, viewPager,
                    new androidx.compose.ui.graphics.colorspace.n(RecommendedTestActivity.this, 3));
            tabLayoutMediator.attach();
            if (isFromRecommendedCourse)
                binding.viewPager.setCurrentItem(1);
        });

        // Registered synchronously in onCreate, before the posted runnable sets the adapter, so
        // the first page selection is also seen and logged.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int fpos, float position, int i1) {
                // A ViewPager2's first child is its internal RecyclerView. Its overscroll glow is
                // switched off on every scroll.
                View child = (RecyclerView) viewPager.getChildAt(0);
                if (child != null)
                    child.setOverScrollMode(View.OVER_SCROLL_NEVER);

            }

            @Override
            public void onPageSelected(int state) {
                // The argument named state is the selected page index. Only page 1 may show the
                // chapter menu, and each page logs its own view event.
                switch (state) {
                    case 0:
                        binding.tvChapterMenu.setVisibility(View.GONE);
                        firebaseAnalytics.logEvent("LearnScr_headerTestScr_analysis_view", null);
                        break;
                    case 1:
                        // Page 1 shows the chapter menu only while isHeaderHidden is false.
                        if (isHeaderHidden) {
                            binding.tvChapterMenu.setVisibility(View.GONE);
                        } else {
                            binding.tvChapterMenu.setVisibility(View.VISIBLE);
                        }
                        firebaseAnalytics.logEvent("LearnScr_headerTestScr_unattempted_view", null);
                        break;
                    case 2:
                        binding.tvChapterMenu.setVisibility(View.GONE);
                        firebaseAnalytics.logEvent("LearnScr_headerTestScr_attempted_view", null);
                        break;
                    case 3:
                        binding.tvChapterMenu.setVisibility(View.GONE);
                        firebaseAnalytics.logEvent("LearnScr_TestHeader_recommended_view", null);
                        break;
                }
            }
        });

    }

    /**
     * Static, so delayed callers can pass the activity in. The response goes to UserInfoResolver4
     * together with fromPurchase and isTryTest. onActivityResult calls it with both set to false,
     * 5 s after a successful purchase on devices below API 30.
     */
    public static void fetchUserInfo(RecommendedTestActivity activity, boolean fromPurchase, boolean isTryTest) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(activity.userCacheManager.getUserId(), "userid");
        // The cached user name is sent under the key "token".
        builder.add(activity.userCacheManager.getUserName(), "token");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().getUserInfo(commonParams.getParams())
                .enqueue(new UserInfoResolver4(activity, activity, commonParams.toString(), fromPurchase, isTryTest));
    }

    /**
     * Called from onResume on every resume. It fills the "attempted by you" line and animates the
     * options row.
     */
    public final void loadAnalysis() {

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getUserName(), "token");
        builder.add(userCacheManager.getUserId(), "userid");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().getAnalysis(commonParams.getParams())
                .enqueue(new ResponseResolver<ArrayList<UserInfoItem>>(this, "UserProfile_Analysis", commonParams.toString()) {
            @Override
            public void success(ArrayList<UserInfoItem> userInfoItems) {
                // The placeholder is hidden before the empty check, so an empty or null list ends
                // with nothing shown and no error.
                binding.llPlaceHolder.rlPlaceholder.setVisibility(View.GONE);

                if (userInfoItems == null || userInfoItems.size() == 0) {
                    return;
                }
                // Only the item whose title matches "Tests Attempted", ignoring case, drives the
                // UI.
                for (UserInfoItem ui : userInfoItems) {
                    if (ui.getTitle().equalsIgnoreCase("Tests Attempted")) {
                        binding.tvTotatAttemptedQuesDesc.setVisibility(View.INVISIBLE);
                        // A value of "--" hides the options row. Any other value, such as "1" or
                        // "7", produces the value followed by the attempted_by_u string.
                        if (ui.getValue().equals("--")) {
                            binding.llOptions.setVisibility(View.GONE);
                        } else if (ui.getValue().equals("1")) {
                            binding.tvTotatAttemptedQuesDesc.setText(ui.getValue() + " " + getString(R.string.attempted_by_u));
                        } else {
                            binding.tvTotatAttemptedQuesDesc.setText(ui.getValue() + " " + getString(R.string.attempted_by_u));
                        }
                        // The animator is loaded from resources for each matching item and
                        // targeted at the options row.
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(),
                                R.animator.svg_left_to_right);
                        animatorSet.setTarget(binding.llOptions);
                        // The text stays INVISIBLE for 400 ms, and is shown when the slide-in
                        // animation starts.
                        new Handler().postDelayed(() -> {
                            animatorSet.start();
                            binding.tvTotatAttemptedQuesDesc.setVisibility(View.VISIBLE);
                        }, 400);
                    }
                }
            }

            @Override
            public void onError(APIError error) {
                // On failure the placeholder comes back. A network error shows the no-internet
                // view; any other error shows its message and hides that view.
                binding.llPlaceHolder.rlPlaceholder.setVisibility(View.VISIBLE);
                if (error.isNetworkError()) {
                    binding.llPlaceHolder.llNoInternet.setVisibility(View.VISIBLE);
                } else {
                    binding.llPlaceHolder.tvPlaceholder.setText(error.getMessage());
                    binding.llPlaceHolder.llNoInternet.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used on API 30 and above after a successful result with request code 101. It shows both the
     * progress dialog and LoadingDialog before the request, and GiftPurchaseResolver handles the
     * reply using the amount and transaction id.
     */
    public final void fetchTransactionDetails(String transactionId, String finalAmount) {
        showProgress();
        LoadingDialog.show(this);

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(transactionId, "transactionId");
        // Sent as the string "true", not as a boolean.
        builder.add("true", "ispaymentdoneatapp");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().getTransactionDetailsAfterPayment(commonParams.getParams())
                .enqueue(new GiftPurchaseResolver(this, this, commonParams.toString(), finalAmount, transactionId));
    }

    /**
     * Skipped while finishing, and a no-op before the first showProgress call.
     */
    public final void hideProgress() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Maps the payment method code to a label, asks the server to create an order, and on success
     * drives Razorpay. Only the UPI app codes go on to build payment options.
     */
    public final void startSubscriptionPayment(int paymentMethod, String courseId, String subjectId, String catName, int purchasedType, String inviteToken, String currencyType, int bundleid, String GiftName, String GiftEmail, String GiftPhone) {
        new PaymentUtil(this).trackPaymentScreen();
        String paymentApp = "";
        // Codes 0 to 6 map to labels. Any other code leaves PaymentThrough empty.
        switch (paymentMethod) {
            case 0:
                paymentApp = "Credit/Debit card";
                break;
            case 1:
                paymentApp = "Netbanking";
                break;
            case 2:
                paymentApp = "UPI";
                break;
            case 3:
                paymentApp = "Google Pay";
                break;
            case 4:
                paymentApp = "PhonePe";
                break;
            case 5:
                paymentApp = "Wallets";
                break;
            case 6:
                paymentApp = "Paytm";
                break;
        }

        // contentType and ContentId are always sent empty, and the country code is always "IN".
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(courseId, "CourseId");
        builder.add("", "contentType");
        builder.add("", "ContentId");
        builder.add(subjectId, "CatId");
        builder.add(catName, "CatName");
        builder.add(purchasedType, "PurchasedType");
        builder.add(inviteToken, "ReferralCode");
        builder.add(currencyType, "currencyType");
        builder.add("IN", "counteryCode");
        builder.add(GiftName, "GiftName");
        builder.add(GiftEmail, "GiftEmail");
        builder.add(GiftPhone, "GiftPhn");
        builder.add(bundleid, "bundleid");
        builder.add(paymentApp, "PaymentThrough");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().paySubscriptionWithRazorPay(commonParams.getParams())
                .enqueue(new ResponseResolver<PaymentOrder>(this, true, true, "Subscription_RazorPay", commonParams.toString()) {
            @Override
            public void success(PaymentOrder data) {
                // A missing order, a blank amount or an amount of exactly "0" stops here after a
                // toast. An amount such as "0.00" gets past this check.
                if (data == null || TextUtils.isEmpty(data.getAmount()) || data.getAmount().equals("0")) {
                    Toast.makeText(RecommendedTestActivity.this, "data is null", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty id keeps the value from an earlier order instead of clearing it.
                if (!TextUtils.isEmpty(data.getTransactionId())) {
                    transactionId = data.getTransactionId();
                }
                // Persisted so that onPaymentSuccess and onPaymentError can read the id back from
                // preferences.
                prefs.edit().putString("payment_transactionId", transactionId).apply();
                if (!TextUtils.isEmpty(data.getOrderId())) {
                    orderId = data.getOrderId();
                }
                // A missing key leaves an empty string, and the Razorpay instance is still created
                // with it.
                String keyId = "";
                if (!TextUtils.isEmpty(data.getKeyId())) {
                    keyId = data.getKeyId();
                }
                WebView webView = RecommendedTestActivity.this.webView;
                // A new Razorpay instance replaces the field on each successful order.
                // onActivityResult and onRequestPermissionsResult forward to whichever instance is
                // current.
                razorpay = new Razorpay(RecommendedTestActivity.this, keyId);
                razorpay.setWebView(webView);
                // Payment pages load in the activity's embedded WebView through
                // RecommendedTestWebClient, which also holds this instance.
                razorpay.setWebviewClient(new RecommendedTestWebClient(RecommendedTestActivity.this, razorpay));

                // Both callbacks are empty, so the methods list has no effect on the flow.
                razorpay.getPaymentMethods(new PaymentMethodsCallback() {
                    @Override
                    public void onPaymentMethodsReceived(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
                String email = "payer@okhdfcbank";
                // The answer is not used (as UnAttemptedTestActivity's check of the same address).
                razorpay.isValidVpa(email, new com.razorpay.ValidateVpaCallback() {
                    @Override
                    public void onResponse(org.json.JSONObject result) {
                    }

                    @Override
                    public void onFailure() {
                    }
                });

                // Each optional field falls back to an empty string when the order leaves it
                // blank.
                String description = "";
                if (!TextUtils.isEmpty(data.getDescription())) {
                    description = data.getDescription();
                }
                String amount = "";
                if (!TextUtils.isEmpty(data.getAmount())) {
                    amount = data.getAmount();
                }
                String email1 = "";
                if (!TextUtils.isEmpty(data.getEmail())) {
                    email1 = data.getEmail();
                }

                String contact = "";
                if (!TextUtils.isEmpty(data.getContact())) {
                    contact = data.getContact();
                }

                // Only codes 4, 3 and 6 build payment options. For any other code the order is
                // created and Razorpay is set up, but nothing more happens in this callback.
                if (paymentMethod == 4 || paymentMethod == 3 || paymentMethod == 6) {
                    String currency = currencyType;
                    try {
                        JSONObject options = new JSONObject();
                        // The currency is uppercased with Locale.ROOT and left out entirely when
                        // currencyType is empty.
                        if (!TextUtils.isEmpty(currency))
                            options.put("currency", currency.toUpperCase(Locale.ROOT));
                        // The amount is sent in the smallest currency unit, rounded, so "499"
                        // becomes 49900 and "19.99" 1999.
                        options.put("amount", Math.round(Double.parseDouble(amount) * 100));
                        options.put("contact", contact);
                        options.put("email", email1);
                        // Each of the three codes selects the package of the UPI app that the
                        // intent flow should open.
                        if (paymentMethod == 4) {
                            options.put("upi_app_package_name", "com.phonepe.app");
                        } else if (paymentMethod == 3) {
                            options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
                        } else if (paymentMethod == 6) {
                            options.put("upi_app_package_name", "net.one97.paytm");
                        }
                        options.put("display_logo", true);
                        options.put("description", description);
                        options.put("key_id", keyId);
                        // Together with "_[flow]" set to "intent", this asks for UPI through an
                        // app intent rather than a collect request.
                        options.put("method", "upi");
                        options.put("_[flow]", "intent");
                        // The server's order id ties this checkout to the order created above.
                        options.put("order_id", orderId);

                        // The listener gets both the activity and the options, so it can go on
                        // once the fields pass Razorpay's validation.
                        razorpay.validateFields(options, new androidx.appcompat.widget.RecommendedTestValidationListener(RecommendedTestActivity.this, options));

                    } catch (Exception e) {
                        // Errors while building or validating are only printed, for example a
                        // NumberFormatException from a non-numeric amount.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(APIError error) {
            }
        });
    }

    /**
     * Builds a fresh full-screen translucent dialog on each call, with a spinning wheel and the
     * loading_ text.
     */
    public final void showProgress() {
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(R.layout.dialog_progress);
        TextView tvProgress = progressDialog.findViewById(R.id.tvProgress);
        TextView progressView = progressDialog.findViewById(R.id.progress);
        tvProgress.setText(getResources().getString(R.string.loading_));
        progressView.setText("");
        final ProgressWheel progress = progressDialog.findViewById(R.id.progress_wheel);
        progress.spin();
        Window window = progressDialog.getWindow();
        // These are the window's own attributes, so the 0.6 dim takes effect along with
        // FLAG_DIM_BEHIND.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.6f;

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Neither back nor an outside touch closes it; only hideProgress or another dismiss does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Not shown when the activity is already finishing, although the reference is still
        // replaced.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Sends the user to phone contact capture after a failed or cancelled purchase, then records
     * the failure. eventSuffix is both the event name and the label passed to
     * notifyPaymentCancelled.
     */
    public final void requestPhoneVerification(String eventSuffix) {
        UserData ui = userCacheManager.getUserData();
        // Counts as verified when the cached user data says so or the "number_already_verified"
        // preference is true. Both cases open PhoneVerifyActivity.
        if ((ui != null && ui.isNumberVerified())
                || prefs.getBoolean("number_already_verified", false)) {
            Intent intent1 = new Intent(RecommendedTestActivity.this, PhoneVerifyActivity.class);
            intent1.putExtra("isSuccess", false);
            intent1.putExtra("header", "Please share your contact details so that we can get back to you");
            intent1.putExtra("BundleTitle", (bundleTitle == null) ? "" : bundleTitle);
            intent1.putExtra("BundleIcon", (bundleIcon == null) ? "" : bundleIcon);
            startActivity(intent1);
        } else {
            // Otherwise the Truecaller login is tried when usable, and PhoneVerifyActivity is the
            // fallback.
            truecallerSdk = TruecallerSdkProvider.getInstance(this);
            if (truecallerSdk.isOAuthFlowUsable()) {
                firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                // The result is handed back to the SDK in onActivityResult under request code 100.
                truecallerSdk.getAuthorizationCode(this);
            } else {
                Intent intent1 = new Intent(RecommendedTestActivity.this, PhoneVerifyActivity.class);
                intent1.putExtra("isSuccess", false);
                intent1.putExtra("header", "Please share your contact details so that we can get back to you");
                intent1.putExtra("BundleTitle", (bundleTitle == null) ? "" : bundleTitle);
                intent1.putExtra("BundleIcon", (bundleIcon == null) ? "" : bundleIcon);
                startActivity(intent1);
            }
        }

        // Runs whichever screen was opened. It sets the "failed_status" flag, schedules a failure
        // alarm for the current bundle and reports the cancellation with the current
        // transactionId.
        prefs.edit().putBoolean("failed_status", true).apply();
        PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.scheduleFailureAlarm(bundleId, bundleTitle);
        paymentUtil.notifyPaymentCancelled(eventSuffix, transactionId);
        // Sends the bundles filled by onActivityResult, so the failure events carry the amount,
        // currency and plan.
        appEventsLogger.logEvent(eventSuffix, facebookParams);
        firebaseAnalytics.logEvent(eventSuffix, analyticsParams);
    }

    @Override
    public final void onTimeSelected(int days) {
        Log.d("Recommand", "onItemClickOfDays: " + days);
        // postValue delivers on the main thread; if several values are posted before delivery,
        // observers see only the last one.
        dayLiveData.postValue(days);
    }

    @Override
    public final void onCategorySelected(int selectedCategoriesPos, int position, String displayName) {
        Log.d("Recommand", "onItemClickOfCatogary: ");
        // FilterCat takes the display name second and the position third, which differs from this
        // method's parameter order.
        categoryLiveData.postValue(new FilterCat(selectedCategoriesPos, displayName, position));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 100 or 101 goes to the Razorpay instance when one exists,
        // for example the return from a UPI app. Without an instance such codes match neither
        // branch below.
        if (requestCode != 100 && requestCode != 101 && razorpay != null) {
            razorpay.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request code 101 restores the whole purchase context from the "payment_" preference keys
        // before looking at the result.
        if (requestCode == 101) {
            bundleId = prefs.getInt("payment_bundle_id", 0);
            bundleTitle = prefs.getString("payment_bundle_title", "");
            bundleIcon = prefs.getString("payment_bundle_image", "");
            int isSubsPayPhonepe = prefs.getInt("payment_default_payment_gateway_phonepe", -1);
            int isSubsPayGpay = prefs.getInt("payment_default_payment_gateway_gpay", -1);
            courseId = prefs.getString("payment_courseid", "");
            String subjectId = prefs.getString("payment_catid", "");
            catName = prefs.getString("payment_cat_name", "");
            purchasedType = prefs.getInt("payment_purchased_type", -1);
            currencyType = prefs.getString("payment_currency_type", "");
            String bundleEndDate = prefs.getString("payment_bundle_end_date", "");
            String actualAmount = prefs.getString("payment_actual_amount", "");
            inviteToken = prefs.getString("payment_invite_token", "");
            finalAmount = prefs.getString("payment_final_amount", "");
            String giftName = prefs.getString("payment_gift_name", "");
            String giftEmail = prefs.getString("payment_gift_email", "");
            String giftPhn = prefs.getString("payment_gift_phone", "");
            currencySymbol = prefs.getString("payment_currency_symbol", "");
            supportContactNumber = prefs.getString("support_contact_number", "");

            // A non-empty "txnId" extra overrides transactionId; otherwise the current value is
            // kept.
            if (data != null && data.getExtras() != null && data.getExtras().getString("txnId", "") != null) {
                if (!TextUtils.isEmpty(data.getExtras().getString("txnId", "")))
                    transactionId = data.getExtras().getString("txnId", "");
            }

            // Added to the shared bundle only when present, so an empty amount leaves any earlier
            // VALUE in place.
            if (!TextUtils.isEmpty(finalAmount)) {
                analyticsParams.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(finalAmount));
            }
            if (!TextUtils.isEmpty(currencyType)) {
                analyticsParams.putString(FirebaseAnalytics.Param.CURRENCY, currencyType.toUpperCase());
            }

            // Written on every call, even when empty.
            analyticsParams.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
            if (!TextUtils.isEmpty(inviteToken)) {
                analyticsParams.putString(FirebaseAnalytics.Param.COUPON, inviteToken);
            }

            analyticsParams.putString(FirebaseAnalytics.Param.ITEM_NAME, bundleTitle);
            String content = bundleTitle;
            facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);

            // Plan codes 1, 2 and 3 become Monthly, Annual and Biennial. Any other code adds no
            // variant.
            switch (purchasedType) {
                case 1:
                    analyticsParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Monthly");
                    facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Monthly");
                    break;
                case 2:
                    analyticsParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Annual");
                    facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Annual");
                    break;
                case 3:
                    analyticsParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Biennial");
                    facebookParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Biennial");
                    break;
            }

            analyticsParams.putString("CatName", catName);
            facebookParams.putString("CatName", catName);

            // RESULT_OK is -1. Here the purchase is logged to both analytics services and the
            // payment is then confirmed. finalAmount and currencyType are parsed here, so they are
            // expected to hold a number and an ISO currency code.
            if (resultCode == Activity.RESULT_OK) {
                appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(finalAmount)), Currency.getInstance(currencyType.toUpperCase()), facebookParams);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, analyticsParams);
                // API 30 (R) and above confirm at once through fetchTransactionDetails. Older
                // versions show LoadingDialog and reload user info after 5000 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fetchTransactionDetails(transactionId, finalAmount);
                } else {
                    LoadingDialog.show(this);
                    new Handler().postDelayed(() -> {
                        fetchUserInfo(RecommendedTestActivity.this, false, false);
                    },5000);
                }
                // A successful purchase cancels any pending failure alarms.
                new PaymentUtil(this).cancelFailureAlarms();

            } else if (resultCode == 3) {
                // Result code 3 is treated as a failed transaction and 0, which equals
                // RESULT_CANCELED, as a cancelled one. Other codes get analytics setup only.
                requestPhoneVerification("Transaction Failed");
            } else if (resultCode == 0) {
                requestPhoneVerification("Transaction Cancelled");
            }

        } else if (requestCode == 100) {
            // Uses the SDK instance that onStart refreshes, which gives this branch an instance
            // after the activity has started again.
            truecallerSdk.onActivityResultObtained(RecommendedTestActivity.this, requestCode, resultCode, data);
        }
    }

    /**
     * finish() after super also ends the activity when super only pops a fragment.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Hides the payment WebView and LoadingDialog. It then reports the failure to the server
     * through completePayment with an empty payment id, but only when a transaction id was saved.
     */
    @Override
    public void onPaymentError(int i, String s) {
        webView.setVisibility(View.GONE);
        if (!isFinishing() && !isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        try {
            // Read from preferences because the field may have been lost while the payment app was
            // in front.
            transactionId = prefs.getString("payment_transactionId", "");
            if (!TextUtils.isEmpty(transactionId)) {
                completePayment("", orderId);
            }
        } catch (Exception e) {
            // Failures while reporting the payment error are ignored
        }
    }

    /**
     * Like onPaymentError, but it always calls completePayment, passing the id Razorpay returned.
     */
    @Override
    public void onPaymentSuccess(String razorpay_payment_id) {
        if (!isFinishing() && !isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        webView.setVisibility(View.GONE);
        // Reloaded from the value that the order step saved.
        transactionId = prefs.getString("payment_transactionId", "");
        completePayment(razorpay_payment_id, orderId);
    }

    /**
     * Shows both progress UIs, then sends the payment id, order id and transaction id to the
     * server. SubscriptionPaymentResolver3 handles the reply.
     */
    public final void completePayment(String razorpay_payment_id, String razorpay_order_id) {
        showProgress();
        if (!isFinishing() && !isDestroyed()) {
            LoadingDialog.show(this);
        }
        // Shared by success and error paths; an empty paymentId marks the error path.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(razorpay_payment_id, "paymentId");
        builder.add(razorpay_order_id, "orderId");
        // The signature is always sent empty.
        builder.add("", "signature");
        builder.add(transactionId, "transactionId");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().razorPayCompletePaymentApi(commonParams.getParams())
                .enqueue(new SubscriptionPaymentResolver3(this, this, commonParams.toString()));
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Refreshed on each start, so request code 100 in onActivityResult finds an instance.
        truecallerSdk = TruecallerSdkProvider.getInstance(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only after startSubscriptionPayment has created an instance.
        if (razorpay != null)
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including returns from payment or verification screens. It clears
        // the WebView, the progress dialog and LoadingDialog, then reloads the analysis. The 1 ms
        // delay moves the work to a later message on the main thread.
        new Handler().postDelayed(() -> {
            webView.setVisibility(View.GONE);
            hideProgress();
            if (!isFinishing() && !isDestroyed() && LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            loadAnalysis();
        }, 1);
    }

}
