/*
 * Hosts a four-tab learning screen (planner, learn, practice, recommended) and runs a subscription
 * payment flow from it. onCreate reads intent extras and preferences, fetches the analytics
 * counts, and posts a Runnable that builds the pager. Page changes go through updateHeaderForTab,
 * which rewrites the title and header summary from the count fields. Recommendations are cached in
 * SharedPreferences with a timestamp and fetched again once that timestamp is over 24 hours old.
 * Payment starts in payWithRazorpay, which creates an order. onPaymentSuccess, onPaymentError and
 * onActivityResult then lead into completePayment or handlePaymentFailure, all sharing the
 * transactionId and orderId fields and the payment_* preference keys.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.AccuracyChartBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.HeaderPlannerFragment;
import com.valmerix.fragment.RecommendedDocFragment;
import com.valmerix.fragment.UnAttemptedTestFragment;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.PaymentMethodsCallback;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener so Razorpay reports results through onPaymentSuccess and
 * onPaymentError. Implements AllDocsOfCourses.DismissCallback so the Learn tab can toggle the
 * blurred overlay through onDismissed.
 */
public class RecommendedDocActivity extends BaseActivity implements PaymentResultListener, AllDocsOfCourses.DismissCallback {

    /**
     * Set in onCreate before any other member touches a view. The static helpers reach views
     * through the activity argument, so they must not run before onCreate has assigned this
     * binding.
     */
    public AccuracyChartBinding binding;
    public UserCacheManager userCacheManager;

    /**
     * Stays null until fetchRecommendations succeeds or the cached response is read in the retry
     * handler. It is replaced only when the response has a non-empty contents list, so an empty
     * reply keeps the previous list.
     */
    public ArrayList<Content> recommendedList;
    /**
     * These three flags come from the intent extras and each asks for tab 0 when the pager is
     * built.
     */
    public boolean showAll;
    public boolean viewed;
    public boolean recommended;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * True from onCreate until the first onResume clears it. That first resume therefore skips
     * fetchAnalyticsCounts, because onCreate has just made the same request.
     */
    public boolean isFirstResume;
    /**
     * Both bundles are filled in onActivityResult for request 101 and logged there on success or
     * later by handlePaymentFailure. They are never cleared, so keys from an earlier payment stay
     * unless overwritten.
     */
    public final Bundle purchaseParams = new Bundle();
    public final Bundle fbParams = new Bundle();
    /**
     * Starts empty. It can be set from the order response, from the "txnId" or nested JSON extras
     * of a payment result, or reread from the "payment_transactionId" preference. completePayment
     * sends whatever value it holds at call time.
     */
    public String transactionId = "";
    public String enrolledCourses;
    public String recommendedJson;
    /**
     * Read from the "attempted" extra. When true, the posted pager setup ends on tab 1, overriding
     * the other flags.
     */
    public boolean attempted = false;
    /**
     * videosViewedCount, testsAttemptedCount, totalLearningTime and docsViewedCount stay 0 until
     * assigned. updateHeaderForTab chooses its header text from them.
     */
    public int videosViewedCount;
    public int testsAttemptedCount;
    /**
     * Loaded from the CAT_ARRAYLIST preference in onCreate with every "All Courses" entry removed.
     * It stays empty when that preference is empty.
     */
    public ArrayList<CourseDictionary.UserCategoriesOfInterest> categoriesOfInterest = new ArrayList<>();
    public int totalLearningTime;
    /**
     * Set from the order response in payWithRazorpay. It is passed as the orderId argument to
     * completePayment from the success, error and delayed completion paths.
     */
    public String orderId = "";
    public String bundleTitle;
    public String bundleImage;
    public String courseId;
    public String catName;
    /**
     * Values 1, 2 and 3 map to Monthly, Annual and Biennial in onActivityResult. The -1 default,
     * used when the preference is missing, adds no variant.
     */
    public int purchasedType;
    public String currencyType;
    public String inviteToken;
    public String finalAmount;
    public String currencySymbol;
    public String supportContactNumber;
    public int bundleId;
    public com.facebook.appevents.AppEventsLogger appEventsLogger;
    public SharedPreferences prefs;
    /**
     * Created in onCreate so it exists before payWithRazorpay hands it to the Razorpay client. It
     * is hidden on every resume and after each payment callback.
     */
    public WebView paymentWebView;
    public UnAttemptedTestFragment unAttemptedTestFragment;
    public Razorpay razorpay;
    public TcSdk tcSdk;
    /**
     * Replaced by every showProgressDialog call. dismissProgressDialog only reaches the most
     * recent instance.
     */
    public Dialog progressDialog;
    public static final int DEFAULT_TAB = 0;
    public TextView tvTitle;
    public int docsViewedCount;

