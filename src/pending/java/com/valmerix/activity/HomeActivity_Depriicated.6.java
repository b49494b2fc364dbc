package com.valmerix.activity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.R;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.commondialog.FailedPaymentDialog;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ActivityHomeBinding;
import com.valmerix.databinding.CardRazorPayBinding;
import com.valmerix.databinding.HomeScreenLayoutBinding;
import com.valmerix.databinding.InfinityBannerBinding;
import com.valmerix.databinding.InfinityOfferBinding;
import com.valmerix.databinding.NavDrawerBinding;
import com.valmerix.databinding.PaymentSuccessBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ReferEarnBinding;
import com.valmerix.databinding.RetryFailureBinding;
import com.valmerix.databinding.UpgradeInfinityBannerBinding;
import com.valmerix.databinding.UpgradeInfinityBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.PromptType;
import com.valmerix.util.RatingDialogHelper;
import com.valmerix.util.UserCacheManager;
import com.valmerix.utilsk.FlashCardNavKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lint's ApplySharedPref check is suppressed for the whole class, so any commit() calls in it pass
 * the build without a warning.
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {

    /**
     * Static, so one value is shared by every instance and lasts as long as the process does. Each
     * prompt below is shown only while this is null, and each one sets it, so at most one prompt
     * claims a launch.
     */
    public static PromptType promptType;
    public boolean drawerWasOpened;
    public UserCacheManager userCacheManager;
    public SubscriptionViewModel paymentHelper;
    public UserData userProfile;
    public PayUtilUseCases payUseCases;
    public String sourceUrl;
    public com.facebook.appevents.AppEventsLogger facebookLogger;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences prefs;
    public SharedPreferences appRaterPrefs;
    public SharedPreferences settingsPrefs;
    public SharedPreferences streakPrefs;
    public NetworkStateCallback networkCallback;
    public String catId;
    public String deepLinkToken;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Filled from the tab_index intent extra. Defaults to 0.
     */
    public int attemptCount;
    public boolean isScheduleCallbackRequest;
    /**
     * Holds launch_count from the apprater preferences. It is re-read several times in onCreate.
     */
    public long exitCount;
    public ActivityHomeBinding binding;
    public int counter;
    public HomeActivity_Depriicated activity;
    public String failedCourseId;
    public int failedPurchaseType;
    public String currencyCode;
    public String couponCode;
    public String amount;
    public String failedCurrencySymbol;
    /**
     * Capped at 4 whenever it is written back to preferences.
     */
    public int failedPopupShownCount;
    public MainRepository mainRepository;
    public String branchLabel;
    public String categoryName;
    public boolean isDarkModeApplied;
    public boolean hasPendingAction;
    public boolean hasUnlimitedAccess;
    public boolean showInfinityPopup;
    public boolean isInfinityActive;
    public com.google.android.play.core.appupdate.b appUpdateManager;
    public boolean isPaused;
    public boolean isFromLeaveActivity;
    public NotificationManager notificationManager;
    public boolean isFinishRequested;
    public boolean notifPermissionPending;
    /**
     * SimpleDateFormat is not thread-safe, so share this instance only on one thread. Locale.US
     * keeps the AM/PM markers in English whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);

    /**
     * Does nothing when no cached profile is loaded.
     */
    public final BroadcastReceiver profileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            UserData data = HomeActivity_Depriicated.this.userProfile;
            if (data != null) {
                data.markPasswordSet();
            }
        }
    };
    public final BroadcastReceiver contentPurchasedReceiver;
    public final BroadcastReceiver partnerCoursePurchasedReceiver;
    public final BroadcastReceiver profileUpdatedReceiver;
    public final InstallStateListener playServicesCallback;
    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.prepareActivity(this);

        // Inflated with no parent and not attached. The root must be a DrawerLayout, because it is
        // cast to one further down.
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int rootChildId = R.id.home_screen_layout;
        // Every required view below follows the same rule. A null result throws
        // NullPointerException naming the missing resource, so removing or renaming an id in the
        // layout fails here at start-up rather than later.
        View homeScreenView = androidx.viewbinding.ViewBindings.findChildViewById(root, rootChildId);
        if (homeScreenView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(rootChildId)));

        int childId = R.id.fire_animation;
        LottieAnimationView fireAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (fireAnimation == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.homeAppBarLayout;
        AppBarLayout homeAppBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (homeAppBarLayout == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        // The home screen child must be a CoordinatorLayout in the layout, or this cast throws
        // ClassCastException.
        CoordinatorLayout homeScreenRoot = (CoordinatorLayout) homeScreenView;
        childId = R.id.infinity2;
        View infinity2View = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (infinity2View == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        InfinityBannerBinding infinity2 = InfinityBannerBinding.bind(infinity2View);
        childId = R.id.infinity3;
        View infinity3View = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (infinity3View == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        InfinityOfferBinding infinity3 = InfinityOfferBinding.bind(infinity3View);
        childId = R.id.ivArrow;
        ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivArrow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivBackButton;
        ImageView ivBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivBackButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivDiscuss;
        ImageView ivDiscuss = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivDiscuss == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivInfo;
        ImageView ivInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivInfo == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivNavButton;
        ImageView ivNavButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivNavButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivNotification;
        ImageView ivNotification = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivNotification == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivSearch;
        ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivSearch == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivShare;
        ImageView ivShare = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivShare == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivStreak;
        ImageView ivStreak = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivStreak == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivUsrImg;
        ImageView ivUsrImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivUsrImg == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.ivWallet;
        ImageView ivWallet = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (ivWallet == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.llCardRazorPay;
        View llCardRazorPayView = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (llCardRazorPayView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        CardRazorPayBinding llCardRazorPay = CardRazorPayBinding.bind(llCardRazorPayView);
        childId = R.id.llUser;
        LinearLayout llUser = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (llUser == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.lrEmony;
        LinearLayout lrEmony = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (lrEmony == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.pager;
        ViewPagerNonSwipable pager = (ViewPagerNonSwipable) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (pager == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.paymentSuccess;
        View paymentSuccessView = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (paymentSuccessView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        PaymentSuccessBinding paymentSuccess = PaymentSuccessBinding.bind(paymentSuccessView);
        childId = R.id.payment_webview;
        WebView paymentWebview = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (paymentWebview == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.placeholder;
        View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (placeholderView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        PlaceholderBinding placeholder = PlaceholderBinding.bind(placeholderView);
        childId = R.id.retryFailure;
        View retryFailureView = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (retryFailureView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));

        // Children of the retry view are looked up inside retryFailureView, not inside the home
        // screen.
        int retryChildId = R.id.ivBundleImage;
        ImageView ivBundleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId);
        if (ivBundleImage == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        // The retry view's root must be a RelativeLayout.
        RelativeLayout retryFailureRoot = (RelativeLayout) retryFailureView;
        retryChildId = R.id.tvBundleTitle;
        TextView tvBundleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId);
        if (tvBundleTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        retryChildId = R.id.tvOkay;
        // tvOkay and tvText2 are only checked to exist. They are not passed to RetryFailureBinding
        // below.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        retryChildId = R.id.tvText2;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        // This binding receives only the root, the bundle image and the title.
        RetryFailureBinding retryFailure = new RetryFailureBinding(retryFailureRoot, ivBundleImage, tvBundleTitle);

        childId = R.id.rlDeviceLimit;
        RelativeLayout rlDeviceLimit = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (rlDeviceLimit == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        // rlLeftSideIcon, rlRightSideIcon and tvStreakCount are checked for presence only.
        // rlRightSideIcon must be a LinearLayout despite its prefix.
        childId = R.id.rlLeftSideIcon;
        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.rlNotification;
        RelativeLayout rlNotification = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (rlNotification == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.rlRightSideIcon;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.rlStreak;
        RelativeLayout rlStreak = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (rlStreak == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tabs;
        TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tabs == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.toolbar;
        RelativeLayout toolbar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvEmony;
        TextView tvEmony = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tvEmony == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvNoInternet;
        TextView tvNoInternet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tvNoInternet == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvNotificationCount;
        TextView tvNotificationCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tvNotificationCount == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvStreakCount;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvTitle;
        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tvTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.tvViewDownloads;
        TextView tvViewDownloads = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (tvViewDownloads == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        childId = R.id.upgrade_infinity;
        View upgradeInfinityView = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (upgradeInfinityView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        UpgradeInfinityBinding upgradeInfinity = UpgradeInfinityBinding.bind(upgradeInfinityView);
        childId = R.id.upgrade_infinity2;
        View upgradeInfinity2View = androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (upgradeInfinity2View == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
        UpgradeInfinityBannerBinding upgradeInfinity2 = UpgradeInfinityBannerBinding.bind(upgradeInfinity2View);
        // The argument order must match the constructor's parameter order. Many neighbouring
        // arguments share a type, such as the run of ImageViews, so swapping two of them still
        // compiles but binds the wrong view.
        HomeScreenLayoutBinding homeScreenBinding = new HomeScreenLayoutBinding(homeScreenRoot,
                fireAnimation, homeAppBarLayout, infinity2, infinity3, ivArrow, ivBackButton,
                ivDiscuss, ivInfo, ivNavButton, ivNotification, ivSearch,
                ivShare, ivStreak, ivUsrImg, ivWallet, llCardRazorPay,
                llUser, lrEmony, pager, paymentSuccess, paymentWebview,
                placeholder, retryFailure, rlDeviceLimit, rlNotification, rlStreak,
                tabs, toolbar, tvEmony, tvNoInternet,
                tvNotificationCount, tvTitle, tvViewDownloads, upgradeInfinity, upgradeInfinity2);

        DrawerLayout drawerLayout = (DrawerLayout) root;
        // The nav drawer is a direct child of the root, so it is looked up in root, not in
        // homeScreenView.
        rootChildId = R.id.nav_drawer;
        View navDrawerView = androidx.viewbinding.ViewBindings.findChildViewById(root, rootChildId);
        if (navDrawerView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(rootChildId)));
        // nav_drawer must be a NavigationView.
        NavigationView navigationView = (NavigationView) navDrawerView;

        int navChildId = R.id.flashCard;
        TextView flashCard = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (flashCard == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.inReferEarn;
        View inReferEarnView = androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (inReferEarnView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        ReferEarnBinding inReferEarn = ReferEarnBinding.bind(inReferEarnView);
        navChildId = R.id.ivProfilePic;
        ImageView ivProfilePic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (ivProfilePic == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.llHeader;
        LinearLayout llHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (llHeader == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.llMenuLayout;
        LinearLayout llMenuLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (llMenuLayout == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.llUpgradeToInfinityBlack;
        LinearLayout llUpgradeToInfinityBlack = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (llUpgradeToInfinityBlack == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.llUpgradeToInfinityGolden;
        LinearLayout llUpgradeToInfinityGolden = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (llUpgradeToInfinityGolden == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.rlCheckPricing;
        RelativeLayout rlCheckPricing = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (rlCheckPricing == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.testActivity;
        TextView testActivity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (testActivity == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvApplyInviteCode;
        TextView tvApplyInviteCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvApplyInviteCode == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvCheckPricing;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvDarkMode;
        TextView tvDarkMode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvDarkMode == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvEditProfile;
        TextView tvEditProfile = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvEditProfile == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvEditProfileScreen;
        TextView tvEditProfileScreen = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvEditProfileScreen == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvJoinLeave;
        TextView tvJoinLeave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvJoinLeave == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvJoinNewCourses;
        TextView tvJoinNewCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvJoinNewCourses == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvMessages;
        TextView tvMessages = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvMessages == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvMore;
        TextView tvMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvMore == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvMyProfile;
        TextView tvMyProfile = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvMyProfile == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvMyPurchases;
        TextView tvMyPurchases = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvMyPurchases == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvMySaveList;
        TextView tvMySaveList = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvMySaveList == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvNeedHelp;
        TextView tvNeedHelp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvNeedHelp == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvShareApp;
        TextView tvShareApp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvShareApp == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvShareUniqueId;
        TextView tvShareUniqueId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvShareUniqueId == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvStudyActivity;
        TextView tvStudyActivity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvStudyActivity == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvStudyReminder;
        TextView tvStudyReminder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvStudyReminder == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvSupport;
        TextView tvSupport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvSupport == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvSwitchToValmerix;
        TextView tvSwitchToValmerix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvSwitchToValmerix == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvUnAttemptedTest;
        TextView tvUnAttemptedTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvUnAttemptedTest == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvUpgradeToInfinity;
        // tvCheckPricing, tvUpgradeToInfinity, tvUpgradeToInfinityBlack and tvUserName are checked
        // for presence but left out of NavDrawerBinding.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvUpgradeToInfinityBlack;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvUserName;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvVersion;
        TextView tvVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvVersion == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        navChildId = R.id.tvWalletAmount;
        TextView tvWalletAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(navDrawerView, navChildId);
        if (tvWalletAmount == null)
            throw new NullPointerException("Missing required view with ID: ".concat(navDrawerView.getResources().getResourceName(navChildId)));
        // As with the home screen binding, the order here must follow the constructor. Most
        // arguments are TextViews, so a swap compiles silently.
        NavDrawerBinding navDrawerBinding = new NavDrawerBinding(navigationView,
                flashCard, inReferEarn, ivProfilePic, llHeader, llMenuLayout,
                llUpgradeToInfinityBlack, llUpgradeToInfinityGolden, rlCheckPricing, testActivity,
                tvApplyInviteCode, tvDarkMode, tvEditProfile, tvEditProfileScreen, tvJoinLeave,
                tvJoinNewCourses, tvMessages, tvMore, tvMyProfile, tvMyPurchases,
                tvMySaveList, tvNeedHelp, tvShareApp, tvShareUniqueId, tvStudyActivity,
                tvStudyReminder, tvSupport, tvSwitchToValmerix, tvUnAttemptedTest, tvVersion,
                tvWalletAmount);

        // The same DrawerLayout is passed both as the root and as the drawer field.
        binding = new ActivityHomeBinding(drawerLayout, homeScreenBinding, drawerLayout, navDrawerBinding);
        activity = this;

        // mainRepository is read here but never assigned in this class, so it must already be set
        // before this line runs.
        paymentHelper = new SubscriptionViewModel(mainRepository);
        // The content view is set only after every required view has been found. A missing view
        // therefore throws before anything is shown.
        setContentView((DrawerLayout) binding.drawerLayout);

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs only when the TIMER_NOT extra is present and non-empty. It cancels the notification
        // posted with id 6432, so that id must match the one used when posting.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("TIMER_NOT", ""))) {
            prefs.edit().putInt("IS_RUNNING", 1).apply();
            notificationManager.cancel(6432);
        }

        if (!com.facebook.FacebookSdk.isInitialized()) {
            FirebaseApp.initializeApp(this);
            com.facebook.l.v = true;
            com.facebook.l.l();
            com.facebook.l.m();
        }

        // Any exception from the constructor is swallowed, leaving facebookLogger null. Every user
        // of the field has to check for null.
        try {
            facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        } catch (Exception e) {
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.get("source") != null && bundle.get("source").toString().equalsIgnoreCase("Infinity In-App Notifications")) {
                String title = bundle.getString("notiTitle");
                String description = bundle.getString("notiDes");
                String notificationType = bundle.getString("notificationType");
                String notificationTypeName = bundle.getString("notificationTypeName");
                companion.showInAppNotificationDialog(this, title, description, notificationType, notificationTypeName);
            }
        }

        getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // The callback is registered only when ACCESS_NETWORK_STATE is granted and the service
        // exists. Otherwise networkCallback stays null, and any unregister call must allow for
        // that.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                networkCallback = new NetworkStateCallback(this);
                manager.registerNetworkCallback(builder.build(), networkCallback);
            }
        }

        settingsPrefs = getSharedPreferences("user_level", Context.MODE_PRIVATE);
        appRaterPrefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // A signed-up user is marked for the seven-day challenge here. The flag is cleared two
        // seconds later only when no prompt has claimed the launch, and only when launch_count is
        // 2.
        if (prefs.getBoolean("is_signup", false))
            prefs.edit().putBoolean("is_signup_seven_daychallenge", true).apply();

        streakPrefs = getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);

        userCacheManager = new UserCacheManager(this);
        userProfile = userCacheManager.getUserData();

        // Both values use "0" as "not set". A category name of "0" falls back to primary_cat_name.
        // That can still give "0", which the banner checks below treat as no category.
        catId = prefs.getString("catId", "0");
        categoryName = prefs.getString("catName", "0");
        if (categoryName.equalsIgnoreCase("0"))
            categoryName = prefs.getString("primary_cat_name", "0");
        // Both flags are false when no profile is cached.
        hasUnlimitedAccess = (userProfile != null && userProfile.hasUnlimitedAccess());
        isInfinityActive = (userProfile != null && userProfile.isInfinityActive());
        // isPaused is true when the cache manager reports items.
        isPaused = userCacheManager.hasItems();

        // getSimOperatorName returns an empty string when no operator is known, so the static
        // carrier name can be empty.
        TelephonyManager teleMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (teleMgr != null) {
            teleMgr.getSimOperatorName();
            AppConstants.carrierNameKey = teleMgr.getSimOperatorName();
        }

        prefs.getString("user_currency_converter", "");

        // The currency call runs only when the stored date is empty or AppUtils2 reports it as
        // older than a week, and only with a network connection. When the date is recent, the
        // refer text is built from the cached converted_earn_emoney, or from an empty string if
        // that key is missing. When the date is stale and there is no network, neither happens.
        if (prefs.getString("CURRENCY_API_CALL_DATE", "").isEmpty() || AppUtils2.isOlderThanAWeek(prefs.getString("CURRENCY_API_CALL_DATE", ""))) {
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                builder.put("YOUR_API_KEY", "apiKey");
                CommonParams params = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
                // The work runs off the main thread, but results arrive on the main thread, so the
                // observer can update views.
                RestClient.getRxService().getUserCurrencyTypeAndSymbol(params.getMap())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CurrencyObserver(this));
            }
        } else
            ((NavDrawerBinding) binding.navDrawer).inReferEarn.tvReferText.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.share_your_code) + " <b>" + prefs.getString("converted_earn_emoney", "") + "</b> " + getString(R.string.for_every_friend), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));

        hasPendingAction = getIntent().getBooleanExtra("scrollTo", false);

        // Defaults to true, so banners are allowed unless the caller passes false.
        showInfinityPopup = getIntent().getBooleanExtra("showInfinityPopup", true);

        isScheduleCallbackRequest = getIntent().getBooleanExtra("isScheduleCallbackRequest", false);

        attemptCount = getIntent().getIntExtra("tab_index", 0);

        getIntent().getBooleanExtra("IS_FROM_SIGNUP", false);

        getIntent().getIntExtra("analysis", 0);

        isFromLeaveActivity = getIntent().getBooleanExtra("isFromLeaveActivity", false);
        // Set from the isFromQuizScore extra. When true, the whole prompt block below is skipped.
        isFinishRequested = getIntent().getBooleanExtra("isFromQuizScore", false);
        if (getIntent().getStringExtra("sourceUrl") != null)
            sourceUrl = getIntent().getStringExtra("sourceUrl");

        // The token becomes "" when there are extras but no token, and stays null when there are
        // no extras. TextUtils.isEmpty further down handles both cases.
        if (getIntent().getExtras() != null) {
            deepLinkToken = getIntent().getExtras().getString("token", "");
        }

        // The callback screen is started on top, but onCreate keeps running and still sets up this
        // activity.
        if (isScheduleCallbackRequest) {
            Intent intent = new Intent(this, ScheduleCallBackActivity.class);
            startActivity(intent);
        }

        if (CommonUtil.Companion.isNetworkAvailable(this))
            fetchUserInfo();

        // The Crashlytics user id is set only when a profile is cached.
        if (userProfile != null)
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userProfile.getUserId()));

        // Every field read from preferences and the intent above is already set before this call.
        initialSetup();

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        prefs.getBoolean("UNLIMITED_ACCESS_CLEAR", false);
        prefs.getString("UNLIMITED_ACCESS_DATE", "");

        // On Mondays the unlimited access counter is reset once per week
        if (day == Calendar.MONDAY) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            boolean resetAccess = false;
            try {
                cal1.setTime(new Date());
                // parse throws ParseException on an empty or badly formatted date, which leaves
                // resetAccess false. In that case only the UNLIMITED_ACCESS_CLEAR check below
                // decides whether the reset runs.
                cal2.setTime(simpleDateFormat.parse(prefs.getString("UNLIMITED_ACCESS_DATE", "")));
                // The stored yyyy-MM-dd date parses to midnight. A date written earlier the same
                // day therefore already compares as before now. For example, a date stored as
                // today and read at 10:00 today gives after == true.
                if (cal1.after(cal2) || TextUtils.isEmpty(prefs.getString("UNLIMITED_ACCESS_DATE", "")))
                    resetAccess = true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The reset also runs when the CLEAR flag is false. That is always the case on the
            // first Monday launch, because other days reset the flag.
            if (resetAccess || !prefs.getBoolean("UNLIMITED_ACCESS_CLEAR", false)) {
                prefs.edit().remove("unlimited_access_count").apply();
                prefs.edit().remove("OPENED_QUESTION_DATA").apply();
                String date = df.format(new Date());
                // The date is stored as yyyy-MM-dd in the default locale. This must match the
                // parser above, or later parses will fail.
                prefs.edit().putString("UNLIMITED_ACCESS_DATE", date).apply();
                prefs.edit().putBoolean("UNLIMITED_ACCESS_CLEAR", true).apply();
            }
        }

        // Clearing the flag on every other day lets the next Monday's reset run at least once.
        if (!(day == Calendar.MONDAY)) {
            prefs.edit().putBoolean("UNLIMITED_ACCESS_CLEAR", false).apply();
        }

        int sdkInt = Build.VERSION.SDK_INT;
        BroadcastReceiver subscriptionExpiredReceiver = this.subscriptionExpiredReceiver;

        // From API 33 the receivers are registered on the context as not exported. Below 33 they
        // go through LocalBroadcastManager. Each path hears only its own kind of broadcast: a
        // LocalBroadcastManager send reaches only the pre-33 receivers, and a context
        // sendBroadcast reaches only the 33+ ones. Senders must match the API level.
        if (sdkInt >= 33) {
            ContextCompat.registerReceiver(this, profileUpdatedReceiver, new IntentFilter("profile_updated"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, partnerCoursePurchasedReceiver, new IntentFilter("partner_course_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, contentPurchasedReceiver, new IntentFilter("content_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, profileRefreshReceiver, new IntentFilter("password_set"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, subscriptionExpiredReceiver, new IntentFilter("subscription_expired"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            localBroadcastManager.registerReceiver(profileUpdatedReceiver, new IntentFilter("profile_updated"));
            localBroadcastManager.registerReceiver(partnerCoursePurchasedReceiver, new IntentFilter("partner_course_purchased"));
            localBroadcastManager.registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
            localBroadcastManager.registerReceiver(profileRefreshReceiver, new IntentFilter("password_set"));
            localBroadcastManager.registerReceiver(subscriptionExpiredReceiver, new IntentFilter("subscription_expired"));
        }

        // Posting defers the class-info request until after onCreate returns. The no-argument
        // Handler uses this thread's looper.
        if (!TextUtils.isEmpty(deepLinkToken)) {
            new Handler().post(new Runnable() {
                @Override
                public final void run() {
                    // Network availability is checked again when the runnable runs, not when it
                    // was posted.
                    if (!CommonUtil.Companion.isNetworkAvailable(HomeActivity_Depriicated.this))
                        return;

                    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                    builder.put("YOUR_API_KEY", "apiKey");
                    builder.add(userCacheManager.getToken(), "token");
                    builder.put(deepLinkToken, "inviteToken");
                    CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);

                    RestClient.getService().getClassInfoByToken(params.getMap()).enqueue(new ClassInfoResponseResolver(HomeActivity_Depriicated.this, HomeActivity_Depriicated.this, params.toString()));
                }
            });
        }

        ((NavDrawerBinding) binding.navDrawer).tvVersion.setText("V 5.5.7_bcom");

        ((HomeScreenLayoutBinding) binding.homeScreen).tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeScreenLayoutBinding) binding.homeScreen).llUser.performClick();
            }
        });

        // The check is true only when the stored code is below 557, for example 556. A missing key
        // reads as 557, so a fresh install never shows the update notice. Because 557 is written
        // just after, the notice runs once per upgrade.
        if (557 > prefs.getInt("prevVersionCode", 557)) {
            prefs.edit().putBoolean("showappupdatenoti", true).apply();
            prefs.edit().remove("notificationsCount").apply();
            CommonUtil.Companion.notifyAppUpdate(this, userProfile.getName());
        }

        prefs.edit().putInt("prevVersionCode", 557).apply();

        ((HomeScreenLayoutBinding) binding.homeScreen).tvViewDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(HomeActivity_Depriicated.this, OfflineContentActivity.class));
            }
        });

        ((HomeScreenLayoutBinding) binding.homeScreen).ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The share icon forwards to the drawer's share entry, so it depends on the
                // listener set on tvShareApp.
                firebaseAnalytics.logEvent("More_gift_click", null);
                ((NavDrawerBinding) binding.navDrawer).tvShareApp.performClick();
            }
        });

        ((HomeScreenLayoutBinding) binding.homeScreen).llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap does something only while the arrow is visible. tvTitle forwards its taps
                // here, so the same rule applies to the title.
                if (((HomeScreenLayoutBinding) binding.homeScreen).ivArrow.getVisibility() == View.VISIBLE) {
                    firebaseAnalytics.logEvent("LearnScr_NavBar_arrow", null);
                    startActivity(new Intent(HomeActivity_Depriicated.this, RecommendedCourseActivity.class));
                }
            }
        });

        prefs.getString("AndroidAdvertiserId", "");

        // 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms, which is four days. The 1000L makes the
        // multiplication long, though the result would also fit in an int. A missing timestamp
        // reads as 0, so the first run always qualifies.
        long hitTime = 4 * 24 * 60 * 60 * 1000L;
        if ((System.currentTimeMillis() - prefs.getLong("update_advertizer_id_hit", 0)) > hitTime)
            if (CommonUtil.Companion.isNetworkAvailable(this))
                new AdvertiserIdTask().execute(new Void[0]);

        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        // playServicesCallback is handed over here only below API 33.
        if (sdkInt < 33) appUpdateManager.c(playServicesCallback);

        if (!isFinishRequested) {
            // This runs only while no prompt has claimed the launch. It may set promptType and so
            // block every later prompt in this method.
            if (promptType == null) {
                CommonUtil.Companion.showPendingPrompt(this);
            }

            prefs.getInt("NOTIF_PERMISSION_COUNT", 0);
            // With the key missing, this read gives 0 but the pre-33 read below gives 2. So on the
            // first launch with notifications off, the dialog shows and 0 is stored. Later
            // launches step the count 0 → 1 → 2, and once 2 is stored this whole block is skipped.
            // A stored 2 also means the block is skipped when notifications are enabled.
            if (prefs.getInt("NOTIF_PERMISSION_COUNT", 0) != 2
                    && promptType == null && !prefs.getBoolean("NOTIF_PERMISSION_DECLINED", false)) {
                if (sdkInt >= 33) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        boolean shouldShow = androidx.compose.ui.autofill.q.l(this);
                        // Both branches claim promptType and launch the same permission request.
                        // Only the first records NOTIF_PERMISSION_DECLINED, and only the second
                        // logs the view event.
                        if (shouldShow) {
                            promptType = PromptType.NOTIFICATION_PERMISSION_SYSTEM;
                            prefs.edit().putBoolean("NOTIF_PERMISSION_DECLINED", true).apply();
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        } else {
                            firebaseAnalytics.logEvent("Popup_notifs_permit_view", null);
                            promptType = PromptType.NOTIFICATION_PERMISSION_SYSTEM;
                            prefs.getInt("NOTIF_PERMISSION_COUNT", 2);
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }
                } else {
                    androidx.core.app.w managerCompat = new androidx.core.app.w(this);
                    boolean enabled;
                    // Any exception while reading the setting is treated as notifications being
                    // disabled.
                    try {
                        enabled = FlashCardNavKt.areNotificationsEnabled(managerCompat);
                    } catch (Exception e) {
                        e.printStackTrace();
                        enabled = false;
                    }
                    if (!enabled) {
                        if (prefs.getInt("NOTIF_PERMISSION_COUNT", 2) >= 2) {
                            prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 0).apply();
                            showNotificationPermissionDialog(getString(R.string.turn_on_notifications), getString(R.string.turn_on_notification));
                        } else {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("NOTIF_PERMISSION_COUNT", prefs.getInt("NOTIF_PERMISSION_COUNT", 0) + 1);
                        }
                    } else
                        prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 2).apply();
                }
            }

            // The backend is updated with false when the permission is granted and
            // NOTIF_PERM_UPDATED_BACKEND is set. It is updated with true when the permission is
            // missing and the flag is not set. The other two combinations send nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED && prefs.getBoolean("NOTIF_PERM_UPDATED_BACKEND", false)) {
                updateBanckendWithNotificationPermission(false);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !prefs.getBoolean("NOTIF_PERM_UPDATED_BACKEND", false)) {
                updateBanckendWithNotificationPermission(true);
            }

            RatingDialogHelper.onAppLaunched(this);

            // Read after RatingDialogHelper.onAppLaunched, so the value reflects anything that
            // call writes to the apprater preferences.
            exitCount = appRaterPrefs.getLong("launch_count", 0);

            boolean isFailedPaymentExist = prefs.getBoolean("failed_status", false);
            failedPopupShownCount = prefs.getInt("failed_popup_shown_count", 0);

            // Users with unlimited access never get the failed-payment dialog. The else branch
            // hides the retry view only when this outer test fails. When the inner prompt or
            // network check fails instead, the view is left as it is.
            if (isFailedPaymentExist && failedPopupShownCount < 5 && !hasUnlimitedAccess) {
                if (promptType == null && CommonUtil.Companion.isNetworkAvailable(this)) {
                    prefs.getInt("failed_default_payment_gateway_phonepe", -1);
                    prefs.getInt("failed_default_payment_gateway_gpay", -1);

                    failedCourseId = prefs.getString("failed_courseid", "");
                    prefs.getString("failed_catid", "");
                    prefs.getString("failed_cat_name", "");

                    failedPurchaseType = prefs.getInt("failed_purchased_type", -1);
                    currencyCode = prefs.getString("failed_currency_type", "");

                    prefs.getString("failed_bundle_end_date", "");
                    prefs.getString("failed_actual_amount", "");
                    couponCode = prefs.getString("failed_invite_token", "");
                    amount = prefs.getString("failed_final_amount", "");
                    prefs.getString("failed_gift_name", "");
                    prefs.getString("failed_gift_email", "");
                    prefs.getString("failed_gift_phone", "");
                    failedCurrencySymbol = prefs.getString("failed_currency_symbol", "");

                    failedPopupShownCount++;
                    // The stored count never goes above 4: 3 becomes 4, and 4 stays 4.
                    if (failedPopupShownCount > 3)
                        failedPopupShownCount = 4;
                    prefs.edit().putInt("failed_popup_shown_count", failedPopupShownCount).apply();

                    firebaseAnalytics.logEvent("Learn_FailPop_View", null);
                    // A missing key is treated as an Indian IP.
                    boolean isIndianIP = prefs.getBoolean("failed_payment_ip", true);

                    // promptType is claimed before the currency check below. Later prompts in this
                    // launch are therefore blocked even if the dialog is not shown.
                    promptType = PromptType.PAYMENT_FAILURE;
                    payUseCases = new PayUtilUseCases(activity, paymentHelper, this);
                    FailedPaymentDialog failedPaymentDialog = new FailedPaymentDialog(this);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isIndianIP", isIndianIP);
                    failedPaymentDialog.setArguments(bundle);
                    // Showing a dialog fragment on an activity that is finishing or destroyed is
                    // avoided.
                    if (!isFinishing() && !isDestroyed()) {
                        prefs.getString("failed_currency_type", "");
                        prefs.getString("total_emoney_currency", "₹");
                        prefs.getString("failed_currency_symbol", "");
                        // The dialog is shown only when the failed payment's currency symbol
                        // matches total_emoney_currency, which defaults to "₹". An empty stored
                        // symbol never matches that default.
                        if (failedCurrencySymbol.equalsIgnoreCase(prefs.getString("total_emoney_currency", "₹")))
                            failedPaymentDialog.show(getSupportFragmentManager(), failedPaymentDialog.getTag());
                    }
                }
            } else
                ((HomeScreenLayoutBinding) binding.homeScreen).retryFailure.root.setVisibility(View.GONE);

            if (CommonUtil.Companion.isNetworkAvailable(this) && promptType == null) {
                // The drawer prompt is the fallback. It runs only when no earlier prompt claimed
                // the launch and a network is available.
                CommonUtil.Companion.showDrawerPrompt(this, (DrawerLayout) binding.drawerLayout, prefs);
            }
        }

        // Re-read here because the read above is skipped when isFinishRequested is true. The
        // reminder below runs whatever that flag is.
        exitCount = appRaterPrefs.getLong("launch_count", 0);

        // Remind about notifications on the 7th and 13th launch, then every 10th launch
        if ((prefs.getBoolean("NOTIF_PERMISSION_DECLINED", false) || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) && promptType == null) {

            if (exitCount == 7 || exitCount == 13 || (exitCount > 13 && (exitCount - 13) % 10 == 0)) {
                showNotificationPermissionDialog("Don't miss out on\nImportant Notifications!", "This will help you build habits and get you the right content for your daily study routine. All offers, exam announcements, study reminders come via notifications, so enable now and don't get left out.");
            }
        }
        boolean isAppInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. From API 30
            // it also throws when the package is not visible to this app, and either case leaves
            // isAppInstalled false.
            PackageManager packageManager = getPackageManager();
            packageManager.getPackageInfo("com.valmerix", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (isAppInstalled) {
            // Launch counts 8, 14, 20, 26 and so on qualify in both branches. The only difference
            // is the argument: true when the package lookup failed.
            if ((exitCount == 8 || (exitCount > 8) && (exitCount - 8) % 6 == 0) && promptType == null) {
                showDownloadAppDialog(false);
            }
        } else {
            if ((exitCount == 8 || (exitCount > 8) && (exitCount - 8) % 6 == 0) && promptType == null) {
                showDownloadAppDialog(true);
            }
        }
        if (prefs.getBoolean("is_signup_seven_daychallenge", false) && exitCount == 2) {
            // After 2000 ms the flag is cleared only if no prompt has claimed the launch by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (promptType == null)
                        prefs.edit().putBoolean("is_signup_seven_daychallenge", false).apply();
                }
            }, 2000);
        }

        // Banner priority is fixed: fullBAnnerOneViewed first, then banner_coupon_unlock, then
        // banner_special_offer, otherwise the default banner. Each one is posted after 4000 ms.
        boolean flashCardBannerOne = prefs.getBoolean("fullBAnnerOneViewed", false);
        boolean flashCardBannerTwo = prefs.getBoolean("banner_special_offer", false);
        boolean banner3 = prefs.getBoolean("banner_coupon_unlock", false);
        boolean isFailedPaymentExist = prefs.getBoolean("failed_status", false);
        exitCount = appRaterPrefs.getLong("launch_count", 0);
        // Java's % keeps the sign of the left side. Counts 0, 3, 4, 6 and 7 give 0 or 1 and pass.
        // Counts 1 and 2 give −2 and −1, and 5 gives 2, so those fail.
        long rem = ((exitCount - 3) % 3);
        if ((rem == 0 || rem == 1) && !isInfinityActive
                && showInfinityPopup && !TextUtils.isEmpty(categoryName)
                && !categoryName.equalsIgnoreCase("0") &&
                !isFailedPaymentExist && !isFinishRequested) {
            if (flashCardBannerOne) {
                new Handler().postDelayed(new BannerAdRunnable(this), 4000);
            } else if (banner3) {
                new Handler().postDelayed(new CouponUnlockRunnable(this), 4000);
            } else if (flashCardBannerTwo) {
                new Handler().postDelayed(new SpecialOfferRunnable(this), 4000);
            } else {
                new Handler().postDelayed(new Banner2Runnable(this), 4000);
            }
        } else {
            // Every multiple of 9, and every multiple of 6, gives rem 0 above. Such counts reach
            // this branch only when the first test failed on a shared condition, an existing
            // failed payment or isFinishRequested. The branch also runs for other counts that fail
            // the rem test only if they hit the 9 or 6 rule. Under the %6 rule, counts 6, 12 and
            // 18 pass and 60 does not, and the retry view must be hidden.
            if (exitCount % 9 == 0 && !isInfinityActive
                    && showInfinityPopup && !TextUtils.isEmpty(categoryName)
                    && !categoryName.equalsIgnoreCase("0")) {
                String disProperCase = buildDisplayTitle(categoryName);
                // The category banner appears at 1500 ms and the vibration follows at 2500 ms. The
                // countdown starts at once.
                new Handler().postDelayed(new CategoryBannerRunnable(this, disProperCase), 1500);
                new Handler().postDelayed(new VibrateRunnable(this), 2500);
                startInfinityCountdown();
            } else if ((exitCount % 6 == 0) && !isInfinityActive &&
                    ((HomeScreenLayoutBinding) binding.homeScreen).retryFailure.root.getVisibility() == View.GONE && exitCount % 20 != 0) {
                new Handler().postDelayed(new SlideUpRunnable(this), 1500);
                firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_visibl", null);
            }
        }
        // User properties are logged last, after every preference this method writes.
        companion.logUserProperties(prefs, firebaseAnalytics);
    }
}
