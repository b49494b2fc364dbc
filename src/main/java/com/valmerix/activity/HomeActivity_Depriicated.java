/*
 * Drives the app's home screen. onCreate builds the view bindings by hand from activity_home and
 * loads the cached user, the category and the launch count from several SharedPreferences files.
 * setupActionListeners then wires the drawer and toolbar, builds the tab pager and arms the local
 * notification alarms that MyNotificationPublisher later posts. Fields such as hasUnlimitedAccess,
 * isInfinityActive, categoryName and exitCount are shared by the broadcast receivers, click
 * listeners and lifecycle methods, and the static promptType lets most launch popups skip
 * themselves once another prompt has claimed the start. Receivers are registered in onCreate and
 * onResume and released in onDestroy and onPause. Payment results arrive in onActivityResult,
 * which fills the transaction fields, builds analytics bundles with logPurchaseParams, and then
 * either verifies the payment with the server through onPaymentResultOk or runs
 * handleTransactionFailure.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.MiscResIds;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.databinding.TimePickerBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PayUtilUseCases;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.PromptType;
import com.valmerix.util.UserCacheManager;
import com.valmerix.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.text.TextUtils;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.service.EditProfileReminder;
import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.service.MyNotificationPublisher;
import java.util.Calendar;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.database.Cursor;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.HomeToolbarBinding;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.PartnerCourseFragment;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.sqlite.StreakContract;
import com.google.android.material.tabs.TabLayout;
import android.content.res.Configuration;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import com.valmerix.databinding.DialogValmerixAlreadyInstalledBinding;
import com.valmerix.databinding.DialogFeedbackNewBinding;
import com.valmerix.databinding.NotificationDialogBinding;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.LocaleHelper;
import com.valmerix.util.PaymentApiUtility;
import com.valmerix.util.PaymentUtil;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.truecaller.android.sdk.oAuth.TcSdk;
import java.math.BigDecimal;
import java.util.Currency;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.R;
import com.valmerix.commondialog.FailedPaymentDialog;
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
import com.valmerix.util.AppUtils2;
import com.valmerix.util.RatingDialogHelper;
import com.valmerix.utilsk.FlashCardNavKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import java.text.DateFormat;
import java.text.ParseException;
import android.app.UiModeManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.service.DailyStudyReminder;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityHomeDrawerBinding;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.util.DateUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import java.io.IOException;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * commit() writes to disk synchronously and returns only when the write is done. It is used for
 * the rating counter in showRatingDialog, which that dialog's star listener reads back, and for
 * the countdown date saved in onPause.
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {

    /**
     * Static, so it outlives this instance and any recreation of the activity within the process.
     * Most launch popups in onCreate check it for null and skip themselves once a prompt, such as
     * the notification-permission request or the payment-failure dialog, has claimed it. Nothing
     * in this class sets it back to null.
     */
    public static PromptType promptType;

    /**
     * Static time of the last handled back press, read by the double-press exit check in
     * onBackPressed. A press less than 2000 ms after it finishes the activity.
     */
    public static long lastBackPressTimeMillis;
    /**
     * Used to save and read the countdown date and the profile reminder's alarm_date. hh is the
     * 12-hour field, so the 'a' marker is needed to parse back the right time. Locale.US keeps the
     * AM/PM text identical on every device, so a string written under one locale parses under
     * another.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * Formats the total e-money before it is cached: up to two decimals and no trailing zeros, so
     * 40.0 becomes "40" and 12.456 becomes "12.46".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");

    public boolean isInitialized, isDialogShowing, isFeedbackShown, isFirstResume, isStreakShown;
    /**
     * hasUnlimitedAccess chooses the member or free layout in setupActionListeners and
     * refreshHomeBanners. isInfinityActive stops the offer countdown and the launch banners.
     * isPurchaseActive decides whether connectivityReceiver shows the offline-mode strip.
     * isFromLeaveActivity makes setupActionListeners load the top classes before it builds the
     * pager.
     */
    public boolean isPurchaseActive, isUpgradeShown, isInfinityActive, hasUnlimitedAccess, isFromLeaveActivity;
    public boolean isReminderSet, isAppUpdateChecked;
    public long sessionStartTime, sessionEndTime;

    public String pendingPurchaseId, categoryTitle;
    /**
     * Shared retry budget of updateAdvertiserId2. The values 0, 1 and 2 still allow a retry, and a
     * 200 response sets it back to 0.
     */
    public int retryCount;
    /**
     * Registered for "subscription_expired" in onCreate. It clears the purchase flag, hides the
     * upgrade banner and puts the upgrade text back on the membership label. hasUnlimitedAccess
     * and the cached user are left as they were.
     */
    public final BroadcastReceiver upgradeExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isPurchaseActive = false;
            ((ContentHomeBinding) binding.drawerContent).rlUpgradeBanner.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvMembershipStatus.setText(StringRes.upgrade);
        }
    };
    /**
     * Registered for "password_set". userProfile can be null when the cache held no user, hence
     * the check before asking it to refresh.
     */
    public final BroadcastReceiver profileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (userProfile != null) {
                userProfile.refreshData();
            }
        }
    };
    /**
     * Registered for "content_purchased". The user is read back from the cache before
     * setInfinityMember and then saved again, so the stored copy keeps every other field the cache
     * already had. The views below then switch from the upsell state to the member state, and
     * setupTabs rebuilds the custom tab views.
     */
    public final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isPurchaseActive = true;
            isInfinityActive = true;
            userProfile = userCacheManager.getUserData();
            hasUnlimitedAccess = userCacheManager.hasItems();
            userProfile.setInfinityMember();
            userCacheManager.saveUser(userProfile);
            ((ScrollView) ((HomeActivityBinding) binding.homeLayout).emptyLayout.scrollView).setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).btnUpgrade.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvUpgradeOffer.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).rlUpgradeBanner.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).llUpgradeBenefits.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).llShareEarn.setVisibility(View.VISIBLE);
            ((ContentHomeBinding) binding.drawerContent).tvShareEarn.setText("Share & Earn");
            ((ContentHomeBinding) binding.drawerContent).ivShareEarn.setVisibility(View.VISIBLE);
            ((ContentHomeBinding) binding.drawerContent).tvMembershipStatus.setText(StringRes.infinity_member);
            ((ContentHomeBinding) binding.drawerContent).tvInfinityBadge.setVisibility(View.VISIBLE);
            setupTabs();
        }
    };
    /**
     * Registered for "partner_course_purchased" through its alias partnerCoursePurchasedReceiver.
     * It can only show the member badge; when hasItems() is false, the badge is left as it was.
     */
    public final BroadcastReceiver memberStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hasUnlimitedAccess = userCacheManager.hasItems();
            if(hasUnlimitedAccess) {
                ((ContentHomeBinding) binding.drawerContent).tvInfinityBadge.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Registered for "profile_updated" through profileUpdatedReceiver. Rerunning
     * setupActionListeners is heavy: besides resetting the click listeners, it reissues network
     * requests, rebuilds the pager and tabs and re-arms the notification alarms.
     */
    public final BroadcastReceiver userUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupActionListeners();
            ((ContentHomeBinding) binding.drawerContent).btnUpgrade.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvUpgradeOffer.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvInfinityBadge.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Registered in onResume for "purchased_broadcast" through purchaseReceiverField and
     * unregistered in onPause, so it reacts only while the screen is in the foreground. Only a
     * cached user with a positive id refreshes the listeners; the page switch below happens either
     * way.
     */
    public final BroadcastReceiver courseEnrolledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userProfile = userCacheManager.getUserData();
            if (userProfile != null && userProfile.getUserId() > 0L) {
                userProfile.getName();
                String currentUserName = userName;
                isPurchaseActive = userCacheManager.hasItems();
                setupActionListeners();
            }
            // An intent without the extra counts as true, so the pager moves to index 2 unless the
            // sender passes switchTab=false.
            if (intent.getBooleanExtra("switchTab", true)) {
                ((HomeActivityBinding) binding.homeLayout).viewPager.setCurrentItem(2);
            }
        }
    };
    /**
     * Cached user, possibly null. It is reloaded from UserCacheManager in onCreate, onResume and
     * some receivers, so it can lag behind the server until fetchUserInfo saves a fresh copy.
     */
    public UserData userProfile;

    /**
     * Firebase parameters for the current payment. logPurchaseParams fills them, and
     * handleTransactionFailure and trackPurchase send them. The bundle is final and reused, so
     * keys from an earlier payment stay unless a later call overwrites them.
     */
    public final Bundle eventParams = new Bundle();
    public String failedCourseId, couponCode;
    public int failedPurchaseType, failedPopupShownCount, selectedTab;
    /**
     * amount, currencyCode and couponCode are restored from the "failed_*" preferences in onCreate
     * and feed logPurchaseParams and trackPurchase. transactionId is filled from payment results
     * in onActivityResult.
     */
    public String transactionId, sourceUrl, sourceTab, currencyCode, failedCurrencySymbol, amount;
    public String bundleName, screenSource, userName;
    /**
     * Registered in a field initializer, that is during construction, which meets the rule that
     * registerForActivityResult be called before the activity is started. The activity field is
     * set only in onCreate, hence the null check. A grant only caches the NotificationManager.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), result -> {
        if (!result) return;
        if (this.activity == null) return;
        notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
    });
    /**
     * Number of onResume calls across launches, mirrored from "homeOnResumeCalledCount". The very
     * first resume gives 0.
     */
    public int counter;
    /**
     * All four are assigned in onCreate: the default preferences, "pref_streak_cache",
     * "user_level" and "apprater". They are null before that, so no method that reads them may run
     * earlier.
     */
    public SharedPreferences prefs, streakPrefs, settingsPrefs, appRaterPrefs;

    public BottomSheetDialog bottomSheetDialog, optionsSheetDialog;
    public AlertDialog themeDialog;
    public Dialog progressDialog, infoDialog;
    /**
     * Set to this in onCreate. The static helpers and the dialog lambdas use it as their Context,
     * so calling them before onCreate fails.
     */
    public HomeActivity_Depriicated activity;
    public UserCacheManager userCacheManager;
    public SubscriptionViewModel subscriptionViewModel;
    public PayUtilUseCases payUtilUseCases;
    public MainRepository mainRepository;
    public FirebaseAnalytics firebaseAnalytics;
    /** The side-bar item last chosen, as its analytics event (the edit-profile item sets it). */
    public String selectedMenuEvent;
    // The last side-bar or screen event, under the names the side-bar listeners record it.
    public String lastEvent, lastAction, screenName, sidebarEvent, sideBarEvent, clickSource, switchEventName, currentEvent;
    public boolean isTopAdDismissed;
    public com.facebook.appevents.AppEventsLogger facebookLogger;
    public HomeScreenHelper homeScreenHelper;
    public HomeSectionController homeSectionController;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Created in onCreate. playServicesCallback is registered on it only below API 33, and
     * onDestroy unregisters it.
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    public NotificationManager notificationManager;

    /**
     * Assembled by hand in onCreate. Every view access in this class goes through it and its
     * sub-bindings, mostly by casting a sub-binding to the binding type of its layout.
     */
    public ActivityHomeBinding binding;
    public final Bundle facebookBundle = new Bundle();

    /**
     * Runs before onCreate, so none of the fields that onCreate assigns are set yet.
     */
    public HomeActivity_Depriicated() {
        new com.payu.payuui.Widget.a();
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), result -> {
        });
    }

    /**
     * Shows the feedback sheet for the given activity. It reads homeActivity.activity, which
     * onCreate sets, so it must not run before onCreate. The FAQ and submit listeners receive the
     * dialog so they can close it. setState(3) is BottomSheetBehavior.STATE_EXPANDED, which opens
     * the sheet at full height.
     */
    public static void showSearchSheet(HomeActivity_Depriicated homeActivity) {
        FeedbackDialogBinding bottomSheet = FeedbackDialogBinding.inflateSupportFeedback(homeActivity.activity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity.activity);
        bottomSheetDialog.setContentView((ConstraintLayout) bottomSheet.rootLayout);
        ((EditText) bottomSheet.etFeedback).setOnClickListener(new EmptyClickListener());
        ((TextView) bottomSheet.tvFaq).setOnClickListener(new HomeFaqDialogClickListener(homeActivity, bottomSheetDialog));
        ((TextView) bottomSheet.tvSubmit).setOnClickListener(new FeedbackSubmitClickListener2(homeActivity, bottomSheet, bottomSheetDialog));
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.show();
    }

    /**
     * Shows the reminder time picker. The chosen hour, minute and AM/PM marker live in two
     * AtomicIntegers and a one-element array because the slot and save listeners below receive the
     * same holders and write into them; a plain local could not be changed from inside those
     * listeners. With isEdit the saved reminder time is loaded, otherwise the current time.
     */
    public static void showReminderDialog(HomeActivity_Depriicated homeActivity, boolean isEdit){
        final AtomicInteger hour = new AtomicInteger();
        final AtomicInteger minute = new AtomicInteger();
        final String[] amPm = new String[1];

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity, StyleRes.AppBottomSheetDialogTheme2);
        final TimePickerBinding binding = TimePickerBinding.inflateTimePicker(homeActivity.getLayoutInflater());
        bottomSheetDialog.setContentView(binding.root);
        bottomSheetDialog.setCancelable(true);
        // The back key can close the sheet, but a tap outside it cannot.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getBehavior().setState(3);
        WheelView hourSelector = binding.wheelHour;
        WheelView minuteSelector = binding.wheelMinute;
        WheelView amPmSelector = binding.wheelAmPm;
        TextView heading = binding.tvHeading;
        TextView qbText = binding.tvSave;
        TextView cancel = binding.tvCancel;
        if(isEdit){
            heading.setText(homeActivity.getString(StringRes.edit_practice_mode));
            qbText.setText(homeActivity.getString(StringRes.save_changes));
            cancel.setTextColor(ContextCompat.getColor(homeActivity, ColorRes.learn_blue));
            cancel.setBackground(ContextCompat.getDrawable(homeActivity, DrawableIds.blue_border_whitecard));
            try {
                // The saved reminder is stored as text in the "h:mm a" pattern. An empty string
                // means none is saved, and the wheels then keep their default positions.
                String time = homeActivity.prefs.getString("study_reminder_alarm_time", "");
                if (!time.isEmpty()){
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
                    // Parsing and then reformatting splits the time into its parts: "7:05 PM"
                    // gives hour "7", minute "05" and marker "PM".
                    Date dateObj = sdf.parse(time);
                    sdf = new SimpleDateFormat("h", Locale.getDefault());
                    String hour1 = sdf.format(dateObj);
                    SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
                    String minute1 = minuteFormat.format(dateObj);
                    SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
                    String amPm1 = amPmFormat.format(dateObj);
                    hour.set(Integer.parseInt(hour1));
                    minute.set(Integer.parseInt(minute1));
                    amPm[0] = amPm1;
                    // The hour wheel index is the hour minus one, so 7 goes to index 6 and 12 to
                    // index 11.
                    hourSelector.setCurrentIndex(Integer.valueOf(hour1) - 1);
                    // Arrays.binarySearch expects the array in ascending order and returns a
                    // negative number when the value is absent, so the minute and marker strings
                    // must appear in the resource arrays exactly as formatted here.
                    minuteSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.minute_array), minute1));
                    amPmSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.hours_type), amPm1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            heading.setText(homeActivity.getString(StringRes.practice_reminder));
            new SimpleDateFormat("h:mm a",Locale.getDefault());
            // Defaults to the current time: at 14:37 the hour is "2", the minute "37" and the
            // marker PM, and the hour wheel goes to index 1.
            Date dateObj = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("h", Locale.getDefault());
            String hour2 = sdf.format(dateObj);
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
            String minute2 = minuteFormat.format(dateObj);
            SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
            String amPm2 = amPmFormat.format(dateObj);
            hour.set(Integer.parseInt(hour2));
            minute.set(Integer.parseInt(minute2));
            amPm[0] = amPm2;
            hourSelector.setCurrentIndex(Integer.valueOf(hour2) - 1);
            minuteSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.minute_array), minute2));
            amPmSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.hours_type), amPm2));
        }

        // From API 24 fromHtml takes a flags argument; older releases only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.tvOutperform.setText(Html.fromHtml(homeActivity.getString(StringRes.practice_reminder_outperform), Html.FROM_HTML_MODE_LEGACY));
        else
            binding.tvOutperform.setText(Html.fromHtml(homeActivity.getString(StringRes.practice_reminder_outperform)));

        binding.llOutperform.setVisibility(View.VISIBLE);

        bottomSheetDialog.show();
        ViewGroup timeSlots = (RelativeLayout) binding.timeSlotsLayout.rlTimeSlots;
        // Each child of the time-slot layout gets a listener that shares the same holders, so
        // tapping a preset slot changes the time the save button will use.
        for (int i = 0; i< timeSlots.getChildCount(); i++) {
            View slot = timeSlots.getChildAt (i);
            slot.setOnClickListener(new TimeSlotClickListener(homeActivity, binding, hour, minute, amPm));
        }
        cancel.setOnClickListener(new BottomSheetCancelListener(bottomSheetDialog));
        // The save listener reads the holders when it is clicked, so it sees any change the slot
        // listeners made after the sheet opened.
        qbText.setOnClickListener(new ReminderTimeClickListener(homeActivity, hour, binding, minute, amPm, bottomSheetDialog));
    }

    /**
     * Debounce for onBackPressed: a press within 1000 ms of the last handled one is ignored. It is
     * separate from the static lastBackPressTimeMillis, which drives the double-press exit.
     */
    public Long lastBackPressMillis = 0L;

    /**
     * Builds the broadcast that connectivityReceiver listens for. In that receiver, true shows the
     * green back-online strip and false shows the no-connection strip; onResume sends false when
     * no network is available.
     */
    public static Intent connectivityIntent(boolean z) {
        Intent intent = new Intent();
        intent.setAction("com.valmerix.CONNECTIVITY_CHANGE");
        intent.putExtra("noConnectivity", z);
        return intent;
    }

    /**
     * Static form that takes the activity explicitly. Without a network nothing is sent and no
     * callback runs; otherwise UserInfoResolver2 receives the request text and both flags as
     * passed.
     */
    public static void fetchUserInfo(HomeActivity_Depriicated homeActivity, boolean skipRender, boolean isRefreshRequest) {
        CommonUtil.Companion companion = CommonUtil.Companion;
        if (companion.isNetworkAvailable(homeActivity)) {
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.put(homeActivity.userCacheManager.getUserId(), "userid");
            CommonParams commonParams = androidx.compose.ui.text.font.H.i(homeActivity.userCacheManager, builder, "token", builder);
            RestClient.getApiService().getUserInfo(commonParams.getMap()).enqueue(new UserInfoResolver2(homeActivity, homeActivity, commonParams.toString(), skipRender, isRefreshRequest));
        }
    }

    /**
     * Opens the payment screen with courseId "0" and bundleId 0. popupType is logged as the screen
     * source and also passed as "source", and coupon goes as "ad_text". When offline, it only
     * shows the no-internet dialog.
     */
    public static void startPaymentActivity(HomeActivity_Depriicated activity, String popupType, String coupon) {
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
        } else {
            CommonUtil.Companion.logInfinityScreenView(activity, popupType);
            String str = "0";
            activity.prefs.getString("catId", str);
            activity.prefs.getString("catName", str);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", str);
            bundle.putString("source", popupType);
            bundle.putString("ad_text", coupon);
            bundle.putInt("bundleId", 0);
            Intent intent = new Intent(activity, PaymentBaseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
    /**
     * Registered in onResume and unregistered in onPause. An intent without "noConnectivity" is
     * ignored; the true branch shows the back-online strip, and the false branch shows the
     * no-connection strip.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("noConnectivity")) {
                if (intent.getBooleanExtra("noConnectivity", true)) {
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.VISIBLE);
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setText(getString(StringRes.back_online));
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity_Depriicated.this, ColorRes.green));
                    ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.GONE);
                    // new Handler() binds to the looper of the current thread. Here that is the
                    // main thread that runs receivers, so the strip is hidden 3000 ms later on the
                    // UI thread.
                    new Handler().postDelayed(() -> ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.GONE), 3000L);
                } else {
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.VISIBLE);
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity_Depriicated.this, ColorRes.black_white));
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setText(getString(StringRes.no_connection));
                    // The offline-mode strip appears only for users with isPurchaseActive; others
                    // just see the no-connection text.
                    if (!isPurchaseActive) {
                        ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.GONE);
                    } else {
                        ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Registered on appUpdateManager in onCreate below API 33 and unregistered in onDestroy.
     */
    public final InstallStateListener playServicesCallback = new InstallStateListener(this);

    /**
     * Fetches the top classes. When isFromLeaveActivity is set, the loading overlay with a quote
     * is shown first, and the pager and tabs are built only on success. On success the result sets
     * the "partner_courses_available" flag, and the overlay is hidden after both success and
     * error.
     */
    public final void loadTopClasses() {
        CommonUtil.Companion companion = CommonUtil.Companion;
        if (companion.isNetworkAvailable(this)) {
            if (isFromLeaveActivity) {
                ((RelativeLayout) ((HomeActivityBinding) binding.homeLayout).loadingLayout.rlLoading).setVisibility(View.VISIBLE);
                ((HomeActivityBinding) binding.homeLayout).loadingLayout.tvQuote.setText(companion.getNextQuote(this));
                ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).startSpinning();
                ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).setVisibility(View.VISIBLE);
                ((HomeActivityBinding) binding.homeLayout).loadingLayout.errorLayout.setVisibility(View.GONE);
            }
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
            commonParams.getMap().toString();
            // The anonymous resolver reads the activity's fields, so success and onError see
            // isFromLeaveActivity and binding as they are when the response arrives.
            RestClient.getAlternateApiService().getDataTopClasses(commonParams.getMap()).enqueue(new ResponseResolver<ArrayList<Course>>(this, "TopClasses", commonParams.toString()) {
                @Override
                public void success(ArrayList<Course> arrayList) {
                    if (isFromLeaveActivity) {
                        arrayList.size();
                        setupViewPager();
                        setupTabs();
                        ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).stopSpinning();
                        ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).setVisibility(View.GONE);
                        ((RelativeLayout) ((HomeActivityBinding) binding.homeLayout).loadingLayout.rlLoading).setVisibility(View.GONE);
                    }
                    // Stores whether the list holds any course: 3 courses give true, an empty list
                    // gives false.
                    prefs.edit().putBoolean("partner_courses_available", arrayList.size() != 0).apply();
                }

                @Override
                public void onError(APIError aPIError) {
                    // Retry once after a short delay.
                    if (!partnerCoursesLoadFailed) {
                        // partnerCoursesLoadFailed is never set back to false in this class, so at
                        // most one retry happens per activity instance. Any later failure,
                        // including a failure of the retry itself, only hides the overlay.
                        partnerCoursesLoadFailed = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                HomeActivity_Depriicated.this.loadTopClasses();
                            }
                        }, 2000L);
                    }
                    ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).stopSpinning();
                    ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).setVisibility(View.GONE);
                    ((RelativeLayout) ((HomeActivityBinding) binding.homeLayout).loadingLayout.rlLoading).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Guards the single retry in loadTopClasses.
     */
    public boolean partnerCoursesLoadFailed = false;
    public String categoryName;
    /**
     * hasPendingAction holds the "scrollTo" extra. isPaused is overwritten with
     * userCacheManager.hasItems() in onCreate and fetchUserInfo.
     */
    public boolean hasPendingAction, isPaused;
    /**
     * Start page taken from the "tab_index" extra in onCreate. setupViewPager sets it to 0 when it
     * is past the last page.
     */
    public int attemptCount;

    /**
     * Loads the user from the server, saves it to the cache and caches the formatted e-money
     * total. For members it also switches the toolbar from the upsell views to the member views.
     * Errors are ignored, so the screen keeps its cached state.
     */
    public final void fetchUserInfo() {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getUserId(), "userid");
        builder.add(userCacheManager.getToken(), "token");
        CommonParams commonParams = builder.build();
        RestClient.getService().getUserInfo(commonParams.getMap()).enqueue(
                new ResponseResolver<UserData>(HomeActivity_Depriicated.this, "GetUserInfo", commonParams.toString()) {
                    @Override
                    public void success(UserData userInfo) {
                        // A null body skips all updates, leaving the cache and the views as they
                        // were.
                        if (userInfo != null) {
                            new Gson().toJson(userInfo);
                            userCacheManager.saveUser(userInfo);
                            isPaused = userCacheManager.hasItems();
                            if (userInfo.getTotalEmoney() != null && !userInfo.getTotalEmoney().isEmpty()) {
                                // For example, "150.50" parses to 150.5 and is cached as "150.5".
                                // An empty or null total is skipped.
                                Double emoney = Double.parseDouble(userInfo.getTotalEmoney());
                                prefs.edit().putString("total_emoney", amountFormat.format(emoney)).apply();
                            }
                            if (userInfo.isInfinityMember()) {
                                hasUnlimitedAccess = true;
                                isInfinityActive = true;
                                // Read back after the saveUser above, so markInfinityMember acts
                                // on the stored copy, which is then saved again.
                                UserData cachedUser = userCacheManager.getUserData();
                                isPaused = userCacheManager.hasItems();
                                cachedUser.markInfinityMember();
                                userCacheManager.saveUser(cachedUser);
                                // Infinity members see the share option instead of the upgrade prompts
                                ((HomeActivityBinding) binding.navBinding).upgradeLayout.scrollView.setVisibility(View.GONE);
                                ((HomeToolbarBinding) binding.toolbarBinding).upgradeButton.setVisibility(View.GONE);
                                ((HomeToolbarBinding) binding.toolbarBinding).upgradeIcon.setVisibility(View.GONE);
                                ((HomeToolbarBinding) binding.toolbarBinding).shareEarnLayout.setVisibility(View.VISIBLE);
                                ((HomeToolbarBinding) binding.toolbarBinding).tvShareEarn.setText("Share & Earn");
                                ((HomeToolbarBinding) binding.toolbarBinding).shareEarnIcon.setVisibility(View.VISIBLE);
                                ((HomeToolbarBinding) binding.toolbarBinding).tvMembership.setText(StringRes.infinity_member);
                                ((HomeToolbarBinding) binding.toolbarBinding).freeTrialLayout.setVisibility(View.GONE);
                                ((HomeToolbarBinding) binding.toolbarBinding).freeTrialText.setVisibility(View.GONE);
                                ((HomeToolbarBinding) binding.toolbarBinding).infinityBadge.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public final void onError(APIError error) {}
                });
    }

    /**
     * Sends the advertiser id to the server with a 10-second timeout. The request runs on the io
     * scheduler and results are delivered on the main thread. doOnError records an analytics
     * event, and onErrorResumeNext then turns the error into an empty stream, so a timeout or
     * network failure completes without an item.
     */
    public final void updateAdvertiserId2(final String advertiserId) {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("token", userCacheManager.getToken());
        builder.add("apiKey", "YOUR_API_KEY");
        builder.add("AndroidAdvertiserId", advertiserId);
        CommonParams headerMap = builder.build();
        RestClient.getRxService().updateAdvertiserId(headerMap.getMap())
                .timeout(10L, TimeUnit.SECONDS)
                .doOnError(throwable -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("error", "" + throwable.getMessage());
                    firebaseAnalytics.logEvent("AdvertiserId_Error", null);
                })
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackResponse>() {

                    @Override
                    public final void onError(Throwable e) {
                        // Retry up to three times
                        if (retryCount <= 2) {
                            // retryCount is shared with the non-200 branch of onNext, so both
                            // paths draw from the same budget of three retries. Each retry is a
                            // fresh call with the same id.
                            ++retryCount;
                            updateAdvertiserId2(advertiserId);
                        }
                    }

                    @Override
                    public final void onNext(final FeedbackResponse response) {
                        try {
                            if (response.getStatusCode() == 200) {
                                retryCount = 0;
                                // An id starting with "0000" is sent, but its hit time is not
                                // stored. onCreate's four-day check therefore passes again on the
                                // next launch, and the id is fetched and sent once more.
                                if (!advertiserId.startsWith("0000")) {
                                    prefs.edit().putLong("update_advertizer_id_hit", System.currentTimeMillis()).apply();
                                }
                            } else if (retryCount <= 2) {
                                ++retryCount;
                                updateAdvertiserId2(advertiserId);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response is logged as an analytics
                            // event and printed; no retry follows.
                            firebaseAnalytics.logEvent("advertisin_response_crash", null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onComplete() {
                    }
                });
    }

    /**
     * Uses the same receiver class, request code 0 and flags as the reminder armed in onResume.
     * getBroadcast therefore returns a matching PendingIntent, and cancel removes that alarm.
     */
    public final void cancelReminder() {
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, EditProfileReminder.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pIntent);
        }
    }

    /**
     * Copies the current payment fields into eventParams and facebookBundle for the analytics
     * calls that handleTransactionFailure and trackPurchase make. onActivityResult calls it before
     * either of them.
     */
    public final void logPurchaseParams() {
        // An empty amount leaves VALUE unset; a non-empty one must parse as a number.
        if (!TextUtils.isEmpty(amount)) {
            eventParams.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(amount));
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            // Upper-cased to the form currency codes use, so "inr" becomes "INR".
            eventParams.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode.toUpperCase());
        }
        eventParams.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        if (!TextUtils.isEmpty(couponCode)) {
            eventParams.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        }
        eventParams.putString(FirebaseAnalytics.Param.ITEM_NAME, null);
        facebookBundle.putString("fb_content", null);
        // Purchase type codes: 1 is Monthly, 2 Annual and 3 Biennial. Any other value, such as the
        // -1 default read from preferences in onCreate, adds no variant, so a variant from an
        // earlier call stays in the reused bundles.
        switch (failedPurchaseType) {
            case 1:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Monthly");
                facebookBundle.putString("fb_content_type", "Monthly");
                break;
            case 2:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Annual");
                facebookBundle.putString("fb_content_type", "Annual");
                break;
            case 3:
                eventParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Biennial");
                facebookBundle.putString("fb_content_type", "Biennial");
                break;
        }
        // Double.valueOf throws for an empty or null amount. The exception is only printed, and
        // price_ keeps any earlier value.
        try {
            eventParams.putDouble("price_", Double.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // categoryName may be null or "0"; it is stored as it is.
        eventParams.putString("CatName", categoryName);
        facebookBundle.putString("CatName", categoryName);
    }
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAILY = 86400000L;

    public String batchName;
    public boolean showInfinityPopup;
    public boolean isFinishRequested;
    /**
     * Launch count, read from "launch_count" in the apprater preferences during onCreate. Modulo
     * tests on it decide which launch prompt, banner or notification appears.
     */
    public long exitCount;
    public boolean isDarkModeApplied;

    /**
     * When set, setupViewPager passes scrollTo=true to the pages it creates.
     */
    public boolean notifPermissionPending;
    public boolean drawerWasOpened;




    /**
     * Sets the drawer labels first. For a user with a positive id it then refreshes the banners,
     * requests the notification count, builds or loads the pages, wires every click listener,
     * applies a pending referral coupon and arms the local notification alarms. Without such a
     * user it only shows an error dialog whose retry runs LogoutTask. It runs from onCreate and
     * from receivers, so each step must bear repetition: click listeners are replaced, and each
     * alarm is cancelled and set again under a fixed request code.
     */
    public final void setupActionListeners() {
        ((ContentHomeBinding) binding.contentHome).llHomeItem.setVisibility(View.VISIBLE);
        // "Class" or "class" anywhere in the name chooses the class wording, as for "Class 10". A
        // name such as "Civil Engineering (CE)" gets the exam wording, and an empty name gets the
        // change-or-add text.
        if(!TextUtils.isEmpty(categoryName)) {
            if(categoryName.contains("Class") || categoryName.contains("class")) {
                ((ContentHomeBinding) binding.contentHome).tvChangeExam.setText(StringRes.change_your_class);
                ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setText(StringRes.myreport_card);
            }else{
                ((ContentHomeBinding) binding.contentHome).tvChangeExam.setText(StringRes.change_your_exam);
                ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setText(StringRes.my_analysis);
            }

        }else{
            ((ContentHomeBinding) binding.contentHome).tvChangeExam.setText(StringRes.change_add_exam);
            ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setText(StringRes.my_analysis);
        }

        // Only a cached user with a positive id gets the full setup. An absent user or id 0 falls
        // through to the error dialog at the end.
        if(userProfile != null && userProfile.getUserId() > 0) {
            refreshHomeBanners();
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add(userCacheManager.getUserName(), "token");
                builder.add("API_KEY_PLACEHOLDER", "apiKey");
                CommonParams params = new CommonParams(builder);
                // The notification count request runs only online; offline, the badge keeps its
                // earlier value.
                RestClient.getApiInterface().getNotificationCount(params.getMap()).enqueue(new NotificationCountResolver(this, this, userCacheManager.getUserName() + " API_KEY_PLACEHOLDER"));
            }
            // With isFromLeaveActivity the pager is built inside loadTopClasses after its
            // response; otherwise it is built at once.
            if (isFromLeaveActivity) {
                loadTopClasses();
            } else {
                prefs.getBoolean("partner_courses_available", false);
                setupViewPager();
                setupTabs();
            }

            // DrawerLayout keeps a list of drawer listeners, so each run of this method adds one
            // more SideBarDrawerListener. The setOnClickListener calls below replace the previous
            // listener of each view instead.
            binding.drawerLayout.addDrawerListener(new SideBarDrawerListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivHomeMenu.setVisibility(View.VISIBLE);

            ((HomeActivityBinding) binding.appBarHome).ivHomeDrawer.setOnClickListener(new HomeDrawerClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivHomeMenu.setOnClickListener(new HomeDrawerMenuListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivSearch.setOnClickListener(new SearchIconClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivStoreInfo.setOnClickListener(new OpenStoreClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivNotification.setOnClickListener(new NotificationIconClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).tvEmoney.setOnClickListener(new EmoneyToolbarClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivProfile.setOnClickListener(new EditProfileClickListener2(this));
            // Members lose the upgrade and subscription items and gain the analysis and
            // class-select items. Free users see the upgrade item and no analysis item.
            if (hasUnlimitedAccess) {
                ((ContentHomeBinding) binding.contentHome).llUpgrade.setVisibility(View.GONE);
                ((ContentHomeBinding) binding.contentHome).llSubscription.setVisibility(View.GONE);
                ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setVisibility(View.VISIBLE);
                ((ContentHomeBinding) binding.contentHome).llClassSelect.setVisibility(View.VISIBLE);
            } else {
                ((ContentHomeBinding) binding.contentHome).llUpgrade.setVisibility(View.VISIBLE);
                ((ContentHomeBinding) binding.contentHome).llSubscription.setVisibility(View.GONE);
                ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setVisibility(View.GONE);
            }
            ((ContentHomeBinding) binding.contentHome).llProfile.setOnClickListener(new EditProfileClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSettings.setOnClickListener(new MoreSideBarClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llUpgrade.setOnClickListener(new UpgradeSidebarClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSubscription.setOnClickListener(new SidebarUpgradeClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSavedItems.setOnClickListener(new MySavedClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llShareApp.setOnClickListener(new ShareAppClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llDownloads.setOnClickListener(new DownloadsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setOnClickListener(new HomeMyAnalysisClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llRateApp.setOnClickListener(new RateAppClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llAbout.setOnClickListener(new PrivacyPolicyClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llFeedback.setOnClickListener(new SupportClickListener(this));
            ((ContentHomeBinding) binding.contentHome).helpLayout.tvHelp.setOnClickListener(new NeedHelpClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llReferral.setOnClickListener(new InviteCouponClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llLeaderboard.setOnClickListener(new StreakButtonClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llDoubts.setOnClickListener(new HomeDiscussClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).bottomBanner.tvBannerAction.setOnClickListener(new BottomAdClickListener(this));
            ((RelativeLayout) ((HomeActivityBinding) binding.appBarHome).topBanner.rlTopBanner).setOnClickListener(new LearnTabTopAdClickListener(this));
            ((RelativeLayout) ((HomeActivityBinding) binding.appBarHome).bottomBanner.rlBanner).setOnClickListener(new HomeBottomAdClickListener(this));
            ((ImageView) ((HomeActivityBinding) binding.appBarHome).topBanner.ivTopBannerClose).setOnClickListener(new ScrollHideClickListener(this));
            ((ImageView) ((HomeActivityBinding) binding.appBarHome).bottomBanner.ivBannerClose).setOnClickListener(new HomeBannerCloseListener(this));
            ((LinearLayout) ((HomeActivityBinding) binding.appBarHome).bottomBanner.llBannerDetails).setOnClickListener(new LearnTabAdClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).offerStrip.rootLayout.setOnClickListener(new PricingSideBarClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivChat.setOnClickListener(new HomeMessagesClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivShare.setOnClickListener(new SharePopupClickListener2(this));
            ((ContentHomeBinding) binding.contentHome).llHomeItem.setOnClickListener(new HomeFlashCardClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llTests.setOnClickListener(new HomeUnattemptedTestsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llCourses.setOnClickListener(new ExploreCoursesClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llClassSelect.setOnClickListener(new ChangeExamClassClickListener(this));
            ((ContentHomeBinding) binding.contentHome).tvChangeExam.setOnClickListener(new ChangeExamClassClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llGroups.setOnClickListener(new HomeMessagesClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llExamSelect.setOnClickListener(new ChangeExamClassClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llContactUs.setOnClickListener(new SupportClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llLogout.setOnClickListener(new LogoutClickListener(this));


            boolean referralApplied;
            referralApplied = prefs.getBoolean("referral_applied", false);
            // The referral entry stays visible until "referral_applied" is true; only then is it
            // hidden.
            if (!referralApplied) {
                ((ContentHomeBinding) binding.contentHome).llReferral.setVisibility(View.VISIBLE);
                String couponCode = prefs.getString("install_referrer", "");
                // Only a non-empty referrer that URLUtil does not accept as a URL is sent, and
                // only when online. A value that still starts with "http" is parsed for its
                // "referrer" query parameter, and that code replaces the stored referrer before it
                // is sent.
                if (!TextUtils.isEmpty(couponCode) && !URLUtil.isValidUrl(couponCode) && CommonUtil.Companion.isNetworkAvailable(this)) {

                    if (couponCode.startsWith("http")) {
                        Uri uri = Uri.parse(couponCode);
                        if (!TextUtils.isEmpty(uri.getQueryParameter("referrer"))) {
                            couponCode = uri.getQueryParameter("referrer");
                            prefs.edit().putString("install_referrer", couponCode).apply();
                        }
                    }

                    // ANDROID_ID and the advertiser id cached by AdvertiserIdTask go with the
                    // coupon. Before that task has stored an id, the advertiser id is the empty
                    // default.
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    String advertiserId = prefs.getString("AndroidAdvertiserId", "");
                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCacheManager.getToken(), "token"); builder.put("API_KEY_PLACEHOLDER", "apiKey");
                    builder.add(couponCode, "couponCode");
                    builder.add(advertiserId, "advertisementId");
                    builder.add(androidId, "androidId");
                    builder.add("", "instanceId");
                    CommonParams params = new CommonParams(builder);
                    // CouponCodeResolver receives the request text and false as its flag; the
                    // result is handled there.
                    RestClient.getApiInterface().applyUserSpecificCouponCode(params.getMap()).enqueue(new CouponCodeResolver(this, this, params.toString(), false));
                }
            } else {
                ((ContentHomeBinding) binding.contentHome).llReferral.setVisibility(View.GONE);

            }

            // During onCreate this method runs before exitCount is read from "launch_count", so on
            // that first call the field still holds 0 and no launch-count notification below
            // fires. Later calls from receivers see the stored count.
            long exitCount = this.exitCount;

            // Only free users get the invite notifications. They are broadcast to
            // MyNotificationPublisher at once rather than scheduled.
            if (!hasUnlimitedAccess) {
                Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                intent.putExtra("offlineNotificationClicked", true);

                Intent myIntent = new Intent(this, MyNotificationPublisher.class);
                myIntent.putExtra("intent", intent);
                myIntent.putExtra("scrollTo", true);
                myIntent.putExtra("clearTask", true);
                // Launch counts 11 and 55 send the invite offer. Because those counts are caught
                // here, only 22 and 75 reach the next branch.
                if (exitCount == 11 || exitCount == 55) {
                    myIntent.putExtra("title", "Invite 5 Friends & Get INR 250");
                    myIntent.putExtra("text", "Share the App with 5 Friends and get INR 250 on ValmeRix Infinity!");
                    myIntent.putExtra("offlineNotificationTypeID", "3156");
                    myIntent.putExtra("offlineNotificationName", "OLN_Invite_5_Friends_Get_INR_250");
                    sendBroadcast(myIntent);
                } else if (exitCount == 22 || exitCount == 75 || exitCount == 11 || exitCount == 55) {
                    // The category-specific invite needs a saved category name; "0" is the default
                    // that means none was saved.
                    String catName = prefs.getString("catName", "0");
                    if (!TextUtils.isEmpty(catName) && !catName.equalsIgnoreCase("0")) {
                        myIntent.putExtra("title", "Invite Friends Preparing for " + catName);
                        myIntent.putExtra("text", "Share the App with 5 Friends and get INR 250 on ValmeRix Infinity!");
                        myIntent.putExtra("offlineNotificationTypeID", "3158");
                        myIntent.putExtra("offlineNotificationName", "OLN_Invite_Friends_Preparing_for");
                        sendBroadcast(myIntent);
                    }
                }
            }

            // The sign-in method is logged and then cleared below, so later runs log nothing until
            // a new value is saved. An unknown or empty value logs nothing.
            String methodName = prefs.getString("home_method", "");
            switch (methodName) {
                case "login":
                    firebaseAnalytics.logEvent("Learn_view_From_Login", null);
                    break;
                case "google":
                    firebaseAnalytics.logEvent("Learn_view_From_Google", null);
                    break;
                case "signup":
                    firebaseAnalytics.logEvent("Learn_view_From_SignUp", null);
                    break;
                case "facebook":
                    firebaseAnalytics.logEvent("Learn_view_From_Facebook", null);
                    break;
            }

            prefs.edit().putString("home_method", "").apply();

            try {
                // The streak reminders need a real category name for their text; an empty name or
                // "0" skips them.
                if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(this, StreakDetailActivityNew.class);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // Anchors the time to noon today, so adding DAILY gives noon tomorrow.
                        // Whether this runs at 09:30 or at 18:00, the alarm fires at 12:00 the
                        // next day.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        Intent myIntent = new Intent(this, MyNotificationPublisher.class);
                        myIntent.putExtra("intent", intent);
                        myIntent.putExtra("title", "Got 10 minutes?");
                        myIntent.putExtra("text", "Practice for " + categoryName + " today and take your streak forward!");
                        myIntent.putExtra("offlineNotificationTypeID", "3148");
                        myIntent.putExtra("offlineNotificationName", "OLN_Got_10_minutes");

                        // Request code 473 with FLAG_UPDATE_CURRENT means each run targets the
                        // same PendingIntent and refreshes its extras. The cancel and set below
                        // therefore replace the earlier alarm instead of adding another.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 473, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        /*Notification after 1 day*/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                                alarmManager.cancel(pendingIntent);
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                        (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                            } else {
                                alarmManager.cancel(pendingIntent);
                                alarmManager.set(AlarmManager.RTC_WAKEUP,
                                        (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                            }
                        } else if (alarmManager != null) {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                        }


                        String title1 = "Don’t break your learning streak!";
                        String description1 = "Continue your preparation for " + categoryName + " today and carry forward your streak";
                        Intent myIntent1 = new Intent(this, MyNotificationPublisher.class);
                        myIntent1.putExtra("intent", intent);
                        myIntent1.putExtra("title", title1);
                        myIntent1.putExtra("text", description1);
                        myIntent1.putExtra("offlineNotificationTypeID", "3150");
                        myIntent1.putExtra("offlineNotificationName", "OLN_Don’t_break_your_learning_streak");

                        // A second streak reminder at the same time under request code 474, with
                        // its own type ID 3150, so it does not replace the 473 alarm.
                        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 474, myIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        if (alarmManager != null) {
                            alarmManager.cancel(pendingIntent1);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + DAILY, pendingIntent1);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ignored) {
            }

            // Group feature reminders are scheduled only once: after 1, 5 and 11 days at 14:00
            classGroupNotifications:
            try {
                // The flag is saved only after all three alarms are set. A break or exception
                // before that skips the save, so the next run of this method tries again.
                if (!prefs.getBoolean("class_group_notifications_set", false)) {

                    String title = "Feature Update: ValmeRix Groups";
                    String description = "Now you can make your personal group of friends on ValmeRix. Add your friends now and let the competitions begin!";
                    Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                    intent.putExtra("offlineNotificationClicked", true);
                    AlarmManager alarmManager;
                    try {
                        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    }catch (Exception e){
                        // break with the label leaves the whole labeled try statement. Control
                        // continues after its catch, skipping the remaining alarms and the flag.
                        break classGroupNotifications;
                    }
                    Calendar calendar = Calendar.getInstance();
                    Intent myIntent;
                    try {
                        // The base is today at 14:00 even when that hour has passed, so a run at
                        // 09:00 and a run at 20:00 give the same three times.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 14);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        myIntent = new Intent(this, MyNotificationPublisher.class);
                        myIntent.putExtra("intent", intent);
                        myIntent.putExtra("title", title);
                        myIntent.putExtra("text", description);
                        myIntent.putExtra("offlineNotificationTypeID", "3152");
                    }catch (Exception e){
                        break classGroupNotifications;
                    }
                    myIntent.putExtra("offlineNotificationName", "OLN_Feature_Update_ValmeRix_Groups");

                    // Request codes 66546, 66548 and 66549 give the three alarms separate
                    // PendingIntents, so they do not replace one another.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 66546, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                        } else {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.set(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                        }
                    } else if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (calendar.getTimeInMillis()) + DAILY, pendingIntent);
                    }

                    title = "Feature Update: ValmeRix Groups";
                    description = "Now you can make your personal group of friends on ValmeRix. Add your friends now and let the competitions begin!";

                    myIntent = new Intent(this, MyNotificationPublisher.class);
                    myIntent.putExtra("intent", intent);
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("text", description);
                    myIntent.putExtra("offlineNotificationTypeID", "3152");
                    myIntent.putExtra("offlineNotificationName", "OLN_Feature_Update_ValmeRix_Groups");

                    // Same text and type ID as the first alarm, but at five days instead of one.
                    pendingIntent = PendingIntent.getBroadcast(this, 66548, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + (DAILY * 5), pendingIntent);
                        } else {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.set(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + (DAILY * 5), pendingIntent);
                        }
                    } else if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (calendar.getTimeInMillis()) + (DAILY * 5), pendingIntent);
                    }


                    title = "ValmeRix Groups are here!";
                    description = "Learn, Share and Compete at one place. Make your personal group on ValmeRix now and learn like never before!";

                    myIntent = new Intent(this, MyNotificationPublisher.class);
                    myIntent.putExtra("intent", intent);
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("text", description);
                    myIntent.putExtra("offlineNotificationTypeID", "3154");
                    myIntent.putExtra("offlineNotificationName", "OLN_ValmeRix_Groups_are_here");

                    pendingIntent = PendingIntent.getBroadcast(this, 66549, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + (DAILY * 11), pendingIntent);
                        } else {
                            alarmManager.cancel(pendingIntent);
                            alarmManager.set(AlarmManager.RTC_WAKEUP,
                                    (calendar.getTimeInMillis()) + (DAILY * 11), pendingIntent);
                        }
                    } else if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (calendar.getTimeInMillis()) + (DAILY * 11), pendingIntent);
                    }

                    prefs.edit().putBoolean("class_group_notifications_set", true).apply();
                }
            } catch (Exception ignored) {
            }


            // dayOffset is an int of milliseconds. 15 days is 1,296,000,000, well within int
            // range; 24 days (2,073,600,000) still fits, but 25 days (2,160,000,000) would
            // overflow. Request codes 175 to 178 keep the four alarms apart.
            scheduleCourseNotification("3535", "Notif_OFF_explore_courses_D03_2100", 3 * 86400000, 21, 175);
            scheduleCourseNotification("3528", "Notif_OFF_explore_courses_D05_1800", 5 * 86400000, 18, 176);
            scheduleCourseNotification("3530", "Notif_OFF_explore_courses_D10_2200", 10 * 86400000, 22, 177);
            scheduleCourseNotification("3532", "Notif_OFF_explore_courses_D15_1000", 15 * 86400000, 10, 178);


            // Weekly report card reminder on Sunday at 08:00
            {
                // These local names shadow the userName field inside this block.
                String userName = CommonUtil.Companion.getUserFirstName(this);
                Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                intent.putExtra("tab_index", 2);
                Intent myIntent = new Intent(this, MyNotificationPublisher.class);
                myIntent.putExtra("intent", intent);
                myIntent.putExtra("title", userName + ", your weekly report card ✅ \uD83D\uDCC3");
                myIntent.putExtra("text", "Tap to check how you performed last week.");
                myIntent.putExtra("icon", DrawableIds.course_noti);
                myIntent.putExtra("offlineNotificationTypeID", "3548");
                myIntent.putExtra("offlineNotificationName", "Notif_trig_weekly_report");
                myIntent.putExtra("notification_id", 174);
                // Request code 174 matches notification_id and gives this alarm its own slot.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 174, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Calendar alarmStartTime = Calendar.getInstance();
                // Setting DAY_OF_WEEK moves to the Sunday of the current week, and the first day
                // of that week depends on the locale. With a Sunday-first week, a Wednesday run
                // lands on the past Sunday and the check below adds 7 days; with a Monday-first
                // week, it lands on the coming Sunday.
                alarmStartTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                alarmStartTime.set(Calendar.HOUR_OF_DAY, 8);
                alarmStartTime.set(Calendar.MINUTE, 0);
                alarmStartTime.set(Calendar.SECOND, 0);
                // A time already past, including 08:00 earlier on a Sunday, moves one week ahead,
                // so the alarm is set in the future.
                if (alarmStartTime.getTimeInMillis() <= System.currentTimeMillis()) {
                    alarmStartTime.add(Calendar.DAY_OF_YEAR, 7);
                }

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (alarmStartTime.getTimeInMillis()), pendingIntent);
                    } else {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                (alarmStartTime.getTimeInMillis()), pendingIntent);
                    }
                } else if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            (alarmStartTime.getTimeInMillis()), pendingIntent);
                }
            }

            // Monthly report card reminder on the first day of next month at 10:00
            {
                String userName = CommonUtil.Companion.getUserFirstName(this);
                Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                intent.putExtra("tab_index", 2);
                Intent myIntent = new Intent(this, MyNotificationPublisher.class);
                myIntent.putExtra("intent", intent);
                myIntent.putExtra("title", userName + ", your monthly report card ✅ \uD83D\uDCC3");
                myIntent.putExtra("text", "Tap to check how you performed last month.");
                myIntent.putExtra("icon", DrawableIds.course_noti);
                myIntent.putExtra("offlineNotificationTypeID", "3552");
                myIntent.putExtra("offlineNotificationName", "Notif_trig_monthly_report");
                myIntent.putExtra("notification_id", 173);
                // Request code 173, matching its notification_id, keeps the monthly alarm apart
                // from the weekly one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 173, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Calendar alarmStartTime = Calendar.getInstance();
                // Date.getMonth returns 0 to 11 like Calendar.MONTH. In December 11 + 1 gives 12,
                // which the default lenient Calendar rolls into January of the next year.
                alarmStartTime.set(Calendar.MONTH, (alarmStartTime.getTime().getMonth() + 1));
                // Because DAY_OF_MONTH is set to 1 before the calendar recomputes, a run on 31
                // January gives 1 February at 10:00, not a date that spills into March.
                alarmStartTime.set(Calendar.DAY_OF_MONTH, 1);
                alarmStartTime.set(Calendar.HOUR_OF_DAY, 10);
                alarmStartTime.set(Calendar.MINUTE, 0);
                alarmStartTime.set(Calendar.SECOND, 0);

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (alarmStartTime.getTimeInMillis()), pendingIntent);
                    } else {
                        alarmManager.cancel(pendingIntent);
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                (alarmStartTime.getTimeInMillis()), pendingIntent);
                    }
                } else if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            (alarmStartTime.getTimeInMillis()), pendingIntent);
                }
            }
        } else {
            // Without a cached user id, the dialog's retry runs LogoutTask, and no listeners or
            // alarms are set up.
            new CommonDialog(this).show("Error", this.getString(StringRes.something_went_wrong), this.getString(StringRes.retry), false, new LogoutTask(this));
        }
    }
    /**
     * Despite its name it holds seconds: startInfinityCountdown sets it to 172,800 (two days), and
     * code that reads "infinity_time_long" multiplies by 1000. onPause saves it while a countdown
     * is running.
     */
    public long infinityTimeMillis;
    /**
     * The running offer countdown. startInfinityCountdown cancels the previous one before
     * replacing it, and onPause cancels it.
     */
    public OfferCountdownTimer countDownTimer;
    /**
     * Short category label built by buildCategoryTitle, or the home string when no category is
     * set.
     */
    public String branchLabel;
    public final SimpleDateFormat sdfDateMillisecond = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    public String catId;


    /**
     * Arms one course-discovery notification that opens JoinNewCourseActivity. notificationId is
     * both the notification's id and the PendingIntent request code, so calling again with the
     * same id replaces its alarm. setupActionListeners uses four ids.
     */
    public final void scheduleCourseNotification(String typeId, String offlineNotificationTypeName, int dayOffset, int hourOfDay, int notificationId) {
        String firstName = CommonUtil.Companion.getUserFirstName(this);
        String title = firstName + ", " + "know about all the courses on ValmeRix?";
        String text = "Tap to find out now!";

        Intent joinCourseIntent = new Intent(this, JoinNewCourseActivity.class);
        Bundle extras = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true);
        extras.putBoolean("show_category_courses", true);
        joinCourseIntent.putExtras(extras);

        Intent publishIntent = new Intent(this, MyNotificationPublisher.class);
        publishIntent.putExtra("intent", joinCourseIntent);
        publishIntent.putExtra("title", title);
        publishIntent.putExtra("text", text);
        publishIntent.putExtra("icon", DrawableIds.course_noti);
        publishIntent.putExtra("offlineNotificationTypeID", typeId);
        publishIntent.putExtra("offlineNotificationName", offlineNotificationTypeName);
        publishIntent.putExtra("notification_id", notificationId);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, publishIntent, flags);
        Calendar calendar = Calendar.getInstance();
        // The offset is added to now and the hour is then set. Called at 10:00 with three days and
        // hour 21, it fires three days later at 21:00. Called at 23:00 with hour 21, it fires
        // three days later at 21:00, less than 72 hours away.
        calendar.setTimeInMillis(System.currentTimeMillis() + dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager != null && alarmManager.canScheduleExactAlarms())
                { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent); }
            else
                androidx.compose.foundation.X.o(alarmManager, pendingIntent, calendar, 0, pendingIntent);
        } else if (alarmManager != null)
            { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent); }
    }

    /**
     * Starts the offer countdown on the banner timer. It does nothing while the banner is hidden
     * or the user is an active member.
     */
    public final void startInfinityCountdown() {
        if (((RelativeLayout) ((ContentHomeBinding) binding.navBinding).infinityBanner.rlBanner).getVisibility() != View.VISIBLE || isInfinityActive) return;

        // The stored value is in seconds, hence the × 1000: a stored 86,400 gives 86,400,000 ms.
        long countdownMillis = prefs.getLong("infinity_time_long", 0L) * 1000L;
        String savedDate = prefs.getString("infinity_time_date", "");
        // Zero also triggers the reset, so the first run stores 172,800 seconds and a date two
        // days ahead. A stored 200,000 seconds, which is over two days, is likewise cut back to
        // 172,800.
        if (countdownMillis > 2 * 24 * 60 * 60 * 1000L || countdownMillis == 0) {
            // If greater than 2 days, set to 2 days
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 2);
            String todayDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(calendar.getTime());
            infinityTimeMillis = 2L * 24 * 60 * 60;
            prefs.edit().putLong("infinity_time_long", infinityTimeMillis).apply();
            prefs.edit().putString("infinity_time_date", todayDate).apply();
        }

        // Read again so that a reset above is picked up.
        countdownMillis = prefs.getLong("infinity_time_long", 0L) * 1000L;
        savedDate = prefs.getString("infinity_time_date", "");
        ((TextView) ((ContentHomeBinding) binding.navBinding).infinityBanner.tvTimer).setVisibility(View.VISIBLE);
        firebaseAnalytics.logEvent("LearnTab_btm_banner_price_timer_visible", null);
        // Cancelling first keeps two timers from ticking on the same view when this runs from both
        // onCreate and onResume.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new OfferCountdownTimer(this, countdownMillis);
        // OfferCountdownTimer receives the remaining time in milliseconds.
        countDownTimer.start();

    }

    /**
     * Refreshes the drawer greeting, the title, the streak state and the e-money or membership
     * toolbar. It dereferences userProfile, so callers must have a cached user;
     * setupActionListeners checks for one first.
     */
    public final void refreshHomeBanners() {

        if (!TextUtils.isEmpty(userProfile.getName())) {
            // Only the first word of a multi-word name goes into the greeting; a one-word name is
            // used whole.
            String name = userProfile.getName().split(" ").length > 1 ? userProfile.getName().split(" ")[0] : userProfile.getName();
            ((ContentHomeBinding) binding.navBinding).upgradeBanner.tvWhyWait.setText(getString(StringRes.why_wait_long).replace("Name", name));
        }

        // buildCategoryTitle also saves the name as "catName" each time it is called.
        if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0")) {
            branchLabel = buildCategoryTitle(categoryName);
            // When the screen was opened from the profile tab, the title gets the user's name but
            // stays hidden.
            if (!TextUtils.isEmpty(sourceTab) && sourceTab.equalsIgnoreCase("Profile Tab")) {
                ((ContentHomeBinding) binding.navBinding).tvTitle.setText(userProfile.getName());
                ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.GONE);
            } else {
                ((ContentHomeBinding) binding.navBinding).tvTitle.setText(branchLabel);
            }
            ((ContentHomeBinding) binding.navBinding).tvTitle.setEnabled(true);
        } else {
            ((ContentHomeBinding) binding.navBinding).tvTitle.setEnabled(false);
        }

        try {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            // Only the hour is cleared; minutes and seconds keep their current values, which does
            // not matter for the date-only strings below.
            today.set(Calendar.HOUR_OF_DAY, 0);
            Date currentDate = new Date(today.getTimeInMillis());
            // One calendar day back, also across a daylight-saving switch.
            today.add(Calendar.DATE, -1);
            Date yesterday = today.getTime();

            String todayStr = AppConstants.dateFormatUnderscore.format(currentDate);
            String yesterdayStr = AppConstants.dateFormatUnderscore.format(yesterday);

            StreakContract.DailyStreaks dao = null;
            int streakCount = 0;

            // Check today's streak first
            Uri todayUri = Uri.withAppendedPath(dao.contentUri, todayStr);
            // streak_count is at index 1 of this projection, which is why getInt(1) reads it.
            String[] projection = new String[]{"date", "streak_count"};
            Cursor cursor = getContentResolver().query(todayUri, projection, null, null, null);
            // A row for today wins; otherwise yesterday's count is used, so a streak still shows
            // on a day with no practice yet.
            if (cursor != null && cursor.moveToFirst()) {
                streakCount = cursor.getInt(1);
                cursor.close();
            } else {
                // Check yesterday’s streak
                Uri yesterdayUri = Uri.withAppendedPath(dao.contentUri, yesterdayStr);
                cursor = getContentResolver().query(yesterdayUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    streakCount = cursor.getInt(1);
                    cursor.close();
                }
            }

            // Any non-zero count shows the streak view. Zero, including the case where neither day
            // has a row, shows the no-streak view.
            if (streakCount != 0) {
                ((ContentHomeBinding) binding.navBinding).noStreakView.setVisibility(View.GONE);
                ((ContentHomeBinding) binding.navBinding).streakView.setVisibility(View.VISIBLE);
            } else {
                ((ContentHomeBinding) binding.navBinding).noStreakView.setVisibility(View.VISIBLE);
                ((ContentHomeBinding) binding.navBinding).streakView.setVisibility(View.GONE);

            }

        } catch (
                Exception e) {
            // Any failure in the lookup is printed and leaves both streak views as they were.
            e.printStackTrace();
        }

        String emoney = prefs.getString("total_emoney", "");
        String currency = prefs.getString("total_emoney_currency", "₹");
        // A total of "", "0" or "0.0" counts as none, and members never see the e-money strip.
        if (!TextUtils.isEmpty(emoney) && !emoney.equalsIgnoreCase("0") && !emoney.equalsIgnoreCase("0.0") && !hasUnlimitedAccess) {
            // For example, "150.0" is shown as "150".
            emoney = emoney.replace(".0", "");
            androidx.compose.animation.a.k(currency, emoney, ((ContentHomeBinding) binding.navBinding).tvEmoney);
            androidx.compose.animation.c.p("ValmeRix Money: ", currency, emoney, ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney);
            ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvUpgrade.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).upgradeLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).emoneyLayout.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvShareEarn.setText("Share & Earn");
            ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the payment screen with apply_emoney set to true and the
                    // toolbar's current text as ad_text. When offline, it shows the no-internet
                    // dialog instead.
                    if (!CommonUtil.Companion.isNetworkAvailable(HomeActivity_Depriicated.this)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(HomeActivity_Depriicated.this);
                        return;
                    }
                    CommonUtil.Companion.logInfinityScreenView(HomeActivity_Depriicated.this, "Sidebar Total EMoney");
                    Bundle extra = new Bundle();
                    extra.putString("courseId", "0");
                    extra.putString("source", "ValmeRix Money SideBar");
                    extra.putString("ad_text", ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney.getText().toString());
                    extra.putBoolean("apply_emoney", true);
                    Intent i = new Intent(HomeActivity_Depriicated.this, PaymentBaseActivity.class);
                    i.putExtras(extra);
                    startActivity(i);
                }
            });
        } else if (hasUnlimitedAccess) {
            ((HomeToolbarBinding) binding.toolbarBinding).freeUserLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).infinityMemberLayout.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).upgradeLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).emoneyLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).ivInfinityBadge.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvUpgrade.setText(StringRes.infinity_member);
            ((HomeToolbarBinding) binding.toolbarBinding).tvShareEarn.setText("Share & Earn");
        } else {
            ((HomeToolbarBinding) binding.toolbarBinding).freeUserLayout.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).infinityMemberLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvEmoney.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvUpgrade.setText(StringRes.upgrade);
            ((HomeToolbarBinding) binding.toolbarBinding).ivInfinityBadge.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).upgradeLayout.setVisibility(View.VISIBLE);
            ((HomeToolbarBinding) binding.toolbarBinding).emoneyLayout.setVisibility(View.GONE);
            ((HomeToolbarBinding) binding.toolbarBinding).tvShareEarn.setText("Share & Earn");
        }
    }

    /**
     * Sets custom views on tabs 0 to 3, then adds a selection listener. setupWithViewPager creates
     * the tabs from the adapter, so this must run after setupViewPager has set one. Each call adds
     * another OnTabSelectedListener, so repeated calls from receivers run the selection animations
     * once per added listener.
     */
    public final void setupTabs() {
        ContentHomeBinding navBinding = (ContentHomeBinding) binding.navBinding;
        // This rebuilds the tabs from the pager's adapter and drops earlier custom views, which is
        // why the custom views are set afterwards.
        navBinding.tabLayout.setupWithViewPager(navBinding.viewPager);
        // Inflating with a null parent ignores the root's layout parameters; only its child views
        // are used.
        View custom_tab = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        TextView tabOne = custom_tab.findViewById(IdRes.tab);
        LinearLayout linearLayout = custom_tab.findViewById(IdRes.llTab);
        ImageView ivTabImage = custom_tab.findViewById(IdRes.ivTabIcon);
        ivTabImage.setImageResource(DrawableIds.home_selector);
        tabOne.setText(StringRes.home);
        ((ContentHomeBinding) binding.navBinding).tabLayout.getTabAt(0).setCustomView(linearLayout);


        View custom_tab3 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout linearLayout3 = custom_tab3.findViewById(IdRes.llTab);
        TextView tabThree = custom_tab3.findViewById(IdRes.tab);
        ImageView ivProfileIcon = custom_tab3.findViewById(IdRes.ivTabIcon);
        tabThree.setText(StringRes.profile);
        ivProfileIcon.setImageResource(DrawableIds.profile_icon_selector);
        ivProfileIcon.setAdjustViewBounds(true);
        ((ContentHomeBinding) binding.navBinding).tabLayout.getTabAt(2).setCustomView(linearLayout3);

        View custom_tab1 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout llStore = custom_tab1.findViewById(IdRes.llTab);
        TextView tabTwo = custom_tab1.findViewById(IdRes.tab);
        ImageView ivStoreIcon = custom_tab1.findViewById(IdRes.ivTabIcon);
        tabTwo.setText(StringRes.store);
        ivStoreIcon.setImageResource(DrawableIds.cart_icon_selector);
        ((ContentHomeBinding) binding.navBinding).tabLayout.getTabAt(1).setCustomView(llStore);

        View custom_tab4 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout linearLayout4 = custom_tab4.findViewById(IdRes.llTab);
        TextView tabFour = custom_tab4.findViewById(IdRes.tab);
        ImageView ivMoreIcon = custom_tab4.findViewById(IdRes.ivTabIcon);
        tabFour.setText(StringRes.more);
        ivMoreIcon.setImageResource(DrawableIds.more_icon_selector);
        ((ContentHomeBinding) binding.navBinding).tabLayout.getTabAt(3).setCustomView(linearLayout4);

        ((ContentHomeBinding) binding.navBinding).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Scrolls the current tab's content back to the top
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Pages are matched by position: 0 is LearnFragmentNew, 1 PartnerCourseFragment, 2
                // ProfileFragment and 3 DiscussFeedFragment, and each scrolls back to its top. The
                // size check skips positions the adapter lacks.
                int pos = tab.getPosition();
                TabPagerAdapter adapter = (TabPagerAdapter) ((ContentHomeBinding) binding.navBinding).viewPager.getAdapter();
                if (adapter != null) {
                    ArrayList<Fragment> fragments = adapter.fragments;
                    if (pos < fragments.size()) {
                        if (pos == 0) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            LearnFragmentNew fragment = (LearnFragmentNew) adapter.getItem(pos);
                            NestedScrollView scrollView = fragment.getView().findViewById(IdRes.mScroll);
                            if (scrollView != null) scrollView.scrollTo(0, 0);
                        } else if (pos == 1) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            if (pos < fragments.size()) {
                                PartnerCourseFragment fragment = (PartnerCourseFragment) adapter.getItem(pos);
                                NestedScrollView scrollView = fragment.scrollView;
                                if (scrollView != null) scrollView.scrollTo(0, 0);
                            }
                        } else if (pos == 2) {
                            ProfileFragment fragment = (ProfileFragment) adapter.getItem(pos);
                            if (fragment.appBarLayout != null) fragment.appBarLayout.setExpanded(true);
                            fragment.scrollToTop();
                        } else if (pos == 3) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            DiscussFeedFragment fragment = (DiscussFeedFragment) adapter.getItem(pos);
                            if (fragment.feedRecyclerView != null && fragment.feedRecyclerView.getLayoutManager() != null)
                                ((LinearLayoutManager) fragment.feedRecyclerView.getLayoutManager()).scrollToPosition(0);
                        }
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every selection replays the animation on ivMoreAnimation; the second animation
                // runs only while animationLayout is visible.
                AnimatorSet set5 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                set5.setTarget(((ContentHomeBinding) binding.navBinding).ivMoreAnimation);
                set5.start();
                if (((ContentHomeBinding) binding.navBinding).animationLayout.getVisibility() == View.VISIBLE) {
                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_animation);
                    set.setTarget(((ContentHomeBinding) binding.navBinding).ivAnimation);
                    set.start();
                }

                View tab1 = tab.getCustomView();
                // homeHeader is shown only when tab.getPosition() is 0.
                if (tab.getPosition() == 0) {
                    ((ContentHomeBinding) binding.navBinding).homeHeader.setVisibility(View.VISIBLE);
                } else {
                    ((ContentHomeBinding) binding.navBinding).homeHeader.setVisibility(View.GONE);
                }

                if (tab1 != null) {
                    if (tab.getPosition() == 3) {
                        // performClick on the fourth tab's custom view runs any click listener set
                        // on that view.
                        tab1.performClick();
                        AnimatorSet set7 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                        set7.setTarget(ivMoreIcon);
                        set7.start();
                    }
                }

                if (tab.getPosition() == 1) {
                    AnimatorSet set3 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_cart);
                    set3.setTarget(ivStoreIcon);
                    set3.start();
                }

                if (tab.getPosition() == 2) {
                    AnimatorSet set6 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                    set6.setTarget(ivProfileIcon);
                    set6.start();
                }

                if (tab.getPosition() == 0) {
                    AnimatorSet set7 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                    set7.setTarget(ivTabImage);
                    set7.start();
                }
            }
        });
    }

    /**
     * Creates a new adapter on each call. The profile and discussion pages share one argument
     * bundle that holds the user id as text, the subscription flag, and scrollTo when a
     * notification-permission step is pending. An offscreen limit of 3 keeps all the pages alive
     * once created.
     */
    public final void setupViewPager() {
        Bundle args = new Bundle();
        args.putString("data", String.valueOf(userCacheManager.getUserId()));
        args.putBoolean("isSubscribed", hasUnlimitedAccess);
        if (notifPermissionPending) {
            args.putBoolean("scrollTo", true);
        }
        ((ContentHomeBinding) binding.navBinding).loadingView.setVisibility(View.GONE);
        ((ContentHomeBinding) binding.navBinding).headerLayout.setVisibility(View.GONE);
        // A fresh adapter on the support FragmentManager replaces the previous one on each call,
        // for example after contentPurchasedReceiver or loadTopClasses.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PartnerCourseFragment(), getString(StringRes.store));
        ProfileFragment fragment2 = new ProfileFragment();
        fragment2.setArguments(args);
        adapter.addFragment(fragment2, getString(StringRes.profile));
        DiscussFeedFragment fragment3 = new DiscussFeedFragment();
        fragment3.setArguments(args);
        adapter.addFragment(fragment3, getString(StringRes.more));
        ((ContentHomeBinding) binding.navBinding).viewPager.setAdapter(adapter);
        ((ContentHomeBinding) binding.navBinding).viewPager.setOffscreenPageLimit(3);

        ((ContentHomeBinding) binding.navBinding).viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        ((ContentHomeBinding) binding.navBinding).viewPager.setCurrentItem(attemptCount > adapter.fragments.size() - 1 ? 0 : attemptCount);

        // The start page is attemptCount, set to 0 just above when it is past the last page:
        // tab_index 5 with three pages opens page 0. Page 0 also switches to the learn header and
        // logs the learn screen view.
        if (attemptCount == 0) {


            ((ContentHomeBinding) binding.navBinding).headerLayout.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.navBinding).learnHeader.setVisibility(View.VISIBLE);
            ((ContentHomeBinding) binding.navBinding).tabHeader.setVisibility(View.GONE);

            CommonUtil.Companion.logLearnScreenView(HomeActivity_Depriicated.this, "HomeActivity_Depriicated");

            // No category, or the "0" default, makes both the title and branchLabel the home
            // string.
            if (TextUtils.isEmpty(categoryName) || categoryName.equalsIgnoreCase("0")) {
                ((ContentHomeBinding) binding.navBinding).tvTitle.setText(StringRes.home);
                ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                branchLabel = getString(StringRes.home);
            }
        }
    }

    /**
     * Maps known full branch names, ignoring case, to a short label after
     * getString(StringRes.valmerix), and appends any other name as it stands. The name is also saved
     * as "catName" and the label kept in branchLabel.
     */
    public final String buildCategoryTitle(String categoryName) {
        // Saved before matching, so even an unmapped name ends up as "catName".
        prefs.edit().putString("catName", categoryName).apply();
        if (categoryName.equalsIgnoreCase("Computer science engineering (CSE)")) {
            branchLabel = getString(StringRes.valmerix) + " CSE";
        } else if (categoryName.equalsIgnoreCase("Biotechnology Engineering (BT)")) {
            branchLabel = getString(StringRes.valmerix) + " Biotech";
        } else if (categoryName.equalsIgnoreCase("Electrical Engineering (EE)")) {
            branchLabel = getString(StringRes.valmerix) + " EE";
        } else if (categoryName.equalsIgnoreCase("Civil Engineering (CE)")) {
            branchLabel = getString(StringRes.valmerix) + " Civil";
        } else if (categoryName.equalsIgnoreCase("Mechanical Engineering")) {
            branchLabel = getString(StringRes.valmerix) + "  Mechanical";
        } else if (categoryName.equalsIgnoreCase("Chemical Engineering")) {
            branchLabel = getString(StringRes.valmerix) + " Chemical";
        } else if (categoryName.equalsIgnoreCase("Electronics and Communication Engineering (ECE)")) {
            branchLabel = getString(StringRes.valmerix) + " ECE ";
        } else {
            // Any other name is appended unchanged after a space; "Physics" becomes the app-name
            // string, a space and "Physics".
            branchLabel = getString(StringRes.valmerix) + " " + categoryName;
        }
        return branchLabel;
    }
    /**
     * The last exit sheet built by onBackPressed. It is kept so that the sheet's buttons and
     * onDestroy can dismiss it.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Static record of the last popup actually shown; it is set only once its show call has been
     * reached.
     */
    public static PromptType activePopup;

    /**
     * Created only when the failed-payment dialog is set up in onCreate. When it is set,
     * onActivityResult passes request codes it does not handle itself to this object.
     */
    public PayUtilUseCases payUseCases;

    /**
     * Built in onCreate from mainRepository. onActivityResult posts null to its paymentResult
     * after a payment result.
     */
    public SubscriptionViewModel paymentHelper;
    public String selectedCategory;

    /**
     * Offers a switch to another app or a download of it. onCreate passes true when the package
     * lookup failed, and the button then opens the store page; with false the button clicks the
     * toolbar's switch button. Either way the click is logged and the sheet is dismissed.
     */
    public final void showDownloadAppDialog(boolean isFromSwitchButton) {
        DialogValmerixAlreadyInstalledBinding binding = DialogValmerixAlreadyInstalledBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView((LinearLayout) binding.rootLayout);
        dialog.setCancelable(true);

        firebaseAnalytics.logEvent("half_screen_pop_switch_download_view", null);

        View.OnClickListener onClickListener = v -> {
            if (isFromSwitchButton) {
                try {
                    // When no activity handles ACTION_VIEW, ActivityNotFoundException is thrown;
                    // it is swallowed and the sheet still closes.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            } else {
                ((ContentHomeBinding) HomeActivity_Depriicated.this.binding.toolbarBinding).switchButton.performClick();
            }

            firebaseAnalytics.logEvent("half_screen_pop_switch_download_click", null);

            dialog.dismiss();
        };

        ((TextView) binding.tvSwitchApp).setOnClickListener(onClickListener);
        ((TextView) binding.tvCancel).setOnClickListener(new DismissClickListener(dialog));

        if (isFromSwitchButton) {
            String string = getString(StringRes.download_the_main_app);
            ((TextView) binding.tvTitle).setText(string);

            ((TextView) binding.tvSwitchApp).setText(getString(StringRes.download));

            String string2 = getString(StringRes.unlock_download_app);
            ((TextView) binding.tvDescription).setText(string2);
        }

        try {
            // Shown only while the activity is alive; activePopup is set only when show has been
            // reached.
            if (!isDestroyed() && !isFinishing()) {
                dialog.show();
                activePopup = PromptType.SWITCH_OR_DOWNLOAD_APP;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Asks the user to enable notifications, with str as the title text and str2 as the body. The
     * sheet is not cancellable, so it closes only through its buttons. Both answers are reported
     * to the server through updateBanckendWithNotificationPermission.
     */
    public final void showNotificationPermissionDialog(String str, String str2) {
        activePopup = PromptType.NOTIFICATION_PERMISSION_USER;
        firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_view", null);

        NotificationDialogBinding notificationDialogBinding = NotificationDialogBinding.inflate(getLayoutInflater());
        ((TextView) notificationDialogBinding.okView).setText(str);
        ((MaterialTextView) notificationDialogBinding.shareView).setText(str2);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, StyleRes.AppBottomSheetDialogTheme2);
        bottomSheetDialog.setContentView(notificationDialogBinding.rootLayout);
        bottomSheetDialog.setCancelable(false);

        View.OnClickListener onClickListener = view -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_no_click", null);
                // "NOTIF_PERMISSION_DECLINED" stops the first-run permission prompt in onCreate;
                // the launch-count reminder there still shows while it is set.
                prefs.edit().putBoolean("NOTIF_PERMISSION_DECLINED", true).apply();
                bottomSheetDialog.dismiss();
            }
            // Runs even when the activity is finishing, so the decline is sent either way.
            updateBanckendWithNotificationPermission(true);
        };

        ((TextView) notificationDialogBinding.cancelView).setOnClickListener(onClickListener);

        View.OnClickListener onClickListener2 = view -> {
            try {
                // 2 is the value onCreate treats as settled: its prompt runs only while the count
                // differs from 2.
                prefs.edit().putInt("NOTIF_PERMISSION_COUNT", 2).apply();
                firebaseAnalytics.logEvent("Popup_TurnOn_Notifs_yes_click", null);
                // Below API 26 there is no per-app notification settings screen to open, so the
                // sheet just closes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        bottomSheetDialog.dismiss();
                    }
                } else {
                    // The action and extra are the platform's
                    // Settings.ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE, which open
                    // this app's notification settings.
                    startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        bottomSheetDialog.dismiss();
                    }
                }
                updateBanckendWithNotificationPermission(false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        };
        notificationDialogBinding.titleView.setOnClickListener(onClickListener2);

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Shows a thank-you sheet with str, or the default feedback text when str is null, and
     * dismisses it after 4000 ms. Each call raises "RATINGDIALOG_COUNT" by one.
     */
    public final void showRatingDialog(String str) {
        DialogFeedbackNewBinding dialogFeedbackNewBinding = DialogFeedbackNewBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3);

        dialogFeedbackNewBinding.llRating.setVisibility(View.GONE);
        dialogFeedbackNewBinding.ivStars.setVisibility(View.GONE);
        dialogFeedbackNewBinding.llLikeApp.setVisibility(View.GONE);
        dialogFeedbackNewBinding.llComment.setVisibility(View.GONE);
        dialogFeedbackNewBinding.tvThankYou.setVisibility(View.VISIBLE);
        if (str != null) {
            dialogFeedbackNewBinding.tvThankYou.setText(str);
        } else {
            dialogFeedbackNewBinding.tvThankYou.setText(activity.getResources().getString(StringRes.your_feedback_matters_to_us2));
        }
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(dialogFeedbackNewBinding.rootView);

        int ratingCounter = prefs.getInt("RATINGDIALOG_COUNT", 0);
        // commit writes synchronously, so the star listener below reads the raised value.
        prefs.edit().putInt("RATINGDIALOG_COUNT", ratingCounter + 1).commit();

        dialogFeedbackNewBinding.imR5.setOnClickListener(view -> {
            // The store opens only when the counter equals 3, that is during the third showing:
            // the first and second showings set it to 1 and 2, and the fourth to 4.
            if (prefs.getInt("RATINGDIALOG_COUNT", 0) == 3) {
                CommonUtil.Companion.openPlayStore(HomeActivity_Depriicated.this);
            }
        });

        try {
            if (!isFinishing() && !isDestroyed()) {
                bottomSheetDialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Posted even when show was skipped; dismissing a sheet that is not showing has no effect.
        new Handler().postDelayed(new ReminderTimeClickListener.DismissDialogRunnable(bottomSheetDialog), 4000L);

    }

    /**
     * Handles a failed or cancelled payment. A user without a mobile number is first asked for
     * one, through the TcSdk OAuth flow when it is usable and the number is not yet verified,
     * otherwise through PhoneVerifyActivity. Then "failed_status" is set so later launches offer
     * the failed-payment dialog, a failure alarm is scheduled, the cancellation is reported, and
     * eventName is logged to both analytics SDKs with the bundles logPurchaseParams filled.
     */
    public final void handleTransactionFailure(String eventName) {
        UserData userData = userCacheManager.getUserData();
        if (userData != null && !userData.hasMobileNumber()) {
            TcSdk tcSdk = TruecallerSdkProvider.getSdk(activity);
            if (tcSdk.isOAuthFlowUsable() && !prefs.getBoolean("number_already_verified", false)) {
                firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                tcSdk.getAuthorizationCode(this);
            } else {
                // Use our custom PhoneVerifyActivity
                Intent intent = new Intent(this, PhoneVerifyActivity.class);
                intent.putExtra("isSuccess", false);
                intent.putExtra("header", "Please share your contact details so that we can get back to you");
                intent.putExtra("BundleTitle", "");
                intent.putExtra("BundleIcon", "");
                startActivity(intent);
            }
        }

        prefs.edit().putBoolean("failed_status", true).apply();
        PaymentUtil paymentUtil = new PaymentUtil(this);
        paymentUtil.scheduleFailureAlarm(0, null);
        paymentUtil.notifyPaymentCancelled(eventName, transactionId);
        facebookLogger.logEvent(eventName, facebookBundle);
        firebaseAnalytics.logEvent(eventName, eventParams);
    }

    /**
     * Logs a purchase to both SDKs. amount must parse as a number, and currencyCode must be a
     * valid ISO 4217 code after upper-casing; otherwise parseDouble or Currency.getInstance
     * throws.
     */
    public final void trackPurchase() {
        facebookLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(amount)), Currency.getInstance(currencyCode.toUpperCase()), facebookBundle);
        firebaseAnalytics.logEvent("purchase", eventParams);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wrapping the base context with the saved locale before anything reads resources makes
        // all strings and layouts of this activity follow the chosen language.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(context));
    }

    /**
     * Called when the category changes. It shows and sets the category label, broadcasts the name
     * locally as "firstTimeCategoryCourse" and saves it.
     */
    @Override
    public final void onCategoryChanged(String categoryName) {
        Intent intent6;
        ((HomeActivityBinding) binding.navBinding).categoryText.setVisibility(View.VISIBLE);
        this.categoryName = categoryName;
        // An empty name skips the broadcast and the save, and branchLabel then keeps its previous
        // value.
        if (!TextUtils.isEmpty(this.categoryName)) {
            intent6 = new Intent("firstTimeCategoryCourse");
            intent6.putExtra("catName", this.categoryName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent6);
            prefs.edit().putString("catName", this.categoryName).apply();

        }
        if (!TextUtils.isEmpty(this.categoryName) && !this.categoryName.equalsIgnoreCase("0")) {
            branchLabel = buildCategoryTitle(this.categoryName);
        }
        ((HomeActivityBinding) binding.navBinding).categoryText.setText(branchLabel);
        ((HomeActivityBinding) binding.navBinding).categoryText.setEnabled(true);

        if (TextUtils.isEmpty(this.categoryName)) {
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);

        } else if (!TextUtils.isEmpty(this.categoryName)) {
            if (!this.categoryName.contains("Class") && !this.categoryName.contains("class")) {
                ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
                return;
            }
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
        } else {
            ((ContentHomeBinding) binding.toolbarBinding).changeExamText.setText(StringRes.change_add_exam);
        }

    }

    /**
     * Routes results. A 777 request or result code takes the success path when extras exist;
     * request code 101 is a payment result, and 100 is passed to TcSdk. Any other request code
     * goes to payUseCases when that object was created.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 777 && i2 != 777) {
            if (!(i == 101 || i == 100)) {
                PaymentApiUtility paymentUtils = payUseCases;
                if (paymentUtils != null) {
                    paymentUtils.handleActivityResult(i, i2, intent);
                }
                return;
            } else if (i == 101) {
                if (intent != null) {
                    // transactionId is filled only when extras exist and it is still empty, so an
                    // id set earlier is kept.
                    if (!(intent.getExtras() == null || !TextUtils.isEmpty(transactionId))) {
                        // The plain txnId extra wins; otherwise the gateway's JSON is searched,
                        // first at the top level and then inside "result". JSONObject.getString
                        // throws JSONException for an absent key, which is caught and leaves
                        // transactionId unchanged.
                        if (!(intent.getExtras().getString("txnId", "") == null || intent.getExtras().getString("txnId", "").equals(""))) {
                            transactionId = intent.getExtras().getString("txnId", "");
                        } else {
                            try {
                                if (intent.getExtras().getString("payu_response") != null) {
                                    JSONObject jSONObject = new JSONObject(intent.getExtras().getString("payu_response"));
                                    jSONObject.toString();
                                    JSONObject jSONObject2 = jSONObject.getJSONObject("result");
                                    if (!TextUtils.isEmpty(jSONObject.getString("txnId"))) {
                                        transactionId = jSONObject.getString("txnId");
                                    } else if (!TextUtils.isEmpty(jSONObject2.getString("txnId"))) {
                                        transactionId = jSONObject2.getString("txnId");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Filled before the outcome branches, so both the success and the failure
                // analytics carry this payment's fields.
                logPurchaseParams();
                // -1 is RESULT_OK and 0 is RESULT_CANCELED, while 3 is treated as a failed
                // transaction. Any other code only logs the parameters.
                if (i2 == -1) {
                    onPaymentResultOk(transactionId);
                } else if (i2 == 3) {
                    handleTransactionFailure("Transaction Failed");
                } else if (i2 == 0) {
                    handleTransactionFailure("Transaction Cancelled");
                }
                // postValue hands null to the main thread later, which clears the last payment
                // result for its observers.
                paymentHelper.paymentResult.postValue(null);
                return;
            } else if (i == 3554) {
                if (i2 == -1) {
                    Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                    return;
                } else if (i2 == RESULT_CANCELED) {
                    Toast.makeText(this, "App Update Cancelled", Toast.LENGTH_SHORT).show();
                    return;
                } else if (i2 == RESULT_FIRST_USER) {
                    Toast.makeText(this, "App Update Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (i == 100) {
                // Request code 100 belongs to the TcSdk flow started in handleTransactionFailure.
                TcSdk.getInstance().onActivityResultObtained(this, i, i2, intent);
                return;
            }
        } else if (intent != null && intent.getExtras() != null) {
            // On this path the server check starts before logPurchaseParams runs, the reverse of
            // the 101 path.
            onPaymentResultOk(transactionId);
            logPurchaseParams();
        }
    }

    /**
     * Each handled press closes the first open layer, in this order: bottom banner, sheet, content
     * view, drawer, then any page other than the first. On the first page it may show an exit
     * sheet or ask for a second press.
     */
    @Override
    public final void onBackPressed() {
        // finish() does not return from this method, so the rest of it still runs for this press.
        if (isFinishRequested) {
            finish();
        }
        Long l = System.currentTimeMillis();
        // Presses within 1000 ms of the last handled one are dropped, so a double tap counts once.
        if (l - lastBackPressMillis > 1000) {
            lastBackPressMillis = l;
            long duration = streakPrefs.getLong("streak_duration", 0L);
            // The stored duration divided by 60, so 480 gives 8; the sheet shows it as minutes.
            long streak_duration = duration / 60;


            String streak_date = streakPrefs.getString("streak_date", "");

            Date currentDate = new Date(System.currentTimeMillis());
            {
                if (!TextUtils.isEmpty(streak_date)) {
                    try {
                        Date streakDate = AppConstants.dateFormatUnderscore.parse(streak_date);

                        Calendar streakCal = Calendar.getInstance();
                        streakCal.setTimeInMillis(streakDate.getTime());
                        Calendar todayCal = Calendar.getInstance();
                        todayCal.setTimeInMillis(currentDate.getTime());
                        // A stored date other than today, compared by day, month and year, counts
                        // as no progress today, so the duration is reset to 0.
                        if (!(todayCal.get(Calendar.DATE) == streakCal.get(Calendar.DATE) &&
                                todayCal.get(Calendar.MONTH) == streakCal.get(Calendar.MONTH) && todayCal.get(Calendar.YEAR) == streakCal.get(Calendar.YEAR))) {
                            streak_duration = 0;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            if (((HomeActivityBinding) binding.navBinding).bannerBottom.root.getVisibility() == View.VISIBLE) {
                ((HomeActivityBinding) binding.navBinding).bannerBottom.root.setVisibility(View.GONE);
            } else if (((NestedScrollView) ((HomeActivityBinding) binding.navBinding).sheetInclude.scrollView).getVisibility() == View.VISIBLE) {
                ((NestedScrollView) ((HomeActivityBinding) binding.navBinding).sheetInclude.scrollView).setVisibility(View.GONE);
            } else if (((HomeActivityBinding) binding.navBinding).contentView.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                boolean drawerOpen = binding.drawerLayout.isDrawerOpen(GravityCompat.START);
                if (drawerOpen) {
                    binding.drawerLayout.closeDrawers();
                    drawerWasOpened = true;
                } else if (((HomeActivityBinding) binding.navBinding).viewPager.getCurrentItem() != 0) {
                    ((HomeActivityBinding) binding.navBinding).viewPager.setCurrentItem(0);
                } else if (drawerWasOpened) {
                    finish();
                } else {
                    // Under 10 minutes, on launches whose count is not divisible by 3, the streak
                    // sheet shows; 7 minutes on launch 4 asks for 3 more.
                    if (streak_duration < 10 && exitCount % 3 != 0) {

                        int neededMins = (int) (10 - streak_duration);

                        bottomSheet = new BottomSheetDialog(this);


                        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_exit_streaks_new, null);

                        TextView tvContinueLearn = view.findViewById(IdRes.tvContinueLearn);
                        TextView tvQuit = view.findViewById(IdRes.tvQuit);
                        ImageView ivStreakFullFire = view.findViewById(IdRes.ivStreakFullFire);
                        ImageView imageView13 = view.findViewById(IdRes.imageView13);
                        ImageView progressBG = view.findViewById(IdRes.progressBG);
                        TextView tvTimeRemaining = view.findViewById(IdRes.tvTimeRemaining);
                        MaterialTextView tvMessage = view.findViewById(IdRes.tvMessage);
                        CircularProgressIndicator streakTimePg = view.findViewById(IdRes.cirStreakTimePg);


                        // Zero minutes shows the full fire image and hides the progress ring and
                        // the time.
                        if (streak_duration == 0) {
                            imageView13.setVisibility(View.GONE);
                            ivStreakFullFire.setVisibility(View.VISIBLE);

                            streakTimePg.setVisibility(View.INVISIBLE);
                            progressBG.setVisibility(View.INVISIBLE);
                            tvTimeRemaining.setVisibility(View.INVISIBLE);

                        } else {
                            imageView13.setVisibility(View.VISIBLE);


                            // Ten minutes fills the ring: 7 × 100 / 10 = 70 percent, using integer
                            // division.
                            long percentage = streak_duration * 100 / 10;
                            streakTimePg.setProgress((int) percentage);
                            tvTimeRemaining.setText(streak_duration + " MINS");


                            ivStreakFullFire.setVisibility(View.GONE);

                            streakTimePg.setVisibility(View.VISIBLE);
                            progressBG.setVisibility(View.VISIBLE);
                            tvTimeRemaining.setVisibility(View.VISIBLE);
                        }
                        tvMessage.setText(getString(StringRes.only) + " " + neededMins + " " + getString(StringRes.more_minutes_left));


                        tvContinueLearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_continue", null);
                                bottomSheet.dismiss();
                            }
                        });
                        tvQuit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_quit", null);
                                bottomSheet.dismiss();
                                finish();
                            }
                        });

                        bottomSheet.setContentView(view);
                        bottomSheet.setCancelable(false);
                        bottomSheet.setCanceledOnTouchOutside(true);
                        try {
                            if (!isFinishing() && !isDestroyed()) {
                                firebaseAnalytics.logEvent("Act_streaks_Exitpop_view", null);
                                bottomSheet.show();
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }

                    } else if (exitCount % 3 == 0 && streak_duration >= 10) {

                        bottomSheet = new BottomSheetDialog(this);
                        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_exit_correct_questions, null);
                        TextView tvContinue = view.findViewById(IdRes.tvContinue);
                        TextView tvQuit = view.findViewById(IdRes.tvQuit);
                        TextView tvQuestionsLeft = view.findViewById(IdRes.tvQuestionsLeft);

                        int correctAns = settingsPrefs.getInt("correct_answers", 0);
                        // The number of answers left to the next multiple of ten: 23 correct gives
                        // 7, and 30 gives 10.
                        int nextRemaining = 10 - (correctAns % 10);
                        tvQuestionsLeft.setText(getString(StringRes.give) + " " + nextRemaining + " " + getString(StringRes.more_correct_answers));

                        tvContinue.setTextColor(ContextCompat.getColor(this, ColorRes.white_black));

                        tvContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity_Depriicated.this, RecommendedDocActivity.class));
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_continue", null);
                                bottomSheet.dismiss();
                            }
                        });

                        tvQuit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_quit", null);
                                bottomSheet.dismiss();
                                finish();
                            }
                        });

                        bottomSheet.setContentView(view);
                        bottomSheet.setCancelable(false);
                        bottomSheet.setCanceledOnTouchOutside(true);
                        try {
                            if (!isFinishing() && !isDestroyed()) {
                                firebaseAnalytics.logEvent("Act_levelup_Exitpop_view", null);
                                bottomSheet.show();
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }


                    } else if (lastBackPressTimeMillis + 2000 > System.currentTimeMillis()) {
                        finish();
                    } else {

                        Toast.makeText(this, "Press once again to exit!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            drawerWasOpened = false;
            lastBackPressTimeMillis = System.currentTimeMillis();
        }

    }



    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int uiMode = newConfig.uiMode;
    }
    /**
     * Registered in onCreate only when ACCESS_NETWORK_STATE is granted. Otherwise it stays null,
     * and onDestroy then skips unregistering.
     */
    public NetworkStateCallback networkCallback;
    /**
     * Holds the "token" extra; when it is non-empty, onCreate looks up class info for it.
     */
    public String deepLinkToken;
    public boolean isScheduleCallbackRequest;
    // The receivers declared at the top, under the names they are registered and unregistered by.
    public final BroadcastReceiver partnerCoursePurchasedReceiver = memberStateReceiver;
    public final BroadcastReceiver profileUpdatedReceiver = userUpdatedReceiver;

    /**
     * Builds the bindings, reads preferences and intent extras, sets up the screen and registers
     * receivers. It then decides which launch prompts and banners to show from promptType and the
     * launch count.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setupActivity(this);

        // Inflated without a parent and bound by hand. Each lookup below throws with the absent
        // view's resource name, so a layout edit that drops or renames one of these ids fails here
        // at startup rather than later in a listener.
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int rootChildId = R.id.home_screen_layout;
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

        // Children of the retry-failure include are looked up inside that include, not in the home
        // screen view.
        int retryChildId = R.id.ivBundleImage;
        ImageView ivBundleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId);
        if (ivBundleImage == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        RelativeLayout retryFailureRoot = (RelativeLayout) retryFailureView;
        retryChildId = R.id.tvBundleTitle;
        TextView tvBundleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId);
        if (tvBundleTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        retryChildId = R.id.tvOkay;
        // tvOkay and tvText2 must exist in the layout but are not kept in the binding.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        retryChildId = R.id.tvText2;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(retryFailureView, retryChildId) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(retryFailureView.getResources().getResourceName(retryChildId)));
        RetryFailureBinding retryFailure = new RetryFailureBinding(retryFailureRoot, ivBundleImage, tvBundleTitle);

        childId = R.id.rlDeviceLimit;
        RelativeLayout rlDeviceLimit = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(homeScreenView, childId);
        if (rlDeviceLimit == null)
            throw new NullPointerException("Missing required view with ID: ".concat(homeScreenView.getResources().getResourceName(childId)));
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
        // Arguments must follow the constructor's parameter order. Many share a type (ImageView,
        // TextView, RelativeLayout), so a swap still compiles but binds the wrong views.
        HomeScreenLayoutBinding homeScreenBinding = new HomeScreenLayoutBinding(homeScreenRoot,
                fireAnimation, homeAppBarLayout, infinity2, infinity3, ivArrow, ivBackButton,
                ivDiscuss, ivInfo, ivNavButton, ivNotification, ivSearch,
                ivShare, ivStreak, ivUsrImg, ivWallet, llCardRazorPay,
                llUser, lrEmony, pager, paymentSuccess, paymentWebview,
                placeholder, retryFailure, rlDeviceLimit, rlNotification, rlStreak,
                tabs, toolbar, tvEmony, tvNoInternet,
                tvNotificationCount, tvTitle, tvViewDownloads, upgradeInfinity, upgradeInfinity2);

        // The root of activity_home must be a DrawerLayout; it serves as both the binding root and
        // the drawer.
        DrawerLayout drawerLayout = (DrawerLayout) root;
        rootChildId = R.id.nav_drawer;
        View navDrawerView = androidx.viewbinding.ViewBindings.findChildViewById(root, rootChildId);
        if (navDrawerView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(rootChildId)));
        NavigationView navigationView = (NavigationView) navDrawerView;

        // Drawer entries are looked up inside the navigation view.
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
        NavDrawerBinding navDrawerBinding = new NavDrawerBinding(navigationView,
                flashCard, inReferEarn, ivProfilePic, llHeader, llMenuLayout,
                llUpgradeToInfinityBlack, llUpgradeToInfinityGolden, rlCheckPricing, testActivity,
                tvApplyInviteCode, tvDarkMode, tvEditProfile, tvEditProfileScreen, tvJoinLeave,
                tvJoinNewCourses, tvMessages, tvMore, tvMyProfile, tvMyPurchases,
                tvMySaveList, tvNeedHelp, tvShareApp, tvShareUniqueId, tvStudyActivity,
                tvStudyReminder, tvSupport, tvSwitchToValmerix, tvUnAttemptedTest, tvVersion,
                tvWalletAmount);

        // The DrawerLayout is passed twice, once as the root and once as the drawer.
        binding = new ActivityHomeBinding(drawerLayout, homeScreenBinding, drawerLayout, navDrawerBinding);
        // Set before anything that uses the activity field, such as the dialog helpers and
        // PayUtilUseCases.
        activity = this;

        // Receives mainRepository as it stands at this point of onCreate.
        paymentHelper = new SubscriptionViewModel(mainRepository);
        setContentView(binding.drawerLayout);

        // Every later step that reads prefs depends on this assignment, including
        // setupActionListeners.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A non-empty "TIMER_NOT" extra marks IS_RUNNING and cancels the notification with id
        // 6432.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("TIMER_NOT", ""))) {
            prefs.edit().putInt("IS_RUNNING", 1).apply();
            notificationManager.cancel(6432);
        }

        // Initialises the Facebook SDK, and FirebaseApp with it, only when the Facebook SDK
        // reports that it is not initialised yet.
        if (!com.facebook.FacebookSdk.isInitialized()) {
            FirebaseApp.initializeApp(this);
            com.facebook.FacebookSdk.setAutoInitEnabled(true);
            com.facebook.FacebookSdk.fullyInitialize();
            com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(true);
        }

        // A failure leaves facebookLogger null.
        try {
            facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        } catch (Exception e) {
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Intents from in-app notifications carry their title, description and type, which are
            // shown here as an in-app notification.
            if (bundle.get("source") != null && bundle.get("source").toString().equalsIgnoreCase("Infinity In-App Notifications")) {
                String title = bundle.getString("notiTitle");
                String description = bundle.getString("notiDes");
                String notificationType = bundle.getString("notificationType");
                String notificationTypeName = bundle.getString("notificationTypeName");
                companion.showInAppNotification(this, title, description, notificationType, notificationTypeName);
            }
        }

        getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // The network callback needs ACCESS_NETWORK_STATE, and it uses the default request built
        // by an empty NetworkRequest.Builder.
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

        // A fresh sign-up starts the seven-day challenge flag, which the second launch clears
        // below.
        if (prefs.getBoolean("is_signup", false))
            prefs.edit().putBoolean("is_signup_seven_daychallenge", true).apply();

        streakPrefs = getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);

        // UserCacheManager is created here, so the receivers and methods that use it must not run
        // earlier.
        userCacheManager = new UserCacheManager(this);
        userProfile = userCacheManager.getUserData();

        catId = prefs.getString("catId", "0");
        // "0" marks an unset category. The primary category name is tried next, and "0" remains
        // when that is unset too.
        categoryName = prefs.getString("catName", "0");
        if (categoryName.equalsIgnoreCase("0"))
            categoryName = prefs.getString("primary_cat_name", "0");
        // Both flags are false when no user is cached.
        hasUnlimitedAccess = (userProfile != null && userProfile.hasUnlimitedAccess());
        isInfinityActive = (userProfile != null && userProfile.isInfinityActive());
        isPaused = userCacheManager.hasItems();

        TelephonyManager teleMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (teleMgr != null) {
            teleMgr.getSimOperatorName();
            AppConstants.carrierNameKey = teleMgr.getSimOperatorName();
        }

        prefs.getString("user_currency_converter", "");

        // The currency lookup runs when it has never run or when the saved date is more than a
        // week old. Otherwise the referral text is built from the cached converted amount, shown
        // in bold.
        if (prefs.getString("CURRENCY_API_CALL_DATE", "").isEmpty() || AppUtils2.isOlderThanAWeek(prefs.getString("CURRENCY_API_CALL_DATE", ""))) {
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                CommonParams.Builder builder = new CommonParams.Builder(); builder.put("YOUR_API_KEY", "apiKey");
                CommonParams params = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
                RestClient.getRxService().getUserCurrencyTypeAndSymbol(params.getMap())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CurrencyObserver(this));
            }
        } else
            ((NavDrawerBinding) binding.navDrawer).inReferEarn.tvReferText.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.share_your_code) + " <b>" + prefs.getString("converted_earn_emoney", "") + "</b> " + getString(R.string.for_every_friend), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));

        hasPendingAction = getIntent().getBooleanExtra("scrollTo", false);

        // Defaults to true; only an explicit false suppresses the launch banners.
        showInfinityPopup = getIntent().getBooleanExtra("showInfinityPopup", true);

        isScheduleCallbackRequest = getIntent().getBooleanExtra("isScheduleCallbackRequest", false);

        // Start page for setupViewPager, read before setupActionListeners runs below.
        attemptCount = getIntent().getIntExtra("tab_index", 0);

        getIntent().getBooleanExtra("IS_FROM_SIGNUP", false);

        getIntent().getIntExtra("analysis", 0);

        isFromLeaveActivity = getIntent().getBooleanExtra("isFromLeaveActivity", false);
        // Coming from a quiz score, back presses finish the activity and the launch prompts below
        // are skipped.
        isFinishRequested = getIntent().getBooleanExtra("isFromQuizScore", false);
        if (getIntent().getStringExtra("sourceUrl") != null)
            sourceUrl = getIntent().getStringExtra("sourceUrl");

        if (getIntent().getExtras() != null) {
            deepLinkToken = getIntent().getExtras().getString("token", "");
        }

        if (isScheduleCallbackRequest) {
            Intent intent = new Intent(this, ScheduleCallBackActivity.class);
            startActivity(intent);
        }

        // fetchUserInfo also checks the network itself.
        if (CommonUtil.Companion.isNetworkAvailable(this))
            fetchUserInfo();

        if (userProfile != null)
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userProfile.getUserId()));

        // Runs before the receivers are registered and before exitCount is read from the launch
        // count.
        setupActionListeners();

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
                // An empty stored date makes parse throw ParseException, which is caught.
                // resetAccess then stays false, and the reset depends only on
                // UNLIMITED_ACCESS_CLEAR.
                cal2.setTime(simpleDateFormat.parse(prefs.getString("UNLIMITED_ACCESS_DATE", "")));
                if (cal1.after(cal2) || TextUtils.isEmpty(prefs.getString("UNLIMITED_ACCESS_DATE", "")))
                    resetAccess = true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (resetAccess || !prefs.getBoolean("UNLIMITED_ACCESS_CLEAR", false)) {
                prefs.edit().remove("unlimited_access_count").apply();
                prefs.edit().remove("OPENED_QUESTION_DATA").apply();
                String date = df.format(new Date());
                prefs.edit().putString("UNLIMITED_ACCESS_DATE", date).apply();
                prefs.edit().putBoolean("UNLIMITED_ACCESS_CLEAR", true).apply();
            }
        }

        // Any launch on another day clears the flag, so the next Monday launch resets again.
        if (!(day == Calendar.MONDAY)) {
            prefs.edit().putBoolean("UNLIMITED_ACCESS_CLEAR", false).apply();
        }

        int sdkInt = Build.VERSION.SDK_INT;
        BroadcastReceiver subscriptionExpiredReceiver = this.upgradeExpiredReceiver;

        // From API 33 the receivers are registered on the context with RECEIVER_NOT_EXPORTED, so
        // only this app's own broadcasts reach them; below that they go through
        // LocalBroadcastManager. A sender must use the matching mechanism, since a local broadcast
        // does not reach a context-registered receiver and the reverse is also true.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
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

        if (!TextUtils.isEmpty(deepLinkToken)) {
            // Posted to the main looper, so the request starts after onCreate returns.
            new Handler().post(new Runnable() {
                @Override
                public final void run() {
                    if (!CommonUtil.Companion.isNetworkAvailable(HomeActivity_Depriicated.this))
                        return;

                    CommonParams.Builder builder = new CommonParams.Builder(); builder.put("YOUR_API_KEY", "apiKey");
                    builder.add(userCacheManager.getToken(), "token");
                    builder.put(deepLinkToken, "inviteToken"); CommonParams params = new CommonParams(builder);

                    RestClient.getService().getClassInfoByToken(params.getMap()).enqueue(new ClassInfoResponseResolver(HomeActivity_Depriicated.this, HomeActivity_Depriicated.this, params.toString()));
                }
            });
        }

        // The same label appears again as appVersion in onResume's device check, and 557 below is
        // its numeric code.
        binding.navDrawer.tvVersion.setText("V 5.5.7_bcom");

        binding.homeScreen.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                binding.homeScreen.llUser.performClick();
            }
        });

        // prevVersionCode defaults to 557, so a fresh install does not raise the update notice. A
        // stored lower code, such as 556, sets "showappupdatenoti", clears "notificationsCount"
        // and posts the notice.
        if (557 > prefs.getInt("prevVersionCode", 557)) {
            prefs.edit().putBoolean("showappupdatenoti", true).apply();
            prefs.edit().remove("notificationsCount").apply();
            CommonUtil.Companion.notifyAppUpdate(this, userProfile.getName());
        }

        prefs.edit().putInt("prevVersionCode", 557).apply();

        binding.homeScreen.tvViewDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(HomeActivity_Depriicated.this, OfflineContentActivity.class));
            }
        });

        binding.homeScreen.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                firebaseAnalytics.logEvent("More_gift_click", null);
                // The toolbar share icon reuses the drawer's share entry by clicking it.
                binding.navDrawer.tvShareApp.performClick();
            }
        });

        binding.homeScreen.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The user block acts only while the arrow is visible.
                if (binding.homeScreen.ivArrow.getVisibility() == View.VISIBLE) {
                    firebaseAnalytics.logEvent("LearnScr_NavBar_arrow", null);
                    startActivity(new Intent(HomeActivity_Depriicated.this, RecommendedCourseActivity.class));
                }
            }
        });

        prefs.getString("AndroidAdvertiserId", "");

        // Four days in milliseconds is 345,600,000. A hit time that was never stored reads as 0,
        // so the first launch with a network always fetches the id.
        long hitTime = 4 * 24 * 60 * 60 * 1000L;
        if ((System.currentTimeMillis() - prefs.getLong("update_advertizer_id_hit", 0)) > hitTime)
            if (CommonUtil.Companion.isNetworkAvailable(this))
                new AdvertiserIdTask().execute(new Void[0]);

        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        if (sdkInt < Build.VERSION_CODES.TIRAMISU) appUpdateManager.registerListener(playServicesCallback);

        if (!isFinishRequested) {
            if (promptType == null) {
                // showPendingPrompt runs only when no prompt has been claimed yet.
                CommonUtil.Companion.showPendingPrompt(this);
            }

            prefs.getInt("NOTIF_PERMISSION_COUNT", 0);
            // The permission prompt runs only when the count is not 2, no prompt is claimed and
            // the user has not declined.
            if (prefs.getInt("NOTIF_PERMISSION_COUNT", 0) != 2
                    && promptType == null && !prefs.getBoolean("NOTIF_PERMISSION_DECLINED", false)) {
                // From API 33, POST_NOTIFICATIONS is a runtime permission.
                // shouldShowRequestPermissionRationale returns true after an earlier denial; that
                // path marks the user as declined before asking again, so the outer check skips
                // this block on later launches.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        boolean shouldShow = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                        if (shouldShow) {
                            promptType = PromptType.NOTIFICATION_PERMISSION_SYSTEM;
                            prefs.edit().putBoolean("NOTIF_PERMISSION_DECLINED", true).apply();
                            // The result arrives in the callback of
                            // notificationPermissionLauncher.
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        } else {
                            firebaseAnalytics.logEvent("Popup_notifs_permit_view", null);
                            promptType = PromptType.NOTIFICATION_PERMISSION_SYSTEM;
                            prefs.getInt("NOTIF_PERMISSION_COUNT", 2);
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }
                } else {
                    // Below API 33 only the notification settings can be checked, and an exception
                    // there counts as disabled.
                    androidx.core.app.NotificationManagerCompat managerCompat = androidx.core.app.NotificationManagerCompat.from(this);
                    boolean enabled;
                    try {
                        enabled = FlashCardNavKt.areNotificationsFullyEnabled(managerCompat);
                    } catch (Exception e) {
                        e.printStackTrace();
                        enabled = false;
                    }
                    if (!enabled) {
                        // With no stored count, the default of 2 passes this test, so the first
                        // launch stores 0 and shows the custom dialog at once.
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

            // "NOTIF_PERM_UPDATED_BACKEND" holds the last disabled value the server acknowledged.
            // When the permission is granted but true is stored, false is sent; the next check
            // sends true when it is not granted but false is stored. The server is thus told only
            // when its value differs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED && prefs.getBoolean("NOTIF_PERM_UPDATED_BACKEND", false)) {
                updateBanckendWithNotificationPermission(false);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !prefs.getBoolean("NOTIF_PERM_UPDATED_BACKEND", false)) {
                updateBanckendWithNotificationPermission(true);
            }

            RatingDialogHelper.INSTANCE.showRatingPrompt(this);

            // Read after RatingDialogHelper.showRatingPrompt, so the value reflects anything that
            // call writes to the apprater preferences.
            exitCount = appRaterPrefs.getLong("launch_count", 0);

            boolean isFailedPaymentExist = prefs.getBoolean("failed_status", false);
            failedPopupShownCount = prefs.getInt("failed_popup_shown_count", 0);

            // The failed-payment dialog is offered to free users while "failed_status" is set and
            // fewer than five showings are recorded, and only online with no prompt claimed.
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

                    // Stored counts step 0→1, 1→2, 2→3 and 3→4; a stored 4 becomes 5 and is then
                    // capped back to 4.
                    failedPopupShownCount++;
                    if (failedPopupShownCount > 3)
                        failedPopupShownCount = 4;
                    prefs.edit().putInt("failed_popup_shown_count", failedPopupShownCount).apply();

                    firebaseAnalytics.logEvent("Learn_FailPop_View", null);
                    boolean isIndianIP = prefs.getBoolean("failed_payment_ip", true);

                    // Claiming promptType here blocks the drawer prompt and the later prompts that
                    // check it.
                    promptType = PromptType.PAYMENT_FAILURE;
                    // onActivityResult forwards request codes it does not handle itself to this
                    // object.
                    payUseCases = new PayUtilUseCases(activity, paymentHelper, this);
                    FailedPaymentDialog failedPaymentDialog = new FailedPaymentDialog(this);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isIndianIP", isIndianIP);
                    failedPaymentDialog.setArguments(bundle);
                    if (!isFinishing() && !isDestroyed()) {
                        prefs.getString("failed_currency_type", "");
                        prefs.getString("total_emoney_currency", "₹");
                        prefs.getString("failed_currency_symbol", "");
                        // The dialog shows only when the saved failed-payment symbol equals the
                        // user's current e-money currency, ignoring case and using the same
                        // default as elsewhere.
                        if (failedCurrencySymbol.equalsIgnoreCase(prefs.getString("total_emoney_currency", "₹")))
                            failedPaymentDialog.show(getSupportFragmentManager(), failedPaymentDialog.getTag());
                    }
                }
            } else
                binding.homeScreen.retryFailure.root.setVisibility(View.GONE);

            // The drawer prompt runs last and only when nothing else has claimed promptType.
            if (CommonUtil.Companion.isNetworkAvailable(this) && promptType == null) {
                CommonUtil.Companion.showDrawerPrompt(this, binding.drawerLayout, prefs);
            }
        }

        // Read again here so that exitCount is set even when the block above was skipped.
        exitCount = appRaterPrefs.getLong("launch_count", 0);

        // Remind about notifications on the 7th and 13th launch, then every 10th launch
        if ((prefs.getBoolean("NOTIF_PERMISSION_DECLINED", false) || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) && promptType == null) {

            // For example, launches 7, 13, 23, 33 and 43 show it, but 17 does not.
            if (exitCount == 7 || exitCount == 13 || (exitCount > 13 && (exitCount - 13) % 10 == 0)) {
                showNotificationPermissionDialog("Don't miss out on\nImportant Notifications!", "This will help you build habits and get you the right content for your daily study routine. All offers, exam announcements, study reminders come via notifications, so enable now and don't get left out.");
            }
        }
        boolean isAppInstalled = false;
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves the flag false.
            packageManager.getPackageInfo("com.valmerix", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (isAppInstalled) {
            // Shown on launches 8, 14, 20, 26 and so on, when no prompt has been claimed.
            if ((exitCount == 8 || (exitCount > 8) && (exitCount - 8) % 6 == 0) && promptType == null) {
                showDownloadAppDialog(false);
            }
        } else {
            if ((exitCount == 8 || (exitCount > 8) && (exitCount - 8) % 6 == 0) && promptType == null) {
                showDownloadAppDialog(true);
            }
        }
        // On the second launch the challenge flag is cleared 2000 ms later, unless a prompt has
        // been claimed by then.
        if (prefs.getBoolean("is_signup_seven_daychallenge", false) && exitCount == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (promptType == null)
                        prefs.edit().putBoolean("is_signup_seven_daychallenge", false).apply();
                }
            }, 2000);
        }

        boolean flashCardBannerOne = prefs.getBoolean("fullBAnnerOneViewed", false);
        boolean flashCardBannerTwo = prefs.getBoolean("banner_special_offer", false);
        boolean banner3 = prefs.getBoolean("banner_coupon_unlock", false);
        boolean isFailedPaymentExist = prefs.getBoolean("failed_status", false);
        exitCount = appRaterPrefs.getLong("launch_count", 0);
        // Java's % keeps the sign of the dividend: launch 0 gives 0, 1 gives -2, 2 gives -1, 3
        // gives 0, 4 gives 1 and 5 gives 2. So counts 0, 3, 4, 6, 7, 9, 10 and so on pass the rem
        // test.
        long rem = ((exitCount - 3) % 3);
        if ((rem == 0 || rem == 1) && !isInfinityActive
                && showInfinityPopup && !TextUtils.isEmpty(categoryName)
                && !categoryName.equalsIgnoreCase("0") &&
                !isFailedPaymentExist && !isFinishRequested) {
            // Banners are chosen in this order: the first-banner-viewed flag, then the coupon
            // unlock, then the special offer, and otherwise the default banner. Each waits 4000
            // ms.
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
            // Reached when the first test fails. For example, on launch 18 with a failed payment
            // pending, 18 % 9 is 0, so the category banner, a vibration and the countdown start.
            if (exitCount % 9 == 0 && !isInfinityActive
                    && showInfinityPopup && !TextUtils.isEmpty(categoryName)
                    && !categoryName.equalsIgnoreCase("0")) {
                String disProperCase = buildCategoryTitle(categoryName);
                new Handler().postDelayed(new CategoryBannerRunnable(this, disProperCase), 1500);
                new Handler().postDelayed(new VibrateRunnable(this), 2500);
                startInfinityCountdown();
            } else if ((exitCount % 6 == 0) && !isInfinityActive &&
                    binding.homeScreen.retryFailure.root.getVisibility() == View.GONE && exitCount % 20 != 0) {
                new Handler().postDelayed(new SlideUpRunnable(this), 1500);
                firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_visibl", null);
            }
        }
        companion.setupUserProperties(this);
    }
    public boolean extraFlag;
    public boolean isFromStartLearning;
    public SharedPreferences secondaryPrefs;
    public SharedPreferences tertiaryPrefs;
    public Dialog loadingDialog;
    public boolean otherFlag;
    /**
     * These aliases, used by onDestroy, onResume and onPause, point at the same receiver objects
     * registered elsewhere. Field initializers run in declaration order, so these fields must stay
     * below the fields they copy.
     */
    public final BroadcastReceiver membershipRefreshReceiver = memberStateReceiver;
    public final BroadcastReceiver purchaseReceiverField = courseEnrolledReceiver;
    public final BroadcastReceiver fourthReceiverField = userUpdatedReceiver;

    /**
     * An inner class, so it holds the activity until it finishes. getAdvertisingIdInfo must not
     * run on the main thread, hence the call is made in doInBackground.
     */
    public class AdvertiserIdTask extends AsyncTask<Void, Void, String> {
        public AdvertiserIdTask() {
        }

        @Override // android.os.AsyncTask
        public final String doInBackground(Void[] voidArr) {
            HomeActivity_Depriicated homeActivity_Depriicated = HomeActivity_Depriicated.this;
            AdvertisingIdClient.Info advertisingIdInfo = null;
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(homeActivity_Depriicated.activity);
            } catch (GooglePlayServicesNotAvailableException unused) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            } catch (IOException unused2) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            } catch (GooglePlayServicesRepairableException unused3) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            }
            // null when Play services was unavailable or failed, in which case onPostExecute does
            // nothing.
            if (advertisingIdInfo != null) {
                return advertisingIdInfo.getId();
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(String str) {
            String str2 = str;
            if (str2 == null) {
                return;
            }
            HomeActivity_Depriicated homeActivity_Depriicated = HomeActivity_Depriicated.this;
            // Stored before sending, so onResume's device check can read it even if the send
            // fails.
            homeActivity_Depriicated.prefs.edit().putString("AndroidAdvertiserId", str2).apply();
            homeActivity_Depriicated.updateAdvertiserId2(str2);
        }
    }

    /**
     * Closes dialogs, clears TcSdk, and releases the network callback, the update listener and the
     * receivers before calling super.
     */
    @Override
    public final void onDestroy() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = themeDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        TcSdk.clear();
        AppCompatDialog feedbackDialog = RatingDialogHelper.feedbackDialog;
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        if (this.networkCallback != null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
            }
        }
        this.appUpdateManager.unregisterListener(this.playServicesCallback);
        // These aliases are the profile-updated and partner-course receivers registered in
        // onCreate.
        this.localBroadcastManager.unregisterReceiver(this.fourthReceiverField);
        this.localBroadcastManager.unregisterReceiver(this.membershipRefreshReceiver);
        this.localBroadcastManager.unregisterReceiver(this.contentPurchasedReceiver);
        this.localBroadcastManager.unregisterReceiver(this.upgradeExpiredReceiver);
        this.localBroadcastManager.unregisterReceiver(this.profileRefreshReceiver);
        AppCompatDialog bottomSheetDialog = this.bottomSheet;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the intent that created the
        // activity; the new values are read from the parameter. An intent without tab_index moves
        // the pager to page 0.
        super.onNewIntent(intent);
        int intExtra = intent.getIntExtra("tab_index", 0);
        getIntent().getIntExtra("analysis", 0);
        ((HomeActivityBinding) this.binding.navBinding).viewPager.setCurrentItem(intExtra);
        // With "profile_tab_index", the profile page's inner pager moves to that index, its app
        // bar expands and it scrolls to the top.
        if (intent.hasExtra("profile_tab_index")) {
            ProfileFragment profileFragment = (ProfileFragment) ((TabPagerAdapter) ((HomeActivityBinding) this.binding.navBinding).viewPager.getAdapter()).getItem(2);
            ViewPager viewPager = profileFragment.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(intent.getIntExtra("profile_tab_index", 0));
            }
            AppBarLayout appBarLayout = profileFragment.appBarLayout;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            profileFragment.scrollToTop();
        }
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void onPause() {
        // Unregisters the two receivers that onResume registered; an exception, such as for a
        // receiver that is not registered, is only printed.
        super.onPause();
        try {
            unregisterReceiver(this.purchaseReceiverField);
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is saved when no countdown ran or the remaining time is 0.
        if (this.countDownTimer == null || this.infinityTimeMillis == 0) {
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        prefs.edit().putLong("infinity_time_long", this.infinityTimeMillis).apply();
        // commit writes synchronously, so the date is on disk before the activity may be killed in
        // the background.
        prefs.edit().putString("infinity_time_date", simpleDateFormat.format(date)).commit();
        this.countDownTimer.cancel();
    }

    /**
     * Verifies a finished payment. It shows a blocking progress dialog, sends id with
     * ispaymentdoneatapp=true and lets GiftTransactionResolver handle the answer, passing it the
     * amount as text. The failure alarms set after a failed attempt are cancelled at once.
     */
    public void onPaymentResultOk(String id) {
        LoadingDialog.show(this);
        // String.valueOf gives the text "null" for a null amount.
        String string = String.valueOf(this.amount);
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.progressDialog = dialog;
        dialog.setContentView(R.layout.dialog_progress);
        TextView textView = (TextView) this.progressDialog.findViewById(R.id.tvProgress);
        TextView textView2 = (TextView) this.progressDialog.findViewById(R.id.progress);
        textView.setText(R.string.loading_);
        textView2.setText("");
        ((ProgressWheel) this.progressDialog.findViewById(R.id.progress_wheel)).spin();
        Window window = this.progressDialog.getWindow();
        window.getAttributes().dimAmount = 0.6f;
        // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, which applies the 0.6 dim amount
        // set above.
        window.addFlags(2);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            this.progressDialog.show();
        }
        LoadingDialog.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(this.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(id, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        CommonParams commonParams = new CommonParams(builder);
        com.valmerix.retrofit2.RestClient.getApiClient().getTransactionDetailsAfterPayment(commonParams.getParams()).enqueue(new GiftTransactionResolver(this, this, commonParams.toString(), string, id));
        new PaymentUtil(this).cancelFailureAlarms();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((HomeActivityBinding) this.binding.navBinding).loader.setVisibility(View.GONE);
        // Closes a LoadingDialog left open, for example by onPaymentResultOk, when the user
        // returns here.
        if (!isFinishing() && !isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // Applies to users who have logged in at least once. A complete profile, meaning name,
        // email, mobile, country and a non-default picture, cancels the reminder; otherwise the
        // reminder is armed unless the user chose not to see it again.
        if (this.userProfile != null && this.userProfile.getLoginCount() > 0) {
            if (!TextUtils.isEmpty(this.userProfile.getFirstName()) && !TextUtils.isEmpty(this.userProfile.getEmail()) && !TextUtils.isEmpty(this.userProfile.getMobile()) && !TextUtils.isEmpty(this.userProfile.getCountry()) && !this.userProfile.getProfileImage().contains("mdefault") && !this.userProfile.getProfileImage().contains("fdefault")) {
                cancelReminder();
            } else {
                SharedPreferences sharedPreferences2 = getSharedPreferences("profile_alarm", Context.MODE_PRIVATE);
                if (!sharedPreferences2.getBoolean("profile_alarm_dont_show_again", false)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    SimpleDateFormat simpleDateFormat = this.dateFormat;
                    String format = simpleDateFormat.format(calendar.getTime());
                    String string = sharedPreferences2.getString("alarm_date", format);
                    // alarm_date defaults to now, so it equals now only when it is absent or was
                    // written within the same second. The first resume with an incomplete profile
                    // thus fixes the start date, and later resumes reuse it.
                    if (string.equalsIgnoreCase(format)) {
                        sharedPreferences2.edit().putString("alarm_date", format).apply();
                    }
                    try {
                        long time = simpleDateFormat.parse(string).getTime();
                        // Profile reminder fires four days after the stored date.
                        long reminderAt = time + 345600000L;
                        // Request code 0 with the same receiver
                        // intent yields the same PendingIntent each time, so cancel() removes any
                        // earlier reminder before the new one is set.
                        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, EditProfileReminder.class), PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                                alarmManager.cancel(broadcast);
                                alarmManager.setExact(0, reminderAt, broadcast);
                            } else {
                                alarmManager.cancel(broadcast);
                                alarmManager.set(0, reminderAt, broadcast);
                            }
                        } else if (alarmManager != null) {
                            alarmManager.cancel(broadcast);
                            alarmManager.setExact(0, reminderAt, broadcast);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        UserCacheManager userCacheManager = this.userCacheManager;
        if (userCacheManager != null) {
            // Refreshed so that the rest of onResume sees changes another screen saved.
            this.userProfile = userCacheManager.getUserData();
        }
        this.isFromStartLearning = this.prefs.getBoolean("isfromstartlearning", false);
        Log.d("startLearning__", "onCreate: " + this.isFromStartLearning);
        // Returning from start-learning closes the drawer.
        if (this.isFromStartLearning) {
            this.binding.drawerLayout.closeDrawers();
        }
        // A "0" category is read again, which picks up a category chosen on another screen.
        if (this.categoryName.equalsIgnoreCase("0")) {
            this.categoryName = this.prefs.getString("catName", "0");
        }
        // The stored default is -1, plus one: the first resume ever gives 0, then 1, 2 and so on.
        int i = this.prefs.getInt("homeOnResumeCalledCount", -1) + 1;
        this.counter = i;
        this.prefs.edit().putInt("homeOnResumeCalledCount", i).apply();
        this.prefs.getBoolean("fullBAnnerOneViewed_in_a_session", false);
        SharedPreferences sharedPreferences3 = this.prefs;
        if (sharedPreferences3 != null) {
            String string2 = sharedPreferences3.getString("total_emoney", "");
            String string3 = this.prefs.getString("total_emoney_currency", "₹");
            // Same e-money rule as in refreshHomeBanners: hidden for members and for totals of "",
            // "0" or "0.0".
            if (!TextUtils.isEmpty(string2) && !string2.equalsIgnoreCase("0") && !string2.equalsIgnoreCase("0.0") && !this.hasUnlimitedAccess) {
                String replace = string2.replace(".0", "");
                androidx.compose.animation.a.k(string3, replace, ((HomeActivityBinding) this.binding.navBinding).emoneyText);
                androidx.compose.animation.c.p("ValmeRix Money: ", string3, replace, (TextView) ((ContentHomeBinding) this.binding.toolbarBinding).emoneyView);
                ((ContentHomeBinding) this.binding.toolbarBinding).emoneyView.setVisibility(View.VISIBLE);
            }
        }
        // Only hides the no-internet view; the offline case is left to connectivityReceiver.
        if (CommonUtil.Companion.isNetworkAvailable(this)) {
            ((HomeActivityBinding) this.binding.navBinding).noInternetView.setVisibility(View.GONE);
        }
        BroadcastReceiver connectivityReceiver = this.connectivityReceiver;
        BroadcastReceiver purchaseReceiver = this.purchaseReceiverField;
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, purchaseReceiver, new IntentFilter("purchased_broadcast"), 4);
            ContextCompat.registerReceiver(this, connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"), 4);
        } else {
            registerReceiver(purchaseReceiver, new IntentFilter("purchased_broadcast"));
            registerReceiver(connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"));
        }
        // Being offline at resume triggers connectivityReceiver's no-connection strip right away.
        if (!CommonUtil.Companion.isNetworkAvailable(this)) {
            sendBroadcast(HomeActivity_Depriicated.connectivityIntent(false));
        }
        // Restarts the countdown from the value onPause saved.
        startInfinityCountdown();
        // The device check runs for members when no check date is stored or the stored date has
        // passed, and no more than once every 15 seconds.
        if (this.hasUnlimitedAccess && (TextUtils.isEmpty(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "")) || DateUtil.isPastDate(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "")))) {
            this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "");
            DateUtil.isPastDate(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", ""));
            // Throttle the device check to once every 15 seconds.
            if (this.prefs.getLong("CHECKDEVICE_API_CALL_TIME", 0L) == 0 || System.currentTimeMillis() - this.prefs.getLong("CHECKDEVICE_API_CALL_TIME", 0L) > 15000) {
                // The time is stored before the network check, so an offline attempt also starts
                // the 15-second window.
                this.prefs.edit().putLong("CHECKDEVICE_API_CALL_TIME", System.currentTimeMillis()).apply();
                if (CommonUtil.Companion.isNetworkAvailable(this)) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
                    String simOperatorName = "";
                    if (telephonyManager != null) {
                        simOperatorName = telephonyManager.getSimOperatorName();
                        AppConstants.carrierNameKey = telephonyManager.getSimOperatorName();
                        AppConstants.countryCodeKey = telephonyManager.getNetworkCountryIso();
                    }
                    if (!TextUtils.isEmpty(this.userCacheManager.getToken())) {
                        String connectionMode = CommonUtil.Companion.getConnectionMode(this);
                        CommonParams.Builder builder = new CommonParams.Builder();
                        builder.put(this.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                        // The "androidId" parameter carries the stored advertiser id, not
                        // Settings.Secure.ANDROID_ID.
                        builder.add(this.prefs.getString("AndroidAdvertiserId", ""), "androidId");
                        builder.add(Build.VERSION.RELEASE, "androidVersion");
                        builder.add("5.5.7_bcom", "appVersion");
                        builder.add(simOperatorName, "carrierName");
                        builder.add(connectionMode, "connectionMode");
                        builder.add(Build.BRAND, "brand");
                        builder.add(Build.MODEL, "model");
                        builder.add(Build.MANUFACTURER, "manufacturer");
                        builder.put(this.sourceUrl, "sourceUrl");
                        CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
                        this.prefs.getString("AndroidAdvertiserId", "");
                        params.getParams().toString();
                        RestClient.getApiInterface().checkDeviceUseAllowed(params.getParams()).enqueue(new DeviceRestrictionResolver(this, this, params.toString()));
                    }
                }
            }
        }
        System.currentTimeMillis();
        // Daily study progress alarm at 8:00 starting tomorrow.
        Calendar calendar2 = Calendar.getInstance();
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so a resume at 22:00
        // sets the first alarm for tomorrow at 08:00:00.
        calendar2.setTimeInMillis(System.currentTimeMillis() + 86400000L);
        calendar2.set(11, 8);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(calendar2.getTimeInMillis()));
        new SimpleDateFormat("yyyy-MM-dd hh:mm a ", Locale.US).format(new Date(calendar2.getTimeInMillis()));
        Intent intent = new Intent(this.activity, DailyStudyReminder.class);
        // Case id 4 sets "study_progress_should_show"; other ids leave it unchanged.
        if (this.prefs.getInt("study_progress_Case_id", 0) == 4) {
            this.prefs.edit().putBoolean("study_progress_should_show", true).apply();
        }
        // The fixed request code 4793
        // makes every resume target one PendingIntent, so re-arming replaces the daily alarm
        // instead of adding another.
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 4793, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) getSystemService("alarm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager2 != null && alarmManager2.canScheduleExactAlarms()) {
                this.prefs.edit().putBoolean("study_progress_alarm_set", true).apply();
                // setInexactRepeating uses type 0 (RTC_WAKEUP) with a one-day interval, and the
                // system may shift each delivery to batch it with other alarms.
                alarmManager2.setInexactRepeating(0, calendar2.getTimeInMillis(), 86400000L, broadcast2);
            } else {
                androidx.compose.foundation.X.o(alarmManager2, broadcast2, calendar2, 0, broadcast2);
            }
        } else if (alarmManager2 != null) {
            this.prefs.edit().putBoolean("study_progress_alarm_set", true).apply();
            alarmManager2.setInexactRepeating(0, calendar2.getTimeInMillis(), 86400000L, broadcast2);
        }
    }

    /**
     * Tells the server whether notifications are disabled. It falls back to the shared cache
     * instance when userProfile is null and sends nothing without a user. On HTTP 200 the sent
     * value is saved as "NOTIF_PERM_UPDATED_BACKEND"; failures are ignored, so onCreate's
     * comparison tries again on a later launch.
     */
    public final void updateBanckendWithNotificationPermission(final boolean disabled) {
        if (this.userProfile == null) {
            this.userProfile = UserCacheManager.factory.getInstance(this).getUserData();
        }
        if (this.userProfile == null) {
            return;
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(this.userProfile.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(disabled, "disabled");
        final CommonParams commonParams = new CommonParams(builder);
        Objects.toString(commonParams.getParams());
        RestClient.getApiInterface().updateNotifications(commonParams.getParams()).enqueue(new Callback<CommonResponse>() {
            @Override // retrofit2.Callback
            public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.code() == 200) {
                    HomeActivity_Depriicated.this.prefs.edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", disabled).apply();
                    response.body().toString();
                }
            }

            @Override // retrofit2.Callback
            public final void onFailure(Call<CommonResponse> call, Throwable th) {
            }
        });
    }

    /**
     * Applies the chosen theme mode after closing themeDialog. It returns early when the app
     * already shows the requested mode, and any mode other than the two handled only closes the
     * dialog.
     */
    public final void applyThemeMode(String mode) {
        Dialog dialog = themeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // 48 is Configuration.UI_MODE_NIGHT_MASK, and 32 is UI_MODE_NIGHT_YES.
        int nightMask = getResources().getConfiguration().uiMode & 48;
        boolean isNight = nightMask == 32;
        if (isNight && mode.equalsIgnoreCase("dark_mode_yes")) {
            return;
        }
        if (!isNight && mode.equalsIgnoreCase("dark_mode_no")) {
            return;
        }
        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        switch (mode) {
            case "dark_mode_yes":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31, UiModeManager also records the app's night mode with the
                    // system.
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                }
                // 2 is MODE_NIGHT_YES; setDefaultNightMode applies to every AppCompat activity and
                // recreates those already started.
                AppCompatDelegate.setDefaultNightMode(2);
                setTheme(R.style.DynamicColThemeDark);
                return;
            case "dark_mode_no":
                setTheme(R.style.DynamicColTheme);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                }
                // 1 is MODE_NIGHT_NO.
                AppCompatDelegate.setDefaultNightMode(1);
                return;
            default:
                return;
        }
    }
}
