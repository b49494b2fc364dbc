package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentProfileAnalysisBinding implements ViewBinding {
  public final View rootView;

  public final Object barChart;

  public final Object layoutStreakProgress;

  public final TextView tvReportCard;

  public final Object lineChart;

  public final Object emoneyCard;

  public final Object emptyState;

  public final WalletBalanceBinding walletBanner;

  public final View enrolledCoursesSection;

  public final RecyclerView rvRecentPractice;

  public final View answersChartLayout;

  public final Object layoutStreakCompleted;

  public final View filterButton;

  public final Object practiceSection;

  public final TextView emoneyCardLabel;

  public final TextView tvViewAllCourses;

  public final Object contentLayout;

  public final PayNowBinding shimmerView;

  public final LinearLayout statsContainer;

  public final View statsCard;

  public final TextView recentPracticeTitle;

  public final Object layoutWeakTopics;

  public final TextView filterLabel;

  public final View answersLayout;

  public final View answersDivider;

  public final View lineChartLayout;

  public final LinearLayout analysisContainer;

  public final View answerHint;

  public final View barChartDivider;

  public final View barChartLayout;

  public final Object emoneyLayout;

  public final Object emptyStatsView;

  public final StreakCardBinding layoutStreak;

  public final View lineChartDivider;

  public final NoDataViewBinding noDataView;

  public final Object practicePrompt;

  public final RecyclerView rvStats;

  public final View statsLayout;

  public final Object suggestionView;

  public final Object testPrompt;

  public final View timeFilterLayout;

  public final TextView tvDocsRead;

  public final TextView tvTestsAttempted;

  public final TextView tvTestsAttemptedLabel;

  public final TextView tvTimeFilter;

  public final TextView tvTotalTime;

  public final View viewBottomSeparator;

  public final View viewTopSeparator;

  public final View viewTopSpace;

  public FragmentProfileAnalysisBinding(View rootView, Object barChart, Object layoutStreakProgress, TextView tvReportCard, Object lineChart, Object emoneyCard, Object emptyState, WalletBalanceBinding walletBanner, View enrolledCoursesSection, RecyclerView rvRecentPractice, View answersChartLayout, Object layoutStreakCompleted, View filterButton, Object practiceSection, TextView emoneyCardLabel, TextView tvViewAllCourses, Object contentLayout, PayNowBinding shimmerView, LinearLayout statsContainer, View statsCard, TextView recentPracticeTitle, Object layoutWeakTopics, TextView filterLabel, View answersLayout, View answersDivider, View lineChartLayout, LinearLayout analysisContainer, View answerHint, View barChartDivider, View barChartLayout, Object emoneyLayout, Object emptyStatsView, StreakCardBinding layoutStreak, View lineChartDivider, NoDataViewBinding noDataView, Object practicePrompt, RecyclerView rvStats, View statsLayout, Object suggestionView, Object testPrompt, View timeFilterLayout, TextView tvDocsRead, TextView tvTestsAttempted, TextView tvTestsAttemptedLabel, TextView tvTimeFilter, TextView tvTotalTime, View viewBottomSeparator, View viewTopSeparator, View viewTopSpace) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.layoutStreakProgress = layoutStreakProgress;
    this.tvReportCard = tvReportCard;
    this.lineChart = lineChart;
    this.emoneyCard = emoneyCard;
    this.emptyState = emptyState;
    this.walletBanner = walletBanner;
    this.enrolledCoursesSection = enrolledCoursesSection;
    this.rvRecentPractice = rvRecentPractice;
    this.answersChartLayout = answersChartLayout;
    this.layoutStreakCompleted = layoutStreakCompleted;
    this.filterButton = filterButton;
    this.practiceSection = practiceSection;
    this.emoneyCardLabel = emoneyCardLabel;
    this.tvViewAllCourses = tvViewAllCourses;
    this.contentLayout = contentLayout;
    this.shimmerView = shimmerView;
    this.statsContainer = statsContainer;
    this.statsCard = statsCard;
    this.recentPracticeTitle = recentPracticeTitle;
    this.layoutWeakTopics = layoutWeakTopics;
    this.filterLabel = filterLabel;
    this.answersLayout = answersLayout;
    this.answersDivider = answersDivider;
    this.lineChartLayout = lineChartLayout;
    this.analysisContainer = analysisContainer;
    this.answerHint = answerHint;
    this.barChartDivider = barChartDivider;
    this.barChartLayout = barChartLayout;
    this.emoneyLayout = emoneyLayout;
    this.emptyStatsView = emptyStatsView;
    this.layoutStreak = layoutStreak;
    this.lineChartDivider = lineChartDivider;
    this.noDataView = noDataView;
    this.practicePrompt = practicePrompt;
    this.rvStats = rvStats;
    this.statsLayout = statsLayout;
    this.suggestionView = suggestionView;
    this.testPrompt = testPrompt;
    this.timeFilterLayout = timeFilterLayout;
    this.tvDocsRead = tvDocsRead;
    this.tvTestsAttempted = tvTestsAttempted;
    this.tvTestsAttemptedLabel = tvTestsAttemptedLabel;
    this.tvTimeFilter = tvTimeFilter;
    this.tvTotalTime = tvTotalTime;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewTopSeparator = viewTopSeparator;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
