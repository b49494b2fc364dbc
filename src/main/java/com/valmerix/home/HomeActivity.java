package com.valmerix.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.R;
import com.valmerix.activity.FAQActivity;
import com.valmerix.datamodels.ClassInfo;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.fragment.PartnerCourseFragment;
import com.valmerix.databinding.HomeMainBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PromptType;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.HomeViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The home screen: a pager with the Learn, Store (partner), Profile and Feed tabs inside a drawer,
 * reached from SplashScreenActivity. Rebuilt from Hilt_HomeActivity, the home/* helpers that read
 * its members, and HomeActivity_Depriicated's steps for the jobs these helpers finish (class invite
 * by token, user coupon, advertiser id, device limit, theme, connectivity broadcast).
 */
public class HomeActivity extends Hilt_HomeActivity {

    public static final int TAB_LEARN = 0;
    public static final int TAB_DOUBT = 1;
    public static final int TAB_PRACTICE = 2;

    /** The prompt currently on screen; listeners clear it when their dialog closes. */
    public static PromptType currentPopupType;
    public static Object helper;

    public HomeViewModel homeViewModel;
    public HomeViewModel viewModel;
    public HomeMainBinding binding;
    public HomeMainBinding homeBinding;
    public Activity activeActivity;
    public FirebaseAnalytics analytics;
    public AppUpdateManager appUpdateManager;
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");

