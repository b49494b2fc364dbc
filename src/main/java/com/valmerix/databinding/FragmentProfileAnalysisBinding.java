/*
 * Holds the views of the profile analysis screen, each looked up by id under a FrameLayout root,
 * with a nested binding object for each included sub-layout. bind finds every view, builds each
 * included part through that part's own bind (bindStreak for the streak card), and passes
 * everything in one constructor call. inflate inflates fragment_profile_analysis and hands its
 * root to bind. The viewed-documents views are looked up separately: viewedContentLayout once at
 * construction, and the three docs views anew on every getter call.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valmerix.R;

/**
 * View binding for layout fragment_profile_analysis: the views and parts of the profile analysis screen (AnalysisFragment).
 */
public final class FragmentProfileAnalysisBinding implements ViewBinding {
  /**
   * A FrameLayout because bind casts the root to it; a root of any other type makes that cast
   * throw ClassCastException.
   */
  public final FrameLayout rootView;

  /**
   * Included sub-layouts are held as their own binding objects, each built in bind before the
   * constructor runs.
   */
  public final ProfileAccuracyEmptyBinding accuracyEmptyLayout;

  public final View accuracyHeader;

  public final View accuracyList;

  public final View accuracySection;

  public final LinearLayout analysisContainer;

  public final View analysisDivider;

  public final View analysisFooter;

  public final View answerHint;

  public final View answersChartLayout;

  public final View answersChartTitle;

  public final View answersDivider;

  public final View answersLayout;

  /**
   * For typed fields such as this RecyclerView, findViewById's generic result is cast to the
   * parameter type in bind. A view of another type under that id therefore throws
   * ClassCastException as soon as bind runs.
   */
  public final RecyclerView attemptedTestsList;

  /**
   * BarChart and LineChart are MPAndroidChart views, found by id the same way as the plain views.
   */
  public final BarChart barChart;

  public final View barChartDivider;

  public final View barChartLayout;

  public final View contentLayout;

  public final TextView documentCountText;

  public final ProfileEmoneyCardBinding emoneyCard;

  public final TextView emoneyCardLabel;

  public final ProfileEmoneyLayoutBinding emoneyLayout;

  public final ProfileEmptyStateBinding emptyState;

  public final ProfileEmptyStatsBinding emptyStatsView;

  public final View enrolledCoursesSection;

  public final View filterButton;

  public final TextView filterLabel;

  public final View highlightedSection;

  public final View insightsLayout;

  public final ProfileStreakCompletedBinding layoutStreakCompleted;

  public final ProfileStreakProgressBinding layoutStreakProgress;

  /**
   * layoutWeakTopics and weakTopicsLayout are two names for one object, both set from the same
   * constructor argument.
   */
  public final ProfileWeakTopicsBinding layoutWeakTopics;
  public final ProfileWeakTopicsBinding weakTopicsLayout;

  public final TextView learningTimeText;

  public final LineChart lineChart;

  public final View lineChartDivider;

  public final View lineChartLayout;

  public final ProfileNoAnalysisBinding noAnalysisLayout;

  public final ProfileNoDataBinding noDataView;

  public final View noTestsLayout;

  public final View noTestsTitle;

  public final ProfilePracticePromptBinding practicePrompt;

  public final ProfilePracticeSectionBinding practiceSection;

  public final ProfileProgressBinding progressLayout;

  public final TextView recentPracticeTitle;

  public final RecyclerView rvRecentPractice;

  public final RecyclerView rvStats;

  public final View sectionSeparator;

  public final ProfileShimmerContainerBinding shimmerLayout;

  public final ProfileShimmerBinding shimmerView;

  public final View statsCard;

  public final LinearLayout statsContainer;

  public final View statsLayout;

  public final ProfileSuggestionBinding suggestionView;

  public final View testBarChartLayout;

  public final View testBarChartTitle;

  public final View testChartLayout;

  public final View testChartTitle;

  public final ProfileTestPromptBinding testPrompt;

  public final TextView testsAttemptedCount;

  public final TextView testsAttemptedLabel;

  public final TextView tvDocsRead;

  public final TextView tvReportCard;

  public final TextView tvTestsAttempted;

  public final TextView tvTestsAttemptedLabel;

  public final TextView tvTotalTime;

