package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.R;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.callback.AlarmReciever;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityHomeDrawerBinding;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.EditProfileReminder;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtil;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.RatingDialogHelper;
import com.valmerix.util.UserCacheManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen. System receivers are registered in onResume and released in onPause; local
 * receivers and the network callback are released in onDestroy.
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {
    public boolean extraFlag;
    public UserCacheManager userCacheManager;
    public UserData userProfile;
    public boolean isFromStartLearning;
    public Dialog progressDialog;
    public String sourceUrl;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences prefs;
    public SharedPreferences secondaryPrefs;
    public SharedPreferences tertiaryPrefs;
    public HomeNetworkCallback networkCallback;
    public AlertDialog themeDialog;
    public LocalBroadcastManager localBroadcastManager;
    public long infinityTimeMillis;
    public ActivityHomeDrawerBinding binding;
    public int counter;
    public HomeActivity_Depriicated activity;
    public String amount;
    public String categoryName;
    public InfinityCountDownTimer countDownTimer;
    public boolean hasUnlimitedAccess;
    public BottomSheetDialog bottomSheet;
    public Dialog loadingDialog;
    public com.google.android.play.core.appupdate.b appUpdateManager;
    public boolean otherFlag;
    /**
     * Locale.US keeps digits and the AM/PM marker the same on every device, so dates written with
     * this format parse back with it. Both the profile alarm date and the infinity pause time use
     * it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    public final BroadcastReceiver profileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reads userProfile when the broadcast arrives; a null profile skips the refresh.
            UserData userData = HomeActivity_Depriicated.this.userProfile;
            if (userData != null) {
                userData.refresh();
            }
        }
    };
    public final BroadcastReceiver contentPurchasedReceiver;
    public final BroadcastReceiver membershipRefreshReceiver;
    public final BroadcastReceiver purchaseReceiverField;
    public final BroadcastReceiver fourthReceiverField;
    public final BroadcastReceiver connectivityReceiver;
    public final AppUpdateStateListener playServicesCallback;

    /**
     * Every lookup failure logs the same analytics event and yields null.
     */
    public class AdvertiserIdTask extends AsyncTask<Void, Void, String> {
        public AdvertiserIdTask() {
        }

        @Override // android.os.AsyncTask
        public final String doInBackground(Void[] voidArr) {
            HomeActivity_Depriicated homeActivity_Depriicated = HomeActivity_Depriicated.this;
            AdvertisingIdClient.Info advertisingIdInfo = null;
            try {
                // Reads the activity field, so it must be assigned before the task runs.
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(homeActivity_Depriicated.activity);
            } catch (GooglePlayServicesNotAvailableException unused) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            } catch (IOException unused2) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            } catch (GooglePlayServicesRepairableException unused3) {
                homeActivity_Depriicated.firebaseAnalytics.logEvent("advertising_io_exce", null);
            }
            if (advertisingIdInfo != null) {
                return advertisingIdInfo.getId();
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(String str) {
            String str2 = str;
            // On a failed lookup the previously stored AndroidAdvertiserId is kept.
            if (str2 == null) {
                return;
            }
            HomeActivity_Depriicated homeActivity_Depriicated = HomeActivity_Depriicated.this;
            // Saved first so the device check in onResume can send it as androidId.
            homeActivity_Depriicated.prefs.edit().putString("AndroidAdvertiserId", str2).apply();
            homeActivity_Depriicated.updateAdvertiserId(str2);
        }
    }

    @Override
    public final void onDestroy() {
        // Dialogs are dismissed before super.onDestroy() so their windows do not outlive the
        // activity.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = themeDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        TcSdk.clear();
        // feedbackDialog is a static field, so it is dismissed here along with this activity's own
        // dialogs.
        AppCompatDialog feedbackDialog = RatingDialogHelper.feedbackDialog;
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        // Only a non-null callback is unregistered; ConnectivityManager throws for a callback it
        // never registered.
        if (this.networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
            }
        }
        // appUpdateManager must have been assigned by this point.
        this.appUpdateManager.e(this.playServicesCallback);
        this.localBroadcastManager.unregisterReceiver(this.fourthReceiverField);
        this.localBroadcastManager.unregisterReceiver(this.membershipRefreshReceiver);
        this.localBroadcastManager.unregisterReceiver(this.contentPurchasedReceiver);
        this.localBroadcastManager.unregisterReceiver(this.upgradeReceiver);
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
        super.onNewIntent(intent);
        // A missing tab_index selects the first tab.
        int intExtra = intent.getIntExtra("tab_index", 0);
        getIntent().getIntExtra("analysis", 0);
        ((HomeActivityBinding) this.binding.navBinding).viewPager.setCurrentItem(intExtra);
        if (intent.hasExtra("profile_tab_index")) {
            // Assumes pager position 2 holds a ProfileFragment; any other fragment there fails the
            // cast.
            ProfileFragment profileFragment = (ProfileFragment) ((TabPagerAdapter) ((HomeActivityBinding) this.binding.navBinding).viewPager.getAdapter()).getFragment(2);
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
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. If the first call throws, the second is not attempted.
        try {
            unregisterReceiver(this.purchaseReceiverField);
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is saved when no countdown runs or no time remains.
        if (this.countDownTimer == null || this.infinityTimeMillis == 0) {
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        // Remaining millis and the wall-clock time of the pause are stored as a pair. The date
        // goes through commit(), so it is on disk when onPause returns.
        prefs.edit().putLong("infinity_time_long", this.infinityTimeMillis).apply();
        prefs.edit().putString("infinity_time_date", simpleDateFormat.format(date)).commit();
        // Cancelled only after saving, so the value stored is the one the timer stopped at.
        this.countDownTimer.cancel();
    }

    public void onPaymentResultOk(String id) {
        LoadingDialog.show(this);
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
        // Flag 2 is FLAG_DIM_BEHIND, which applies the 0.6 dim amount set above.
        window.addFlags(2);
        // Not cancelable, so the dialog stays up while the transaction check is pending.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity can throw BadTokenException.
        if (!isFinishing()) {
            this.progressDialog.show();
        }
        LoadingDialog.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(this.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(id, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        CommonParams commonParams = new CommonParams(builder);
        androidx.compose.ui.text.font.H.j(commonParams).getTransactionDetailsAfterPayment(commonParams.getParams()).enqueue(new GiftTransactionResolver(this, this, commonParams.toString(), string, id));
        // Runs right after the request is queued, without waiting for the server's reply.
        new PaymentUtil(this).handlePaymentSuccess();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((HomeActivityBinding) this.binding.navBinding).loader.setVisibility(8);
        if (!isFinishing() && !isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // Uses the profile cached before this resume; it is reloaded from userCacheManager further
        // down. getProfileImage() must be non-null when the other fields are filled.
        if (this.userProfile != null && this.userProfile.getLoginCount() > 0) {
            if (!TextUtils.isEmpty(this.userProfile.getFirstName()) && !TextUtils.isEmpty(this.userProfile.getEmail()) && !TextUtils.isEmpty(this.userProfile.getMobile()) && !TextUtils.isEmpty(this.userProfile.getCountry()) && !this.userProfile.getProfileImage().contains("mdefault") && !this.userProfile.getProfileImage().contains("fdefault")) {
                cancelReminder();
            } else {
                SharedPreferences sharedPreferences2 = getSharedPreferences("profile_alarm", 0);
                if (!sharedPreferences2.getBoolean("profile_alarm_dont_show_again", false)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    SimpleDateFormat simpleDateFormat = this.dateFormat;
                    String format = simpleDateFormat.format(calendar.getTime());
                    // With no stored date, this defaults to now and is written once. Later resumes
                    // read that first date back, so the four-day reminder time stays fixed and is
                    // only re-armed, not pushed forward.
                    String string = sharedPreferences2.getString("alarm_date", format);
                    if (string.equalsIgnoreCase(format)) {
                        sharedPreferences2.edit().putString("alarm_date", format).apply();
                    }
                    try {
                        long time = simpleDateFormat.parse(string).getTime();
                        // Profile reminder fires four days after the stored date.
                        long reminderAt = time + 345600000L;
                        // Flag 67108864 is FLAG_IMMUTABLE. Request code 0 with the same receiver
                        // intent yields the same PendingIntent each time, so cancel() removes any
                        // earlier reminder before the new one is set.
                        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, EditProfileReminder.class), 67108864);
                        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
                        // From API 31 exact alarms need the exact-alarm grant; without it the
                        // reminder falls back to an inexact set(). Alarm type 0 is RTC_WAKEUP.
                        if (Build.VERSION.SDK_INT >= 31) {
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
            this.userProfile = userCacheManager.getUserData();
        }
        this.isFromStartLearning = this.prefs.getBoolean("isfromstartlearning", false);
        Log.d("startLearning__", "onCreate: " + this.isFromStartLearning);
        if (this.isFromStartLearning) {
            ((DrawerLayout) this.binding.drawerLayout).d();
        }
        // "0" marks an unset category; categoryName must be non-null here.
        if (this.categoryName.equalsIgnoreCase("0")) {
            this.categoryName = this.prefs.getString("catName", "0");
        }
        // Default -1 makes the first resume store 0; the second stores 1.
        int i = this.prefs.getInt("homeOnResumeCalledCount", -1) + 1;
        this.counter = i;
        this.prefs.edit().putInt("homeOnResumeCalledCount", i).apply();
        this.prefs.getBoolean("fullBAnnerOneViewed_in_a_session", false);
        SharedPreferences sharedPreferences3 = this.prefs;
        if (sharedPreferences3 != null) {
            String string2 = sharedPreferences3.getString("total_emoney", "");
            String string3 = this.prefs.getString("total_emoney_currency", "₹");
            // The balance is shown only when it is non-empty and non-zero and the user lacks
            // unlimited access.
            if (!TextUtils.isEmpty(string2) && !string2.equalsIgnoreCase("0") && !string2.equalsIgnoreCase("0.0") && !this.hasUnlimitedAccess) {
                // Drops a trailing ".0" for display, e.g. "50.0" becomes "50".
                String replace = string2.replace(".0", "");
                androidx.compose.animation.a.k(string3, replace, ((HomeActivityBinding) this.binding.navBinding).emoneyText);
                androidx.compose.animation.c.p("ValmeRix Money: ", string3, replace, ((ContentHomeBinding) this.binding.toolbarBinding).emoneyView);
                ((ContentHomeBinding) this.binding.toolbarBinding).emoneyView.setVisibility(0);
            }
        }
        if (CommonUtil.Companion.isNetworkAvailable(this)) {
            ((HomeActivityBinding) this.binding.navBinding).noInternetView.setVisibility(8);
        }
        BroadcastReceiver connectivityReceiver = this.connectivityReceiver;
        BroadcastReceiver purchaseReceiver = this.purchaseReceiverField;
        // On API 33+ a runtime receiver must declare exported state; flag 4 is
        // RECEIVER_NOT_EXPORTED. Each registration here is paired with an unregister in onPause.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(this, purchaseReceiver, new IntentFilter("purchased_broadcast"), 4);
            ContextCompat.registerReceiver(this, connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"), 4);
        } else {
            registerReceiver(purchaseReceiver, new IntentFilter("purchased_broadcast"));
            registerReceiver(connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"));
        }
        // Sent only after the receivers above are registered, so a start-up offline state still
        // reaches them.
        if (!CommonUtil.Companion.isNetworkAvailable(this)) {
            sendBroadcast(HomeActivity_Depriicated.connectivityIntent(false));
        }
        startInfinityCountdown();
        // The device check runs only for unlimited-access users whose stored check date is empty
        // or in the past.
        if (this.hasUnlimitedAccess && (TextUtils.isEmpty(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "")) || DateUtil.isPastDate(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "")))) {
            this.prefs.getString("CHECKDEVICE_API_CALL_DATE", "");
            DateUtil.isPastDate(this.prefs.getString("CHECKDEVICE_API_CALL_DATE", ""));
            // Throttle the device check to once every 15 seconds.
            if (this.prefs.getLong("CHECKDEVICE_API_CALL_TIME", 0L) == 0 || System.currentTimeMillis() - this.prefs.getLong("CHECKDEVICE_API_CALL_TIME", 0L) > 15000) {
                // The timestamp is stored before the network and token checks, so an attempt made
                // offline still uses up the 15-second window.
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
        // Example: a resume at 21:30 gives the first alarm at 08:00 the next day, then one about
        // every 86400000 ms (24 h). Fields 11, 12 and 13 are hour of day, minute and second.
        calendar2.setTimeInMillis(System.currentTimeMillis() + 86400000L);
        calendar2.set(11, 8);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(calendar2.getTimeInMillis()));
        new SimpleDateFormat("yyyy-MM-dd hh:mm a ", Locale.US).format(new Date(calendar2.getTimeInMillis()));
        Intent intent = new Intent(this.activity, AlarmReciever.class);
        if (this.prefs.getInt("study_progress_Case_id", 0) == 4) {
            this.prefs.edit().putBoolean("study_progress_should_show", true).apply();
        }
        // Flag 201326592 is FLAG_IMMUTABLE plus FLAG_UPDATE_CURRENT. The fixed request code 4793
        // makes every resume target one PendingIntent, so re-arming replaces the daily alarm
        // instead of adding another.
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 4793, intent, 201326592);
        AlarmManager alarmManager2 = (AlarmManager) getSystemService("alarm");
        if (Build.VERSION.SDK_INT >= 31) {
            if (alarmManager2 != null && alarmManager2.canScheduleExactAlarms()) {
                // study_progress_alarm_set becomes true only on the branches that set the
                // repeating alarm directly.
                this.prefs.edit().putBoolean("study_progress_alarm_set", true).apply();
                alarmManager2.setInexactRepeating(0, calendar2.getTimeInMillis(), 86400000L, broadcast2);
            } else {
                androidx.compose.foundation.X.o(alarmManager2, broadcast2, calendar2, 0, broadcast2);
            }
        } else if (alarmManager2 != null) {
            this.prefs.edit().putBoolean("study_progress_alarm_set", true).apply();
            alarmManager2.setInexactRepeating(0, calendar2.getTimeInMillis(), 86400000L, broadcast2);
        }
    }

    public final void updateBanckendWithNotificationPermission(final boolean disabled) {
        // Falls back to the shared cache; with no profile at all nothing is sent.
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
                    // Stores the value that was sent, and only on HTTP 200. Failures leave the
                    // flag unchanged.
                    HomeActivity_Depriicated.this.prefs.edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", disabled).apply();
                    response.body().toString();
                }
            }

            @Override // retrofit2.Callback
            public final void onFailure(Call<CommonResponse> call, Throwable th) {
            }
        });
    }

    public final void applyThemeMode(String mode) {
        Dialog dialog = themeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The mask 48 isolates the night bits; 32 means night mode is on.
        int nightMask = getResources().getConfiguration().uiMode & 48;
        boolean isNight = nightMask == 32;
        // Returns early when the requested mode already matches. Any other string only dismisses
        // the dialog; mode must be non-null.
        if (isNight && mode.equalsIgnoreCase("dark_mode_yes")) {
            return;
        }
        if (!isNight && mode.equalsIgnoreCase("dark_mode_no")) {
            return;
        }
        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        switch (mode) {
            case "dark_mode_yes":
                if (Build.VERSION.SDK_INT >= 31) {
                    androidx.compose.ui.contentcapture.e.e(uiModeManager);
                }
                // 2 is MODE_NIGHT_YES; 1 below is MODE_NIGHT_NO.
                AppCompatDelegate.setDefaultNightMode(2);
                setTheme(R.style.DynamicColThemeDark);
                return;
            case "dark_mode_no":
                setTheme(R.style.DynamicColTheme);
                if (Build.VERSION.SDK_INT >= 31) {
                    androidx.compose.ui.contentcapture.f.d(uiModeManager);
                }
                AppCompatDelegate.setDefaultNightMode(1);
                return;
            default:
                return;
        }
    }
}
