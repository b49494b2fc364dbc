package com.valmerix.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.callback.ActivityCallback;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.databinding.DrawerBinding;
import com.valmerix.databinding.HomeToolbarBinding;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.PartnerCourseFragment;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.sqlite.DailyStreaks;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen with the bottom tabs, offer and streak banners, the money and membership toolbar,
 * and scheduling of the course-discovery notification.
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity_Depriicated extends InjectableAppCompatActivity implements ActivityCallback {

    public DrawerBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences prefs, settingsPrefs, streakPrefs;
    public long infinityTimeMillis;
    public int counter;
    public boolean isInfinityActive;

    public String categoryName, sourceTab;
    public OfferCountdownTimer countDownTimer;
    public String branchLabel;
    public UserCacheManager userCacheManager;
    public UserData userProfile;
    /**
     * Locale.US keeps the AM/PM markers and digits in English on any device. hh with a gives
     * 12-hour time. A single SimpleDateFormat instance is not thread-safe, so use it from one
     * thread.
     */
    public final SimpleDateFormat sdfDateMillisecond = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    public int attemptCount;
    public String amount;
    public boolean isPaused;
    public boolean drawerWasOpened;
    public String catId;
    public boolean notifPermissionPending;
    public boolean hasPendingAction;
    public boolean hasUnlimitedAccess;


    /**
     * Schedules a broadcast to MyNotificationPublisher. It carries a JoinNewCourseActivity launch
     * showing all courses as the "intent" extra, plus the title, text, icon and
     * offline-notification type for the notification.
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

        // FLAG_UPDATE_CURRENT makes a reused PendingIntent carry the newest extras. FLAG_IMMUTABLE
        // states mutability, which apps targeting Android 12 and above must do.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        // The request code is notificationId, so a later call with the same id yields the same
        // PendingIntent, and the alarm set with it replaces the earlier one. Distinct ids schedule
        // separate alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, publishIntent, flags);
        Calendar calendar = Calendar.getInstance();
        // dayOffset is added to the current time in milliseconds. Only the calendar day of the
        // result matters, since hour, minute and second are overwritten next.
        calendar.setTimeInMillis(System.currentTimeMillis() + dayOffset);
        // The trigger becomes hourOfDay:00:00 on that day. If that moment has already passed,
        // AlarmManager delivers the alarm right away.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // On Android 12 and above, the first helper is used only when the manager exists and
        // canScheduleExactAlarms() is true, and every other case goes to the second helper. Below
        // Android 12, nothing is scheduled when the manager is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager != null && alarmManager.canScheduleExactAlarms())
                { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent); }
            else
                androidx.compose.foundation.X.o(alarmManager, pendingIntent, calendar, 0, pendingIntent);
        } else if (alarmManager != null)
            { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent); }
    }

    public final void startInfinityCountdown() {
        // Nothing happens unless the offer banner is visible and no offer is already active.
        if (((RelativeLayout) ((ContentHomeBinding) binding.navBinding).infinityBanner.rlBanner).getVisibility() != View.VISIBLE || isInfinityActive) return;

        // "infinity_time_long" holds seconds. For example, a stored 3600 gives a 3,600,000 ms
        // countdown.
        long countdownMillis = prefs.getLong("infinity_time_long", 0L) * 1000L;
        String savedDate = prefs.getString("infinity_time_date", "");
        // A stored zero, as when the key is missing, also resets the offer to the full two days.
        if (countdownMillis > 2 * 24 * 60 * 60 * 1000L || countdownMillis == 0) {
            // If greater than 2 days, set to 2 days
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 2);
            // The saved date is two days from now, in the same 12-hour US pattern as
            // sdfDateMillisecond.
            String todayDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(calendar.getTime());
            // 2 * 24 * 60 * 60 = 172,800 seconds, kept in seconds to match the * 1000 applied when
            // it is read.
            infinityTimeMillis = 2L * 24 * 60 * 60;
            prefs.edit().putLong("infinity_time_long", infinityTimeMillis).apply();
            prefs.edit().putString("infinity_time_date", todayDate).apply();
        }

        // Read again so the countdown starts from the reset value when the block above ran.
        countdownMillis = prefs.getLong("infinity_time_long", 0L) * 1000L;
        savedDate = prefs.getString("infinity_time_date", "");
        ((TextView) ((ContentHomeBinding) binding.navBinding).infinityBanner.tvTimer).setVisibility(View.VISIBLE);
        firebaseAnalytics.logEvent("LearnTab_btm_banner_price_timer_visible", null);
        // Cancelling first keeps only one timer updating the banner when this runs again.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new OfferCountdownTimer(this, countdownMillis);
        countDownTimer.start();

    }

    /**
     * Refreshes the greeting, title, streak card and toolbar money or membership area from
     * userProfile, categoryName, prefs and hasUnlimitedAccess.
     */
    public final void refreshHomeBanners() {

        if (!TextUtils.isEmpty(userProfile.getName())) {
            // The greeting uses only the text before the first space of the profile name, and a
            // single-word name is used whole. The text "Name" in the string resource is the part
            // that gets replaced.
            String name = userProfile.getName().split(" ").length > 1 ? userProfile.getName().split(" ")[0] : userProfile.getName();
            ((ContentHomeBinding) binding.navBinding).upgradeBanner.tvWhyWait.setText(getString(StringRes.why_wait_long).replace("Name", name));
        }

        // "0" counts as no category, the same as empty, and the title is then disabled.
        if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0")) {
            branchLabel = buildCategoryTitle(categoryName);
            // When coming from the Profile tab, the title holds the user's name but stays hidden.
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

        // Any failure while reading streaks is only printed, leaving both streak views as they
        // were.
        try {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            today.set(Calendar.HOUR_OF_DAY, 0);
            Date currentDate = new Date(today.getTimeInMillis());
            // 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int, so this product does not
            // overflow.
            Date yesterday = new Date(currentDate.getTime() - 24 * 60 * 60 * 1000);

            String todayStr = AppConstants.dateFormatUnderscore.format(currentDate);
            String yesterdayStr = AppConstants.dateFormatUnderscore.format(yesterday);

            DailyStreaks.DailyStreaksDAO dao = null;
            int streakCount = 0;

            // Check today's streak first
            Uri todayUri = Uri.withAppendedPath(dao.contentUri, todayStr);
            String[] projection = new String[]{"date", "streak_count"};
            Cursor cursor = getContentResolver().query(todayUri, projection, null, null, null);
            // Today's row wins. Yesterday's row is read only when today has none, so a streak kept
            // up to yesterday still shows before any activity today.
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is streak_count, by the order of the projection.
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

            // A zero count, including when neither day has a row, shows the no-streak view.
            if (streakCount != 0) {
                ((ContentHomeBinding) binding.navBinding).noStreakView.setVisibility(View.GONE);
                ((ContentHomeBinding) binding.navBinding).streakView.setVisibility(View.VISIBLE);
            } else {
                ((ContentHomeBinding) binding.navBinding).noStreakView.setVisibility(View.VISIBLE);
                ((ContentHomeBinding) binding.navBinding).streakView.setVisibility(View.GONE);

            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

        String emoney = prefs.getString("total_emoney", "");
        String currency = prefs.getString("total_emoney_currency", "₹");
        // "0" and "0.0" both mean no balance. Members with unlimited access never see the balance,
        // even when they have one.
        if (!TextUtils.isEmpty(emoney) && !emoney.equalsIgnoreCase("0") && !emoney.equalsIgnoreCase("0.0") && !hasUnlimitedAccess) {
            // For example, "150.0" becomes "150".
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
                    // Offline taps stop here without opening the payment screen.
                    if (!CommonUtil.Companion.isNetworkAvailable(HomeActivity_Depriicated.this)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(HomeActivity_Depriicated.this);
                        return;
                    }
                    CommonUtil.Companion.logInfinityScreenView(HomeActivity_Depriicated.this, "Sidebar Total EMoney");
                    Bundle extra = new Bundle();
                    extra.putString("courseId", "0");
                    extra.putString("source", "ValmeRix Money SideBar");
                    // The payment screen receives the exact balance text shown in the toolbar.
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
     * Gives the four tabs custom views in index order: 0 home, 1 store, 2 profile, 3 more. It then
     * attaches the listener that animates the icons and scrolls tab content.
     */
    public final void setupTabs() {
        ContentHomeBinding navBinding = (ContentHomeBinding) binding.navBinding;
        navBinding.tabLayout.setupWithViewPager(navBinding.viewPager);
        // Inflated with a null parent because the view is handed to the tab, which attaches it.
        View custom_tab = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        TextView tabOne = custom_tab.findViewById(IdRes.tab);
        LinearLayout linearLayout = custom_tab.findViewById(IdRes.llTab);
        ImageView ivTabImage = custom_tab.findViewById(IdRes.ivTabIcon);
        ivTabImage.setImageResource(DrawableIds.home_selector);
        tabOne.setText(StringRes.home);
        ((ContentHomeBinding) binding.navBinding).tabLayout.j(0).b(linearLayout);


        View custom_tab3 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout linearLayout3 = custom_tab3.findViewById(IdRes.llTab);
        TextView tabThree = custom_tab3.findViewById(IdRes.tab);
        ImageView ivProfileIcon = custom_tab3.findViewById(IdRes.ivTabIcon);
        tabThree.setText(StringRes.profile);
        ivProfileIcon.setImageResource(DrawableIds.profile_icon_selector);
        ivProfileIcon.setAdjustViewBounds(true);
        ((ContentHomeBinding) binding.navBinding).tabLayout.j(2).b(linearLayout3);

        View custom_tab1 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout llStore = custom_tab1.findViewById(IdRes.llTab);
        TextView tabTwo = custom_tab1.findViewById(IdRes.tab);
        ImageView ivStoreIcon = custom_tab1.findViewById(IdRes.ivTabIcon);
        tabTwo.setText(StringRes.store);
        ivStoreIcon.setImageResource(DrawableIds.cart_icon_selector);
        ((ContentHomeBinding) binding.navBinding).tabLayout.j(1).b(llStore);

        View custom_tab4 = LayoutInflater.from(this).inflate(LayoutRes.custom_tab2, null);
        LinearLayout linearLayout4 = custom_tab4.findViewById(IdRes.llTab);
        TextView tabFour = custom_tab4.findViewById(IdRes.tab);
        ImageView ivMoreIcon = custom_tab4.findViewById(IdRes.ivTabIcon);
        tabFour.setText(StringRes.more);
        ivMoreIcon.setImageResource(DrawableIds.more_icon_selector);
        ((ContentHomeBinding) binding.navBinding).tabLayout.j(3).b(linearLayout4);

        ((ContentHomeBinding) binding.navBinding).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Scrolls the current tab's content back to the top
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                TabPagerAdapter adapter = (TabPagerAdapter) ((ContentHomeBinding) binding.navBinding).viewPager.getAdapter();
                if (adapter != null) {
                    ArrayList<Fragment> fragments = adapter.fragments;
                    // Each branch below casts the fragment to the type it expects at that index,
                    // so the adapter's order must match these indexes.
                    if (pos < fragments.size()) {
                        if (pos == 0) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            LearnFragmentNew fragment = (LearnFragmentNew) adapter.getFragment(pos);
                            NestedScrollView scrollView = fragment.getView().findViewById(IdRes.mScroll);
                            if (scrollView != null) scrollView.v(0);
                        } else if (pos == 1) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            if (pos < fragments.size()) {
                                PartnerCourseFragment fragment = (PartnerCourseFragment) adapter.getFragment(pos);
                                NestedScrollView scrollView = fragment.scrollView;
                                if (scrollView != null) scrollView.v(0);
                            }
                        } else if (pos == 2) {
                            ProfileFragment fragment = (ProfileFragment) adapter.getFragment(pos);
                            // The app bar is expanded first so the whole header shows again along
                            // with the scroll to the top.
                            if (fragment.appBarLayout != null) fragment.appBarLayout.setExpanded(true);
                            fragment.scrollToTop();
                        } else if (pos == 3) {
                            ((ContentHomeBinding) binding.navBinding).tvTitle.setVisibility(View.VISIBLE);
                            DiscussFeedFragment fragment = (DiscussFeedFragment) adapter.getFragment(pos);
                            if (fragment.feedRecyclerView != null && fragment.feedRecyclerView.getLayoutManager() != null)
                                ((LinearLayoutManager) fragment.feedRecyclerView.getLayoutManager()).u0(0);
                        }
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                AnimatorSet set5 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                set5.setTarget(((ContentHomeBinding) binding.navBinding).ivMoreAnimation);
                set5.start();
                // The second animation runs only while animationLayout is visible.
                if (((ContentHomeBinding) binding.navBinding).animationLayout.getVisibility() == View.VISIBLE) {
                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_animation);
                    set.setTarget(((ContentHomeBinding) binding.navBinding).ivAnimation);
                    set.start();
                }

                View tab1 = tab.e;
                // homeHeader is shown only when tab.getPosition() is 0.
                if (tab.getPosition() == 0) {
                    ((ContentHomeBinding) binding.navBinding).homeHeader.setVisibility(View.VISIBLE);
                } else {
                    ((ContentHomeBinding) binding.navBinding).homeHeader.setVisibility(View.GONE);
                }

                if (tab1 != null) {
                    if (tab.getPosition() == 3) {
                        tab1.performClick();
                        AnimatorSet set7 = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_more);
                        set7.setTarget(ivMoreIcon);
                        set7.start();
                    }
                }

                if (tab.getPosition() == 1) {
                    // The store icon uses the cart animation, while the other icons reuse
                    // svg_more.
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
     * Builds the pager with the store, profile and more fragments at indexes 0, 1 and 2, and opens
     * the page at attemptCount.
     */
    public final void setupViewPager() {
        // One Bundle is given to both ProfileFragment and DiscussFeedFragment, so any later change
        // to it is seen by both.
        Bundle args = new Bundle();
        args.putString("data", String.valueOf(userCacheManager.getUserId()));
        args.putBoolean("isSubscribed", hasUnlimitedAccess);
        // "scrollTo" is absent, rather than false, when no notification permission is pending.
        if (notifPermissionPending) {
            args.putBoolean("scrollTo", true);
        }
        ((ContentHomeBinding) binding.navBinding).loadingView.setVisibility(View.GONE);
        ((ContentHomeBinding) binding.navBinding).headerLayout.setVisibility(View.GONE);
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

        ((ContentHomeBinding) binding.navBinding).viewPager.b(new HomePageChangeListener(this));

        ((ContentHomeBinding) binding.navBinding).viewPager.setCurrentItem(attemptCount > adapter.fragments.size() - 1 ? 0 : attemptCount);

        // An attemptCount past the last index (2 here) opens page 0, but this block runs only when
        // attemptCount is exactly 0.
        if (attemptCount == 0) {


            ((ContentHomeBinding) binding.navBinding).headerLayout.setVisibility(View.GONE);
            ((ContentHomeBinding) binding.navBinding).learnHeader.setVisibility(View.VISIBLE);
            ((ContentHomeBinding) binding.navBinding).tabHeader.setVisibility(View.GONE);

            CommonUtil.Companion.logLearnScreenView(HomeActivity_Depriicated.this, "HomeActivity_Depriicated");

            // Same "0"-means-none rule as refreshHomeBanners. branchLabel is kept equal to the
            // title text.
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
        prefs.edit().putString("catName", categoryName).apply();
        // categoryName must not be null. refreshHomeBanners checks that it is non-empty before
        // calling.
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
            branchLabel = getString(StringRes.valmerix) + " " + categoryName;
        }
        return branchLabel;
    }

}
