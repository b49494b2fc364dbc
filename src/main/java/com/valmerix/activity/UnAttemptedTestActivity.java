/*
 * Lists the user's courses that still have unattempted tests, loads those tests for a chosen
 * course, and runs a Razorpay subscription payment together with the results that come back from
 * payment screens. onCreate binds the views and calls loadCourses; picking a course calls
 * fetchUnAttemptedTests, whose observer receives the tests. On the payment side,
 * startRazorPayPayment asks the server for an order, saves its transaction id under the preference
 * "payment_transactionId" and submits a UPI intent. onPaymentSuccess and onPaymentError then read
 * that id back and call completeRazorPayPayment. onActivityResult restores purchase details for
 * request 101 from "payment_*" preferences, logs analytics, and either confirms the payment or
 * falls into handleFailedPayment.
 */
package com.valmerix.activity;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.ChapterTestAdapter;
import com.valmerix.adapter.ChapterTitleAdapter;
import com.valmerix.adapter.CourseRadioAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ChaptersDialogBinding;
import com.valmerix.databinding.DialogValmerixAlreadyInstalledBinding;
import com.valmerix.databinding.PaymentFailureBinding;
import com.valmerix.databinding.PaymentSuccessBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.PaymentMethodsCallback;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.razorpay.ValidateVpaCallback;
import com.razorpay.ValidationListener;
import com.truecaller.android.sdk.oAuth.TcSdk;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Also acts as the Razorpay PaymentResultListener, so submit results arrive in onPaymentSuccess
 * and onPaymentError on this instance.
 */