  public final TextView tvViewAllCourses;

  public final View viewBottomSeparator;

  public final View viewMoreTests;

  public final View viewTopSeparator;

  public final View viewTopSpace;

  public final ProfileWalletBannerBinding walletBanner;

  /**
   * Built by StreakCardBinding.bindStreak rather than bind.
   */
  public final StreakCardBinding layoutStreak;

  public final View timeFilterLayout;

  public final TextView tvTimeFilter;

  /** The viewed documents section (title, list and view-more row). */
  public final View viewedContentLayout;

  /**
   * Stores each argument in its field without checks, so a null from a failed lookup in bind stays
   * null here. The only extra work is the second weak-topics name and the lookup of
   * viewedContentLayout.
   */
  public FragmentProfileAnalysisBinding(FrameLayout rootView, ProfileAccuracyEmptyBinding accuracyEmptyLayout, View accuracyHeader, View accuracyList, View accuracySection, LinearLayout analysisContainer, View analysisDivider, View analysisFooter, View answerHint, View answersChartLayout, View answersChartTitle, View answersDivider, View answersLayout, RecyclerView attemptedTestsList, BarChart barChart, View barChartDivider, View barChartLayout, View contentLayout, TextView documentCountText, ProfileEmoneyCardBinding emoneyCard, TextView emoneyCardLabel, ProfileEmoneyLayoutBinding emoneyLayout, ProfileEmptyStateBinding emptyState, ProfileEmptyStatsBinding emptyStatsView, View enrolledCoursesSection, View filterButton, TextView filterLabel, View highlightedSection, View insightsLayout, ProfileStreakCompletedBinding layoutStreakCompleted, ProfileStreakProgressBinding layoutStreakProgress, ProfileWeakTopicsBinding layoutWeakTopics, TextView learningTimeText, LineChart lineChart, View lineChartDivider, View lineChartLayout, ProfileNoAnalysisBinding noAnalysisLayout, ProfileNoDataBinding noDataView, View noTestsLayout, View noTestsTitle, ProfilePracticePromptBinding practicePrompt, ProfilePracticeSectionBinding practiceSection, ProfileProgressBinding progressLayout, TextView recentPracticeTitle, RecyclerView rvRecentPractice, RecyclerView rvStats, View sectionSeparator, ProfileShimmerContainerBinding shimmerLayout, ProfileShimmerBinding shimmerView, View statsCard, LinearLayout statsContainer, View statsLayout, ProfileSuggestionBinding suggestionView, View testBarChartLayout, View testBarChartTitle, View testChartLayout, View testChartTitle, ProfileTestPromptBinding testPrompt, TextView testsAttemptedCount, TextView testsAttemptedLabel, TextView tvDocsRead, TextView tvReportCard, TextView tvTestsAttempted, TextView tvTestsAttemptedLabel, TextView tvTotalTime, TextView tvViewAllCourses, View viewBottomSeparator, View viewMoreTests, View viewTopSeparator, View viewTopSpace, ProfileWalletBannerBinding walletBanner, StreakCardBinding layoutStreak, View timeFilterLayout, TextView tvTimeFilter) {
    this.rootView = rootView;
    this.accuracyEmptyLayout = accuracyEmptyLayout;
    this.accuracyHeader = accuracyHeader;
    this.accuracyList = accuracyList;
    this.accuracySection = accuracySection;
    this.analysisContainer = analysisContainer;
    this.analysisDivider = analysisDivider;
    this.analysisFooter = analysisFooter;
    this.answerHint = answerHint;
    this.answersChartLayout = answersChartLayout;
    this.answersChartTitle = answersChartTitle;
    this.answersDivider = answersDivider;
    this.answersLayout = answersLayout;
    this.attemptedTestsList = attemptedTestsList;
    this.barChart = barChart;
    this.barChartDivider = barChartDivider;
    this.barChartLayout = barChartLayout;
    this.contentLayout = contentLayout;
    this.documentCountText = documentCountText;
    this.emoneyCard = emoneyCard;
    this.emoneyCardLabel = emoneyCardLabel;
    this.emoneyLayout = emoneyLayout;
    this.emptyState = emptyState;
    this.emptyStatsView = emptyStatsView;
    this.enrolledCoursesSection = enrolledCoursesSection;
    this.filterButton = filterButton;
    this.filterLabel = filterLabel;
    this.highlightedSection = highlightedSection;
    this.insightsLayout = insightsLayout;
    this.layoutStreakCompleted = layoutStreakCompleted;
    this.layoutStreakProgress = layoutStreakProgress;
    this.layoutWeakTopics = layoutWeakTopics;
    this.weakTopicsLayout = layoutWeakTopics;
    this.learningTimeText = learningTimeText;
    this.lineChart = lineChart;
    this.lineChartDivider = lineChartDivider;
    this.lineChartLayout = lineChartLayout;
    this.noAnalysisLayout = noAnalysisLayout;
    this.noDataView = noDataView;
    this.noTestsLayout = noTestsLayout;
    this.noTestsTitle = noTestsTitle;
    this.practicePrompt = practicePrompt;
    this.practiceSection = practiceSection;
    this.progressLayout = progressLayout;
    this.recentPracticeTitle = recentPracticeTitle;
    this.rvRecentPractice = rvRecentPractice;
    this.rvStats = rvStats;
    this.sectionSeparator = sectionSeparator;
    this.shimmerLayout = shimmerLayout;
    this.shimmerView = shimmerView;
    this.statsCard = statsCard;
    this.statsContainer = statsContainer;
    this.statsLayout = statsLayout;
    this.suggestionView = suggestionView;
    this.testBarChartLayout = testBarChartLayout;
    this.testBarChartTitle = testBarChartTitle;
    this.testChartLayout = testChartLayout;
    this.testChartTitle = testChartTitle;
    this.testPrompt = testPrompt;
    this.testsAttemptedCount = testsAttemptedCount;
    this.testsAttemptedLabel = testsAttemptedLabel;
    this.tvDocsRead = tvDocsRead;
    this.tvReportCard = tvReportCard;
    this.tvTestsAttempted = tvTestsAttempted;
    this.tvTestsAttemptedLabel = tvTestsAttemptedLabel;
    this.tvTotalTime = tvTotalTime;
    this.tvViewAllCourses = tvViewAllCourses;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewMoreTests = viewMoreTests;
    this.viewTopSeparator = viewTopSeparator;
    this.viewTopSpace = viewTopSpace;
    this.walletBanner = walletBanner;
    this.layoutStreak = layoutStreak;
    this.timeFilterLayout = timeFilterLayout;
    this.tvTimeFilter = tvTimeFilter;
    // Looked up once, here, under rootView; it is null if no view with that id is in the tree at
    // this point.
    this.viewedContentLayout = rootView.findViewById(R.id.viewedContentLayout);
  }