    public String catName = "", shortCatTitle = "";
    public AlertDialog activeDialog;
    public Dialog dialog;
    public BottomSheetDialog rateSheet, bottomSheetDialog;
    public Runnable animationRunnable;
    public OfferCountdownTimer bannerHelper;
    public OfferCountDownTimer drawerHelper;
    public long infinityTimeMillis;
    /** Whether the seven-day challenge pop-up is to be offered (the old Learn tab reads it). */
    public boolean showSevenDayChallenge;
    public int retryCount;
    public boolean isLoading, isWhyWaitShown, isPartnerPurchased, isInfinityMember, isBannerClosed;
    public NetworkStateCallback networkCallback;
    private UpdateInstallStateListener updateInstallStateListener;
    /** The Learn tab once it is created, and the toolbar title it shows again. */
    public LearnFragmentNew learnFragment;
    public android.widget.TextView titleView;
    public int analysisType;
    /** The class invite token handed in as the "token" extra. */
    public String advertId;
    /** Set once the floating bottom ad was tapped (SwitchClickListener). */
    public boolean bottomAdClicked;
    /** The notification prompt's POST_NOTIFICATIONS request; the answer is sent to the server as "disabled". */
    public final androidx.activity.result.ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), granted -> updateBanckendWithNotificationPermission(!granted));

    /** z is stored as "noConnectivity" under the action the home screens' connectivity receivers read. */
    public static Intent createConnectivityIntent(boolean z) {
        Intent intent = new Intent();
        intent.setAction("com.valmerix.CONNECTIVITY_CHANGE");
        intent.putExtra("noConnectivity", z);
        return intent;
    }

    /** Keeps the user's currency (symbol and conversion rate) that the price texts read. */
    public void updateCurrencySymbol(com.valmerix.datamodels.CurrencyDetails currencyDetails) {
        if (currencyDetails == null) return;
        String rate = currencyDetails.getConversionRate();
        homeViewModel.getDefaultPreferences().edit()
                .putString("total_emoney_currency", currencyDetails.getCurrencySymbol())
                .putString("user_currency_converter", TextUtils.isEmpty(rate) ? "0.0" : rate).apply();
    }

    public HomeViewModel getHomeViewModel() {
        return homeViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = homeBinding = HomeMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar's second title, which the Profile tab shows with the user's name once its header has scrolled away.
        titleView = binding.primaryText.tvTitle;
        activeActivity = this;
        homeViewModel = viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);
        homeViewModel.setDefaultPreferences(prefs);
        homeViewModel.setStreakPreferences(getSharedPreferences("pref_streak_cache", MODE_PRIVATE));
        homeViewModel.setCourseSchedulerPreferences(getSharedPreferences("course_scheduler_cache", MODE_PRIVATE));
        homeViewModel.setFirebaseAnalytics(analytics);
        homeViewModel.setNm((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        UserCacheManager userCacheManager = new UserCacheManager(this);
        homeViewModel.setUserCacheManager(userCacheManager);
        homeViewModel.setUserData(userCacheManager.getUserData());
        showSevenDayChallenge = prefs.getBoolean("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", false);
        catName = prefs.getString("catName", "0");
        if (TextUtils.isEmpty(catName) || "0".equals(catName)) {
            catName = prefs.getString("primary_cat_name", "0");
        }
        shortCatTitle = catName;
        // As the old home's title did, the exam's name is kept as "catName", where the Learn tab and the question page read it.
        if (!TextUtils.isEmpty(catName) && !"0".equals(catName)) prefs.edit().putString("catName", catName).apply();
        // The Learn tab reads the enrolled exam from the shared view model ("0" = none yet).
        homeViewModel.setCatIdEnrolled(prefs.getString("catId", "0"));
        homeViewModel.setCatNameEnrolled(catName);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        updateInstallStateListener = new UpdateInstallStateListener(this);
        appUpdateManager.registerListener(updateInstallStateListener);
        showUpdatePrompt(prefs);
        // As the old home screen: the notification permission is asked while it is missing and not declined, the
        // server is told while it is missing, and the rating prompt counts the launch.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (currentPopupType == null && !prefs.getBoolean("NOTIF_PERMISSION_DECLINED", false)) {
                notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
            if (!prefs.getBoolean("NOTIF_PERM_UPDATED_BACKEND", false)) updateBanckendWithNotificationPermission(true);
        }
        com.valmerix.util.RatingDialogHelper.INSTANCE.showRatingPrompt(this);

        new HomeDeferredTask(this, 1).run();
        binding.primaryText.notificationButton.setOnClickListener(new HomeToolbarClickListener(this, 2));
        binding.primaryText.learnTabIcon.setOnClickListener(new HomeNavClickListener(this, 2));
        findViewById(R.id.tvChangeExam).setOnClickListener(new ExamChangeListener(this, 0));
        // The drawer's Dark mode row (which the Learn tab's Change mode clicks) offers the modes.
        findViewById(R.id.tvDarkMode).setOnClickListener(v -> showDarkModeDialog());
        // The drawer's rows: More shows the upgrade (or member) header and the extra items, the header opens the plans
        // (My Purchases for a holder), the invite row refer-and-earn, and the footer shares the app.
        binding.iconView.moreButton.setOnClickListener(new HomeSidebarClickListener(this, 2));
        binding.iconView.headerLayout.rootLayout.setOnClickListener(new HomeSidebarClickListener(this, 3));
        binding.iconView.inviteLayout.root.setOnClickListener(new ReferReminderListener(this, 0));
        binding.iconView.moreItemsFooter.setOnClickListener(new HomeToolbarClickListener(this, 1));
        loadNotificationCount();
        binding.secondaryText.addDrawerListener(new SideBarSwipeListener(this));
        // The device limit may sign the user out; weekly unlimited access is reset on Mondays.
        AppUtils2.INSTANCE.enforceDeviceRestriction(this, analytics);
        new ClearUnlimitedAccessTask(this).run();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new GenerateAdvertisingIdTask(this).run(continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new CountryCodeLoadTask(this).run(continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ScheduleNotificationsCoroutineKt.scheduleNotificationsCoroutine(this, continuation));

        networkCallback = new NetworkStateCallback(this);
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);

        Bundle extras = getIntent().getExtras();
        String token = extras == null ? null : extras.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            loadClassInfo(token);
        }
        String couponCode = prefs.getString("install_referrer", "");
        if (!TextUtils.isEmpty(couponCode) && !prefs.getBoolean("referral_applied", false)) {
            applyCoupon(couponCode, false);
        }
    }

    @Override
    public void onDestroy() {
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        if (appUpdateManager != null && updateInstallStateListener != null) {
            appUpdateManager.unregisterListener(updateInstallStateListener);
        }
        super.onDestroy();
    }

    /** The four tabs: Learn, Store, Profile and Feed. */
    public final void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(
                new LearnFragmentNew(), new PartnerCourseFragment(), new ProfileFragment(), new DiscussFeedFragment()));
        List<String> titles = Arrays.asList(getString(R.string.learn), getString(R.string.store),
                getString(R.string.profile), getString(R.string.feed));
        binding.primaryText.viewPager.setAdapter(new HomePagerAdapter(this, fragments, titles));
        binding.primaryText.viewPager.registerOnPageChangeCallback(new HomePageChangeListener(this));
    }

    /** Opens the tab at the given position (TAB_LEARN, TAB_DOUBT, TAB_PRACTICE). */
    public final void launchHomeTab(int tab) {
        binding.primaryText.viewPager.setCurrentItem(tab);
    }

    public final void setupBottomTabs() {
        TabLayout tabLayout = binding.primaryText.tabLayout;
        HomePagerAdapter adapter = (HomePagerAdapter) binding.primaryText.viewPager.getAdapter();
        new TabLayoutMediator(tabLayout, binding.primaryText.viewPager,
                new androidx.credentials.playservices.MixedSelectionCallback(adapter, 0)).attach();
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, null, null, null, null));
    }

    public final void hideBanner() {
        binding.primaryText.offerBadge.container.setVisibility(View.GONE);
    }

    /** Shows the offer badge with its countdown while an offer is running. */
    public final void showCouponOffer() {
        if (homeViewModel.getUserData() != null && homeViewModel.getUserData().isSubscribed()) return;
        binding.primaryText.offerBadge.container.setVisibility(View.VISIBLE);
    }

    public final void showFloatingAdvertisement() {
        binding.primaryText.offerBadge.container.setVisibility(View.VISIBLE);
    }

    public final void showWhyWaitDialog() {
        isWhyWaitShown = true;
        startActivity(new Intent(this, com.valmerix.payment.ui.PaymentBaseActivity.class));
    }

    public final void handleDeepLink(String source, String link) {
        analytics.logEvent(source.replace(" ", "_"), null);
        CommonUtil.Companion.handleAppLink(android.net.Uri.parse(link), this, source);
    }

    public final void handleBannerClick(String source, Object banner) {
        analytics.logEvent(source.replace(" ", "_"), null);
    }

    /** The newer version AppUpdateCheckTask found at the start (forceUpdateResponse): its Update button leads to it. */
    public final void showUpdatePrompt(SharedPreferences prefs) {
        String saved = prefs.getString("forceUpdateResponse", null);
        if (!prefs.getBoolean("update_found", false) || saved == null) return;
        com.valmerix.datamodels.ForceUpdateResponse update = new com.google.gson.Gson().fromJson(saved, new com.valmerix.util.ForceUpdateResponseTypeToken().getType());
        currentPopupType = PromptType.FORCE_UPDATE;
        activeDialog = new AlertDialog.Builder(this).setMessage("A new version of the app is available.")
                .setPositiveButton(R.string.update, null).setCancelable(!update.isForceUpdate()).show();
        activeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new com.valmerix.Course.CourseClickListener5(analytics, update, this, 5));
    }

    /** The dark-mode choices (dialog_dark_mode): DarkModeChangeListener keeps and applies the one picked. */
    public final void showDarkModeDialog() {
        android.widget.RadioGroup group = (android.widget.RadioGroup) getLayoutInflater().inflate(R.layout.dialog_dark_mode, null);
        group.setOnCheckedChangeListener(new DarkModeChangeListener(this, (UiModeManager) getSystemService(UI_MODE_SERVICE)));
        activeDialog = new AlertDialog.Builder(this).setView(group).show();
    }

    public final void proceedAfterDialog(boolean shared) {
        if (activeDialog != null) activeDialog.dismiss();
        currentPopupType = null;
    }

    /** The study-reminder time picker; its Set button schedules the daily reminder. */
    public final void openReminderSetup(boolean fromSidebar) {
        com.valmerix.databinding.TimePickerBinding picker = com.valmerix.databinding.TimePickerBinding.inflateTimePicker(getLayoutInflater());
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        dialog.setContentView(picker.getRoot());
        picker.setReminderText.setOnClickListener(new ReminderSetClickListener(new java.util.concurrent.atomic.AtomicInteger(), picker,
                new java.util.concurrent.atomic.AtomicInteger(), new String[]{"AM"}, this, dialog));
        picker.quitText.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final void openCourse(String message) {
        Intent intent = new Intent(this, com.valmerix.Course.CourseActivity.class);
        if (message != null) intent.putExtra("message", message);
        startActivity(intent);
    }

    /** The help sheet's support option: the support feedback sheet, which the Learn tab builds. */
    public final void openSupport() {
        if (learnFragment != null) learnFragment.showReferralDialog();
    }

    public final void openFAQs() {
        startActivity(new Intent(this, FAQActivity.class));
    }

    /** GetNotificationCount: the unread count shows on the toolbar's badge ("9+" above nine), as the old home screen showed it. */
    public final void loadNotificationCount() {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(homeViewModel.getUserCacheManager().getUserName(), "token");
        builder.add("API_KEY_PLACEHOLDER", "apiKey");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiInterface().getNotificationCount(params.getMap()).enqueue(new com.valmerix.retrofit2.ResponseResolver<Integer>(this, "GetNotificationCount", params.toString()) {
            @Override
            public void success(Integer count) {
                android.widget.TextView badge = (android.widget.TextView) binding.primaryText.notificationBadge;
                badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (count > 0) {
                    homeViewModel.getDefaultPreferences().edit().putBoolean("read_all_notifications", false).apply();
                    badge.setText(count <= 9 ? String.valueOf(count) : "9+");
                }
            }

            @Override
            public void onError(com.valmerix.retrofit2.APIError error) {
            }
        });
    }

    /** Class_GetClassInfoByToken: ClassInfoResolver offers to join the class. */
    public final void loadClassInfo(String inviteToken) {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(homeViewModel.getUserCacheManager().getToken(), "token");
        builder.put(inviteToken, "inviteToken");
        advertId = inviteToken;
        CommonParams params = new CommonParams(builder);
        RestClient.getService().getClassInfoByToken(params.getMap()).enqueue(new ClassInfoResolver(this, params.toString()));
    }

    /** Class_JoinClass with the invite token, as the sheet's join button sends it (PricingClickListener). */
    public final void joinClass(ClassInfo classInfo, BottomSheetDialog sheet) {
        sheet.dismiss();
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(homeViewModel.getUserCacheManager().getToken(), "token");
        builder.put(advertId, "inviteToken");
        CommonParams params = new CommonParams(builder);
        RestClient.getClient().joinClassGroup(params.getMap()).enqueue(new JoinClassResolver(this, classInfo, params.toString()));
    }

    /** ApplyUserSpecificCouponCode with the stored referral coupon. */
    public final void applyCoupon(String couponCode, boolean showDialog) {
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(homeViewModel.getUserCacheManager().getToken(), "token");
        builder.put("API_KEY_PLACEHOLDER", "apiKey");
        builder.put(couponCode, "couponCode");
        builder.put(homeViewModel.getDefaultPreferences().getString("AndroidAdvertiserId", ""), "advertisementId");
        builder.put(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID), "androidId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiInterface().applyUserSpecificCouponCode(params.getMap()).enqueue(new CouponApplyResolver(this, showDialog, params.toString()));
    }

    /** UpdateAndroidAdvertiserId once GenerateAdvertisingIdTask has the id. */
    public final void updateAdvertiserId3(String advertiserId) {
        homeViewModel.getDefaultPreferences().edit().putString("AndroidAdvertiserId", advertiserId).apply();
        if (!CommonUtil.Companion.isNetworkAvailable(this)) return;
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(homeViewModel.getUserCacheManager().getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(advertiserId, "AndroidAdvertiserId");
        RestClient.getRxService().updateAdvertiserId(new CommonParams(builder).getMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(response -> { }, error -> analytics.logEvent("AdvertiserId_Error", null));
    }

    /** The notification permission's answer goes to the server; a 200 is remembered as NOTIF_PERM_UPDATED_BACKEND. */
    public final void updateBanckendWithNotificationPermission(boolean disabled) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(homeViewModel.getUserCacheManager().getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(disabled, "disabled");
        RestClient.getApiService().updateNotifications(new CommonParams(builder).getMap()).enqueue(new retrofit2.Callback<com.valmerix.retrofit2.CommonResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.valmerix.retrofit2.CommonResponse> call, retrofit2.Response<com.valmerix.retrofit2.CommonResponse> response) {
                if (response.code() == 200) homeViewModel.getDefaultPreferences().edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", disabled).apply();
            }

            @Override
            public void onFailure(retrofit2.Call<com.valmerix.retrofit2.CommonResponse> call, Throwable t) {
            }
        });
    }

    public final void applyThemeMode(String mode) {
        if (activeDialog != null) activeDialog.dismiss();
        int nightMask = getResources().getConfiguration().uiMode & 48;
        boolean isNight = nightMask == 32;
        if (isNight && mode.equalsIgnoreCase("dark_mode_yes")) return;
        if (!isNight && mode.equalsIgnoreCase("dark_mode_no")) return;
        if (mode.equals("dark_mode_yes")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (mode.equals("dark_mode_no")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