public class UnAttemptedTestActivity extends BaseActivity implements PaymentResultListener {
    /**
     * Set from the server's order reply, from preferences, or from the "txnId" extra of a result
     * intent. It is then sent on completion, on transaction lookup and with failure notices.
     */
    public String transactionId, courseId;
    public int bundleId, purchasedType;
    /**
     * Filled with purchase details in onActivityResult and sent with every purchase or failure
     * event. Keys are never removed, so values from an earlier result remain until they are
     * overwritten.
     */
    public final Bundle paymentBundle = new Bundle();
    public final Bundle facebookBundle = new Bundle();
    public String bundleIcon, bundleTitle, currencyType;
    public String inviteToken, finalAmount;
    public Razorpay razorpay;
    public com.facebook.appevents.AppEventsLogger appEventsLogger;
    public FirebaseAnalytics firebaseAnalytics;
    public Dialog progressDialog;
    public SharedPreferences prefs;
    /**
     * orderId starts as "" and keeps the last order id the server returned. Both Razorpay result
     * callbacks pass it to completeRazorPayPayment.
     */
    public String catName, orderId = "";
    public ArrayList<Course> courses;
    /**
     * Its size decides the chapter list height in showPopupWindow and limits the scroll position.
     */
    public HashMap<String, ArrayList<Test>> testsByTitle;
    public UserCacheManager userCacheManager;
    public ArrayList<Test> tests;
    public Button okButton;
    public WebView paymentWebView;
    public CourseRadioAdapter courseRadioAdapter;
    public ListView coursesListView;
    public ExpandableListView testsListView;
    public ProgressWheel progressWheel;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public LinearLayout noInternetLayout;
    public TextView retryText;
    public CardView retryCard;
    public DialogValmerixAlreadyInstalledBinding binding;
    public ChapterTitleAdapter chapterTestAdapter;
    public ChapterTestAdapter chapterAdapter;
    /**
     * Kept as a field so the chapter item click lambda can dismiss the dialog that holds it.
     */
    public AlertDialog popupDialog = null;
    /**
     * Index of the last chosen chapter. It outlives each popup, is passed to the adapter as the
     * current choice, and is scrolled to on reopening.
     */
    public int selectedPosition = 0;
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList<String> chapterNames = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before any view or window work in this method.
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        // Bind the layout by hand; a missing view fails with its resource name
        View rootView = getLayoutInflater().inflate(LayoutRes.activity_unattempted_test, null, false);
        // id always holds the last resource looked up. If any lookup returns null, the chain stops
        // with id pointing at that view, and the exception below names it.
        int id = IdRes.elvTests;
        ExpandableListView elvTests = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (elvTests != null) {
            id = IdRes.lvCourses;
            // The two list views are only checked for presence here; they are fetched again later
            // with findViewById.
            if ((ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                id = IdRes.lvTests;
                if ((ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
                    id = IdRes.paymentFailure;
                    View paymentFailureView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (paymentFailureView != null) {
                        PaymentFailureBinding.bind(paymentFailureView);
                        id = IdRes.paymentSuccess;
                        View paymentSuccessView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (paymentSuccessView != null) {
                            PaymentSuccessBinding paymentSuccess = PaymentSuccessBinding.bind(paymentSuccessView);
                            id = IdRes.payment_webview;
                            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                id = IdRes.toolbar;
                                View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (toolbarView != null) {
                                    ToolbarBinding.bind(toolbarView);
                                    id = IdRes.tvChapterMenu;
                                    TextView chapterMenu = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (chapterMenu != null) {
                                        // binding is assigned only after all seven lookups
                                        // succeed; any null leaves it null for the check that
                                        // follows.
                                        binding = new DialogValmerixAlreadyInstalledBinding((RelativeLayout) rootView, elvTests, paymentSuccess, webView, chapterMenu, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only with a complete binding, so no later findViewById on this layout meets a
        // half-set-up view.
        setContentView(rootView);
        courses = new ArrayList<>();
        testsByTitle = new HashMap<>();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        ImageView backView = findViewById(IdRes.ivBackButton);
        backView.setVisibility(View.VISIBLE);
        // Gives the toolbar arrow the same two steps as the system back key: from the test list
        // back to the course list, and otherwise closing the screen.
        backView.setOnClickListener(view -> {
            if (testsListView.getVisibility() == View.VISIBLE) {
                testsListView.setVisibility(View.GONE);  
                coursesListView.setVisibility(View.VISIBLE);   
            } else {
                finish();
            }
        });
        ((TextView) findViewById(IdRes.tvTitle)).setText(getString(StringRes.my_unattempted_test));
        userCacheManager = new UserCacheManager(this);
        tests = new ArrayList<>();

        okButton = findViewById(IdRes.btnOk);
        testsListView = findViewById(IdRes.elvTests); // Initialize ExpandableListView
        coursesListView = findViewById(IdRes.lvCourses);
        // Razorpay later renders its checkout into this WebView. onResume and both payment
        // callbacks hide it again.
        paymentWebView = (WebView) binding.paymentWebview;

        courseRadioAdapter = new CourseRadioAdapter(this, courses, true);
        // Selecting a course row loads its unattempted tests. Only an index inside the course list
        // starts a fetch.
        courseRadioAdapter.listener = pos -> {
            courses.get(pos).isInfinity();
            if (-1 < pos && pos < courses.size()) {
                fetchUnAttemptedTests(UnAttemptedTestActivity.this, courses.get(pos).getCourseIdString());
            }
        };
        coursesListView.setAdapter(courseRadioAdapter);
        retryText = (TextView) findViewById(IdRes.tvRetry);
        retryCard = (CardView) findViewById(IdRes.cvRetry);
        // Opens the course-joining screen with the extras built here; the same card is shown when
        // the server returns no courses.
        retryCard.setOnClickListener(v -> startActivity(new Intent(UnAttemptedTestActivity.this, JoinNewCourseActivity.class).putExtras(androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true))));


        progressWheel = findViewById(IdRes.progress_wheel);
        placeholderLayout = findViewById(IdRes.rlPlaceholder);
        placeholderText = findViewById(IdRes.tvPlaceholder);
        noInternetLayout = findViewById(IdRes.llNoInternet);
        // The no-internet layout's try-again link repeats the whole course load with the same UI
        // reset.
        findViewById(IdRes.tvTryAgain).setOnClickListener(v -> loadCourses());
        loadCourses();
        ((Button) ((PaymentSuccessBinding) binding.paymentSuccess).llIncludeCourse).setOnClickListener(view -> {
            ((NestedScrollView) ((PaymentSuccessBinding) binding.paymentSuccess).cvViewLessCourses).setVisibility(View.GONE);
            finish();
            overridePendingTransition(0, 0);
        });
        ((TextView) binding.tvChapterMenu).setOnClickListener(v -> showPopupWindow((TextView) binding.tvChapterMenu));
    }

    @Override
    public final void onBackPressed() {
        // While the placeholder covers the screen (loading, empty or error), back leaves the
        // activity at once.
        if (placeholderLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (testsListView.getVisibility() == View.GONE && placeholderLayout.getVisibility() == View.VISIBLE) {
            placeholderLayout.setVisibility(View.GONE); // Hide the placeholder layout
        } else if (testsListView.getVisibility() == View.VISIBLE) {
            // If the tests list view is visible, hide it and show the courses list view
            testsListView.setVisibility(View.GONE);
            coursesListView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Resets the screen to a loading state first: placeholder with a quote, spinning wheel, and
     * hidden retry button and no-internet view. It then requests the courses that have tests.
     */
    public final void loadCourses() {
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderText.setText(CommonUtil.Companion.getNextQuote(this));
        progressWheel.spin();
        progressWheel.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        // commonParams is built from the cache manager and builder; its map is the request body
        // and its string form goes to the resolver.
        CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
        RestClient.getApiService().getCoursesWithTests(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Course>>(UnAttemptedTestActivity.this, "Testing_CourseHasTest", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Course> courses1) {
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                        // An empty list is treated as "no courses joined": the placeholder stays
                        // and the retry card becomes a join-new-courses prompt.
                        if (courses1.size() != 0) {
                            placeholderLayout.setVisibility(View.GONE);
                            // The list is updated in place and the adapter is told to redraw.
                            courses.clear();
                            courses.addAll(courses1);
                            courseRadioAdapter.notifyDataSetChanged();
                        } else {
                            retryCard.setVisibility(View.VISIBLE);
                            retryText.setText(getString(StringRes.join_new_courses));
                            placeholderLayout.setVisibility(View.VISIBLE);
                            placeholderText.setText(getString(StringRes.join_new_course_message));
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        placeholderLayout.setVisibility(View.VISIBLE);
                        // A missing connection shows the no-internet layout with its try-again
                        // link. Any other error shows the server message and a retry button over
                        // the placeholder.
                        if (error.isNoInternet()) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                        } else {
                            placeholderText.setText(error.getMessage());
                            noInternetLayout.setVisibility(View.GONE);
                            okButton.setText(getString(StringRes.retry));
                            okButton.setVisibility(View.VISIBLE);
                        }
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * The two flags are passed unchanged to UserInfoResolver4.
     */
    public static void fetchUserInfo(UnAttemptedTestActivity activity, boolean fetchCourses, boolean showLoading) {
        // Static, so the activity is passed in; its cache manager supplies the user id and token.
        // onActivityResult calls this 5000 ms after a successful payment on devices below Android
        // R.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.put(activity.userCacheManager.getUserId(), "userid");
        CommonParams commonParams = androidx.compose.ui.text.font.H.i(activity.userCacheManager, builder, "token", builder);
        RestClient.getApiService().getUserInfo(commonParams.getMap()).enqueue(new UserInfoResolver4(activity, activity, commonParams.toString(), fetchCourses, showLoading));
    }

    /**
     * Static request for the unattempted tests of one course. The id is also passed to
     * UnAttemptedTestObserver, which handles the reply.
     */
    public static void fetchUnAttemptedTests(UnAttemptedTestActivity activity, String courseId) {
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(activity.userCacheManager.getUserName(), "token");
        builder.add(courseId, "courseId");
        CommonParams commonParams = new CommonParams(builder);
        Bundle bundleFacebook = androidx.compose.ui.text.font.H.e("apiname", "getUnAttemptedTestWithCourseId");
        // "" + turns the user id into a String, whatever type getUserId returns.
        bundleFacebook.putString("useridd", "" + activity.userCacheManager.getUserId());
        // The analytics event is logged before the request, so it is recorded even when the
        // request later fails.
        activity.firebaseAnalytics.logEvent("UnattemptedTestActivity", bundleFacebook);
        RestClient.getRxApiService().getUnAttemptedTestWithCourseId(commonParams.getMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnAttemptedTestObserver(activity, courseId));
    }

    /**
     * Used on Android R and above after a successful payment result. Both the progress dialog and
     * LoadingDialog are shown; onResume dismisses them when the activity comes back.
     */
    public final void fetchTransactionDetails(String txnId, String amount) {
        showProgressDialog();
        LoadingDialog.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(txnId, "transactionId");
        // Sent as the string "true", not a boolean, like every other value in these parameter
        // maps.
        builder.add("true", "ispaymentdoneatapp");
        CommonParams commonParams = new CommonParams(builder);
        // The resolver receives the amount and transaction id, as well as the activity twice.
        RestClient.getApiService().getTransactionDetailsAfterPayment(commonParams.getMap())
                .enqueue(new UnAttemptedTestTransactionResolver(this, this, commonParams.toString(), amount, txnId));
    }

    public final void dismissProgress() {
        // Skipped when nothing was shown yet or the activity is finishing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the server for a payment order, then prepares Razorpay with the returned key and
     * WebView. Only for gateways 3, 4 and 6 does it build options and submit a UPI intent payment.
     * Results come back through onPaymentSuccess or onPaymentError.
     */
    public final void startRazorPayPayment(int paymentGateway, String courseId, String catId, String catName,
                                      int purchasedType, String inviteToken, String currencyType,
                                      int bundleId, String giftName, String giftEmail, String giftPhn) {
        PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.trackPaymentScreen();
        String payThrough;
        // Maps the gateway index to the label sent as PaymentThrough. For example, 2 gives "UPI"
        // and 5 gives "Wallets". Any index outside 0 to 6 sends an empty label.
        switch (paymentGateway) {
            case 0:
                payThrough = "Credit/Debit card";
                break;
            case 1:
                payThrough = "Netbanking";
                break;
            case 2:
                payThrough = "UPI";
                break;
            case 3:
                payThrough = "Google Pay";
                break;
            case 4:
                payThrough = "PhonePe";
                break;
            case 5:
                payThrough = "Wallets";
                break;
            case 6:
                payThrough = "Paytm";
                break;
            default:
                payThrough = "";
                break;
        }

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(courseId, "CourseId");
        builder.add("", "contentType");
        builder.add("", "ContentId");
        builder.add(catId, "CatId");
        builder.put(catName, "CatName"); builder.put(purchasedType, "PurchasedType");
        builder.add(inviteToken, "ReferralCode");
        builder.add(currencyType, "currencyType");
        // The country code is always "IN" whatever currencyType holds.
        builder.add("IN", "counteryCode");
        builder.add(giftName, "GiftName");
        builder.add(giftEmail, "GiftEmail");
        builder.put(giftPhn, "GiftPhn"); builder.put(bundleId, "bundleid");
        builder.put(payThrough, "PaymentThrough");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getApiService().paySubscriptionWithRazorPay(commonParams.getMap())
                .enqueue(new ResponseResolver<PaymentOrder>(UnAttemptedTestActivity.this, true, true, "Subscription_RazorPay", commonParams.toString()) {
                    @Override
                    public void success(PaymentOrder mainData) {
                        // A missing reply, an empty amount or an amount of exactly "0" all go to
                        // the toast branch, and no Razorpay instance is created.
                        if (mainData != null && !TextUtils.isEmpty(mainData.getAmount()) && !mainData.getAmount().equals("0")) {
                            if (!TextUtils.isEmpty(mainData.getTransactionId())) {
                                // If the reply has no transaction id, the id from an earlier order
                                // is kept.
                                transactionId = mainData.getTransactionId();
                            }
                            // Saved because onPaymentSuccess and onPaymentError read the id back
                            // from preferences rather than from this field.
                            prefs.edit().putString("payment_transactionId", transactionId).apply();
                            if (!TextUtils.isEmpty(mainData.getOrderId())) {
                                orderId = mainData.getOrderId();
                            }
                            String key = TextUtils.isEmpty(mainData.getKey()) ? "" : mainData.getKey();
                            // An empty key from the server is passed through as "", not rejected.
                            razorpay = new Razorpay(UnAttemptedTestActivity.this, key);
                            razorpay.setWebView(paymentWebView);
                            // Razorpay draws into the screen's own WebView, with
                            // PaymentWebViewClient wrapping the same instance.
                            razorpay.setWebviewClient(new PaymentWebViewClient(UnAttemptedTestActivity.this, razorpay));
                            razorpay.getPaymentMethods(new PaymentMethodsCallback() {
                                @Override
                                public void onPaymentMethodsReceived(String result) {
                                }

                                @Override
                                public void onError(String error) {
                                }
                            });
                            razorpay.isValidVpa("sampleuser@okhdfcbank", new ValidateVpaCallback() {
                                @Override
                                public void onResponse(JSONObject result) {
                                }

                                @Override
                                public void onFailure() {
                                }
                            });

                            // Blank fields from the order become "", so none of the JSON puts
                            // below receives null.
                            String description = TextUtils.isEmpty(mainData.getDescription()) ? "" : mainData.getDescription();
                            String amount = TextUtils.isEmpty(mainData.getAmount()) ? "" : mainData.getAmount();
                            String emailId = TextUtils.isEmpty(mainData.getEmail()) ? "" : mainData.getEmail();
                            String contactNo = TextUtils.isEmpty(mainData.getContact()) ? "" : mainData.getContact();

                            if (paymentGateway == 4 || paymentGateway == 3 || paymentGateway == 6) {
                                String CURRENCY = currencyType;
                                try {
                                    JSONObject options = new JSONObject();
                                    // Currency is included only when known and is upper-cased with
                                    // Locale.ROOT, so "inr" becomes "INR" under any device locale.
                                    if (!TextUtils.isEmpty(CURRENCY)) {
                                        options.put("currency", CURRENCY.toUpperCase(Locale.ROOT));
                                    }
                                    // Amount in the smallest currency unit
                                    options.put("amount", (int) Math.round(Double.parseDouble(amount) * 100));
                                    options.put("contact", contactNo);
                                    options.put("email", emailId);
                                    // Each of gateways 4, 3 and 6 pins a different UPI app
                                    // package, so the intent flow opens that one app.
                                    if (paymentGateway == 4) {
                                        options.put("upi_app_package_name", "com.phonepe.app");
                                    } else if (paymentGateway == 3) {
                                        options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
                                    } else if (paymentGateway == 6) {
                                        options.put("upi_app_package_name", "net.one97.paytm");
                                    }
                                    options.put("display_logo", true);
                                    options.put("description", description);
                                    options.put("key_id", key);
                                    options.put("method", "upi");
                                    options.put("_[flow]", "intent");
                                    options.put("order_id", orderId);
                                    // submit runs only from onValidationSuccess, after Razorpay
                                    // has checked the options built above.
                                    ValidationListener callback = new ValidationListener() {
                                        @Override
                                        public void onValidationSuccess() {
                                            // Passing the activity as the listener routes the
                                            // outcome to onPaymentSuccess or onPaymentError.
                                            razorpay.submit(options, UnAttemptedTestActivity.this);
                                        }

                                        @Override
                                        public void onValidationError(Map<String, String> error) {
                                        }
                                    };
                                    razorpay.validateFields(options, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(UnAttemptedTestActivity.this, "data is null", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                    }
                });
    }
    public final void showProgressDialog() {
        // A new Dialog is created on every call and replaces the field. dismissProgress closes
        // only the latest one.
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(LayoutRes.dialog_progress);
        TextView title = progressDialog.findViewById(IdRes.tvProgress);
        TextView description = progressDialog.findViewById(IdRes.progress);
        title.setText(StringRes.loading_);
        description.setText("");
        ProgressWheel progressWheel = progressDialog.findViewById(IdRes.progress_wheel);
        progressWheel.spin();
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dimming applies only because FLAG_DIM_BEHIND is added next; 0.6 darkens the screen
        // behind the dialog by 60 percent.
        windowParams.dimAmount = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Neither back nor an outside touch can close it; only dismissProgress does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Runs for request 101 with a failed or cancelled result. If the cached user has not verified
     * a phone, it first starts a phone flow: TcSdk when usable, otherwise PhoneVerifyActivity. It
     * then marks the failure, schedules a reminder, and logs errorMsg as the event name.
     */
    public final void handleFailedPayment(String errorMsg) {
        UserData userData = userCacheManager.getUserData();
        if (userData != null) {
            boolean isPhoneVerified = userData.isPhoneVerified();
            if (!isPhoneVerified) {
                if (TcSdk.getInstance().isOAuthFlowUsable()) {
                    firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                    // onActivityResult forwards request code 100 to TcSdk.
                    TcSdk.getInstance().getAuthorizationCode(UnAttemptedTestActivity.this);
                } else {
                    Intent intent = new Intent(this, PhoneVerifyActivity.class);
                    intent.putExtra("isSuccess", false);
                    intent.putExtra("header", "Please share your contact details so that we can get back to you");
                    // Null bundle fields are sent as "" so the extras are never null.
                    intent.putExtra("BundleTitle", bundleTitle == null ? "" : bundleTitle);
                    intent.putExtra("BundleIcon", bundleIcon == null ? "" : bundleIcon);
                    startActivity(intent);
                }
            }
        }
        // The failed status is recorded even when the user has no cached data.
        prefs.edit().putBoolean("failed_status", true).apply();
        PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.scheduleFailureAlarm(bundleId, bundleTitle);
        paymentUtil.notifyPaymentCancelled(errorMsg, transactionId);
        // Both bundles hold whatever onActivityResult put in them for this result.
        appEventsLogger.logEvent(errorMsg, facebookBundle);
        firebaseAnalytics.logEvent(errorMsg, paymentBundle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than 100 and 101 go to Razorpay when an instance exists. Without one, no
        // branch below matches and the result is dropped.
        if (requestCode != 101 && requestCode != 100) {
            if (razorpay != null) {
                razorpay.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (requestCode == 101) {
            // Restores the purchase saved under "payment_*" keys, because the activity's fields
            // may not have survived while the payment screen was open.
            bundleId = prefs.getInt("payment_bundle_id", 0);
            bundleTitle = prefs.getString("payment_bundle_title", "");
            bundleIcon = prefs.getString("payment_bundle_image", "");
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
            prefs.getString("payment_currency_symbol", "");
            prefs.getString("support_contact_number", "");

            // A non-empty "txnId" extra from the result replaces the transaction id read earlier.
            if ((data != null && data.getExtras() != null) && data.getExtras().getString("txnId", "") != null && !data.getExtras().getString("txnId", "").equals("")) {
                transactionId = data.getExtras().getString("txnId", "");
            }

            if (!TextUtils.isEmpty(finalAmount)) {
                // finalAmount must parse as a number whenever it is not empty.
                paymentBundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(finalAmount));
            }
            if (!TextUtils.isEmpty(currencyType)) {
                // Upper-cased because Currency.getInstance below accepts only ISO codes such as
                // "INR".
                paymentBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType.toUpperCase());
            }

            paymentBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
            if (!TextUtils.isEmpty(inviteToken)) {
                paymentBundle.putString(FirebaseAnalytics.Param.COUPON, inviteToken);

            }
            paymentBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, bundleTitle);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, bundleTitle);
            // Plan types 1, 2 and 3 map to Monthly, Annual and Biennial. Any other value adds no
            // variant, so a variant left from an earlier result remains.
            switch (purchasedType) {
                case 1:
                    paymentBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Monthly");
                    facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Monthly");

                    break;
                case 2:
                    paymentBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Annual");
                    facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Annual");

                    break;
                case 3:
                    paymentBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Biennial");
                    facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Biennial");
                    break;
            }
            paymentBundle.putString("CatName", catName);
            facebookBundle.putString("CatName", catName);
            // RESULT_OK logs the purchase with finalAmount and currencyType, so both must be set.
            // For example, "499" and "inr" log 499 INR.
            if (resultCode == RESULT_OK) {
                final BigDecimal bigDecimalprice = BigDecimal.valueOf(Double.parseDouble(finalAmount));
                appEventsLogger.logPurchase(bigDecimalprice, Currency.getInstance(currencyType.toUpperCase()), facebookBundle);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, paymentBundle);
                // On Android R and above the transaction is looked up at once. Older versions show
                // the loading dialog and refresh user info after 5000 ms instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fetchTransactionDetails(transactionId, finalAmount);
                } else {
                    LoadingDialog.show(this);
                    new Handler().postDelayed(() -> fetchUserInfo(UnAttemptedTestActivity.this, false, false), 5000);
                }
                // Failure reminders are cancelled only on success; handleFailedPayment schedules
                // them.
                new PaymentUtil(this).cancelFailureAlarms();
            } else if (resultCode == 3) {
                handleFailedPayment("Transaction Failed");
            } else if (resultCode == RESULT_CANCELED) {
                handleFailedPayment("Transaction Cancelled");
            }
        } else if (requestCode == 100) {
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onPaymentError(int i, String str) {
        // Hides Razorpay's WebView and closes the loading dialog, but only while the activity is
        // still alive.
        paymentWebView.setVisibility(View.GONE);
        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
        try {
            transactionId = prefs.getString("payment_transactionId", "");
            // When an order's transaction id was saved, the server is told about the attempt with
            // an empty payment id and the current orderId.
            if (!TextUtils.isEmpty(transactionId)) {
                completeRazorPayPayment("", orderId);
            }
            String.valueOf(i);
        } catch (Exception e) {
            e.toString();
        }
    }

    /*Completes the payment on the server with the Razorpay payment id*/
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        paymentWebView.setVisibility(View.GONE);
        // Read back from preferences, where startRazorPayPayment saved it when the order was
        // created.
        transactionId = prefs.getString("payment_transactionId", "");
        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
        // orderId is the field set from the same order reply.
        completeRazorPayPayment(razorpayPaymentID, orderId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example from a payment app. It
        // hides the checkout WebView and closes both loading dialogs.
        paymentWebView.setVisibility(View.GONE);
        dismissProgress();
        if (!isFinishing() && !isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows the chapter list in a dialog near the bottom of the screen. Tapping a chapter stores
     * its index in selectedPosition and closes the dialog.
     */
    public void showPopupWindow(View anchorView) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // This local binding is the dialog's layout and hides the activity's binding field inside
        // this method.
        ChaptersDialogBinding binding = ChaptersDialogBinding.inflate(LayoutInflater.from(this));
        mBuilder.setView(binding.getRoot());
        ChapterTitleAdapter chapterTestAdapter = new ChapterTitleAdapter(testsByTitle, chapterNames, this, selectedPosition, (position, view) -> {
            selectedPosition = position;
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        RecyclerView recyclerView = binding.chaptersList;
        recyclerView.setLayoutManager(layoutManager);
        // Set before setAdapter, because RecyclerView rejects a stable-ids change once the adapter
        // has observers.
        chapterTestAdapter.setHasStableIds(true);
        recyclerView.setAdapter(chapterTestAdapter);
        recyclerView.setHasFixedSize(true);
        // The dialog is created, not shown, so its window attributes can be changed before it
        // appears.
        popupDialog = mBuilder.create();
        Window window = popupDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // The offset is measured up from the bottom edge, because gravity is BOTTOM: the anchor's
        // pivot Y plus 140 pixels.
        wlp.y = (int) (anchorView.getPivotY() + 140);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The list height follows the chapter count. More than 10 gives 1000 px, fewer than 5
        // wraps the content, and 5 to 10 gives 600 px. For example, 7 chapters give 600.
        if(testsByTitle.size()>10){
            layoutParams.height = 1000;
        } else if (testsByTitle.size() < 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 600;
        }
        recyclerView.setLayoutParams(layoutParams);
        // ChaptersDialogDismissListener runs on every dismissal, including the one from a chapter
        // tap.
        popupDialog.setOnDismissListener(new ChaptersDialogDismissListener());
        chapterTestAdapter.notifyDataSetChanged();
        popupDialog.show();

        // The background is set after show(): a transparent drawable inset by 70 px on each side,
        // so the content floats with margins, and the dim is lowered to 0.25.
        if(popupDialog.getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable inset = new InsetDrawable(back, 70);
            popupDialog.getWindow().setBackgroundDrawable(inset);
            popupDialog.getWindow().setDimAmount(0.25f);
        }

        // Scrolls only when the saved index is still inside the current chapter count.
        if (selectedPosition < testsByTitle.size())
            recyclerView.scrollToPosition(selectedPosition);

    }

    /**
     * Confirms a Razorpay payment on the server. onPaymentSuccess calls it with the real payment
     * id and onPaymentError with "". It shows both loading indicators, and
     * SubscriptionPaymentResolver2 handles the reply.
     */
    public final void completeRazorPayPayment(String paymentId, String orderId) {
        if (!isFinishing() && !isDestroyed()) {
            LoadingDialog.show(this);
        }
        showProgressDialog();
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(paymentId, "paymentId");
        builder.add(orderId, "orderId");
        // The signature is always sent empty.
        builder.add("", "signature");
        // Uses the transactionId field, which both callers reload from preferences just before
        // calling.
        builder.put(transactionId, "transactionId");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getApiService().razorPayCompletePaymentApi(commonParams.getMap()).enqueue(new SubscriptionPaymentResolver2(this, this, commonParams.toString()));
    }

}