  /** The viewed documents section: its title, list and view-more row. */
  public View getDocsHeaderView() {
    // Searches the tree on every call instead of caching, so the result reflects the tree at call
    // time and is null when the id is absent.
    return rootView.findViewById(R.id.docsHeaderView);
  }

  /**
   * Same per-call lookup as getDocsHeaderView, for the docs list.
   */
  public View getDocsListView() {
    return rootView.findViewById(R.id.docsListView);
  }

  /**
   * Same per-call lookup, for the docs footer row.
   */
  public View getDocsFooterView() {
    return rootView.findViewById(R.id.docsFooterView);
  }

  /**
   * Returns the FrameLayout typed as View, as the ViewBinding interface declares.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand, so bind always gets the layout's
   * own root; inflating with attach true would return parent instead. parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentProfileAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_analysis, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Each lookup searches rootView's whole subtree, and each included part's bind gets whatever
   * findViewById returned, null for an absent id. The arguments follow the constructor's
   * parameters one for one, and swapping two of the same type, such as two Views, still compiles
   * but wires the wrong view.
   */
  public static FragmentProfileAnalysisBinding bind(View rootView) {
    return new FragmentProfileAnalysisBinding((FrameLayout) rootView, ProfileAccuracyEmptyBinding.bind(rootView.findViewById(R.id.accuracyEmptyLayout)), rootView.findViewById(R.id.accuracyHeader), rootView.findViewById(R.id.accuracyList), rootView.findViewById(R.id.accuracySection), rootView.findViewById(R.id.analysisContainer), rootView.findViewById(R.id.analysisDivider), rootView.findViewById(R.id.analysisFooter), rootView.findViewById(R.id.answerHint), rootView.findViewById(R.id.answersChartLayout), rootView.findViewById(R.id.answersChartTitle), rootView.findViewById(R.id.answersDivider), rootView.findViewById(R.id.answersLayout), rootView.findViewById(R.id.attemptedTestsList), rootView.findViewById(R.id.barChart), rootView.findViewById(R.id.barChartDivider), rootView.findViewById(R.id.barChartLayout), rootView.findViewById(R.id.contentLayout), rootView.findViewById(R.id.documentCountText), ProfileEmoneyCardBinding.bind(rootView.findViewById(R.id.emoneyCard)), rootView.findViewById(R.id.emoneyCardLabel), ProfileEmoneyLayoutBinding.bind(rootView.findViewById(R.id.emoneyLayout)), ProfileEmptyStateBinding.bind(rootView.findViewById(R.id.emptyState)), ProfileEmptyStatsBinding.bind(rootView.findViewById(R.id.emptyStatsView)), rootView.findViewById(R.id.enrolledCoursesSection), rootView.findViewById(R.id.filterButton), rootView.findViewById(R.id.filterLabel), rootView.findViewById(R.id.highlightedSection), rootView.findViewById(R.id.insightsLayout), ProfileStreakCompletedBinding.bind(rootView.findViewById(R.id.layoutStreakCompleted)), ProfileStreakProgressBinding.bind(rootView.findViewById(R.id.layoutStreakProgress)), ProfileWeakTopicsBinding.bind(rootView.findViewById(R.id.layoutWeakTopics)), rootView.findViewById(R.id.learningTimeText), rootView.findViewById(R.id.lineChart), rootView.findViewById(R.id.lineChartDivider), rootView.findViewById(R.id.lineChartLayout), ProfileNoAnalysisBinding.bind(rootView.findViewById(R.id.noAnalysisLayout)), ProfileNoDataBinding.bind(rootView.findViewById(R.id.noDataView)), rootView.findViewById(R.id.noTestsLayout), rootView.findViewById(R.id.noTestsTitle), ProfilePracticePromptBinding.bind(rootView.findViewById(R.id.practicePrompt)), ProfilePracticeSectionBinding.bind(rootView.findViewById(R.id.practiceSection)), ProfileProgressBinding.bind(rootView.findViewById(R.id.progressLayout)), rootView.findViewById(R.id.recentPracticeTitle), rootView.findViewById(R.id.rvRecentPractice), rootView.findViewById(R.id.rvStats), rootView.findViewById(R.id.sectionSeparator), ProfileShimmerContainerBinding.bind(rootView.findViewById(R.id.shimmerLayout)), ProfileShimmerBinding.bind(rootView.findViewById(R.id.shimmerView)), rootView.findViewById(R.id.statsCard), rootView.findViewById(R.id.statsContainer), rootView.findViewById(R.id.statsLayout), ProfileSuggestionBinding.bind(rootView.findViewById(R.id.suggestionView)), rootView.findViewById(R.id.testBarChartLayout), rootView.findViewById(R.id.testBarChartTitle), rootView.findViewById(R.id.testChartLayout), rootView.findViewById(R.id.testChartTitle), ProfileTestPromptBinding.bind(rootView.findViewById(R.id.testPrompt)), rootView.findViewById(R.id.testsAttemptedCount), rootView.findViewById(R.id.testsAttemptedLabel), rootView.findViewById(R.id.tvDocsRead), rootView.findViewById(R.id.tvReportCard), rootView.findViewById(R.id.tvTestsAttempted), rootView.findViewById(R.id.tvTestsAttemptedLabel), rootView.findViewById(R.id.tvTotalTime), rootView.findViewById(R.id.tvViewAllCourses), rootView.findViewById(R.id.viewBottomSeparator), rootView.findViewById(R.id.viewMoreTests), rootView.findViewById(R.id.viewTopSeparator), rootView.findViewById(R.id.viewTopSpace), ProfileWalletBannerBinding.bind(rootView.findViewById(R.id.walletBanner)), StreakCardBinding.bindStreak(rootView.findViewById(R.id.layoutStreak)), rootView.findViewById(R.id.timeFilterLayout), rootView.findViewById(R.id.tvTimeFilter));
  }
}
