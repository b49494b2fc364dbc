/*
 * Shows a learner's streak screen: a Monday-to-Sunday week strip, the current and longest streak,
 * learning totals, badges, recommendations and a leaderboard. onCreate binds every view by hand
 * and builds the week's date keys. It then reads the previous day's row from the streak content
 * provider, applies the stored reading time to the streak counters and writes the row back,
 * falling back to the server's day total when no local total exists. The save callback, a failed
 * last-streak request and any exception in that step start three loads. loadLearningStats then
 * merges the server totals into the shared counter fields and calls updateStreakViews to draw
 * them.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.RawRes;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.adapter.StreakAdapter;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ActivityStreakBinding;
import com.valmerix.databinding.ContainerBinding;
import com.valmerix.databinding.LatestAchievementsBinding;
import com.valmerix.databinding.LineChartLayoutBinding;
import com.valmerix.databinding.RadioOptionBinding;
import com.valmerix.databinding.StreakCardBinding;
import com.valmerix.databinding.TestDashboardBinding;
import com.valmerix.databinding.WeekProgressBinding;
import com.valmerix.datamodels.LeaderboardEntry;
import com.valmerix.datamodels.LevelData;
import com.valmerix.datamodels.StreakData;
import com.valmerix.datamodels.StreakDay;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * All streak state lives in public mutable fields that several asynchronous paths share. onCreate
 * seeds the counters from the content provider and fetchLastStreak adjusts them from a server
 * reply. saveStreakData2 sends them, loadLearningStats raises or replaces them, and
 * updateStreakViews and the View all click read them. The screen shows whatever the fields hold
 * when loadLearningStats gets its reply, which can differ from what was saved. The ApplySharedPref
 * lint check is switched off for the whole class.
 */