    /**
     * Order matters: the binding and preferences are set up before anything reads them, and the
     * first counts request starts before the pager is built on the posted Runnable.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        binding = AccuracyChartBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        userCacheManager = new UserCacheManager(this);
        appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_Planner_view", null);
        this.isFirstResume = true;
        Gson gson = new Gson();
        gson.toJson(new ArrayList<>());
        gson.toJson(new ArrayList<>());
        this.paymentWebView = new WebView(this);
        this.enrolledCourses = gson.toJson(new ArrayList<>());
        // Falls back to the JSON of an empty list, "[]", when no enrolled courses were stored.
        this.enrolledCourses = this.prefs.getString("enrolled_course", gson.toJson(new ArrayList<>()));
        // Extras are read only when the intent carries a bundle; otherwise the three tab flags
        // keep their false defaults.
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("recommended_content", gson.toJson(new ArrayList<>()));
            getIntent().getExtras().getString("trending_content", gson.toJson(new ArrayList<>()));
            this.viewed = getIntent().getExtras().getBoolean("viewed", false);
            getIntent().getExtras().getBoolean("saved", false);
            this.recommended = getIntent().getExtras().getBoolean("recommended", false);
            this.showAll = getIntent().getExtras().getBoolean("ShowAll", false);

        }
        if (getIntent() != null) {
            getIntent().getBooleanExtra("isFromRecommendedCourse", false);
        }


        if (getIntent() != null) {
            this.attempted = getIntent().getBooleanExtra("attempted", false);
        }
        // Only parses when a stored list exists. The loop steps i back after each removal so the
        // element shifted into the freed slot is checked too. Example: [A, All Courses, All
        // Courses, B] removes index 1 and resets i to 0, the increment returns to 1, and the
        // second "All Courses" is removed, leaving [A, B].
        if (!this.prefs.getString("CAT_ARRAYLIST", "").isEmpty()) {
            this.categoriesOfInterest = gson.fromJson(this.prefs.getString("CAT_ARRAYLIST", ""),
                    new TypeToken<List<CourseDictionary.UserCategoriesOfInterest>>() {
                    }.getType());
            new Gson().toJson(categoriesOfInterest);
            for (int i = 0; i < categoriesOfInterest.size(); i++){
                if (categoriesOfInterest.get(i).getCategoryName().equals("All Courses")){
                    this.categoriesOfInterest.remove(i);
                    i--;
                }
            }
        }
        // The back arrow just finishes this activity; no result is set.
        ImageView iv_backButton = findViewById(IdRes.ivBackButton);
        iv_backButton.setVisibility(View.VISIBLE);
        iv_backButton.setOnClickListener((view) -> finish());
        tvTitle = findViewById(IdRes.tvTitle);
        // Matches the header that updateHeaderForTab writes for tab 0, the page the pager opens
        // on.
        tvTitle.setText("Study Planner");
        // A view keeps only one click listener, so the listener set later in onCreate on this same
        // view replaces this one. A tap on "try again" therefore runs the recommendations path.
        binding.placeholder.tryAgainText.setOnClickListener(view -> {
            fetchAnalyticsCounts();
        });

        // First counts request. onResume repeats it on every resume after the first.
        fetchAnalyticsCounts();
        // The Runnable runs on the main looper after onCreate returns. The adapter is therefore
        // attached after the tab layout has been linked to the pager and after the page-change
        // listener has been added.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // These static fields are set before the fragment is constructed so the new
                // instance sees this screen's source and chapter callback.
                UnAttemptedTestFragment.chapterCallback = new com.google.android.play.core.assetpacks.NoChaptersCallback();
                UnAttemptedTestFragment.source = "DOCSCREEN";
                unAttemptedTestFragment = new UnAttemptedTestFragment();
                // Fragment order fixes tab indexes: 0 planner, 1 Learn, 2 Practice, 3 Recommended.
                // updateHeaderForTab switches on those indexes and the header click listeners jump
                // by them, so reordering tabs means updating both.
                TabPagerAdapter timelinePagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                timelinePagerAdapter.addFragment(new HeaderPlannerFragment(), "Study Planner");
                AllDocsOfCourses allDocsOfCourse = new AllDocsOfCourses();
                // Lets the Learn tab call onDismissed to show or hide the blurred overlay.
                allDocsOfCourse.dismissCallback = RecommendedDocActivity.this;
                timelinePagerAdapter.addFragment(allDocsOfCourse, "Learn");
                timelinePagerAdapter.addFragment(unAttemptedTestFragment, "Practice");
                timelinePagerAdapter.addFragment(new RecommendedDocFragment(), "Recommended");
                binding.viewPager.setAdapter(timelinePagerAdapter);
                // Keeps one page on each side of the current one alive, so neighbouring fragments
                // are not rebuilt on every swipe.
                binding.viewPager.setOffscreenPageLimit(1);
                binding.viewPager.setCurrentItem(0);
                // Each later call wins, so only attempted changes the result. recommended, showAll
                // and viewed all ask for tab 0, which is already current. Example: recommended and
                // attempted both true ends on tab 1, Learn.
                if (recommended) {
                    binding.viewPager.setCurrentItem(0);
                }
                if (showAll) {
                    binding.viewPager.setCurrentItem(0);
                }
                if (viewed) {
                    binding.viewPager.setCurrentItem(0);
                }
                if (attempted) {
                    binding.viewPager.setCurrentItem(1);
                }

                // false keeps the normal drawing order of pages while DepthPageTransformer
                // animates them.
                binding.viewPager.setPageTransformer(false, new DepthPageTransformer());

            }
        });

        CustomTabLayout tabLayout = binding.tabs;
        tabLayout.setupWithViewPager(binding.viewPager);


        // Only onPageSelected acts. It hands the new index to updateHeaderForTab, which updates
        // the title, the summary line and the analytics event.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                updateHeaderForTab(RecommendedDocActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.getAdapter();
        if (showAll) {
            binding.viewPager.setCurrentItem(0);
        }

        if (viewed) {
            binding.viewPager.setCurrentItem(0);
        }
        if (recommendedList != null) {
            if (recommendedList.size() != 0) {
                firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_AllDoc_view", null);
            }
        }
        // Opens the streak detail screen. Returning from it triggers onResume, which refreshes the
        // counts.
        binding.llLearningTime.setOnClickListener(view -> {
            startActivity(new Intent(RecommendedDocActivity.this, StreakDetailActivityNew.class));
        });
        // Both the docs and videos summaries jump to index 2, the Practice tab.
        binding.llDocsViewed.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(2);
        });
        binding.llVideoViewed.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(2);
        });
        // Opens the offline content screen from the empty-state placeholder.
        binding.placeholder.downloadText.setOnClickListener(view -> {
            startActivity(new Intent(RecommendedDocActivity.this, OfflineContentActivity.class));
        });
        // Runs only while no recommendations are held. It fetches when no timestamp is stored,
        // when the timestamp is over 24 hours old, or when the cached response is empty. Otherwise
        // it restores the list from the cache. Example: a timestamp from 3 hours earlier plus a
        // stored response means no request is made.
        binding.placeholder.tryAgainText.setOnClickListener(view -> {
            if (recommendedList == null || recommendedList.size() == 0) {
                if (this.prefs.getString("RECOMENDATION_API_DATE", "").isEmpty()) {
                    fetchRecommendations();
                } else if (!TextUtils.isEmpty(this.prefs.getString("RECOMENDATION_API_DATE", ""))) {
                    if (AppUtils2.isOlderThan24Hours(this.prefs.getString("RECOMENDATION_API_DATE", ""))) {
                        fetchRecommendations();
                    } else {
                        if (this.prefs.getString("RECOMMENDED_API_RESPONSE", "").isEmpty()) {
                            fetchRecommendations();
                        } else {
                            // The cached string is the Gson form of a previous
                            // RecommendationsResponse written by fetchRecommendations. An empty
                            // contents list leaves recommendedList unchanged.
                            RecommendationsResponse n1 = new Gson().fromJson(this.prefs.getString("RECOMMENDED_API_RESPONSE", ""), RecommendationsResponse.class);

                            if (n1.getContents() != null) {
                                if (n1.getContents().size() != 0) {
                                    recommendedList = n1.getContents();
                                    recommendedJson = new Gson().toJson(recommendedList);
                                }
                            }

                        }
                    }
                }


            }
        });
        // Closing the payment success card hides the course list and finishes with no transition
        // animation.
        binding.paymentSuccess.llIncludeCourse.setOnClickListener(view -> {
            binding.paymentSuccess.cvViewLessCourses.setVisibility(View.GONE);
            finish();
            overridePendingTransition(0, 0);
        });

    }

    /**
     * Static helper that needs an activity whose userCacheManager is already set. It sends user id
     * and token params, and UserInfoResolver3 receives the reply along with updateViews and
     * showMessage.
     */
    public static void fetchUserInfo(RecommendedDocActivity activity, boolean updateViews, boolean showMessage) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.put(activity.userCacheManager.getUserId(), "userid");
        CommonParams commonParams = androidx.compose.ui.text.font.H.i(activity.userCacheManager, builder, "token", builder);
        RestClient.getApi().getUserInfo(commonParams.getParams())
                .enqueue(new UserInfoResolver3(activity, activity, commonParams.toString(), updateViews, showMessage));
    }

    /**
     * Sends token and key params. AnalyticsCountsResolver handles the reply for this activity.
     * onCreate, the retry path and later resumes all call it.
     */
    public final void fetchAnalyticsCounts() {
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
        RestClient.getApi().getUserAnalyticsCounts(commonParams.getParams())
                .enqueue(new AnalyticsCountsResolver(this, this, commonParams.toString()));
    }

    /**
     * Asks the server for recommendations with token and key params. On success the whole response
     * and the current time are stored, and those two keys drive the 24-hour check in the retry
     * handler. onError does nothing, so both the list and the cache stay as they were.
     */
    public final void fetchRecommendations() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApi()
                .getRecommendations(commonParams.getParams())
                .enqueue(new ResponseResolver<RecommendationsResponse>(this, "Recommendations", commonParams.toString()) {
            @Override
            public void success(RecommendationsResponse n1) {

                // The response and timestamp are saved before the contents check, so even an empty
                // reply restarts the 24-hour window.
                prefs.edit().putString("RECOMMENDED_API_RESPONSE", new Gson().toJson(n1)).apply();
                prefs.edit().putString("RECOMENDATION_API_DATE", AppUtils2.currentDateTime()).apply();

                if (n1.getContents() != null) {
                    if (n1.getContents().size() != 0) {
                        recommendedList = n1.getContents();
                        recommendedJson = new Gson().toJson(recommendedList);
                    }
                }

            }

            @Override
            public void onError(APIError error) {

            }
        });

    }

    /**
     * Shows both the progress dialog and the LoadingDialog before the request. It marks
     * ispaymentdoneatapp as true, and GetTransactionDetailsResolver receives the amount and
     * transaction id. Only onActivityResult on API 30 and later calls it.
     */
    public final void fetchTransactionDetails(String transactionId, String amount) {
        showProgressDialog();
        LoadingDialog.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(transactionId, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        CommonParams commonParams = new CommonParams(builder);

        RestClient.getApi().getTransactionDetailsAfterPayment(commonParams.getParams())
                .enqueue(new GetTransactionDetailsResolver(this, this, commonParams.toString(), amount, transactionId));
    }

    /** The name the Docs/Tests tabs call openSubscriptionDetails by. */
    public final void fetchSubscriptionDetails(String catName, String bundleId, String catId) { openSubscriptionDetails(catName, bundleId, catId); }

    /**
     * Sends catname and catid, with bundleid and course sent empty. On success it opens
     * PaymentBaseActivity with the category and the server's bundle id. The LoadingDialog is
     * dismissed on the success path.
     */
    public final void openSubscriptionDetails(String catName, String bundleId, String catId){
        LoadingDialog.showWithMessage(this, "Loading");
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(catName, "catname");
        builder.add("", "bundleid");
        builder.add("", "course");
        builder.add(catId, "catid");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApi()
                .getSubscriptionDetails(commonParams.getParams())
                .enqueue(new ResponseResolver<SubscriptionPaymentData>(this, "GetSubscriptionDetails", commonParams.toString()) {
                    @Override
                    public void success(SubscriptionPaymentData data) {
                        LoadingDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", catId);
                        bundle.putString("catName", catName);
                        // A missing bundle id becomes 0. A numeric string such as "42" becomes 42.
                        // A non-numeric string makes parseInt throw inside the callback.
                        bundle.putInt("bundleId", data.getBundleId() != null ? Integer.parseInt(data.getBundleId()) : 0);
                        bundle.putString("courseId", null);
                        Intent intent = new Intent(RecommendedDocActivity.this, PaymentBaseActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(APIError error) {

                    }
                });
    }
    /** dismissProgressDialog under the name the payment-complete callback calls. */
    public final void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Does nothing when no dialog was created or the activity is finishing, so a dialog is not
     * dismissed on a window being torn down.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            if (!this.isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * The first argument picks the payment method: 0 card, 1 netbanking, 2 UPI, 3 to 6 named apps
     * or wallets. The order request goes out first. Only 3, 4 and 6 build Razorpay options here;
     * the others just get a configured client. A value outside 0 to 6 sends an empty
     * PaymentThrough.
     */
    public final void payWithRazorpay(
            // payment method
            int to,
            String courseId,
            String catId,
            String catName,
            int purchasedType,
            String referralCode,
            String currencyType,
            int bundleId,
            String giftName,
            String giftEmail,
            String giftPhone
    ) {
        String payThrough = "";
        // The payment screen is tracked before the order request is sent, whatever the outcome.
        new PaymentUtil(this).trackPaymentScreen();
        switch (to){
            // Credit/debit card
            case 0: payThrough = "Credit/Debit card";
                break;
            // Netbanking
            case 1: payThrough = "Netbanking";
                break;
            // UPI
            case 2: payThrough = "UPI";
                break;
            // G Pay
            case 3: payThrough = "Google Pay";
                break;
            // PhonePe
            case 4: payThrough = "PhonePe";
                break;
            // wallets
            case 5: payThrough = "Wallets";
                break;
            // Paytm
            case 6: payThrough = "Paytm";
                break;
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(courseId, "CourseId");
        builder.add("", "contentType");
        builder.add("", "ContentId");
        builder.add(catId, "CatId");
        builder.put(catName, "CatName"); builder.put(purchasedType, "PurchasedType");
        builder.add(referralCode, "ReferralCode");
        builder.add(currencyType, "currencyType");
        // The country code is always sent as "IN", whatever currencyType says.
        builder.add("IN", "counteryCode");
        builder.add(giftName, "GiftName");
        builder.add(giftEmail, "GiftEmail");
        builder.put(giftPhone, "GiftPhn"); builder.put(bundleId, "bundleid");
        builder.put(payThrough, "PaymentThrough");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getApi().paySubscriptionWithRazorPay(commonParams.getParams()).enqueue(new ResponseResolver<PaymentOrder>(this, true, true, "Subscription_RazorPay", commonParams.toString()) {
            @Override
            public void success(PaymentOrder n11) {
                // An order counts as usable only when an amount is present and is not the literal
                // "0". A null order, an empty amount or "0" shows the toast instead. Note that
                // "0.00" passes this check.
                if (n11 != null && !TextUtils.isEmpty(n11.getAmount()) && !n11.getAmount().equals("0")) {
                    if (!TextUtils.isEmpty(n11.getTransactionId())) {
                        transactionId = n11.getTransactionId();
                    }
                    // The id is saved so onPaymentSuccess and onPaymentError can reread it later.
                    // If the response has no id, the value already in the field is saved.
                    prefs.edit().putString("payment_transactionId", transactionId).apply();
                    if (!TextUtils.isEmpty(n11.getOrderId())) {
                        orderId = n11.getOrderId();
                    }

                    // A missing key id becomes the empty string, which is both passed to the
                    // Razorpay constructor and sent as key_id in the options.
                    String str2 = TextUtils.isEmpty(n11.getKeyId()) ? "" : n11.getKeyId();
                    razorpay = new Razorpay(RecommendedDocActivity.this, str2);
                    // The WebView and client are attached before any method or validation call, so
                    // the checkout has a surface to render into.
                    razorpay.setWebView(paymentWebView);
                    razorpay.setWebviewClient(new PaymentWebViewClient2(RecommendedDocActivity.this, razorpay));
                    // MyCallBack only parses the methods reply, so nothing here depends on which
                    // methods are returned.
                    razorpay.getPaymentMethods(new MyCallBack());

                    razorpay.isValidVpa("payer@examplebank", new androidx.compose.foundation.layout.UpiAddressCheckCallback(7));
                    String contact = "";
                    String email = "";
                    String amount = "";
                    String description = "";
                    if (!TextUtils.isEmpty(n11.getDescription())) {
                        description = n11.getDescription();
                    }
                    if (!TextUtils.isEmpty(n11.getAmount())) {
                        amount = n11.getAmount();
                    }
                    if (!TextUtils.isEmpty(n11.getEmail())) {
                        email = n11.getEmail();
                    }
                    if (!TextUtils.isEmpty(n11.getContact())) {
                        contact = n11.getContact();
                    }

                    // UPI app intents: PhonePe, Google Pay, Paytm
                    if (to == 4 || to == 3 || to == 6) {
                        // Options are built only for the three app-intent methods (3, 4 and 6).
                        // Each one names the app package Razorpay should open and uses method upi
                        // with the intent flow.
                        try {
                            JSONObject options = new JSONObject();
                            if (!TextUtils.isEmpty(currencyType)) {
                                // Upper-cased with Locale.ROOT so a device locale such as Turkish
                                // cannot change the letters of the currency code.
                                options.put("currency", currencyType.toUpperCase(Locale.ROOT));
                            }
                            // Converts the amount to the smallest currency unit, rounding instead
                            // of truncating. Example: "19.99" times 100 is 1998.9999999999998, so
                            // a plain int cast would give 1998 while Math.round gives 1999. A
                            // non-numeric amount throws and is caught below.
                            options.put("amount", (int) Math.round(Double.parseDouble(amount) * 100));

                            options.put("contact", contact);
                            options.put("email", email);
                            // Method 4 sets its package here. The following if/else then sets the
                            // package for 3 or 6; at most one of the three checks matches.
                            if (to == 4) {
                                options.put("upi_app_package_name", "com.phonepe.app");
                            }
                            if (to == 3) {
                                options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
                            } else if (to == 6) {
                                options.put("upi_app_package_name", "net.one97.paytm");
                            }
                            options.put("display_logo", true);
                            options.put("description", description);
                            options.put("key_id", str2);
                            options.put("method", "upi");
                            options.put("_[flow]", "intent");
                            options.put("order_id", orderId);
                            // The finished options go to validateFields along with a callback that
                            // holds this activity and the same options object.
                            razorpay.validateFields(options, new androidx.room.CallbackHandler(
                                    RecommendedDocActivity.this, options, 2));
                        } catch (Exception e) {
                            // JSON or number errors only print a stack trace. Payment does not
                            // start and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Shown for a null order or an empty or "0" amount; no dialog is dismissed
                    // here.
                    Toast.makeText(RecommendedDocActivity.this, "data is null", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(APIError error) {


            }
        });
    }
    /**
     * Builds a new full-screen dimmed dialog (60% dim) on each call without dismissing any earlier
     * one. It cannot be cancelled by back or outside touches, and it is shown only when the
     * activity is not finishing. onResume and dismissProgressDialog close it.
     */
    public final void showProgressDialog() {

        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(LayoutRes.dialog_progress);
        TextView tx = progressDialog.findViewById(IdRes.tvProgress);
        TextView progress = progressDialog.findViewById(IdRes.progress);
        tx.setText(StringRes.loading_);
        progress.setText("");
        ProgressWheel spinner = progressDialog.findViewById(IdRes.progress_wheel);
        spinner.startSpinning();
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.6f;
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Picks a contact screen, then records the failure. A verified phone, from user data or the
     * "number_already_verified" preference, opens PhoneVerifyActivity directly. Otherwise
     * Truecaller OAuth is tried, with the same screen as fallback. The argument, e.g. "Transaction
     * Failed", becomes the analytics event name.
     */
    public final void handlePaymentFailure(String transactionFailed) {
        UserData userData = userCacheManager.getUserData();
        if ((userData != null && userData.isPhoneVerified())) {
            Intent intent = new Intent(this, PhoneVerifyActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("header", "Please share your contact details so that we can get back to you");
            intent.putExtra("BundleTitle", bundleTitle != null ? bundleTitle : "");
            intent.putExtra("BundleIcon", bundleImage != null ? bundleImage : "");
            startActivity(intent);

        } else if (prefs.getBoolean("number_already_verified", false)) {
            Intent intent = new Intent(this, PhoneVerifyActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("header", "Please share your contact details so that we can get back to you");
            intent.putExtra("BundleTitle", bundleTitle != null ? bundleTitle : "");
            intent.putExtra("BundleIcon", bundleImage != null ? bundleImage : "");
            startActivity(intent);
        } else {

            // Fetched again here even though onStart already set it, so this path never uses a
            // stale instance.
            tcSdk = TruecallerSdkProvider.getInstance(RecommendedDocActivity.this);

            if (tcSdk.isOAuthFlowUsable()) {
                firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                // The authorization result comes back through onActivityResult with request code
                // 100, which forwards it to tcSdk.
                tcSdk.getAuthorizationCode(RecommendedDocActivity.this);
            } else {
                Intent intent = new Intent(this, PhoneVerifyActivity.class);
                intent.putExtra("isSuccess", false);
                intent.putExtra("header", "Please share your contact details so that we can get back to you");
                intent.putExtra("BundleTitle", bundleTitle != null ? bundleTitle : "");
                intent.putExtra("BundleIcon", bundleImage != null ? bundleImage : "");
                startActivity(intent);

            }
        }
        // Sets the failed_status flag, schedules a failure alarm for the bundle, and reports the
        // cancellation with the current transactionId. These steps run on every path through this
        // method.
        this.prefs.edit().putBoolean("failed_status", true).apply();
        final PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.scheduleFailureAlarm(bundleId, bundleTitle);
        paymentUtil.notifyPaymentCancelled(transactionFailed, transactionId);
        this.appEventsLogger.logEvent(transactionFailed, fbParams);
        this.firebaseAnalytics.logEvent(transactionFailed, purchaseParams);

    }

    /**
     * Called by the Learn tab: true shows the blurred overlay and false hides it.
     */
    @Override
    public final void onDismissed(boolean isDismitted) {
        if (isDismitted) {
            binding.ivBlurred.setVisibility(View.VISIBLE);
        } else {
            binding.ivBlurred.setVisibility(View.GONE);

        }
    }

    /**
     * Static so the page listener can pass the activity explicitly. Each case sets the title,
     * fills the summary line from the count fields and logs one analytics event. The summary
     * options row is only ever made visible here, never hidden, so it stays shown once any tab
     * reveals it.
     */
    public static void updateHeaderForTab(RecommendedDocActivity activity, int i) {
        switch (i) {
            case 0:
                // Planner
                activity.binding.tvDocsViewedDesc.setVisibility(View.GONE);
                activity.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_Planner_view", null);
                activity.tvTitle.setText("Study Planner");
                break;
            case 1:
                // AllDoc
                activity.tvTitle.setText("Learning Mode");
                // Conditions are checked in order, so zero docs with learning time wins over the
                // single-video case. Example: docs 0, videos 1, time 12 shows the "12 min" text.
                // Docs 3 and videos 2 fall to the last branch, and since the int sum is computed
                // before string concatenation it reads "5 docs & videos viewed".
                if (activity.docsViewedCount == 0 && activity.totalLearningTime == 0) {
                    activity.binding.tvDocsViewedDesc.setVisibility(View.INVISIBLE);
                } else if (activity.docsViewedCount == 0 && activity.totalLearningTime > 0) {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.getString(StringRes.total_learning_time_small) + " " + activity.totalLearningTime + " min");
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                } else if (activity.docsViewedCount == 1 && activity.videosViewedCount == 0) {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.docsViewedCount + " " + activity.getString(StringRes.doc_viewed));

                } else if (activity.docsViewedCount == 0 && activity.videosViewedCount == 1) {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.videosViewedCount + " " + activity.getString(StringRes.video_viewed));
                } else {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.videosViewedCount + activity.docsViewedCount + " docs & videos viewed");
                }
                activity.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_AllDoc_view", null);
                break;
            case 2:
                // Test
                activity.tvTitle.setText("Practice Mode");
                // With no tests and no learning time the summary is made visible but keeps
                // whatever text it last had. Exactly one test uses the singular string and any
                // other count uses the plural.
                if (activity.testsAttemptedCount == 0 && activity.totalLearningTime == 0) {
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                } else if (activity.testsAttemptedCount == 0 && activity.totalLearningTime > 0) {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.getString(StringRes.total_learning_time_small) + " " + activity.totalLearningTime + " min");
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                } else if (activity.testsAttemptedCount == 1) {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.testsAttemptedCount + " " + activity.getString(StringRes.test_attempted_n));

                } else {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.testsAttemptedCount + " " + activity.getString(StringRes.tests_attempted_s));
                }
                activity.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_Practice_view", null);
                break;
            case 3:
                // Recommended
                activity.tvTitle.setText("Recommended");
                // Shows learning time only when it is above zero. Otherwise the line is made
                // visible with its previous text.
                if (activity.totalLearningTime == 0) {
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.llOptions.setVisibility(View.VISIBLE);
                    activity.binding.tvDocsViewedDesc.setText(activity.getString(StringRes.total_learning_time_small) + " " + activity.totalLearningTime + " min");
                    activity.binding.tvDocsViewedDesc.setVisibility(View.VISIBLE);

                }
                activity.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_rcmd_view", null);
                break;
            // Index 4 only logs an event; it sets no title or summary.
            case 4:
                activity.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_saved_view", null);
                break;
        }
    }

    /**
     * Request 101 is a payment result and request 100 is the Truecaller result. Any other code
     * goes to the Razorpay client if one exists and then returns, so Razorpay's own screens finish
     * their flow.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode != 101 && requestCode != 100) {
            if (razorpay != null) {
                razorpay.onActivityResult(requestCode, resultCode, result);
            }
            return;
        }

        if (requestCode == 101) {
            // Restores the purchase context from the payment_* preference keys, because the fields
            // may be empty after the payment screen ran. Missing keys give "", 0 or -1.
            bundleId = prefs.getInt("payment_bundle_id", 0);
            bundleTitle = prefs.getString("payment_bundle_title", "");
            bundleImage = prefs.getString("payment_bundle_image", "");
            prefs.getInt("payment_default_payment_gateway_phonepe", -1);
            prefs.getInt("payment_default_payment_gateway_gpay", -1);

            courseId = prefs.getString("payment_courseid", "");

            prefs.getString("payment_catid", "");
            catName = prefs.getString("payment_cat_name", "");
            purchasedType = prefs.getInt("payment_purchased_type", -1);
            currencyType = prefs.getString("payment_currency_type", "");

            prefs.getString("payment_bundle_end_date", "");
            prefs.getString("payment_actual_amount", "");
            inviteToken = prefs.getString("payment_invite_token", "");
            finalAmount = prefs.getString("payment_final_amount", "");
            prefs.getString("payment_gift_name", "");
            prefs.getString("payment_gift_email", "");
            prefs.getString("payment_gift_phone", "");
            currencySymbol = prefs.getString("payment_currency_symbol", "");
            supportContactNumber = prefs.getString("support_contact_number", "");



            // The transaction id comes from the "txnId" extra if present. Otherwise it is taken
            // from the JSON in "payu_response": its top-level "txnid" first, then "result.txnid".
            // The "result" object is read first, so a response without it throws and is caught,
            // and transactionId keeps its old value.
            if (result != null) {
                if (result.getExtras() != null) {
                    if (result.getExtras().getString("txnId", "") != null
                            && !result.getExtras().getString("txnId", "").equals("")) {
                        transactionId = result.getExtras().getString("txnId", "");
                    } else {
                        // PayU response
                        try {
                            if (result.getExtras().getString("payu_response") != null) {

                                JSONObject payu_obj = new JSONObject(result.getExtras().getString("payu_response"));
                                JSONObject response = payu_obj.getJSONObject("result");
                                if (!TextUtils.isEmpty(payu_obj.getString("txnid"))) {
                                    transactionId = payu_obj.getString("txnid");
                                } else if (!TextUtils.isEmpty(response.getString("txnid"))) {
                                    transactionId = response.getString("txnid");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // finalAmount must be numeric when present, or parseDouble throws.
            if (!TextUtils.isEmpty(finalAmount)) {
                purchaseParams.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(finalAmount));
            }
            if (!TextUtils.isEmpty(currencyType)) {
                purchaseParams.putString(FirebaseAnalytics.Param.CURRENCY, currencyType.toUpperCase());
            }

            purchaseParams.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
            if (!TextUtils.isEmpty(inviteToken)) {
                purchaseParams.putString(FirebaseAnalytics.Param.COUPON, inviteToken);
            }
            purchaseParams.putString(FirebaseAnalytics.Param.ITEM_NAME, bundleTitle);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, bundleTitle);
            // Types other than 1 to 3 add no variant, so a variant from an earlier purchase stays
            // in the shared bundles.
            switch (purchasedType) {

                case 1:
                    purchaseParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Monthly");
                    fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Monthly");
                    break;
                case 2:
                    purchaseParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Annual");
                    fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Annual");
                    break;
                case 3:
                    purchaseParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Biennial");
                    fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Biennial");
                    break;
            }
            purchaseParams.putString("CatName", catName);
            fbParams.putString("CatName", catName);
            // -1 is RESULT_OK. logPurchase needs a numeric finalAmount and a valid ISO currency
            // code: an empty amount or unknown code throws before the purchase event.
            if (resultCode == -1) {
                appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(finalAmount)), Currency.getInstance(currencyType.toUpperCase()), fbParams);
                firebaseAnalytics.logEvent("purchase", purchaseParams);
                // On API 30 and later the transaction details are requested at once. Older
                // versions show the loader and call completePayment after 5000 ms, with an empty
                // payment id and the stored orderId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fetchTransactionDetails(transactionId, finalAmount);
                } else {
                    LoadingDialog.show(this);
                    new Handler().postDelayed((Runnable) () -> {
                        completePayment("", orderId);
                    }, 5000);
                }
                // Clears scheduled failure alarms once a success result has been handled.
                new PaymentUtil(this).cancelFailureAlarms();
            } else if (resultCode == 3) {
                // Result code 3 is treated as a failed transaction and RESULT_CANCELED as
                // cancelled. Both go to handlePaymentFailure with different event names.
                handlePaymentFailure("Transaction Failed");
            } else if (resultCode == RESULT_CANCELED) {
                handlePaymentFailure("Transaction Cancelled");

            }
        } else if (requestCode == 100) {
            // tcSdk is assigned in onStart, which runs before any result reaches this activity.
            tcSdk.onActivityResultObtained(this, requestCode, resultCode, result);
        }
    }

    /**
     * Hides the loader only while the activity is alive, then hides the WebView. If a transaction
     * id was stored during order creation, completePayment still runs with an empty payment id so
     * the server can settle the order. Exceptions are swallowed.
     */
    @Override
    public void onPaymentError(int errorCode, String errorDesc) {
        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
        paymentWebView.setVisibility(View.GONE);
        try {
            transactionId = prefs.getString("payment_transactionId", "");
            if (TextUtils.isEmpty(transactionId)) {
                return;
            }
            completePayment("", orderId);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Uses the stored transaction id and passes Razorpay's payment id along with the order id to
     * completePayment.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {

        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }

        paymentWebView.setVisibility(View.GONE);
        transactionId = prefs.getString("payment_transactionId", "");
        completePayment(paymentId, orderId);

    }

    /**
     * Permission results are forwarded so the Razorpay client can continue flows that asked for
     * permissions.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (razorpay != null) {
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows both loaders and posts paymentId, orderId, an empty signature and the transactionId
     * field, which is a field and not a parameter. The second parameter is the order id.
     * RazorpayCompleteResolver handles the reply.
     */
    public final void completePayment(String txnId, String transId) {
        showProgressDialog();
        if (!isFinishing() && !isDestroyed()) {
            LoadingDialog.show(this);
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(txnId, "paymentId");
        builder.add(transId, "orderId");
        builder.add("", "signature");
        builder.put(transactionId, "transactionId");
        CommonParams optionParam = new com.valmerix.retrofit2.CommonParams(builder);

        RestClient.getApi().razorPayCompletePaymentApi(optionParam.getParams()).enqueue(new RazorpayCompleteResolver(this, this, optionParam.toString()));
    }

    /**
     * Each resume hides the payment WebView and both loaders, so none stays up after returning
     * from an external payment app. Only resumes after the first one refresh the counts.
     */
    @Override
    public final void onResume() {
        super.onResume();
        paymentWebView.setVisibility(View.GONE);
        dismissProgressDialog();
        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        fetchAnalyticsCounts();

    }

    /**
     * Refreshed on each start so handlePaymentFailure and Truecaller results have a current
     * instance.
     */
    @Override
    public final void onStart() {
        super.onStart();
        tcSdk = TruecallerSdkProvider.getInstance(RecommendedDocActivity.this);
    }

    /**
     * Parses the payment-methods reply into a local JSONObject, printing a stack trace if it is
     * not valid JSON. onError takes no action.
     */
    private static class MyCallBack implements PaymentMethodsCallback {
        @Override
        public void onPaymentMethodsReceived(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String s) {

        }
    }

}
