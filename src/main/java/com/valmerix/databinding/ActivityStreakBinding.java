/*
 * Holds the streak screen's views as typed final fields, filled through its single constructor.
 * Most fields come straight from the constructor's arguments. Three nested bindings
 * (latestAchievements, firstDay, reactivateStreak) are instead looked up under rootView inside the
 * constructor. Ten further fields are aliases that point at objects already held under another
 * name.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityStreakBinding implements ViewBinding {
  /**
   * Root of the screen; the constructor searches its subtree for the three nested bindings, so it
   * must be non-null.
   */
  public final RelativeLayout rootView;

  public final ContainerBinding applause;

  public final CardView cvLearningStats;

  public final CardView cvStreakLeaderBoard;

  public final LottieAnimationView fireAnimation;

  public final LineChartLayoutBinding lineChartLayoutBinding;

  public final ImageView ivBackButton;

  public final ImageView ivInfo;

  public final ImageView ivtotalDays;

  public final ImageView ivtotalTest;

  public final ImageView ivtotaltime;

  /**
   * A TestDashboardBinding held under the name streakProgress.
   */
  public final TestDashboardBinding streakProgress;

  public final ConstraintLayout llDocVideoViewed;

  public final ConstraintLayout llLearningTime;

  public final LinearLayout llRecommendedContent;

  public final LinearLayout llRecommendedTests;

  public final ConstraintLayout llTestAttempted;

  public final NestedScrollView mScroll;

  public final RadioOptionBinding radioOptionBinding;

  public final RecyclerView rvAttendenceDays;

  public final RecyclerView rvRecommendedContent;

  public final RecyclerView rvRecommendedTests;

  public final RecyclerView rvStreakLeaderBoard;

  /**
   * Nested streak card binding, also reachable as cardContainer and progressSection.
   */
  public final StreakCardBinding bindStreak;

  public final TextView tvFri;

  public final TextView tvHeading;

  public final TextView tvLabelDocuments;

  public final TextView tvLabelTests;

  public final TextView tvLongestStreak;

  public final TextView tvMon;

  public final TextView tvSat;

  public final TextView tvStreakCount;

  public final TextView tvSun;

  public final TextView tvThu;

  public final TextView tvTitle;

  public final TextView tvTodayMin;

  public final TextView tvTotalDays;

  public final TextView tvTotalDocs;

  public final TextView tvTotalMinutes;

  public final TextView tvTotalTests;

  public final TextView tvTue;

  public final TextView tvWed;

  public final TextView tvnDays;

  public final View vFri;

  public final View vMon;

  public final View vSat;

  public final View vSun;

  public final View vThus;

  public final View vTue;

  public final View vWed;

  /**
   * Looked up and bound inside the constructor rather than passed in; also exposed as badgeCard
   * and badgeLayout.
   */
  public final StreakAchievementsBinding latestAchievements;

  /**
   * Bound with its own root id and a second id argument; reactivateStreak uses the same binding
   * class with different ids.
   */
  public final StreakPromptCardBinding firstDay;

  public final StreakPromptCardBinding reactivateStreak;

  public final StreakAchievementsBinding badgeCard;

  public final StreakAchievementsBinding badgeLayout;

  public final StreakCardBinding cardContainer;

  public final View docsLayout;

  public final TextView learningTimeText;

  public final TextView minutesText;

  public final StreakCardBinding progressSection;

  public final RecyclerView rvDocs;

  public final RecyclerView rvTests;

  public final View testsLayout;

  /**
   * Stores each argument as given, without null checks; only the three nested bindings near the
   * end are looked up here.
   */
  public ActivityStreakBinding(RelativeLayout rootView, ContainerBinding applause, CardView cvLearningStats, CardView cvStreakLeaderBoard, LottieAnimationView fireAnimation, LineChartLayoutBinding lineChartLayoutBinding, ImageView ivBackButton, ImageView ivInfo, ImageView ivtotalDays, ImageView ivtotalTest, ImageView ivtotaltime, TestDashboardBinding streakProgress, ConstraintLayout llDocVideoViewed, ConstraintLayout llLearningTime, LinearLayout llRecommendedContent, LinearLayout llRecommendedTests, ConstraintLayout llTestAttempted, NestedScrollView mScroll, RadioOptionBinding radioOptionBinding, RecyclerView rvAttendenceDays, RecyclerView rvRecommendedContent, RecyclerView rvRecommendedTests, RecyclerView rvStreakLeaderBoard, StreakCardBinding bindStreak, TextView tvFri, TextView tvHeading, TextView tvLabelDocuments, TextView tvLabelTests, TextView tvLongestStreak, TextView tvMon, TextView tvSat, TextView tvStreakCount, TextView tvSun, TextView tvThu, TextView tvTitle, TextView tvTodayMin, TextView tvTotalDays, TextView tvTotalDocs, TextView tvTotalMinutes, TextView tvTotalTests, TextView tvTue, TextView tvWed, TextView tvnDays, View vFri, View vMon, View vSat, View vSun, View vThus, View vTue, View vWed) {
    this.rootView = rootView;
    this.applause = applause;
    this.cvLearningStats = cvLearningStats;
    this.cvStreakLeaderBoard = cvStreakLeaderBoard;
    this.fireAnimation = fireAnimation;
    this.lineChartLayoutBinding = lineChartLayoutBinding;
    this.ivBackButton = ivBackButton;
    this.ivInfo = ivInfo;
    this.ivtotalDays = ivtotalDays;
    this.ivtotalTest = ivtotalTest;
    this.ivtotaltime = ivtotaltime;
    this.streakProgress = streakProgress;
    this.llDocVideoViewed = llDocVideoViewed;
    this.llLearningTime = llLearningTime;
    this.llRecommendedContent = llRecommendedContent;
    this.llRecommendedTests = llRecommendedTests;
    this.llTestAttempted = llTestAttempted;
    this.mScroll = mScroll;
    this.radioOptionBinding = radioOptionBinding;
    this.rvAttendenceDays = rvAttendenceDays;
    this.rvRecommendedContent = rvRecommendedContent;
    this.rvRecommendedTests = rvRecommendedTests;
    this.rvStreakLeaderBoard = rvStreakLeaderBoard;
    this.bindStreak = bindStreak;
    this.tvFri = tvFri;
    this.tvHeading = tvHeading;
    this.tvLabelDocuments = tvLabelDocuments;
    this.tvLabelTests = tvLabelTests;
    this.tvLongestStreak = tvLongestStreak;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvStreakCount = tvStreakCount;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTitle = tvTitle;
    this.tvTodayMin = tvTodayMin;
    this.tvTotalDays = tvTotalDays;
    this.tvTotalDocs = tvTotalDocs;
    this.tvTotalMinutes = tvTotalMinutes;
    this.tvTotalTests = tvTotalTests;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.tvnDays = tvnDays;
    this.vFri = vFri;
    this.vMon = vMon;
    this.vSat = vSat;
    this.vSun = vSun;
    this.vThus = vThus;
    this.vTue = vTue;
    this.vWed = vWed;
    // The lookup result goes to StreakAchievementsBinding.bind with no null check in this
    // constructor; handling of a missing view is left to that bind method.
    this.latestAchievements = StreakAchievementsBinding.bind(rootView.findViewById(com.valmerix.R.id.latestAchievements));
    // One binding class serves both prompt cards; the second argument differs per card
    // (clFirstDaybg here, clReactiveBG for reactivateStreak).
    this.firstDay = StreakPromptCardBinding.bind(rootView.findViewById(com.valmerix.R.id.firstDay), com.valmerix.R.id.clFirstDaybg);
    this.reactivateStreak = StreakPromptCardBinding.bind(rootView.findViewById(com.valmerix.R.id.reactivateStreak), com.valmerix.R.id.clReactiveBG);
    // The names the badge listeners, the resolvers and the day callback read, on the views above.
    this.badgeCard = latestAchievements;
    // These two read the field latestAchievements, since no parameter has that name, so they must
    // stay below its assignment; Java rejects reading a blank final field before it is set.
    this.badgeLayout = latestAchievements;
    // The remaining aliases read constructor parameters, which shadow the fields of the same name
    // but carry the same values.
    this.cardContainer = bindStreak;
    this.docsLayout = llRecommendedContent;
    this.learningTimeText = tvTotalMinutes;
    this.minutesText = tvTodayMin;
    this.progressSection = bindStreak;
    this.rvDocs = rvRecommendedContent;
    this.rvTests = rvRecommendedTests;
    this.testsLayout = llRecommendedTests;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