@SuppressLint("ApplySharedPref")
public class StreakDetailActivityNew extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Seven columns are set on rvAttendenceDays in onCreate, one per weekday. That matches the
     * seven date keys onCreate puts into dateMap, so the week fits in a single row of the grid.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Replaced in onCreate by the default-preferences value under catName, which falls back to
     * "0". A value containing "Class" or "class" switches the heading and title to the attendance
     * strings. Any other non-empty value, including the fallback, gets the study-calendar strings.
     */
    public String categoryName = "";
    /**
     * Supplies the token, and for the profile counts the user id, to every request this activity
     * makes. It is created in onCreate before any request is built, so calling one of the load
     * methods before onCreate has run would fail on a null reference.
     */
    public UserCacheManager mUserCacheManager;

    /**
     * Created in onCreate over dateMap and dateList and attached to rvAttendenceDays before
     * dateMap is filled, so it holds the same map instance the week loop writes into.
     */
    public StreakAdapter adapter;
    private static final int MAX_STREAK_REWARD = 10; // Upper bound returned by toCappedHours

    /**
     * Created empty in onCreate and passed to StreakAdapter together with dateMap.
     */
    public ArrayList<String> dateList;

    /**
     * Keys are yyyy-MM-dd strings for the current week, each mapped to its StreakDay. A
     * LinkedHashMap keeps insertion order, which onCreate makes Sunday first and then back day by
     * day to Monday; a plain HashMap would lose that order.
     */
    public LinkedHashMap<String, StreakDay> dateMap;

    /**
     * Moved about during onCreate: first to the coming Sunday, then back one day at a time. After
     * the loop it rests on the week's Monday.
     */
    public Calendar calendar;
    /**
     * Pattern yyyy-MM-dd in the default locale and time zone. It gives both the dateMap keys and
     * the startDate and endDate request parameters, so keys and parameters share one format. It is
     * only used on the main thread in onCreate.
     */
    public SimpleDateFormat dateFormat;

    /**
     * The pref_streak_cache file. It holds streak_date, a date string that onCreate parses with
     * AppConstants.dateFormatIso, and streak_duration, a long compared with 600. The same value is
     * written into the duration column, which loadLearningStats sums as seconds. This activity
     * only reads the file.
     */
    public SharedPreferences streakPrefs;
    /**
     * Built by hand in onCreate from the inflated layout. Every drawing method here goes through
     * it, so none may run before onCreate has assigned it.
     */
    public ActivityStreakBinding binding;
    /**
     * streakCount, longestStreak and totalDays start from the previous day's provider row and are
     * moved by the stored reading time. loadLearningStats then zeroes totalDays and raises all
     * three to the server's values where those are larger. totalDocs, totalTests and the count3x,
     * count5x and count7x fields come only from the learning-stats reply. updateStreakViews draws
     * them all, saveStreakData2 sends streakCount and totalDays, and the View all click passes the
     * badge counts on.
     */
    public int count3x, count5x, count7x, streakCount, longestStreak, totalDays, totalTests, totalDocs;
    /**
     * Set in loadLearningStats. The local duration column is summed in seconds and divided by 60
     * once, then raised to the server's total time divided by 60 if that is larger. Both divisions
     * truncate, so 150 seconds counts as 2 minutes.
     */
    public long totalMinutes;
    /**
     * Each flag makes its scroll-visibility analytics event fire at most once per activity
     * instance. They are instance fields, so a recreated activity starts with all three false and
     * can log the events again.
     */
    public boolean docsViewed, testsViewed, leaderboardViewed;
    public int extraCount = 0;

    /**
     * Loaded from the app's font assets in onCreate. updateStreakViews sets them on tvStreakCount,
     * bold for a live streak and regular for none, and the weekday switch makes today's label
     * bold.
     */
    public Typeface boldTypeface, regularTypeface;
    /**
     * Taken from FirebaseAnalytics.getInstance in onCreate. It logs the screen view, the three
     * section-view events, the View all click and the reactivate start click.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Default shared preferences, read in onCreate for catName, SignUpForStreak and
     * SAVESHAREDPREF_API_CALL_DATE. SignUpForStreak is the one key it writes.
     */
    public SharedPreferences prefs;
    // firebaseAnalytics and prefs under the names the click listeners and resolvers read;
    // unusedCount holds today's capped minutes from the day callback.
    public FirebaseAnalytics analytics;
    public SharedPreferences userPrefs;
    public int unusedCount;

    /**
     * Draws the counter fields onto the screen: the week progress bar and milestone chips from
     * streakCount, the stat totals and badges from totalDocs and totalTests, the applause or
     * reactivate card from the two streak counts, the flame header, and the 3x, 5x and 7x badge
     * rows. It only reads fields, so callers must set them first. Both outcomes of
     * loadLearningStats call it on the main thread. Some views, such as the milestone chips and
     * the badge row, are only ever filled or shown here and never reverted by a later call with
     * smaller values.
     */
    public static void updateStreakViews(StreakDetailActivityNew activity) {

        // Starts at 2, and only case 0 leaves it there. A zero streak therefore draws 2 on the
        // bar, while the default branch for counts above 7 or below 0 sets 0.
        int progressInt = 2;
        // Each case sets a bar value and fills every milestone chip (1, 3, 5, 7) whose number is
        // at most the count, with a filled background and white text. For example, streakCount 5
        // gives progress 71 with chips 1, 3 and 5 filled, and streakCount 4 gives 57 with chips 1
        // and 3. Case 0 and the default branch fill no chip.
        switch (activity.streakCount) {
            case 0:
                break;

            case 1:
                // One day reaches milestone 1, so only that chip turns filled with white text.
                progressInt = 20;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 2:
                // Two days stay below milestone 3, so as for one day only chip 1 is filled; the
                // bar moves from 20 to 32.
                progressInt = 32;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 3:
                // Three days reach the second milestone, so chips 1 and 3 are filled; their
                // background and text colour are set separately for each chip.
                progressInt = 47;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 4:
                // Four days still sit between milestones 3 and 5, so the chips match case 3 and
                // only the bar value grows.
                progressInt = 57;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 5:
                // Five days add chip 5 to chips 1 and 3.
                progressInt = 71;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 6:
                // Six days keep the same three chips as five days; the bar rises to 82.
                progressInt = 82;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            case 7:
                // Seven days complete the week: the bar gets 100 and all four chips, including
                // milestone 7, are filled.
                progressInt = 100;
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setBackgroundResource(DrawableIds.background_filled_number);
                // Reached through the same weekProgress binding as the casted lines above; the
                // cast there adds nothing, so both forms refer to the same chip.
                activity.binding.latestAchievements.weekProgress.milestone7.setBackgroundResource(DrawableIds.background_filled_number);
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone1.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone3.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                ((WeekProgressBinding) activity.binding.latestAchievements.weekProgress).milestone5.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                activity.binding.latestAchievements.weekProgress.milestone7.setTextColor(ContextCompat.getColor(activity, ColorRes.white_only));
                break;
            default:
                // Counts above 7, or negative ones, land here: the bar gets 0 and no chip changes.
                // For example, streakCount 9 gives an empty bar.
                progressInt = 0;
                break;
        }
        // Applied after the switch whatever case ran. The case values rise with the count, from 2
        // at zero days to 100 at seven.
        activity.binding.latestAchievements.weekProgress.progressBar.setProgress(progressInt);
        // The count is concatenated into the text before String.format sees it, and no format
        // arguments are given. A streak of 3 reads "Day 3 out of 7".
        activity.binding.latestAchievements.weekProgress.progressText.setText(String.format("Day " + activity.streakCount + " out of 7"));

        // With no docs and no tests, the learning-stats card, the achievements title and both
        // badges are hidden. The per-total blocks below still run and hide their counters too. The
        // title can only reappear through the 10-or-more branches, which cannot run when both
        // totals are 0.
        if (activity.totalDocs == 0 && activity.totalTests == 0) {
            activity.binding.cvLearningStats.setVisibility(View.GONE);
            activity.binding.latestAchievements.achievementsTitle.setVisibility(View.GONE);

            activity.binding.latestAchievements.testsBadge.setVisibility(View.GONE);
            activity.binding.latestAchievements.docsBadge.setVisibility(View.GONE);
        }
        // Any non-zero doc total shows its number and label. For example, 7 docs show "7" with the
        // label visible.
        if (activity.totalDocs != 0) {
            activity.binding.tvTotalDocs.setText(String.valueOf(activity.totalDocs));
            activity.binding.tvTotalDocs.setVisibility(View.VISIBLE);
            activity.binding.tvLabelDocuments.setVisibility(View.VISIBLE);

            // Only 10 or more docs earn the docs badge and show the achievements title; 7 docs
            // keep the badge hidden even though the count is shown.
            if (activity.totalDocs >= 10) {
                ((TextView) activity.binding.latestAchievements.achievementsTitle).setVisibility(View.VISIBLE);
                activity.binding.latestAchievements.docsBadge.setVisibility(View.VISIBLE);
            } else {
                activity.binding.latestAchievements.docsBadge.setVisibility(View.GONE);
            }
        } else {
            // Zero docs hide the number and its label. The text is still reset to "0", so nothing
            // from an earlier call stays in the view.
            activity.binding.tvTotalDocs.setVisibility(View.GONE);
            activity.binding.tvTotalDocs.setText("0");
            activity.binding.tvLabelDocuments.setVisibility(View.GONE);
        }

        // Same pattern as the docs block: a non-zero test total shows its number and label, for
        // example "12" for twelve tests.
        if (activity.totalTests != 0) {
            activity.binding.tvTotalTests.setText(String.valueOf(activity.totalTests));
            activity.binding.tvTotalTests.setVisibility(View.VISIBLE);
            activity.binding.tvLabelTests.setVisibility(View.VISIBLE);

            // The tests badge and title need 10 or more tests. loadLearningStats makes the tests
            // badge visible for any non-zero total before calling this method, and the else branch
            // here hides it again when the total is under 10.
            if (activity.totalTests >= 10) {
                ((TextView) activity.binding.latestAchievements.achievementsTitle).setVisibility(View.VISIBLE);
                activity.binding.latestAchievements.testsBadge.setVisibility(View.VISIBLE);
            } else {
                activity.binding.latestAchievements.testsBadge.setVisibility(View.GONE);
            }
        } else {
            // Zero tests hide the number and label and reset the text to "0".
            activity.binding.tvTotalTests.setText("0");
            activity.binding.tvTotalTests.setVisibility(View.GONE);
            activity.binding.tvLabelTests.setVisibility(View.GONE);
        }

        // A non-zero day total is written and shown. For zero only the text becomes "0" and the
        // visibility stays as it was.
        if (activity.totalDays != 0) {
            activity.binding.tvTotalDays.setText(String.valueOf(activity.totalDays));
            activity.binding.tvTotalDays.setVisibility(View.VISIBLE);
        } else {
            activity.binding.tvTotalDays.setText("0");
        }

        // A non-zero longest streak is written and shown, and then either the applause or the
        // reactivate card is chosen. The applause case, with its check beside it, needs a non-zero
        // current streak equal to the longest.
        if (activity.longestStreak != 0) {
            activity.binding.tvLongestStreak.setText(String.valueOf(activity.longestStreak));
            activity.binding.tvLongestStreak.setVisibility(View.VISIBLE);

            // The current streak is also the longest one
            if (activity.streakCount != 0 && activity.streakCount == activity.longestStreak) {
                ((ConstraintLayout) activity.binding.applause.rootLayout).setVisibility(View.VISIBLE);
                // With current and longest equal, the learning-time and tests-attempted rows show,
                // the docs-viewed row hides, and the reactivate card is hidden.
                activity.binding.llLearningTime.setVisibility(View.VISIBLE);
                activity.binding.llTestAttempted.setVisibility(View.VISIBLE);
                activity.binding.llDocVideoViewed.setVisibility(View.GONE);
                ((CardView) activity.binding.reactivateStreak.cardRoot).setVisibility(View.GONE);

            } else {
                ((ConstraintLayout) activity.binding.applause.rootLayout).setVisibility(View.GONE);
                ((CardView) activity.binding.reactivateStreak.cardRoot).setVisibility(View.VISIBLE);
                // Otherwise the reactivate card shows, with a background chosen by API level. The
                // streakCount block further down hides that card again for any non-zero current
                // streak, so it stays visible only at a zero streak. For example, longest 6 and
                // current 3 reaches here, and then the card is hidden below.
                Drawable myDrawable;
                // Devices at API level N or newer get background_reactivate, and older ones get
                // background_wihout_grad_streak.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    myDrawable = ContextCompat.getDrawable(activity, DrawableIds.background_reactivate);
                } else {
                    myDrawable = ContextCompat.getDrawable(activity, DrawableIds.background_wihout_grad_streak);
                }
                // The chosen drawable goes on the reactivate card's inner background layout, not
                // on the card itself.
                activity.binding.reactivateStreak.backgroundLayout.setBackground(myDrawable);
                // In the non-equal case the learning-time row hides and the tests-attempted and
                // docs-viewed rows show, the reverse of the applause case for those two rows.
                activity.binding.llLearningTime.setVisibility(View.GONE);
                activity.binding.llTestAttempted.setVisibility(View.VISIBLE);
                activity.binding.llDocVideoViewed.setVisibility(View.VISIBLE);
            }
        } else {
            // A zero longest streak only writes "0". The applause, reactivate and row visibilities
            // are left as the layout or an earlier call set them.
            activity.binding.tvLongestStreak.setText("0");
        }

        // Only the highest tier reached applies. For example, 73 docs show "50" with the
        // fifty-docs label and 240 docs show "100". Under 10 docs the count and label are left
        // untouched.
        if(activity.totalDocs >= 100){
            activity.binding.latestAchievements.docsBadgeCount.setText("100");
            activity.binding.latestAchievements.docsBadgeLabel.setText(StringRes.hundred_docs);
        }else if(activity.totalDocs >= 50){
            activity.binding.latestAchievements.docsBadgeCount.setText("50");
            activity.binding.latestAchievements.docsBadgeLabel.setText(StringRes.fifty_docs);
        }else if(activity.totalDocs >= 10){
            activity.binding.latestAchievements.docsBadgeCount.setText("10");
            activity.binding.latestAchievements.docsBadgeLabel.setText(StringRes.ten_docs);
        }

        // Tests use the same three tiers as docs. For example, 55 tests show "50" with the
        // fifty-tests label and 9 tests change nothing.
        if(activity.totalTests >= 100){
            activity.binding.latestAchievements.testsBadgeCount.setText("100");
            activity.binding.latestAchievements.testsBadgeLabel.setText(StringRes.hundred_tests);
        }else if(activity.totalTests >= 50){
            activity.binding.latestAchievements.testsBadgeCount.setText("50");
            activity.binding.latestAchievements.testsBadgeLabel.setText(StringRes.fifty_tests);
        }else if(activity.totalTests >= 10){
            activity.binding.latestAchievements.testsBadgeCount.setText("10");
            activity.binding.latestAchievements.testsBadgeLabel.setText(StringRes.ten_tests);
        }


        // Any live streak hides the reactivate card, overriding the longest-streak block above. It
        // also shows the day count and sets the active flame animation, and styles the header
        // count bold in near-black.
        if (activity.streakCount != 0) {
            ((CardView) activity.binding.reactivateStreak.cardRoot).setVisibility(View.GONE);
            activity.binding.tvnDays.setVisibility(View.VISIBLE);
            activity.binding.fireAnimation.setAnimation(RawRes.streak_icon);
            activity.binding.fireAnimation.setVisibility(View.VISIBLE);
            activity.binding.tvStreakCount.setTypeface(activity.boldTypeface);
            activity.binding.tvStreakCount.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));

            // Exactly one day takes the singular day string and anything larger takes days, so 3
            // shows "3 days". tvnDays always gets the bare number.
            if (activity.streakCount == 1) {
                activity.binding.tvnDays.setText(String.valueOf(activity.streakCount));
                activity.binding.tvStreakCount.setText(activity.streakCount + " " + activity.getString(StringRes.day));
            } else {
                activity.binding.tvnDays.setText(String.valueOf(activity.streakCount));
                activity.binding.tvStreakCount.setText(activity.streakCount + " " + activity.getString(StringRes.days));
            }

            // A live streak hides the streak-progress view and the first-day card. onCreate may
            // have shown that card when the locally computed streak was 0, and a larger server
            // streak hides it here.
            activity.binding.streakProgress.rootView.setVisibility(View.GONE);

            ((CardView) activity.binding.firstDay.cardRoot).setVisibility(View.GONE);

            // The red flame goes at the start edge of tvStreakCount. Because the relative variant
            // is used, that edge is the right side in right-to-left layouts.
            activity.binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_flame_red_24dp, 0, 0, 0);
        } else {
            // At zero the big counter shows "0" and the off animation plays, while the header
            // count is hidden, set in the regular face and default colour, and given the gray
            // flame.
            activity.binding.tvnDays.setText(String.valueOf(activity.streakCount));
            activity.binding.tvnDays.setVisibility(View.VISIBLE);
            activity.binding.fireAnimation.setAnimation(RawRes.streak_icon_off);
            activity.binding.fireAnimation.setVisibility(View.VISIBLE);
            activity.binding.fireAnimation.playAnimation();
            activity.binding.tvStreakCount.setVisibility(View.GONE);
            activity.binding.tvStreakCount.setTypeface(activity.regularTypeface);
            activity.binding.tvStreakCount.setTextColor(ContextCompat.getColor(activity, ColorRes.default_textview));
            activity.binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_flame_gray_24dp, 0, 0, 0);
        }

        // A positive 3x count shows the badge row and the 3x layout, hides the empty placeholder
        // and writes the count with times1 above one and time1 at exactly one. For example, 2
        // becomes "2 " followed by times1. Zero or less writes "0 " with time1 and shows the
        // placeholder. The layout and row are not hidden in that branch.
        if (activity.count3x > 0) {
            ((LinearLayout) activity.binding.latestAchievements.streakBadgesLayout).setVisibility(View.VISIBLE);
            activity.binding.latestAchievements.streak3xEmpty.setVisibility(View.GONE);
            ((LinearLayout) activity.binding.latestAchievements.streak3xLayout).setVisibility(View.VISIBLE);
            if (activity.count3x > 1) {
                activity.binding.latestAchievements.streak3xCount.setText(activity.count3x + " "+activity.getString(StringRes.times1));
            } else {
                activity.binding.latestAchievements.streak3xCount.setText(activity.count3x + " "+activity.getString(StringRes.time1));
            }
        }else {
            activity.binding.latestAchievements.streak3xCount.setText("0 "+activity.getString(StringRes.time1));
            activity.binding.latestAchievements.streak3xEmpty.setVisibility(View.VISIBLE);
        }

        // The 5x badge follows the 3x rules. Note that the shared badge row becomes visible as
        // soon as any one of the three counts is positive.
        if (activity.count5x > 0) {
            ((LinearLayout) activity.binding.latestAchievements.streakBadgesLayout).setVisibility(View.VISIBLE);
            activity.binding.latestAchievements.streak5xEmpty.setVisibility(View.GONE);
            ((LinearLayout) activity.binding.latestAchievements.streak5xLayout).setVisibility(View.VISIBLE);
            if (activity.count5x > 1) {
                activity.binding.latestAchievements.streak5xCount.setText(activity.count5x + " "+activity.getString(StringRes.times1));
            } else {
                activity.binding.latestAchievements.streak5xCount.setText(activity.count5x + " "+activity.getString(StringRes.time1));
            }
        }else {
            activity.binding.latestAchievements.streak5xCount.setText("0 "+activity.getString(StringRes.time1));
            activity.binding.latestAchievements.streak5xEmpty.setVisibility(View.VISIBLE);
        }

        // The 7x badge follows the same rules. A count of 1 reads "1 " with time1, and 0 leaves
        // the placeholder visible.
        if (activity.count7x > 0) {
            ((LinearLayout) activity.binding.latestAchievements.streakBadgesLayout).setVisibility(View.VISIBLE);
            activity.binding.latestAchievements.streak7xEmpty.setVisibility(View.GONE);
            ((LinearLayout) activity.binding.latestAchievements.streak7xLayout).setVisibility(View.VISIBLE);
            if (activity.count7x > 1) {
                activity.binding.latestAchievements.streak7xCount.setText(activity.count7x + " "+activity.getString(StringRes.times1));
            } else {
                activity.binding.latestAchievements.streak7xCount.setText(activity.count7x + " "+activity.getString(StringRes.time1));
            }
        }else {
            activity.binding.latestAchievements.streak7xCount.setText("0 "+activity.getString(StringRes.time1));
            activity.binding.latestAchievements.streak7xEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows a bottom sheet from a fresh LatestAchievementsBinding, themed with
     * AppBottomSheetDialogTheme. noDays goes into the count text. A categoryName containing "Docs"
     * (case-sensitive) sets the type text to Docs and uses the viewed string; any other name uses
     * the tests-attempted string and leaves the type text as inflated. The close button gets a
     * DismissClickListener made for this dialog.
     */
    public static void showCongratsSheet(StreakDetailActivityNew activity, String noDays, String categoryName) {
        LatestAchievementsBinding bindingBottomSheetDialog = LatestAchievementsBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView((ConstraintLayout) bindingBottomSheetDialog.rootLayout);

        bindingBottomSheetDialog.countText.setText(noDays);
        if (categoryName.contains("Docs")) {
            bindingBottomSheetDialog.typeText.setText("Docs");
            bindingBottomSheetDialog.subtitleText.setText(categoryName + " "
                    + activity.getString(StringRes.viewed));
        } else {
            bindingBottomSheetDialog.subtitleText.setText(categoryName + " "
                    + activity.getString(StringRes.tests_attempted_1));
        }
        // The message joins the congratulations string, the user's first name from CommonUtil, an
        // exclamation, the completion string and categoryName, separated by spaces.
        String message = activity.getString(StringRes.congratulations_only) + " " + CommonUtil.Companion.getUserFirstName(activity) + "! " + activity.getString(StringRes.you_have_completed) + " " + categoryName;
        bindingBottomSheetDialog.messageText.setText(message);

        bindingBottomSheetDialog.closeButton.setOnClickListener(new DismissClickListener(bottomSheetDialog));

        bottomSheetDialog.show();
    }

    /**
     * Turns a minute count held as a string into whole hours, capped at MAX_STREAK_REWARD. For
     * example, "135" gives 2, "900" gives 15 and then the cap 10, and null or empty gives 0. A
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public final int toCappedHours(String totalTimeTests) {

        int totalHours = 0;
        if (!TextUtils.isEmpty(totalTimeTests)) {
            // Integer division drops the remainder, so 119 minutes count as 1 hour.
            totalHours = Integer.parseInt(totalTimeTests) / 60;
            if (totalHours > MAX_STREAK_REWARD) {
                totalHours = MAX_STREAK_REWARD;
            }
        }

        return totalHours;
    }

    /**
     * Requests the user's profile counts with the api key, the user id and the token.
     * StreakProfileCountsResolver, given this activity as both owner and context, handles the
     * reply. onCreate calls it on every successful parse of the stored date, whichever streak
     * branch follows.
     */
    public final void fetchOtherProfileCounts() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        // The user id is added through put, while every other parameter in this class goes through
        // add.
        builder.put(mUserCacheManager.getUserId(), "userId");
        builder.add(mUserCacheManager.getToken(), "token");
        CommonParams params = new CommonParams(builder);

        RestClient.getClient().getOtherProfileBasicCounts(params.toMap())
                .enqueue(new StreakProfileCountsResolver(StreakDetailActivityNew.this, StreakDetailActivityNew.this, params.toString()));
    }

    /**
     * The fallback onCreate uses when the local row gives no learning days. It asks the server for
     * the last streak and takes its total days, then applies the stored reading time and upserts
     * the row the same way onCreate's own branch does. todayKey becomes the row _id (onCreate
     * passes the stored date's day of year). projection only serves the existence query, and
     * todayDate is the stored date that saveStreakData2 sends.
     */
    public final void fetchLastStreak(int todayKey, String[] projection, Date todayDate) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(mUserCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams mParams = new CommonParams(builder);

        RestClient.getClient().getLastStreakData(mParams.toMap())
                .enqueue(new ResponseResolver<StreakData>(StreakDetailActivityNew.this, false, "LastStreakdata", mParams.toString()) {
                    @Override
                    public void success(StreakData streakData) {
                        Gson mGson = new Gson();
                        mGson.toJson(streakData);

                        // A null or empty total leaves every field and the provider untouched and
                        // sends no save. Because the follow-up loads start from the save callback,
                        // none of them starts from this reply either.
                        if (!TextUtils.isEmpty(streakData.getTotalDays())) {
                            // The server total replaces the local one rather than being compared
                            // with it. A non-numeric value makes parseInt throw
                            // NumberFormatException.
                            int totalTestsOther = Integer.parseInt(streakData.getTotalDays());
                            totalDays = totalTestsOther;

                            // The date and reading time are read again from pref_streak_cache, not
                            // taken from todayDate. The date string becomes both the stored date
                            // column and the path of the existence query below.
                            String streakDate = streakPrefs.getString("streak_date", "");
                            long readDuration = streakPrefs.getLong("streak_duration", 0);
                            // Reaching 600 extends the streak by one and adds a learning day on
                            // top of the server total; anything less resets the streak to 0 and
                            // keeps the total. For example, a previous streak of 2 with 720 stored
                            // gives streak 3 and server days plus one, while 450 gives streak 0.
                            if (readDuration >= 600) {
                                streakCount = streakCount + 1;
                                totalDays++;
                            } else {
                                streakCount = 0;
                            }

                            // The longest streak only grows, so a reset to 0 leaves the old record
                            // in place.
                            if (streakCount > longestStreak) {
                                longestStreak = streakCount;
                            }

                            // One row per stored date, holding the date string, the raw reading
                            // time and the three counters after the update. todayKey supplies the
                            // _id.
                            ContentValues values = new ContentValues();
                            values.put("_id", todayKey);
                            values.put("date", streakDate);
                            values.put("duration", readDuration);
                            values.put("streak_count", streakCount);
                            values.put("longest_streak", longestStreak);
                            values.put("total_learning_days", totalDays);

                            // The stored date string is appended to the table's content URI,
                            // giving a per-date URI used both for the existence query and for the
                            // update.
                            Uri uri = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, streakDate);
                            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                            // A missing or empty result means no row exists for the date, so the
                            // values are inserted at the table URI; otherwise the row at the
                            // per-date URI is updated. The cursor is closed in both branches
                            // before writing.
                            if (cursor == null || cursor.getCount() == 0) {
                                // No record for this date, insert a new one
                                if (cursor != null) cursor.close();
                                getContentResolver().insert(StreakContract.DailyStreaks.contentUri, values);
                            } else {
                                // Record exists for this date, update it
                                cursor.close();
                                getContentResolver().update(uri, values, null, null);
                            }

                            // The save runs only while a network is available. Since
                            // SaveStreakCallback starts the three follow-up loads, without a
                            // network this success path writes the local row and starts nothing
                            // more.
                            if (CommonUtil.Companion.isNetworkAvailable(StreakDetailActivityNew.this)) {
                                saveStreakData2(todayDate, readDuration);
                            }
                        }
                    }

                    // On an API error no row is written, and the follow-up loads are started from
                    // here.
                    @Override
                    public void onError(APIError error) {
                        loadRecommendations();
                        loadLearningStats();
                        loadLeaderboard();
                    }
                });
    }


    /**
     * Recomputes the learning totals and redraws the screen. It zeroes totalMinutes and totalDays,
     * sums the local duration column, and then requests the server's stats on the io scheduler
     * with results observed on the main thread. The reply is merged into the counter fields and
     * updateStreakViews is called. After this call totalDays holds only the server's day count, or
     * 0, while streakCount and longestStreak keep their values and can only be raised.
     * mUserCacheManager and binding must already exist.
     */
    public final void loadLearningStats() {
        // Sum the locally stored durations in minutes
        String[] projection = new String[]{
                "duration"
        };
        totalMinutes = 0;
        totalDays = 0;

        // The whole table is queried with only the duration column and no selection. A null cursor
        // skips the sum and leaves totalMinutes at 0.
        Cursor cursor = getContentResolver().query(StreakContract.DailyStreaks.contentUri, projection, null, null, null);
        if (cursor != null) {

            // The seconds of all rows are summed and converted to minutes once, so two rows of
            // 90 s give 3 minutes.
            while (cursor.moveToNext()) {
                // Column 0 is duration, the only column in the projection.
                long durationSeconds = cursor.getLong(0);
                // The raw seconds are accumulated and divided by 60 once after the loop.
                totalMinutes += durationSeconds;
            }

            cursor.close();
            totalMinutes /= 60;   // Convert duration to minutes
        }

        // Get other stats from the API
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(mUserCacheManager.getToken(), "token");
        CommonParams params = new CommonParams(builder);
        String abc = params.toString();
        // subscribeOn moves the request onto the io scheduler and observeOn returns the results to
        // the Android main thread. That is why onNext and onError can change binding views
        // directly.
        RestClient.getRxClient().getLearningStatsNew(params.toMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LevelData levelData1) {
                        // A null reply returns before updateStreakViews, so the screen keeps
                        // whatever it showed before.
                        if (levelData1 == null) {
                            return;
                        }

                        // An empty or "0" total time is skipped. Otherwise the server seconds
                        // divided by 60 replace the local minutes only if larger. For example,
                        // "900" gives 15, which beats a local 2.
                        if (!TextUtils.isEmpty(levelData1.getTotalTime()) && !levelData1.getTotalTime().equalsIgnoreCase("0")) {
                            long totalTestsOther = Long.parseLong(levelData1.getTotalTime()) / 60;
                            if (totalTestsOther > totalMinutes) {
                                totalMinutes = totalTestsOther;
                            }
                        }

                        // The server's longest streak replaces the local one only when larger, and
                        // its text is written at once. For example, local 4 and server "6" give 6
                        // on screen even before updateStreakViews redraws.
                        if (!TextUtils.isEmpty(levelData1.getLongestStreak()) && !levelData1.getLongestStreak().equalsIgnoreCase("0")) {
                            int totalTestsOther = Integer.parseInt(levelData1.getLongestStreak());
                            android.util.Log.d("currentstreak", "onNext: " + totalTestsOther);
                            if (totalTestsOther > longestStreak) {
                                longestStreak = totalTestsOther;
                                binding.tvLongestStreak.setText(levelData1.getLongestStreak());
                            }
                        }

                        // totalDays was zeroed at the top of this method, so any positive server
                        // value is taken. For example, "21" sets 21, while "0" or empty keeps 0.
                        if (!TextUtils.isEmpty(levelData1.getTotalDays()) && !levelData1.getTotalDays().equalsIgnoreCase("0")) {
                            int totalTestsOther = Integer.parseInt(levelData1.getTotalDays());
                            if (totalTestsOther > totalDays) {
                                totalDays = totalTestsOther;
                            }
                        }

                        // The doc total is assigned outright rather than compared. An empty or "0"
                        // value leaves the previous value, which is 0 on the first load.
                        if (!TextUtils.isEmpty(levelData1.getTotalDocs()) && !levelData1.getTotalDocs().equalsIgnoreCase("0")) {
                            totalDocs = Integer.parseInt(levelData1.getTotalDocs());
                        }

                        // The tests total is assigned the same way, and the tests badge is shown
                        // right away. updateStreakViews hides it again if the total is under 10.
                        if (!TextUtils.isEmpty(levelData1.getTotalTests()) && !levelData1.getTotalTests().equalsIgnoreCase("0")) {
                            totalTests = Integer.parseInt(levelData1.getTotalTests());
                            binding.latestAchievements.testsBadge.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(levelData1.getExtraStat()) && !levelData1.getExtraStat().equalsIgnoreCase("0")) {
                            Integer.parseInt(levelData1.getExtraStat());
                        }

                        // The server's current streak wins only when larger. For example, local 2
                        // and server "5" give 5, and local 3 and server "1" keep 3.
                        if (!TextUtils.isEmpty(levelData1.getCurrentStreak()) && !levelData1.getCurrentStreak().equalsIgnoreCase("0")) {
                            int totalTestsOther = Integer.parseInt(levelData1.getCurrentStreak());
                            if (totalTestsOther > streakCount) {
                                streakCount = totalTestsOther;
                            }
                        }
                        // The three badge counts are copied with no emptiness check, so each reply
                        // overwrites them, zeros included.
                        count3x = levelData1.getCount3x();
                        count5x = levelData1.getCount5x();
                        count7x = levelData1.getCount7x();

                        // The redraw runs only after every field above has been merged, so the
                        // screen shows the merged values together.
                        updateStreakViews(StreakDetailActivityNew.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still redraws from the local values. totalDays is 0 at
                        // that point because of the reset above, and the streak counters are
                        // whatever onCreate or fetchLastStreak left.
                        updateStreakViews(StreakDetailActivityNew.this);
                        e.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests recommended content with the token and apiKey, and StreakRecommendationsResolver
     * handles the reply. It is started from both save callbacks, from onCreate's catch and from
     * a failed last-streak request.
     */
    public final void loadRecommendations() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(mUserCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams mParams = new CommonParams(builder);

        // StreakRecommendationsResolver receives this activity twice, as owner and as context,
        // plus the parameter string.
        RestClient.getClient().getRecommendations(mParams.toMap())
                .enqueue(new StreakRecommendationsResolver(StreakDetailActivityNew.this, StreakDetailActivityNew.this, mParams.toString()));
    }

    /**
     * Loads the streak leaderboard into rvStreakLeaderBoard. An empty token skips the request
     * altogether. A null or empty list hides the leaderboard card, and a non-empty one gets a new
     * vertical LinearLayoutManager and a new LeaderboardAdapter before the card is shown. A failed
     * request leaves the card as it was.
     */
    public final void loadLeaderboard() {
        String token = mUserCacheManager.getToken();
        // TextUtils.isEmpty treats null and an empty token alike, so neither sends a request.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(mUserCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams mParams = new CommonParams(builder);
        RestClient.getClient().getStreakLeaderBoard(mParams.toMap())
                .enqueue(new ResponseResolver<ArrayList<LeaderboardEntry>>(StreakDetailActivityNew.this, false, "StreakLeaderBoard",mParams.toString()) {
                    @Override
                    public void success(ArrayList<LeaderboardEntry> leaderboard) {

                        // An empty list hides the card, and the return skips attaching an adapter
                        // to the hidden list.
                        if (leaderboard == null || leaderboard.size() == 0) {
                            binding.cvStreakLeaderBoard.setVisibility(View.GONE);
                            return;
                        }
                        // A new layout manager and a new adapter are set on each successful reply,
                        // replacing any from an earlier call rather than updating them.
                        binding.rvStreakLeaderBoard.setLayoutManager(new LinearLayoutManager(binding.rvStreakLeaderBoard.getContext(), 1, false));
                        LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(leaderboard);
                        binding.rvStreakLeaderBoard.setAdapter(leaderboardAdapter);
                        // The card becomes visible only after its adapter is attached, so it never
                        // shows empty from this path.
                        binding.cvStreakLeaderBoard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(APIError error) {
                    }
                });

    }

    /**
     * Sends the day's result to the server: the date formatted with AppConstants.dateFormatIso,
     * the read time as stored, and the current streakCount and totalDays. It must therefore be
     * called after those fields have been advanced. For example, after an update to streak 5 and
     * 21 days with 720 stored, it sends readtime 720, streakcount 5 and totaldays 21.
     * SaveStreakCallback then starts the follow-up loads whatever the outcome.
     */
    public final void saveStreakData2(Date date, long readtime) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(mUserCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(AppConstants.dateFormatIso.format(date), "date");
        builder.add(readtime, "readtime");
        builder.add(streakCount, "streakcount");
        builder.add(totalDays, "totaldays");
        CommonParams mParams = new CommonParams(builder);

        RestClient.getClient().saveStreakData(mParams.toMap())
                .enqueue(new SaveStreakCallback(StreakDetailActivityNew.this, StreakDetailActivityNew.this, mParams.toString()));
    }


    /**
     * Sets up the window and binds the layout view by view. It then reads the launch extras and
     * preferences, highlights today's weekday, builds the week's date keys, and requests that
     * week's streak data. Next it wires the View all, scroll and button listeners and runs the
     * streak step that reads, updates and writes the provider row. Last it decides whether the
     * first-day card shows. The method returns from the innermost binding branch, and falling out
     * of it means a required view was missing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the window or content view is touched.
        super.onCreate(savedInstanceState);

        // At the VANILLA_ICE_CREAM level and above the window draws behind the system bars, and
        // the insets listener further down pads the root view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15: Drawing behind system insets (Edge-to-Edge)
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        } else {
            // Earlier versions: light status bar icons
            View decor = getWindow().getDecorView();
            // The OR keeps every flag already on the decor view and adds one more. Assigning the
            // constant alone would clear the others.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 8192);
        }
        // The layout is inflated without a parent. The root obtained here is later cast to
        // RelativeLayout and passed to setContentView.
        View root = getLayoutInflater().inflate(LayoutRes.activity_streak_details, null, false);
        // Each required view is looked up in turn. i holds the id being checked in the root, and
        // i2, i3 and i4 hold it inside the applause, firstDay and reactivateStreak includes. When
        // a lookup returns null, control falls out of the nested ifs to a throw that names that
        // id. The binding is built only when every lookup succeeds.
        int i = IdRes.applause;
        View t = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
        // The label lets the inner blocks jump to the final throw at the end of the method, which
        // reports the root-level id still held in i.
        bindViews:
        if (t != null) {
            int i2 = IdRes.ivapllause;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(t, i2);
            // The second lookup assigns tvText to i2 inside the condition. If the image is
            // missing, short-circuiting leaves i2 on ivapllause, and if only the text is missing,
            // i2 names tvText. Either way the exception names the view that failed.
            if (imageView == null
                    || (TextView) androidx.viewbinding.ViewBindings.findChildViewById(t, i2 = IdRes.tvText) == null) {
                String resourceName = t.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Wraps the applause include's root and its image. updateStreakViews later toggles
            // that root's visibility through binding.applause.
            ContainerBinding containerBinding = new ContainerBinding((ConstraintLayout) t, imageView, 1);
            // The learning-stats card and the leaderboard card come next; updateStreakViews and
            // loadLeaderboard change their visibility.
            i = IdRes.cvLearningStats;
            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
            if (cardView != null) {
                i = IdRes.cvStreakLeaderBoard;
                CardView cardView2 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                if (cardView2 != null) {
                    // doviewtext is required but is not passed to the binding built below.
                    i = IdRes.doviewtext;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                    if (textView2 != null) {
                        // The Lottie view shows the flame animation, which updateStreakViews
                        // switches between streak_icon and streak_icon_off.
                        i = IdRes.fire_animation;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                        if (lottieAnimationView != null) {
                            // For the firstDay include, four children must exist in it. The
                            // lookups search inside t2, so its ids cannot match the same ids in
                            // the reactivateStreak include.
                            i = IdRes.firstDay;
                            View t2 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                            if (t2 != null) {
                                int i3 = IdRes.clFirstDaybg;
                                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(t2, i3);
                                if (constraintLayout != null) {
                                    i3 = IdRes.cvStartLarning;
                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(t2, i3);
                                    if (textView3 != null) {
                                        i3 = IdRes.tvFirstDay;
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(t2, i3)) != null) {
                                            i3 = IdRes.tvSubtext;
                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(t2, i3)) != null) {
                                                // Wraps the first-day card with its background
                                                // layout and start button text. onCreate sets that
                                                // background and listener later, and the card's
                                                // visibility is decided at the end.
                                                LineChartLayoutBinding lineChartLayoutBinding = new LineChartLayoutBinding((CardView) t2, constraintLayout, textView3, 0);
                                                // The grid layout and the header card are checked
                                                // for presence only; neither is kept.
                                                i = IdRes.gridLayout;
                                                if (((GridLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                    i = IdRes.header;
                                                    if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                        // The back and info buttons are kept; onCreate
                                                        // attaches their click listeners further down.
                                                        i = IdRes.ivBackButton;
                                                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                        if (imageView2 != null) {
                                                            i = IdRes.ivInfo;
                                                            ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                            if (imageView3 != null) {
                                                                // The three stat icons are required and kept in the
                                                                // binding.
                                                                i = IdRes.ivtotalDays;
                                                                ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                if (imageView4 != null) {
                                                                    i = IdRes.ivtotalTest;
                                                                    ImageView imageView5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                    if (imageView5 != null) {
                                                                        i = IdRes.ivtotaltime;
                                                                        ImageView imageView6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                        if (imageView6 != null) {
                                                                            // The achievements include is bound through
                                                                            // TestDashboardBinding.bind rather than an inline
                                                                            // constructor.
                                                                            i = IdRes.latst_achievments;
                                                                            View t3 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                            if (t3 != null) {
                                                                                TestDashboardBinding bind = TestDashboardBinding.bind(t3);
                                                                                // The docs-viewed, learning-time and tests-attempted
                                                                                // rows are kept because updateStreakViews shows and
                                                                                // hides them.
                                                                                i = IdRes.llDocVideoViewed;
                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                if (constraintLayout2 != null) {
                                                                                    i = IdRes.llLearningTime;
                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                    if (constraintLayout3 != null) {
                                                                                        // llOptions must exist but is not kept.
                                                                                        i = IdRes.llOptions;
                                                                                        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                            // The recommended-content and recommended-tests
                                                                                            // sections are kept. The scroll listener checks
                                                                                            // whether they are visible to log one view event
                                                                                            // each.
                                                                                            i = IdRes.llRecommendedContent;
                                                                                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                            if (linearLayout != null) {
                                                                                                i = IdRes.llRecommendedTests;
                                                                                                LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                if (linearLayout2 != null) {
                                                                                                    i = IdRes.llTestAttempted;
                                                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                    if (constraintLayout4 != null) {
                                                                                                        // The scroll view is kept so the colour-fade
                                                                                                        // listener can be attached to it.
                                                                                                        i = IdRes.mScroll;
                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                        if (nestedScrollView != null) {
                                                                                                            // pbStreakProgress is checked for presence only.
                                                                                                            i = IdRes.pbStreakProgress;
                                                                                                            if (((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                // For the reactivateStreak include, the same child
                                                                                                                // ids as in firstDay are looked up, this time inside
                                                                                                                // t4.
                                                                                                                i = IdRes.reactivateStreak;
                                                                                                                View t4 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                if (t4 != null) {
                                                                                                                    int i4 = IdRes.clReactiveBG;
                                                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(t4, i4);
                                                                                                                    if (constraintLayout5 != null) {
                                                                                                                        i4 = IdRes.cvStartLarning;
                                                                                                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(t4, i4);
                                                                                                                        if (textView4 != null) {
                                                                                                                            i4 = IdRes.tvFirstDay;
                                                                                                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(t4, i4)) != null) {
                                                                                                                                i4 = IdRes.tvSubtext;
                                                                                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(t4, i4)) != null) {
                                                                                                                                    // Wraps the reactivate card with its background
                                                                                                                                    // layout and start button text.
                                                                                                                                    RadioOptionBinding radioOptionBinding = new RadioOptionBinding((CardView) t4, constraintLayout5, textView4);
                                                                                                                                    // rlProgressAndText and rl_timeText are checked for
                                                                                                                                    // presence only.
                                                                                                                                    i = IdRes.rlProgressAndText;
                                                                                                                                    if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                        // The inflated root itself must be a RelativeLayout.
                                                                                                                                        // Any other root type would make this cast throw
                                                                                                                                        // ClassCastException.
                                                                                                                                        RelativeLayout relativeLayout = (RelativeLayout) root;
                                                                                                                                        i = IdRes.rl_timeText;
                                                                                                                                        if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                            // The attendance grid, the two recommendation lists
                                                                                                                                            // and the leaderboard list are all kept.
                                                                                                                                            i = IdRes.rvAttendenceDays;
                                                                                                                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                i = IdRes.rvRecommendedContent;
                                                                                                                                                RecyclerView recyclerView2 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                if (recyclerView2 != null) {
                                                                                                                                                    i = IdRes.rvRecommendedTests;
                                                                                                                                                    RecyclerView recyclerView3 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                    if (recyclerView3 != null) {
                                                                                                                                                        i = IdRes.rvStreakLeaderBoard;
                                                                                                                                                        RecyclerView recyclerView4 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                        if (recyclerView4 != null) {
                                                                                                                                                            // The streak-progress include is bound through
                                                                                                                                                            // StreakCardBinding.bindStreak; updateStreakViews
                                                                                                                                                            // hides its root once a streak is live.
                                                                                                                                                            i = IdRes.streakProgress;
                                                                                                                                                            View t5 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                            if (t5 != null) {
                                                                                                                                                                StreakCardBinding bindStreak = StreakCardBinding.bindStreak(t5);
                                                                                                                                                                // testtext and tvDaysStreak are checked for presence
                                                                                                                                                                // only.
                                                                                                                                                                i = IdRes.testtext;
                                                                                                                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                    i = IdRes.tvDaysStreak;
                                                                                                                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                        // The seven weekday labels are kept so the weekday
                                                                                                                                                                        // switch can bold and colour today's label.
                                                                                                                                                                        i = IdRes.tv_fri;
                                                                                                                                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                            i = IdRes.tvHeading;
                                                                                                                                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                                // The two total labels are kept; updateStreakViews
                                                                                                                                                                                // hides each with its number when the total is 0.
                                                                                                                                                                                i = IdRes.tvLabelDocuments;
                                                                                                                                                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                                    i = IdRes.tvLabelTests;
                                                                                                                                                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                                                        i = IdRes.tvLongestStreak;
                                                                                                                                                                                        TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                        if (textView9 != null) {
                                                                                                                                                                                            i = IdRes.tv_mon;
                                                                                                                                                                                            TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                                                i = IdRes.tvRecommendedContent;
                                                                                                                                                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                    i = IdRes.tvRecommendedTest;
                                                                                                                                                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                        // tvRemainingStreak is checked for presence only.
                                                                                                                                                                                                        i = IdRes.tvRemainingStreak;
                                                                                                                                                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                            i = IdRes.tv_sat;
                                                                                                                                                                                                            TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                            if (textView11 != null) {
                                                                                                                                                                                                                // tvStreakCount is the header count that
                                                                                                                                                                                                                // updateStreakViews restyles with the flame
                                                                                                                                                                                                                // drawables.
                                                                                                                                                                                                                i = IdRes.tvStreakCount;
                                                                                                                                                                                                                TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                                                    i = IdRes.tvStreakProgress;
                                                                                                                                                                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                                        i = IdRes.tv_sun;
                                                                                                                                                                                                                        TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                                                                                            i = IdRes.tv_thu;
                                                                                                                                                                                                                            TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                            if (textView14 != null) {
                                                                                                                                                                                                                                // tvTimeLeft is checked for presence only.
                                                                                                                                                                                                                                i = IdRes.tvTimeLeft;
                                                                                                                                                                                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                                                    i = IdRes.tvTitle;
                                                                                                                                                                                                                                    TextView textView15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                                                                                                        i = IdRes.tvTodayMin;
                                                                                                                                                                                                                                        TextView textView16 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                                                            // The totals for days, docs, minutes and tests are
                                                                                                                                                                                                                                            // kept, while tvTotalMinutestext is only checked.
                                                                                                                                                                                                                                            i = IdRes.tvTotalDays;
                                                                                                                                                                                                                                            TextView textView17 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                                                                                i = IdRes.tvTotalDocs;
                                                                                                                                                                                                                                                TextView textView18 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                                                                                    i = IdRes.tvTotalMinutes;
                                                                                                                                                                                                                                                    TextView textView19 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                                                                                                                        i = IdRes.tvTotalMinutestext;
                                                                                                                                                                                                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                                                                            i = IdRes.tvTotalTests;
                                                                                                                                                                                                                                                            TextView textView20 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                            if (textView20 != null) {
                                                                                                                                                                                                                                                                i = IdRes.tv_tue;
                                                                                                                                                                                                                                                                TextView textView21 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                if (textView21 != null) {
                                                                                                                                                                                                                                                                    i = IdRes.tvViewAll1;
                                                                                                                                                                                                                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                                                                                                                                                                                                                                                        i = IdRes.tv_wed;
                                                                                                                                                                                                                                                                        TextView textView22 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                        if (textView22 != null) {
                                                                                                                                                                                                                                                                            // tvnDays holds the big streak number.
                                                                                                                                                                                                                                                                            i = IdRes.tvnDays;
                                                                                                                                                                                                                                                                            TextView textView23 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                            if (textView23 != null) {
                                                                                                                                                                                                                                                                                // The seven weekday marker views are kept; the
                                                                                                                                                                                                                                                                                // weekday switch shows the one under today's label.
                                                                                                                                                                                                                                                                                i = IdRes.v_fri;
                                                                                                                                                                                                                                                                                View t6 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                if (t6 != null) {
                                                                                                                                                                                                                                                                                    i = IdRes.v_mon;
                                                                                                                                                                                                                                                                                    View t7 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                    if (t7 != null) {
                                                                                                                                                                                                                                                                                        i = IdRes.v_sat;
                                                                                                                                                                                                                                                                                        View t8 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                        if (t8 != null) {
                                                                                                                                                                                                                                                                                            i = IdRes.v_sun;
                                                                                                                                                                                                                                                                                            View t9 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                            if (t9 != null) {
                                                                                                                                                                                                                                                                                                i = IdRes.v_thus;
                                                                                                                                                                                                                                                                                                View t10 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                                if (t10 != null) {
                                                                                                                                                                                                                                                                                                    i = IdRes.v_tue;
                                                                                                                                                                                                                                                                                                    View t11 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                                    if (t11 != null) {
                                                                                                                                                                                                                                                                                                        i = IdRes.v_wed;
                                                                                                                                                                                                                                                                                                        View t12 = androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                                                                                                                                                                                                                                                                                        if (t12 != null) {
                                                                                                                                                                                                                                                                                                            // The arguments are positional, so their order must
                                                                                                                                                                                                                                                                                                            // match the ActivityStreakBinding constructor
                                                                                                                                                                                                                                                                                                            // exactly. Swapping two views of the same type would
                                                                                                                                                                                                                                                                                                            // compile and bind them the wrong way round.
                                                                                                                                                                                                                                                                                                            this.binding = new ActivityStreakBinding(relativeLayout, containerBinding, cardView, cardView2, lottieAnimationView, lineChartLayoutBinding, imageView2, imageView3, imageView4, imageView5, imageView6, bind, constraintLayout2, constraintLayout3, linearLayout, linearLayout2, constraintLayout4, nestedScrollView, radioOptionBinding, recyclerView, recyclerView2, recyclerView3, recyclerView4, bindStreak, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, t6, t7, t8, t9, t10, t11, t12);
                                                                                                                                                                                                                                                                                                            // The root already holds every bound view, so
                                                                                                                                                                                                                                                                                                            // setting it as the content view shows the screen
                                                                                                                                                                                                                                                                                                            // without a second inflate.
                                                                                                                                                                                                                                                                                                            setContentView(relativeLayout);

                                                                                                                                                                                                                                                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                                                                                                                                                                                                                                                                                                // rlStreakDetails gets the system-bar insets. Its
                                                                                                                                                                                                                                                                                                                // top and bottom padding follow the bars, its sides
                                                                                                                                                                                                                                                                                                                // get none, and returning CONSUMED keeps the insets
                                                                                                                                                                                                                                                                                                                // from being passed further down the tree.
                                                                                                                                                                                                                                                                                                                View rootView = findViewById(IdRes.rlStreakDetails);
                                                                                                                                                                                                                                                                                                                // Apply window insets
                                                                                                                                                                                                                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                                                                                                                                                                                                                                                                                                                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                                                                                                                                                                                                                                                                                                                    v.setPadding(0, systemBars.top, 0, systemBars.bottom);
                                                                                                                                                                                                                                                                                                                    return WindowInsetsCompat.CONSUMED;
                                                                                                                                                                                                                                                                                                                });
                                                                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                                                            // The click is recorded only when the source extra
                                                                                                                                                                                                                                                                                                            // matches the in-app notification value, ignoring
                                                                                                                                                                                                                                                                                                            // case. The source value is read through get and
                                                                                                                                                                                                                                                                                                            // toString, so it need not be stored as a String.
                                                                                                                                                                                                                                                                                                            if (getIntent().getExtras() != null) {
                                                                                                                                                                                                                                                                                                                Bundle bundle = getIntent().getExtras();
                                                                                                                                                                                                                                                                                                                if (bundle.get("source") != null && bundle.get("source").toString().equalsIgnoreCase("Infinity In-App Notifications")) {
                                                                                                                                                                                                                                                                                                                    String notiTitle = bundle.getString("notiTitle");
                                                                                                                                                                                                                                                                                                                    String notiDes = bundle.getString("notiDes");
                                                                                                                                                                                                                                                                                                                    String notificationType = bundle.getString("notificationType");
                                                                                                                                                                                                                                                                                                                    String notificationTypeName = bundle.getString("notificationTypeName");
                                                                                                                                                                                                                                                                                                                    CommonUtil.Companion.saveNotificationClick2(StreakDetailActivityNew.this, notiTitle, notiDes, notificationType, notificationTypeName);
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                                                            // The cache manager and the streak preferences must
                                                                                                                                                                                                                                                                                                            // be ready before the streak step below, which reads
                                                                                                                                                                                                                                                                                                            // the token and both preference values.
                                                                                                                                                                                                                                                                                                            mUserCacheManager = new UserCacheManager(StreakDetailActivityNew.this);
                                                                                                                                                                                                                                                                                                            streakPrefs = getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);

                                                                                                                                                                                                                                                                                                            // Both analytics and preferences are also stored
                                                                                                                                                                                                                                                                                                            // under a second name each, for the listeners that
                                                                                                                                                                                                                                                                                                            // read those fields.
                                                                                                                                                                                                                                                                                                            firebaseAnalytics = FirebaseAnalytics.getInstance(StreakDetailActivityNew.this);
                                                                                                                                                                                                                                                                                                            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(StreakDetailActivityNew.this);
                                                                                                                                                                                                                                                                                                            analytics = firebaseAnalytics;
                                                                                                                                                                                                                                                                                                            userPrefs = prefs;


                                                                                                                                                                                                                                                                                                            mUserCacheManager = new UserCacheManager(StreakDetailActivityNew.this);
                                                                                                                                                                                                                                                                                                            mUserCacheManager.getUserId();

                                                                                                                                                                                                                                                                                                            // The stored category decides which heading strings
                                                                                                                                                                                                                                                                                                            // show further down.
                                                                                                                                                                                                                                                                                                            categoryName = prefs.getString("catName", "0");

                                                                                                                                                                                                                                                                                                            // Logged each time onCreate runs, so an activity
                                                                                                                                                                                                                                                                                                            // recreated on rotation logs a second screen view.
                                                                                                                                                                                                                                                                                                            firebaseAnalytics.logEvent("StreakScr_view", null);

                                                                                                                                                                                                                                                                                                            // Initialize the date map and populate dates
                                                                                                                                                                                                                                                                                                            dateMap = new LinkedHashMap<>();
                                                                                                                                                                                                                                                                                                            // The calendar is reset to now, and the weekday
                                                                                                                                                                                                                                                                                                            // switch reads its day of the week.
                                                                                                                                                                                                                                                                                                            calendar = Calendar.getInstance();
                                                                                                                                                                                                                                                                                                            calendar.setTimeInMillis(System.currentTimeMillis());

                                                                                                                                                                                                                                                                                                            // Both fonts come from the assets folder. A missing
                                                                                                                                                                                                                                                                                                            // file makes Typeface.createFromAsset throw, ending
                                                                                                                                                                                                                                                                                                            // onCreate.
                                                                                                                                                                                                                                                                                                            regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
                                                                                                                                                                                                                                                                                                            boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf");

                                                                                                                                                                                                                                                                                                            // The grid uses the list's own context and is stored
                                                                                                                                                                                                                                                                                                            // in gridLayoutManager.
                                                                                                                                                                                                                                                                                                            gridLayoutManager = new GridLayoutManager(binding.rvAttendenceDays.getContext(), 7);
                                                                                                                                                                                                                                                                                                            binding.rvAttendenceDays.setLayoutManager(gridLayoutManager);

                                                                                                                                                                                                                                                                                                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");


                                                                                                                                                                                                                                                                                                            // Only today's weekday is styled: its marker view
                                                                                                                                                                                                                                                                                                            // appears and its label turns bold in the primary
                                                                                                                                                                                                                                                                                                            // colour. The other six keep their layout defaults.
                                                                                                                                                                                                                                                                                                            // For example, on a Wednesday vWed and tvWed change.
                                                                                                                                                                                                                                                                                                            // The Thursday marker is reached as vThus.
                                                                                                                                                                                                                                                                                                            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                                                                                                                                                                                                                                                                                                                case Calendar.SUNDAY:
                                                                                                                                                                                                                                                                                                                    binding.vSun.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvSun.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvSun.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.MONDAY:
                                                                                                                                                                                                                                                                                                                    binding.vMon.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvMon.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvMon.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.TUESDAY:
                                                                                                                                                                                                                                                                                                                    binding.vTue.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvTue.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvTue.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.WEDNESDAY:
                                                                                                                                                                                                                                                                                                                    binding.vWed.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvWed.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvWed.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.THURSDAY:
                                                                                                                                                                                                                                                                                                                    binding.vThus.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvThu.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvThu.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.FRIDAY:
                                                                                                                                                                                                                                                                                                                    binding.vFri.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvFri.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvFri.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                                case Calendar.SATURDAY:
                                                                                                                                                                                                                                                                                                                    binding.vSat.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                    binding.tvSat.setTypeface(boldTypeface);
                                                                                                                                                                                                                                                                                                                    binding.tvSat.setTextColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.colorPrimary));
                                                                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                                                            // The title starts as my_streaks. A non-empty
                                                                                                                                                                                                                                                                                                            // category then sets both title and heading, and an
                                                                                                                                                                                                                                                                                                            // empty one leaves the heading as the layout sets
                                                                                                                                                                                                                                                                                                            // it.
                                                                                                                                                                                                                                                                                                            binding.tvTitle.setText(StringRes.my_streaks);
                                                                                                                                                                                                                                                                                                            // Any non-empty category takes one branch or the
                                                                                                                                                                                                                                                                                                            // other. A stored "Class" or "class" anywhere in the
                                                                                                                                                                                                                                                                                                            // value gives the attendance title and heading, and
                                                                                                                                                                                                                                                                                                            // anything else, including the fallback "0", gives
                                                                                                                                                                                                                                                                                                            // study_calender with my_streaks.
                                                                                                                                                                                                                                                                                                            if (!TextUtils.isEmpty(categoryName)) {
                                                                                                                                                                                                                                                                                                                if (categoryName.contains("Class") || categoryName.contains("class")) {
                                                                                                                                                                                                                                                                                                                    binding.tvHeading.setText(StringRes.attendence);
                                                                                                                                                                                                                                                                                                                    binding.tvTitle.setText(StringRes.my_attendence);

                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    binding.tvHeading.setText(StringRes.study_calender);
                                                                                                                                                                                                                                                                                                                    binding.tvTitle.setText(StringRes.my_streaks);
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                            // Both listeners get this activity so they can reach
                                                                                                                                                                                                                                                                                                            // its state when clicked.
                                                                                                                                                                                                                                                                                                            binding.ivInfo.setOnClickListener(new StreakInfoClickListener(StreakDetailActivityNew.this));

                                                                                                                                                                                                                                                                                                            // The back button is forced visible here whatever
                                                                                                                                                                                                                                                                                                            // the layout sets.
                                                                                                                                                                                                                                                                                                            binding.ivBackButton.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                            binding.ivBackButton.setOnClickListener(new StreakBackClickListener(StreakDetailActivityNew.this));

                                                                                                                                                                                                                                                                                                            binding.latestAchievements.testsBadge.setOnClickListener(new EmptyClickListener2());

                                                                                                                                                                                                                                                                                                            binding.latestAchievements.testsBadge.setOnClickListener(new StreakBadgesClickListener(StreakDetailActivityNew.this));
                                                                                                                                                                                                                                                                                                            // The docs badge gets BadgesClickListener and the
                                                                                                                                                                                                                                                                                                            // tests badge gets StreakBadgesClickListener; both
                                                                                                                                                                                                                                                                                                            // receive the activity.
                                                                                                                                                                                                                                                                                                            binding.latestAchievements.docsBadge.setOnClickListener(new BadgesClickListener(StreakDetailActivityNew.this));

                                                                                                                                                                                                                                                                                                            // dateList is created here so the adapter receives a
                                                                                                                                                                                                                                                                                                            // non-null list.
                                                                                                                                                                                                                                                                                                            dateList = new ArrayList<>();
                                                                                                                                                                                                                                                                                                            adapter = new StreakAdapter(this, dateMap, dateList, firebaseAnalytics);
                                                                                                                                                                                                                                                                                                            binding.rvAttendenceDays.setAdapter(adapter);


                                                                                                                                                                                                                                                                                                            // This first StreakDay holds the coming Sunday.
                                                                                                                                                                                                                                                                                                            StreakDay streakDay = new StreakDay();
                                                                                                                                                                                                                                                                                                            // date keeps the current moment so the loop can tell
                                                                                                                                                                                                                                                                                                            // which generated day is today.
                                                                                                                                                                                                                                                                                                            Date date = new Date();
                                                                                                                                                                                                                                                                                                            calendar.setTime(date);

                                                                                                                                                                                                                                                                                                            // Gives the number of days from today to the coming
                                                                                                                                                                                                                                                                                                            // Sunday. DAY_OF_WEEK runs from Sunday = 1 to
                                                                                                                                                                                                                                                                                                            // Saturday = 7, so Wednesday (4) → 8 − 4 = 4 and
                                                                                                                                                                                                                                                                                                            // Saturday (7) → 1. On a Sunday (1) the result is 0,
                                                                                                                                                                                                                                                                                                            // so the week ends today.
                                                                                                                                                                                                                                                                                                            int todayIndex = (8 - calendar.get(Calendar.DAY_OF_WEEK)) % 7;
                                                                                                                                                                                                                                                                                                            Date newDate = null;
                                                                                                                                                                                                                                                                                                            // Start from the coming Sunday and walk back through the week
                                                                                                                                                                                                                                                                                                            calendar.add(Calendar.DAY_OF_MONTH, todayIndex);
                                                                                                                                                                                                                                                                                                            // The Sunday found by the step above is kept as
                                                                                                                                                                                                                                                                                                            // endDate1, the end of the requested range.
                                                                                                                                                                                                                                                                                                            newDate = calendar.getTime();
                                                                                                                                                                                                                                                                                                            Date endDate1 = newDate;
                                                                                                                                                                                                                                                                                                            String currentDate = dateFormat.format(newDate);
                                                                                                                                                                                                                                                                                                            streakDay.setDate(currentDate);
                                                                                                                                                                                                                                                                                                            // Sunday's key goes in first, so iteration over
                                                                                                                                                                                                                                                                                                            // dateMap runs from Sunday back to Monday.
                                                                                                                                                                                                                                                                                                            dateMap.put(streakDay.getDate(), streakDay);

                                                                                                                                                                                                                                                                                                            // Six steps back from that Sunday add Saturday
                                                                                                                                                                                                                                                                                                            // through Monday, giving seven keys from Monday to
                                                                                                                                                                                                                                                                                                            // Sunday, today among them.
                                                                                                                                                                                                                                                                                                            for (int dayOffset = 0; dayOffset < 6; dayOffset++) {
                                                                                                                                                                                                                                                                                                                // Move the calendar to the previous day
                                                                                                                                                                                                                                                                                                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                                                                                                                                                                                                                                                                                                                // Each pass creates a fresh StreakDay, so no flag
                                                                                                                                                                                                                                                                                                                // carries over from one day to the next.
                                                                                                                                                                                                                                                                                                                newDate = calendar.getTime();
                                                                                                                                                                                                                                                                                                                streakDay = new StreakDay();
                                                                                                                                                                                                                                                                                                                // Day, month and year are compared through the Date
                                                                                                                                                                                                                                                                                                                // getters in the default time zone, so the time of
                                                                                                                                                                                                                                                                                                                // day does not matter. For example, with today a
                                                                                                                                                                                                                                                                                                                // Wednesday, only the fourth of the six generated
                                                                                                                                                                                                                                                                                                                // days is flagged.
                                                                                                                                                                                                                                                                                                                if (newDate.getMonth() == date.getMonth()
                                                                                                                                                                                                                                                                                                                        && newDate.getDate() == date.getDate()
                                                                                                                                                                                                                                                                                                                        && newDate.getYear() == date.getYear()) {
                                                                                                                                                                                                                                                                                                                    streakDay.isToday = true;
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                currentDate = dateFormat.format(newDate);
                                                                                                                                                                                                                                                                                                                streakDay.setDate(currentDate);
                                                                                                                                                                                                                                                                                                                dateMap.put(streakDay.getDate(), streakDay);
                                                                                                                                                                                                                                                                                                                Log.d("streak_date_time", "getDateForStreaks: " + streakDay.getDate());
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                            // After six steps back newDate is the week's Monday,
                                                                                                                                                                                                                                                                                                            // so the request covers Monday to Sunday. For
                                                                                                                                                                                                                                                                                                            // example, on a Wednesday startDate is two days
                                                                                                                                                                                                                                                                                                            // earlier and endDate four days later.
                                                                                                                                                                                                                                                                                                            Date startDate1 = newDate;
                                                                                                                                                                                                                                                                                                            String startDate = dateFormat.format(startDate1);
                                                                                                                                                                                                                                                                                                            String endDate = dateFormat.format(endDate1);

                                                                                                                                                                                                                                                                                                            // The request sends the token, the api key and that
                                                                                                                                                                                                                                                                                                            // Monday-to-Sunday range. StreakUserDataResolver
                                                                                                                                                                                                                                                                                                            // handles the reply with this activity as owner and
                                                                                                                                                                                                                                                                                                            // context.
                                                                                                                                                                                                                                                                                                            CommonParams.Builder builder2 = new CommonParams.Builder();
                                                                                                                                                                                                                                                                                                            builder2.add(mUserCacheManager.getToken(), "token");
                                                                                                                                                                                                                                                                                                            builder2.add("YOUR_API_KEY", "apiKey");
                                                                                                                                                                                                                                                                                                            builder2.add(startDate, "startDate");
                                                                                                                                                                                                                                                                                                            builder2.add(endDate, "endDate");

                                                                                                                                                                                                                                                                                                            CommonParams params2 = new CommonParams(builder2);
                                                                                                                                                                                                                                                                                                            String def = String.valueOf(calendar.getTime());
                                                                                                                                                                                                                                                                                                            String ijk = params2.toMap().toString();
                                                                                                                                                                                                                                                                                                            RestClient.getClient().getStreakDataForDates(params2.toMap())
                                                                                                                                                                                                                                                                                                                    .enqueue(new StreakUserDataResolver(StreakDetailActivityNew.this, StreakDetailActivityNew.this, params2.toString()));

                                                                                                                                                                                                                                                                                                            // The badge counts are read when the button is
                                                                                                                                                                                                                                                                                                            // clicked, not when it is set up, so the
                                                                                                                                                                                                                                                                                                            // BadgesActivity screen gets whatever
                                                                                                                                                                                                                                                                                                            // loadLearningStats has stored by then.
                                                                                                                                                                                                                                                                                                            binding.latestAchievements.viewAll.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                @Override
                                                                                                                                                                                                                                                                                                                public void onClick(View v) {
                                                                                                                                                                                                                                                                                                                    firebaseAnalytics.logEvent("StreakScr_badge_viewAll_click", null);
                                                                                                                                                                                                                                                                                                                    Intent intent = new Intent(StreakDetailActivityNew.this, BadgesActivity.class);

                                                                                                                                                                                                                                                                                                                    Bundle bundle = new Bundle();
                                                                                                                                                                                                                                                                                                                    bundle.putInt("3x", count3x);
                                                                                                                                                                                                                                                                                                                    bundle.putInt("5x", count5x);
                                                                                                                                                                                                                                                                                                                    bundle.putInt("7x", count7x);
                                                                                                                                                                                                                                                                                                                    bundle.putInt("totalTests", totalTests);
                                                                                                                                                                                                                                                                                                                    bundle.putInt("totalDocs", totalDocs);
                                                                                                                                                                                                                                                                                                                    // The counts travel as a nested Bundle under the
                                                                                                                                                                                                                                                                                                                    // "dd" extra, not as top-level extras.
                                                                                                                                                                                                                                                                                                                    intent.putExtra("dd", bundle);

                                                                                                                                                                                                                                                                                                                    startActivity(intent);
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            });

                                                                                                                                                                                                                                                                                                            // Nested scrolling is turned off on all three lists,
                                                                                                                                                                                                                                                                                                            // so the outer NestedScrollView moves the page as
                                                                                                                                                                                                                                                                                                            // one piece.
                                                                                                                                                                                                                                                                                                            binding.rvRecommendedContent.setNestedScrollingEnabled(false);
                                                                                                                                                                                                                                                                                                            binding.rvRecommendedTests.setNestedScrollingEnabled(false);
                                                                                                                                                                                                                                                                                                            binding.rvStreakLeaderBoard.setNestedScrollingEnabled(false);

                                                                                                                                                                                                                                                                                                            Window window = getWindow();
                                                                                                                                                                                                                                                                                                            // The three colours are read once, before the
                                                                                                                                                                                                                                                                                                            // listener exists, and the listener captures the
                                                                                                                                                                                                                                                                                                            // final copies.
                                                                                                                                                                                                                                                                                                            final int startColor = getResources().getColor(ColorRes.status_bar_color); // Initial color
                                                                                                                                                                                                                                                                                                            final int startColor1 = getResources().getColor(ColorRes.status_bar_color1);
                                                                                                                                                                                                                                                                                                            final int endColor = getResources().getColor(ColorRes.screen_bg_white); // White color
                                                                                                                                                                                                                                                                                                            // On each scroll change the listener logs the first
                                                                                                                                                                                                                                                                                                            // sighting of each section, fades the status bar
                                                                                                                                                                                                                                                                                                            // colour, and past the range restyles the status bar
                                                                                                                                                                                                                                                                                                            // and root background.
                                                                                                                                                                                                                                                                                                            binding.mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                                                                                                                                                                                                                                                                                                // 600 pixels of vertical scroll take the status bar
                                                                                                                                                                                                                                                                                                                // from startColor all the way to endColor.
                                                                                                                                                                                                                                                                                                                float scrollRange = 600.0f;

                                                                                                                                                                                                                                                                                                                @Override
                                                                                                                                                                                                                                                                                                                public void onScrollChange(NestedScrollView v, int unusedScrollX, int scrollY, int unusedOldScrollX, int oldScrollY) {

                                                                                                                                                                                                                                                                                                                    Rect scrollBounds = new Rect();
                                                                                                                                                                                                                                                                                                                    // The scroll view's hit rectangle is written into
                                                                                                                                                                                                                                                                                                                    // the Rect, which each visibility test below then
                                                                                                                                                                                                                                                                                                                    // reuses.
                                                                                                                                                                                                                                                                                                                    binding.mScroll.getHitRect(scrollBounds);

                                                                                                                                                                                                                                                                                                                    // Log each section the first time it becomes visible
                                                                                                                                                                                                                                                                                                                    if (binding.llRecommendedContent.getLocalVisibleRect(scrollBounds)) {
                                                                                                                                                                                                                                                                                                                        if (!docsViewed) {
                                                                                                                                                                                                                                                                                                                            docsViewed = true;  // Set this to true so the event isn't logged again
                                                                                                                                                                                                                                                                                                                            firebaseAnalytics.logEvent("StreakScr_rec_docs_view", null);
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // getLocalVisibleRect returns true when any part of
                                                                                                                                                                                                                                                                                                                    // the view is on screen and writes that part into
                                                                                                                                                                                                                                                                                                                    // the Rect it is given. So a section counts as seen
                                                                                                                                                                                                                                                                                                                    // as soon as a sliver of it shows.
                                                                                                                                                                                                                                                                                                                    if (binding.llRecommendedTests.getLocalVisibleRect(scrollBounds)) {
                                                                                                                                                                                                                                                                                                                        if (!testsViewed) {
                                                                                                                                                                                                                                                                                                                            testsViewed = true;  // Set this to true so the event isn't logged again
                                                                                                                                                                                                                                                                                                                            firebaseAnalytics.logEvent("StreakScr_rec_tests_view", null);
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // The leaderboard is tested on its list rather than
                                                                                                                                                                                                                                                                                                                    // its card. Its event can only fire once the list
                                                                                                                                                                                                                                                                                                                    // has been laid out with items.
                                                                                                                                                                                                                                                                                                                    if (binding.rvStreakLeaderBoard.getLocalVisibleRect(scrollBounds)) {
                                                                                                                                                                                                                                                                                                                        if (!leaderboardViewed) {
                                                                                                                                                                                                                                                                                                                            leaderboardViewed = true;  // Set this to true so the event isn't logged again
                                                                                                                                                                                                                                                                                                                            firebaseAnalytics.logEvent("StreakScr_leaderboard_view", null);
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // Calculate the fraction of scroll based on scrollY and scrollRange
                                                                                                                                                                                                                                                                                                                    float fraction = Math.min(scrollY / scrollRange, 1f);
                                                                                                                                                                                                                                                                                                                    String scrollStr = String.valueOf(scrollY);

                                                                                                                                                                                                                                                                                                                    // Interpolate between startColor and endColor based on the fraction
                                                                                                                                                                                                                                                                                                                    int color = androidx.core.graphics.ColorUtils.blendARGB(startColor, endColor, fraction);

                                                                                                                                                                                                                                                                                                                    int version = Build.VERSION.SDK_INT;
                                                                                                                                                                                                                                                                                                                    // For example, scrollY 300 gives a fraction of 0.5
                                                                                                                                                                                                                                                                                                                    // and a colour halfway between start and end, while
                                                                                                                                                                                                                                                                                                                    // anything from 600 up gives endColor exactly.
                                                                                                                                                                                                                                                                                                                    window.setStatusBarColor(color);

                                                                                                                                                                                                                                                                                                                    // The int scroll position is compared with the float
                                                                                                                                                                                                                                                                                                                    // range, so the branch begins at 601 pixels, one
                                                                                                                                                                                                                                                                                                                    // past the point where the blend reaches endColor.
                                                                                                                                                                                                                                                                                                                    if (scrollY > scrollRange) {
                                                                                                                                                                                                                                                                                                                        if (version >= 35) {
                                                                                                                                                                                                                                                                                                                            // Only at API level 35 and above does the root
                                                                                                                                                                                                                                                                                                                            // background turn white past the range, matching the
                                                                                                                                                                                                                                                                                                                            // edge-to-edge setup where the root sits under the
                                                                                                                                                                                                                                                                                                                            // status bar.
                                                                                                                                                                                                                                                                                                                            findViewById(IdRes.rlStreakDetails).setBackgroundColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.screen_bg_white));
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                        CommonUtil.Companion.setStatusBarStyle(StreakDetailActivityNew.this); // Apply text color for the status bar

                                                                                                                                                                                                                                                                                                                        // Objects.equals copes with a null dark-mode value,
                                                                                                                                                                                                                                                                                                                        // which simply never matches.
                                                                                                                                                                                                                                                                                                                        if (Objects.equals(CommonUtil.Companion.getDarkMode(StreakDetailActivityNew.this), "DARK_MODE_YES")) {
                                                                                                                                                                                                                                                                                                                            getWindow().getDecorView().setSystemUiVisibility(0);  // Clear all UI visibility flags
                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                    } else if (version >= 35) {
                                                                                                                                                                                                                                                                                                                        // Back within the range on API 35 and above, the
                                                                                                                                                                                                                                                                                                                        // root returns to the status bar colour. Older
                                                                                                                                                                                                                                                                                                                        // levels change nothing here apart from the status
                                                                                                                                                                                                                                                                                                                        // bar colour already set.
                                                                                                                                                                                                                                                                                                                        findViewById(IdRes.rlStreakDetails).setBackgroundColor(ContextCompat.getColor(StreakDetailActivityNew.this, ColorRes.status_bar_color));
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            });

                                                                                                                                                                                                                                                                                                            // Retrieve the last stored streak date
                                                                                                                                                                                                                                                                                                            String lastDate = streakPrefs.getString("streak_date", "");

                                                                                                                                                                                                                                                                                                            // Anything thrown in this block sends control to the
                                                                                                                                                                                                                                                                                                            // catch, which starts the three follow-up loads
                                                                                                                                                                                                                                                                                                            // directly. That includes a stored date
                                                                                                                                                                                                                                                                                                            // dateFormatIso cannot parse and a failure in a
                                                                                                                                                                                                                                                                                                            // provider call.
                                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                                // lastDateOld is the stored date. Its day of year
                                                                                                                                                                                                                                                                                                                // becomes the row _id, and the date itself is sent
                                                                                                                                                                                                                                                                                                                // by the save.
                                                                                                                                                                                                                                                                                                                Date lastDateOld = AppConstants.dateFormatIso.parse(lastDate);

                                                                                                                                                                                                                                                                                                                Calendar cal = Calendar.getInstance();
                                                                                                                                                                                                                                                                                                                // Setting the time in milliseconds keeps the stored
                                                                                                                                                                                                                                                                                                                // moment as parsed, in the default time zone.
                                                                                                                                                                                                                                                                                                                cal.setTimeInMillis(lastDateOld.getTime());

                                                                                                                                                                                                                                                                                                                // Get the day of the year
                                                                                                                                                                                                                                                                                                                int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);

                                                                                                                                                                                                                                                                                                                // The day before the stored date
                                                                                                                                                                                                                                                                                                                // Steps one calendar day back from the stored date,
                                                                                                                                                                                                                                                                                                                // so a 23- or 25-hour day across a daylight-saving
                                                                                                                                                                                                                                                                                                                // switch still gives the day before.
                                                                                                                                                                                                                                                                                                                cal.add(Calendar.DATE, -1);
                                                                                                                                                                                                                                                                                                                // The calendar now holds the day before the stored
                                                                                                                                                                                                                                                                                                                // date.
                                                                                                                                                                                                                                                                                                                Date d = cal.getTime();
                                                                                                                                                                                                                                                                                                                // The previous day is looked up under the path
                                                                                                                                                                                                                                                                                                                // produced by AppConstants.dateFormatUnderscore. The
                                                                                                                                                                                                                                                                                                                // stored date's own row below uses the raw
                                                                                                                                                                                                                                                                                                                // preference string.
                                                                                                                                                                                                                                                                                                                String yesterdayDate = AppConstants.dateFormatUnderscore.format(d);

                                                                                                                                                                                                                                                                                                                Uri yesterdayUri = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, yesterdayDate);
                                                                                                                                                                                                                                                                                                                // The four columns are read by position below, so
                                                                                                                                                                                                                                                                                                                // this order must match the getInt indexes.
                                                                                                                                                                                                                                                                                                                String[] currentProjection = new String[]{
                                                                                                                                                                                                                                                                                                                        "date",
                                                                                                                                                                                                                                                                                                                        "streak_count",
                                                                                                                                                                                                                                                                                                                        "longest_streak",
                                                                                                                                                                                                                                                                                                                        "total_learning_days"
                                                                                                                                                                                                                                                                                                                };

                                                                                                                                                                                                                                                                                                                // Query the content resolver for the previous day's data
                                                                                                                                                                                                                                                                                                                Cursor yesterdayCursor = getContentResolver().query(yesterdayUri, currentProjection, null, null, null);

                                                                                                                                                                                                                                                                                                                // A found row seeds the three counters from its
                                                                                                                                                                                                                                                                                                                // columns 1 to 3, with column 0 as the date. With no
                                                                                                                                                                                                                                                                                                                // row they keep their starting value of 0, which
                                                                                                                                                                                                                                                                                                                // sends the code to the server fallback below.
                                                                                                                                                                                                                                                                                                                if (yesterdayCursor != null && yesterdayCursor.moveToFirst()) {
                                                                                                                                                                                                                                                                                                                    streakCount = yesterdayCursor.getInt(1);
                                                                                                                                                                                                                                                                                                                    longestStreak = yesterdayCursor.getInt(2);
                                                                                                                                                                                                                                                                                                                    totalDays = yesterdayCursor.getInt(3);
                                                                                                                                                                                                                                                                                                                    yesterdayCursor.close();
                                                                                                                                                                                                                                                                                                                } else if (yesterdayCursor != null) {
                                                                                                                                                                                                                                                                                                                    yesterdayCursor.close();
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                // The profile counts are requested before the streak
                                                                                                                                                                                                                                                                                                                // branch, whichever branch is taken.
                                                                                                                                                                                                                                                                                                                fetchOtherProfileCounts();
                                                                                                                                                                                                                                                                                                                // Zero local learning days, whether from a missing
                                                                                                                                                                                                                                                                                                                // row or a row holding 0, hands the update to
                                                                                                                                                                                                                                                                                                                // fetchLastStreak with the server's total.
                                                                                                                                                                                                                                                                                                                if (totalDays == 0) {
                                                                                                                                                                                                                                                                                                                    fetchLastStreak(dayOfYear, currentProjection, lastDateOld);
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    // The stored reading time decides the update, with
                                                                                                                                                                                                                                                                                                                    // the same 600 rule as fetchLastStreak.
                                                                                                                                                                                                                                                                                                                    long readDuration = streakPrefs.getLong("streak_duration", 0);
                                                                                                                                                                                                                                                                                                                    Log.d("readduration", "onCreate: " + readDuration);
                                                                                                                                                                                                                                                                                                                    // For example, a previous row with streak 4, longest
                                                                                                                                                                                                                                                                                                                    // 6 and 20 days, and 720 stored, gives streak 5,
                                                                                                                                                                                                                                                                                                                    // longest 6 and 21 days. With 300 stored it gives
                                                                                                                                                                                                                                                                                                                    // streak 0, longest 6 and 20 days.
                                                                                                                                                                                                                                                                                                                    if (readDuration >= 600) {
                                                                                                                                                                                                                                                                                                                        // If criteria is met, increment the streak count and total days
                                                                                                                                                                                                                                                                                                                        streakCount = streakCount + 1;
                                                                                                                                                                                                                                                                                                                        totalDays++;
                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                        // Otherwise, reset the streak count to 0
                                                                                                                                                                                                                                                                                                                        streakCount = 0;
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // Update the longest streak if the current streak count exceeds the previous longest streak
                                                                                                                                                                                                                                                                                                                    if (streakCount > longestStreak) {
                                                                                                                                                                                                                                                                                                                        // Only a streak that passes the old record moves it,
                                                                                                                                                                                                                                                                                                                        // so a reset keeps the record.
                                                                                                                                                                                                                                                                                                                        longestStreak = streakCount;
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // Prepare the values to be inserted into the database
                                                                                                                                                                                                                                                                                                                    ContentValues values = new ContentValues();
                                                                                                                                                                                                                                                                                                                    // The _id is the stored date's day of year, 1 to
                                                                                                                                                                                                                                                                                                                    // 366, while date holds the raw preference string.
                                                                                                                                                                                                                                                                                                                    values.put("_id", dayOfYear);
                                                                                                                                                                                                                                                                                                                    values.put("date", lastDate);
                                                                                                                                                                                                                                                                                                                    values.put("duration", readDuration);
                                                                                                                                                                                                                                                                                                                    values.put("streak_count", streakCount);
                                                                                                                                                                                                                                                                                                                    values.put("longest_streak", longestStreak);
                                                                                                                                                                                                                                                                                                                    values.put("total_learning_days", totalDays);

                                                                                                                                                                                                                                                                                                                    // Generate the URI for the database record
                                                                                                                                                                                                                                                                                                                    Uri uri = Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, lastDate);
                                                                                                                                                                                                                                                                                                                    // The existence check reuses the four-column
                                                                                                                                                                                                                                                                                                                    // projection and only its row count matters. An
                                                                                                                                                                                                                                                                                                                    // empty or null result inserts at the table URI;
                                                                                                                                                                                                                                                                                                                    // otherwise the per-date URI is updated.
                                                                                                                                                                                                                                                                                                                    Cursor cursor = getContentResolver().query(uri, currentProjection, null, null, null);

                                                                                                                                                                                                                                                                                                                    if (cursor == null || cursor.getCount() == 0) {
                                                                                                                                                                                                                                                                                                                        // No record for this date, insert a new one
                                                                                                                                                                                                                                                                                                                        if (cursor != null) cursor.close();
                                                                                                                                                                                                                                                                                                                        getContentResolver().insert(StreakContract.DailyStreaks.contentUri, values);
                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                        // Record exists for this date, update it
                                                                                                                                                                                                                                                                                                                        cursor.close();
                                                                                                                                                                                                                                                                                                                        int updatedRows = getContentResolver().update(uri, values, null, null);
                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                    // The save goes out only while online. Its callback
                                                                                                                                                                                                                                                                                                                    // then starts the three follow-up loads, so offline
                                                                                                                                                                                                                                                                                                                    // this branch writes the row and starts none of
                                                                                                                                                                                                                                                                                                                    // them.
                                                                                                                                                                                                                                                                                                                    if (CommonUtil.Companion.isNetworkAvailable(StreakDetailActivityNew.this)) {
                                                                                                                                                                                                                                                                                                                        saveStreakData2(lastDateOld, readDuration);
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                            } catch (Exception e) {
                                                                                                                                                                                                                                                                                                                // The stack trace is printed and the three loads run
                                                                                                                                                                                                                                                                                                                // anyway, so the screen still gets stats,
                                                                                                                                                                                                                                                                                                                // recommendations and a leaderboard when the streak
                                                                                                                                                                                                                                                                                                                // step fails.
                                                                                                                                                                                                                                                                                                                e.printStackTrace();
                                                                                                                                                                                                                                                                                                                loadRecommendations();
                                                                                                                                                                                                                                                                                                                loadLearningStats();
                                                                                                                                                                                                                                                                                                                loadLeaderboard();
                                                                                                                                                                                                                                                                                                            }


                                                                                                                                                                                                                                                                                                            // As with the reactivate card, API level N or newer
                                                                                                                                                                                                                                                                                                            // gets a separate background (background_firstday),
                                                                                                                                                                                                                                                                                                            // and older devices share
                                                                                                                                                                                                                                                                                                            // background_wihout_grad_streak.
                                                                                                                                                                                                                                                                                                            Drawable myDrawable;
                                                                                                                                                                                                                                                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                                                                                                                                                                                                                                                                myDrawable = ContextCompat.getDrawable(StreakDetailActivityNew.this, DrawableIds.background_firstday);
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                myDrawable = ContextCompat.getDrawable(StreakDetailActivityNew.this, DrawableIds.background_wihout_grad_streak);
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                            ((ConstraintLayout) binding.firstDay.backgroundLayout).setBackground(myDrawable);


                                                                                                                                                                                                                                                                                                            // The first-day start button opens
                                                                                                                                                                                                                                                                                                            // RecommendedCourseActivity without logging an
                                                                                                                                                                                                                                                                                                            // event, unlike the reactivate button below.
                                                                                                                                                                                                                                                                                                            binding.firstDay.startButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                @Override
                                                                                                                                                                                                                                                                                                                public void onClick(View view) {
                                                                                                                                                                                                                                                                                                                    startActivity(new Intent(StreakDetailActivityNew.this, RecommendedCourseActivity.class));
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            });

                                                                                                                                                                                                                                                                                                            // The reactivate button logs
                                                                                                                                                                                                                                                                                                            // StreakScr_startLearn_click before opening the same
                                                                                                                                                                                                                                                                                                            // RecommendedCourseActivity.
                                                                                                                                                                                                                                                                                                            binding.reactivateStreak.startButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                @Override
                                                                                                                                                                                                                                                                                                                public void onClick(View v) {
                                                                                                                                                                                                                                                                                                                    firebaseAnalytics.logEvent("StreakScr_startLearn_click", null);
                                                                                                                                                                                                                                                                                                                    Intent intent = new Intent(StreakDetailActivityNew.this, RecommendedCourseActivity.class);

                                                                                                                                                                                                                                                                                                                    startActivity(intent);

                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            });


                                                                                                                                                                                                                                                                                                            // The first-day card shows only when SignUpForStreak
                                                                                                                                                                                                                                                                                                            // is true, SAVESHAREDPREF_API_CALL_DATE is not older
                                                                                                                                                                                                                                                                                                            // than 24 hours by AppUtils2, and the streak
                                                                                                                                                                                                                                                                                                            // computed above is 0. Later server values can still
                                                                                                                                                                                                                                                                                                            // hide it, since updateStreakViews hides the card
                                                                                                                                                                                                                                                                                                            // for any non-zero streak.
                                                                                                                                                                                                                                                                                                            if (prefs.getBoolean("SignUpForStreak", false)) {
                                                                                                                                                                                                                                                                                                                if (!AppUtils2.isOlderThan24Hours(prefs.getString("SAVESHAREDPREF_API_CALL_DATE", "")) && (streakCount == 0)) {
                                                                                                                                                                                                                                                                                                                    ((CardView) binding.firstDay.cardRoot).setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    ((CardView) binding.firstDay.cardRoot).setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                ((CardView) binding.firstDay.cardRoot).setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                // Without the flag set, the card hides and false is
                                                                                                                                                                                                                                                                                                                // written back with apply. The key then holds an
                                                                                                                                                                                                                                                                                                                // explicit false even when it was missing before.
                                                                                                                                                                                                                                                                                                                prefs.edit().putBoolean("SignUpForStreak", false).apply();
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                            prefs.getInt("SEVEN_DAY_CHALLENGE_SELECTED_TIME", 10);

                                                                                                                                                                                                                                                                                                            // A fully bound layout ends onCreate here, so the
                                                                                                                                                                                                                                                                                                            // throws below are reached only when a required view
                                                                                                                                                                                                                                                                                                            // is missing.
                                                                                                                                                                                                                                                                                                            return;
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    // The reactivate include's children were all found,
                                                                                                                                    // but a later root-level view was missing. This jump
                                                                                                                                    // reaches the final throw, which reports the root id
                                                                                                                                    // held in i.
                                                                                                                                    break bindViews;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // One of the reactivate include's children was
                                                                                                                    // missing, and i4 names it.
                                                                                                                    String resourceName = t4.getResources().getResourceName(i4);
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The first-day include's children were all found,
                                                // but a later root-level view was missing. The jump
                                                // reports it through i at the final throw.
                                                break bindViews;
                                            }
                                        }
                                    }
                                }
                                // One of the first-day include's children was missing, and i3
                                // names it.
                                String resourceName = t2.getResources().getResourceName(i3);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached when the applause include, one of the root-level views checked before firstDay,
        // or the firstDay include itself is missing, or through either labelled jump. i holds the
        // root id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }


    /**
     * An inner, non-static class, so it can call the activity's getString and pass the activity to
     * CommonUtil for thumbnail loading. loadLeaderboard creates one for each successful reply.
     */
    public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

        public final ArrayList<LeaderboardEntry> items;

        /**
         * Keeps the list object it is given, so later changes to that list show up here.
         */
        public LeaderboardAdapter(ArrayList<LeaderboardEntry> items) {
            this.items = items;
        }

        @Override
        public LeaderboardViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
            // The row is inflated against the RecyclerView with attachToRoot false. It picks up
            // the parent's layout parameters, and the RecyclerView adds it itself.
            View v = LayoutInflater.from(p0.getContext()).inflate(LayoutRes.item_streak_leaderboard, p0, false);
            return new LeaderboardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
            // The local name items shadows the field and holds only the entry for this row.
            LeaderboardEntry items = this.items.get(position);
            // Rank follows list position, so the server's order decides the ranking: position 0
            // shows "1".
            String rank = (position + 1) + "";
            holder.rankView.setText(rank);
            // The image URL is passed twice, and the user, owner and context come from the
            // enclosing activity.
            CommonUtil.Companion.loadThumbnail(StreakDetailActivityNew.this, holder.avatarView, items.getImageUrl(), items.getImageUrl(),
                    "u", true);
            String name = items.getUserName();
            holder.nameView.setText(name);
            String minutes = items.getTotalMinutes();
            holder.minutesView.setText(minutes);

            // Only the exact string "1" takes the singular day string. For example, "1" reads "1
            // day", "5" reads "5 days", and an empty or null count also goes to the plural branch.
            if (!TextUtils.isEmpty(items.getStreakCount()) && items.getStreakCount().equals("1")) {
                holder.streakView.setText(String.format("%s " + getString(StringRes.day), items.getStreakCount()));
            } else {
                holder.streakView.setText(String.format("%s " + getString(StringRes.days), items.getStreakCount()));
            }
        }


        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Looks up the five row views once per holder so that binding a row only sets values. Each
         * id must exist in item_streak_leaderboard; a missing one would leave its field null and
         * make onBindViewHolder fail.
         */
        public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {

            public final ImageView avatarView;
            public final TextView nameView;
            public final TextView minutesView;
            public final TextView streakView;
            public final TextView rankView;

            public LeaderboardViewHolder(View itemView) {
                super(itemView);

                // Initialize views
                avatarView = itemView.findViewById(IdRes.ivUserImage);
                nameView = itemView.findViewById(IdRes.tvUserName);
                minutesView = itemView.findViewById(IdRes.tvTotalMinutes);
                streakView = itemView.findViewById(IdRes.tvStreakCount);
                rankView = itemView.findViewById(IdRes.tvRank);

                RelativeLayout rlMainLayout = itemView.findViewById(IdRes.rlMainLayout);
            }
        }

    }
}
