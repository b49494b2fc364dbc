package com.valmerix.activity;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {
    /**
     * This is one day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. It is a long, so products
     * such as DAILY * 11 cannot overflow int.
     */
    private static final long DAILY = 86400000L;
    public DrawerBinding binding;
    public SharedPreferences prefs;
    public FirebaseAnalytics firebaseAnalytics;
    public UserCacheManager userCacheManager;
    public SharedPreferences appRaterPrefs;
    public UserData userProfile;
    public SharedPreferences settingsPrefs;

    public String batchName, categoryName;
    public boolean hasUnlimitedAccess;
    public boolean showInfinityPopup;
    public boolean hasPendingAction;
    public boolean isPaused;
    public boolean isFinishRequested;
    public long exitCount;
    public boolean isDarkModeApplied;
    public boolean isFromLeaveActivity;

    public boolean notifPermissionPending;
    public int counter;
    public boolean drawerWasOpened;
    public boolean isInfinityActive;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);




    /**
     * This method fills the home screen labels from categoryName. For a signed-in user it also
     * fetches the notification count, wires every click listener, may submit a referral coupon,
     * sends invite broadcasts and schedules all local reminders. Any other user gets an error
     * dialog instead.
     */
    public final void setupActionListeners() {
        ((ContentHomeBinding) binding.contentHome).llHomeItem.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(categoryName)) {
            // The match is case-sensitive and covers only "Class" and "class". A name such as
            // "CLASS" takes the exam wording.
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

        // A null profile, or a user id of 0 or less, skips all setup and goes to the error dialog
        // at the end.
        if(userProfile != null && userProfile.getUserId() > 0) {
            refreshHomeBanners();
            // The notification count is requested only when a network is available. No retry is
            // made here when the device is offline.
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add(userCacheManager.getUserName(), "token");
                builder.add("API_KEY_PLACEHOLDER", "apiKey");
                CommonParams params = new CommonParams(builder);
                RestClient.getApiInterface().getNotificationCount(params.getMap()).enqueue(new NotificationCountResolver(this, this, userCacheManager.getUserName() + " API_KEY_PLACEHOLDER"));
            }
            // The leave-activity path loads top classes instead of building the view pager and
            // tabs.
            if (isFromLeaveActivity) {
                loadTopClasses();
            } else {
                prefs.getBoolean("partner_courses_available", false);
                setupViewPager();
                setupTabs();
            }

            ((DrawerLayout) binding.drawerLayout).a(new SideBarDrawerListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivHomeMenu.setVisibility(View.VISIBLE);

            ((HomeActivityBinding) binding.appBarHome).ivHomeDrawer.setOnClickListener(new HomeDrawerClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivHomeMenu.setOnClickListener(new HomeDrawerMenuListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivSearch.setOnClickListener(new SearchIconClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivStoreInfo.setOnClickListener(new StoreInfoClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivNotification.setOnClickListener(new NotificationIconClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).tvEmoney.setOnClickListener(new EmoneyToolbarClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivProfile.setOnClickListener(new ProfileIconClickListener(this));
            // llSubscription is hidden in both branches. llClassSelect is made visible only for
            // unlimited access and is otherwise left in its layout state.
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
            ((ContentHomeBinding) binding.contentHome).llProfile.setOnClickListener(new ProfileClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSettings.setOnClickListener(new SettingsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llUpgrade.setOnClickListener(new UpgradeClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSubscription.setOnClickListener(new SubscriptionClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llSavedItems.setOnClickListener(new SavedItemsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llShareApp.setOnClickListener(new ShareAppClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llDownloads.setOnClickListener(new DownloadsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).tvMyAnalysis.setOnClickListener(new MyAnalysisClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llRateApp.setOnClickListener(new RateAppClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llAbout.setOnClickListener(new AboutClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llFeedback.setOnClickListener(new FeedbackClickListener(this));
            ((TextView) ((ContentHomeBinding) binding.contentHome).helpLayout.tvHelp).setOnClickListener(new HelpClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llReferral.setOnClickListener(new ReferralClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llLeaderboard.setOnClickListener(new LeaderboardClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llDoubts.setOnClickListener(new DoubtsClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).bottomBanner.tvBannerAction.setOnClickListener(new BannerActionClickListener(this));
            ((RelativeLayout) ((HomeActivityBinding) binding.appBarHome).topBanner.rlTopBanner).setOnClickListener(new TopBannerClickListener(this));
            ((RelativeLayout) ((HomeActivityBinding) binding.appBarHome).bottomBanner.rlBanner).setOnClickListener(new BannerClickListener(this));
            ((ImageView) ((HomeActivityBinding) binding.appBarHome).topBanner.ivTopBannerClose).setOnClickListener(new TopBannerCloseClickListener(this));
            ((ImageView) ((HomeActivityBinding) binding.appBarHome).bottomBanner.ivBannerClose).setOnClickListener(new BannerCloseClickListener(this));
            ((LinearLayout) ((HomeActivityBinding) binding.appBarHome).bottomBanner.llBannerDetails).setOnClickListener(new BannerDetailsClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).offerStrip.rootLayout.setOnClickListener(new OfferStripClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivChat.setOnClickListener(new ChatClickListener(this));
            ((HomeActivityBinding) binding.appBarHome).ivShare.setOnClickListener(new ShareIconClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llHomeItem.setOnClickListener(new HomeItemClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llTests.setOnClickListener(new TestsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llCourses.setOnClickListener(new CoursesClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llClassSelect.setOnClickListener(new ClassSelectClickListener(this));
            ((ContentHomeBinding) binding.contentHome).tvChangeExam.setOnClickListener(new ChangeExamClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llGroups.setOnClickListener(new GroupsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llExamSelect.setOnClickListener(new ExamSelectClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llContactUs.setOnClickListener(new ContactUsClickListener(this));
            ((ContentHomeBinding) binding.contentHome).llLogout.setOnClickListener(new LogoutClickListener(this));


            boolean referralApplied;
            referralApplied = prefs.getBoolean("referral_applied", false);
            // The referral row stays visible until "referral_applied" is true. A coupon is
            // submitted only in that state.
            if (!referralApplied) {
                ((ContentHomeBinding) binding.contentHome).llReferral.setVisibility(View.VISIBLE);
                String couponCode = prefs.getString("install_referrer", "");
                // A coupon request needs three things: a stored, non-empty referrer that URLUtil
                // does not accept as a URL, and a network connection.
                if (!TextUtils.isEmpty(couponCode) && !URLUtil.isValidUrl(couponCode) && CommonUtil.Companion.isNetworkAvailable(this)) {

                    // When the value starts with "http" and carries a non-empty "referrer" query
                    // parameter, that parameter replaces the coupon code. Otherwise the stored
                    // value is sent unchanged.
                    if (couponCode.startsWith("http")) {
                        Uri uri = Uri.parse(couponCode);
                        if (!TextUtils.isEmpty(uri.getQueryParameter("referrer"))) {
                            couponCode = uri.getQueryParameter("referrer");
                            prefs.edit().putString("install_referrer", couponCode).apply();
                        }
                    }

                    // ANDROID_ID comes from Settings.Secure. The advertiser id is "" when it was
                    // never stored.
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    String advertiserId = prefs.getString("AndroidAdvertiserId", "");
                    CommonParams.Builder builder = new CommonParams.Builder();
                    builder.put(userCacheManager.getToken(), "token"); builder.put("API_KEY_PLACEHOLDER", "apiKey");
                    builder.add(couponCode, "couponCode");
                    builder.add(advertiserId, "advertisementId");
                    builder.add(androidId, "androidId");
                    builder.add("", "instanceId");
                    CommonParams params = new CommonParams(builder);
                    RestClient.getApiInterface().applyUserSpecificCouponCode(params.getMap()).enqueue(new CouponCodeResolver(this, this, params.toString(), false));
                }
            } else {
                ((ContentHomeBinding) binding.contentHome).llReferral.setVisibility(View.GONE);

            }

            // This local copy shadows the field, so both checks below compare the same value.
            long exitCount = this.exitCount;

            // Invite notifications go only to users without unlimited access. They are broadcast
            // immediately rather than scheduled.
            if (!hasUnlimitedAccess) {
                Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                intent.putExtra("offlineNotificationClicked", true);

                // The wrapped intent is the one opened from the notification. It reopens this
                // activity with "offlineNotificationClicked" set.
                Intent myIntent = new Intent(this, MyNotificationPublisher.class);
                myIntent.putExtra("intent", intent);
                myIntent.putExtra("scrollTo", true);
                myIntent.putExtra("clearTask", true);
                // Exit counts of 11 and 55 send the generic invite.
                if (exitCount == 11 || exitCount == 55) {
                    myIntent.putExtra("title", "Invite 5 Friends & Get INR 250");
                    myIntent.putExtra("text", "Share the App with 5 Friends and get INR 250 on ValmeRix Infinity!");
                    myIntent.putExtra("offlineNotificationTypeID", "3156");
                    myIntent.putExtra("offlineNotificationName", "OLN_Invite_5_Friends_Get_INR_250");
                    sendBroadcast(myIntent);
                } else if (exitCount == 22 || exitCount == 75 || exitCount == 11 || exitCount == 55) {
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

            // Each sign-in method maps to exactly one analytics event. Any other value, including
            // the default "", logs nothing.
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
                // Streak reminders need a category name, because the name appears in both texts.
                // The value "0" is treated the same as no category.
                if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(this, StreakDetailActivityNew.class);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // The base time is noon today, and the alarms add DAILY to it. For
                        // example, a run at 18:30 on day D fires at 12:00 on D+1.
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

                        // FLAG_UPDATE_CURRENT puts this call's extras into an existing
                        // PendingIntent with request code 473. On Android 12 and later a
                        // mutability flag must be given, and FLAG_IMMUTABLE satisfies that.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 473, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        /*Notification after 1 day*/
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // On Android 12 and later, exact alarms need the exact-alarm
                            // permission. When canScheduleExactAlarms() is false, the alarm falls
                            // back to set(), which the system may deliver late.
                            if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                                // The alarm is cancelled before it is scheduled again. Each pass
                                // through this method then moves the reminder to the new time
                                // instead of leaving an older trigger pending.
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

                        // This is a second streak reminder with its own request code, 474. It
                        // fires at the same time as the first, and it always uses setExact. Any
                        // exception it raises is absorbed by the empty catch below.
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
                // These reminders are scheduled at most once per install. The flag is written only
                // after all three alarms are set. If an exception or a labelled break stops the
                // block early, the flag stays false and the whole sequence is attempted again on
                // the next run.
                if (!prefs.getBoolean("class_group_notifications_set", false)) {

                    String title = "Feature Update: ValmeRix Groups";
                    String description = "Now you can make your personal group of friends on ValmeRix. Add your friends now and let the competitions begin!";
                    Intent intent = new Intent(this, HomeActivity_Depriicated.class);
                    intent.putExtra("offlineNotificationClicked", true);
                    AlarmManager alarmManager;
                    try {
                        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    }catch (Exception e){
                        // This labelled break leaves the entire outer try. None of the three group
                        // alarms is set and the "class_group_notifications_set" flag is not
                        // written.
                        break classGroupNotifications;
                    }
                    Calendar calendar = Calendar.getInstance();
                    Intent myIntent;
                    try {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The base time is today at 14:00, and the three alarms add 1, 5 and 11
                        // days to it. For example, a run on day D at 09:00 schedules D+1 14:00,
                        // D+5 14:00 and D+11 14:00.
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

                    // The request codes 66546, 66548 and 66549 differ. PendingIntents with the
                    // same component and the same request code are treated as one, so a shared
                    // code would let each alarm replace the previous one.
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

                    // The second group reminder reuses the first one's title, text and type id.
                    // Only its request code and its delay of 5 days make it a separate alarm.
                    title = "Feature Update: ValmeRix Groups";
                    description = "Now you can make your personal group of friends on ValmeRix. Add your friends now and let the competitions begin!";

                    myIntent = new Intent(this, MyNotificationPublisher.class);
                    myIntent.putExtra("intent", intent);
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("text", description);
                    myIntent.putExtra("offlineNotificationTypeID", "3152");
                    myIntent.putExtra("offlineNotificationName", "OLN_Feature_Update_ValmeRix_Groups");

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

                    // This flag is written last, so it is only set once all three alarms above
                    // have been requested.
                    prefs.edit().putBoolean("class_group_notifications_set", true).apply();
                }
            } catch (Exception ignored) {
            }


            // The delay is computed in int arithmetic before it is passed on. 15 days is
            // 1,296,000,000 ms, which is below Integer.MAX_VALUE. 25 days or more would overflow.
            // The fourth argument matches the hour in the name suffix, and the request codes 175
            // to 178 stay clear of 173 and 174 used below.
            scheduleCourseNotification("3535", "Notif_OFF_explore_courses_D03_2100", 3 * 86400000, 21, 175);
            scheduleCourseNotification("3528", "Notif_OFF_explore_courses_D05_1800", 5 * 86400000, 18, 176);
            scheduleCourseNotification("3530", "Notif_OFF_explore_courses_D10_2200", 10 * 86400000, 22, 177);
            scheduleCourseNotification("3532", "Notif_OFF_explore_courses_D15_1000", 15 * 86400000, 10, 178);


            // Weekly report card reminder on Sunday at 08:00
            {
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
                // The notification id is the same number as the request code, 174.
                myIntent.putExtra("notification_id", 174);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 174, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // The alarm is anchored to Sunday at 08:00. The same cancel-then-set pattern as
                // the other reminders follows.
                Calendar alarmStartTime = Calendar.getInstance();
                if (alarmStartTime.get(Calendar.DAY_OF_WEEK) >= Calendar.SUNDAY) {
                    alarmStartTime.setTimeInMillis(System.currentTimeMillis() + (DAILY * 7));
                }
                alarmStartTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                alarmStartTime.set(Calendar.HOUR_OF_DAY, 8);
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

            // Monthly report card reminder on the first day of next month at 10:00
            {
                // The first name is read separately for the monthly reminder and placed at the
                // start of its title.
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
                // Request code 173 keeps the monthly alarm apart from the weekly one at 174.
                // Rescheduling replaces only its own pending alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 173, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Calendar alarmStartTime = Calendar.getInstance();
                // Calendar.MONTH and Date.getMonth() are both zero-based, so adding 1 gives next
                // month. In December the value 12 is out of range, and the lenient Calendar rolls
                // it into January of the following year. For example, Dec 15 becomes Jan 1 of the
                // next year at 10:00. No get() runs between this set and the DAY_OF_MONTH set
                // below, so a date like Jan 31 resolves to Feb 1 rather than spilling into March.
                // A field read placed between the two calls would change that.
                alarmStartTime.set(Calendar.MONTH, (alarmStartTime.getTime().getMonth() + 1));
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
            // This runs when userProfile is null or its id is 0 or less. The dialog action is a
            // LogoutTask bound to this activity.
            new CommonDialog(this).show("Error", this.getString(StringRes.something_went_wrong), this.getString(StringRes.retry), false, new LogoutTask(this));
        }
    }






}
