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

@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {

    public static PromptType promptType;

    public static long lastBackPressTimeMillis;
    /**
     * Locale.US keeps digits and the AM/PM markers fixed on every device. "hh" is the zero-padded
     * 12-hour clock. SimpleDateFormat instances are not thread-safe, so this shared instance must
     * be used on one thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * Shows up to two decimals and drops trailing zeros, so 12.0 becomes "12" and 3.456 becomes
     * "3.46".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");

    public boolean isInitialized, isDialogShowing, isFeedbackShown, isFirstResume, isStreakShown;
    public boolean isPurchaseActive, isUpgradeShown, isInfinityActive, hasUnlimitedAccess, isFromLeaveActivity;
    public boolean isReminderSet, isAppUpdateChecked;
    public long sessionStartTime, sessionEndTime;

    public String pendingPurchaseId, categoryTitle;
    public int retryCount;
    public final BroadcastReceiver upgradeExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears purchase state and resets the drawer to the upgrade label.
            isPurchaseActive = false;
            ((ContentHomeBinding) binding.drawerContent).rlUpgradeBanner.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvMembershipStatus.setText(StringRes.upgrade);
        }
    };
    public final BroadcastReceiver profileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The profile is refreshed only once it has been loaded.
            if (userProfile != null) {
                userProfile.refreshData();
            }
        }
    };
    public final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both flags are set before the views change, so later checks in this activity see the
            // member state.
            isPurchaseActive = true;
            isInfinityActive = true;
            // The user is reloaded from cache, marked as an infinity member, and saved back, so
            // later cache reads include the change.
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
            // The tabs are rebuilt after the upgrade views are hidden.
            setupTabs();
        }
    };
    public final BroadcastReceiver memberStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hasUnlimitedAccess = userCacheManager.hasItems();
            // The badge is only ever shown here, never hidden.
            if(hasUnlimitedAccess) {
                ((ContentHomeBinding) binding.drawerContent).tvInfinityBadge.setVisibility(View.VISIBLE);
            }
        }
    };
    public final BroadcastReceiver userUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Profile views are refreshed before the upgrade prompts are hidden.
            updateProfileViews();
            ((ContentHomeBinding) binding.drawerContent).btnUpgrade.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvUpgradeOffer.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.drawerContent).tvInfinityBadge.setVisibility(View.VISIBLE);
        }
    };
    public final BroadcastReceiver courseEnrolledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userProfile = userCacheManager.getUserData();
            // Details are refreshed only for a cached user with a positive id.
            if (userProfile != null && userProfile.getUserId() > 0L) {
                userProfile.getName();
                String currentUserName = userName;
                isPurchaseActive = userCacheManager.hasItems();
                setUserDetails();
            }
            // The extra defaults to true, so intents without it switch the pager to index 2.
            if (intent.getBooleanExtra("switchTab", true)) {
                ((HomeActivityBinding) binding.homeLayout).viewPager.setCurrentItem(2);
            }
        }
    };
    public UserData userProfile;

    public final Bundle eventParams = new Bundle();
    public String failedCourseId, couponCode;
    public int failedPurchaseType, failedPopupShownCount, selectedTab;
    public String transactionId, sourceUrl, sourceTab, currencyCode, failedCurrencySymbol, amount;
    public String bundleName, screenSource, userName;
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.f(), result -> {
        // If permission is denied, notificationManager is left unchanged.
        if (!result) return;
        // The activity field may not be set when the result arrives, and in that case nothing is
        // stored.
        if (this.activity == null) return;
        notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
    });
    public int counter;
    public SharedPreferences prefs, streakPrefs, settingsPrefs, appRaterPrefs;

    public BottomSheetDialog bottomSheetDialog, optionsSheetDialog;
    public AlertDialog themeDialog;
    public Dialog progressDialog, infoDialog;
    public HomeActivity_Depriicated activity;
    public UserCacheManager userCacheManager;
    public SubscriptionViewModel subscriptionViewModel;
    public PayUtilUseCases payUtilUseCases;
    public MainRepository mainRepository;
    public FirebaseAnalytics firebaseAnalytics;
    public com.facebook.appevents.AppEventsLogger facebookLogger;
    public HomeScreenHelper homeScreenHelper;
    public HomeSectionController homeSectionController;
    public LocalBroadcastManager localBroadcastManager;
    public com.google.android.play.core.appupdate.b appUpdateManager;
    public NotificationManager notificationManager;

    public DrawerBinding binding;
    public final Bundle facebookBundle = new Bundle();

    public HomeActivity_Depriicated() {
        new com.payu.payuui.Widget.a();
        registerForActivityResult(new androidx.activity.result.contract.f(), result -> {
        });
    }

    /**
     * Shows the support feedback sheet fully expanded. The FAQ and submit listeners receive the
     * sheet instance.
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

    public static void showReminderDialog(HomeActivity_Depriicated homeActivity, boolean isEdit){
        // Holders are used because the listeners below capture these values and must see later
        // changes; TimeSlotClickListener and ReminderTimeClickListener share the same three
        // objects.
        final AtomicInteger hour = new AtomicInteger();
        final AtomicInteger minute = new AtomicInteger();
        final String[] amPm = new String[1];

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity, StyleRes.AppBottomSheetDialogTheme2);
        final TimePickerBinding binding = TimePickerBinding.inflateTimePicker(homeActivity.getLayoutInflater());
        bottomSheetDialog.setContentView(binding.root);
        bottomSheetDialog.setCancelable(true);
        // Back dismisses the sheet, but a touch outside it does not.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at peek
        // height.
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
                // An empty stored time skips parsing, so the wheels keep their initial positions,
                // hour and minute stay 0, and amPm[0] stays null.
                String time = homeActivity.prefs.getString("study_reminder_alarm_time", "");
                if (!time.isEmpty()){
                    // The stored value must be in "h:mm a" form in the default locale, such as
                    // "7:30 PM". A parse failure is caught below, and holders set before the
                    // failure keep their values.
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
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
                    // The "h" pattern yields 1 to 12, while wheel indices start at 0, so 7 maps to
                    // index 6 and 12 maps to index 11.
                    hourSelector.setCurrentIndex(Integer.valueOf(hour1) - 1);
                    // binarySearch requires minute_array to be sorted and its entries to match the
                    // zero-padded "mm" output, such as "05". The same applies to hours_type and
                    // the AM/PM text of the default locale.
                    minuteSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.minute_array), minute1));
                    amPmSelector.setCurrentIndex(Arrays.binarySearch(homeActivity.getResources().getStringArray(MiscResIds.hours_type), amPm1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            heading.setText(homeActivity.getString(StringRes.practice_reminder));
            new SimpleDateFormat("h:mm a",Locale.getDefault());
            // Preselects the current clock time when a new reminder is created.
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

        // The single-argument Html.fromHtml is used only below API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.tvOutperform.setText(androidx.media3.exoplayer.mediacodec.e.a(homeActivity.getString(StringRes.practice_reminder_outperform)));
        else
            binding.tvOutperform.setText(Html.fromHtml(homeActivity.getString(StringRes.practice_reminder_outperform)));

        binding.llOutperform.setVisibility(View.VISIBLE);

        bottomSheetDialog.show();
        ViewGroup timeSlots = (RelativeLayout) binding.timeSlotsLayout.rlTimeSlots;
        // Every child of rlTimeSlots gets its own listener, and all of them write into the shared
        // hour, minute and amPm holders.
        for (int i = 0; i< timeSlots.getChildCount(); i++) {
            View slot = timeSlots.getChildAt (i);
            slot.setOnClickListener(new TimeSlotClickListener(homeActivity, binding, hour, minute, amPm));
        }
        cancel.setOnClickListener(new BottomSheetCancelListener(bottomSheetDialog));
        qbText.setOnClickListener(new ReminderTimeClickListener(homeActivity, hour, binding, minute, amPm, bottomSheetDialog));
    }

    public Long lastBackPressMillis = 0L;

    /**
     * z is stored as "noConnectivity" under the action that connectivityReceiver reads.
     */
    public static Intent connectivityIntent(boolean z) {
        Intent intent = new Intent();
        intent.setAction("com.valmerix.CONNECTIVITY_CHANGE");
        intent.putExtra("noConnectivity", z);
        return intent;
    }

    /**
     * Does nothing when offline. Otherwise it sends apiKey, userid and token, and
     * UserInfoResolver2 handles the reply with both flags.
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
     * When offline, nothing is logged and no screen starts.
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
            // courseId is always "0" and bundleId is always 0 here. Only source and ad_text vary
            // with the caller.
            bundle.putString("courseId", str);
            bundle.putString("source", popupType);
            bundle.putString("ad_text", coupon);
            bundle.putInt("bundleId", 0);
            Intent intent = new Intent(activity, PaymentBaseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without the extra are ignored, so the default passed to getBooleanExtra is
            // never used.
            if (intent.hasExtra("noConnectivity")) {
                if (intent.getBooleanExtra("noConnectivity", true)) {
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.VISIBLE);
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setText(getString(StringRes.back_online));
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity_Depriicated.this, ColorRes.green));
                    ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.GONE);
                    // The status strip hides 3000 ms later. The no-argument Handler posts to the
                    // looper of the thread that runs onReceive.
                    new Handler().postDelayed(() -> ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.GONE), 3000L);
                } else {
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setVisibility(View.VISIBLE);
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity_Depriicated.this, ColorRes.black_white));
                    ((HomeActivityBinding) binding.homeLayout).tvConnectionStatus.setText(getString(StringRes.no_connection));
                    // The offline-mode layout is shown only while isPurchaseActive is set.
                    if (!isPurchaseActive) {
                        ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.GONE);
                    } else {
                        ((HomeActivityBinding) binding.homeLayout).llOfflineMode.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    public final InstallStateListener playServicesCallback = new InstallStateListener(this);

    public final void loadTopClasses() {
        CommonUtil.Companion companion = CommonUtil.Companion;
        if (companion.isNetworkAvailable(this)) {
            // The loading overlay is shown only when isFromLeaveActivity is set. The success path
            // hides it only under the same flag.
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
            RestClient.getAlternateApiService().getTopClasses(commonParams.getMap()).enqueue(new ResponseResolver<ArrayList<Course>>(this, "TopClasses", commonParams.toString()) {
                @Override
                public void success(ArrayList<Course> arrayList) {
                    // Pager and tabs are rebuilt only on the leave-activity path. On every path,
                    // the stored flag below is updated.
                    if (isFromLeaveActivity) {
                        arrayList.size();
                        setupViewPager();
                        setupTabs();
                        ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).stopSpinning();
                        ((ProgressWheel) ((HomeActivityBinding) binding.homeLayout).loadingLayout.progressWheel).setVisibility(View.GONE);
                        ((RelativeLayout) ((HomeActivityBinding) binding.homeLayout).loadingLayout.rlLoading).setVisibility(View.GONE);
                    }
                    // An empty list stores false, and any non-empty list stores true.
                    prefs.edit().putBoolean("partner_courses_available", arrayList.size() != 0).apply();
                }

                @Override
                public void onError(APIError aPIError) {
                    // Retry once after a short delay.
                    if (!partnerCoursesLoadFailed) {
                        // Once this flag is set, later errors skip the delayed call, so one
                        // instance retries at most once.
                        partnerCoursesLoadFailed = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // The retry goes through the full method again, including the
                                // network check and the overlay.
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

    public boolean partnerCoursesLoadFailed = false;

}
