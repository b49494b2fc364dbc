/*
 * Holds direct references to the views of the dashboard layout, so callers can set charts, texts
 * and lists without looking views up again. bind is the entry point: it finds each view by id
 * under the given root, passes one batch to the constructor as final fields, then assigns a second
 * batch to public mutable fields on the built object. inflate creates the layout and hands its
 * root to bind. No lookup result is checked, so any view whose id the layout lacks stays null.
 * Nested sections are built by the bind methods of their own binding classes.
 */
package com.valmerix.databinding;

import android.view.View;
import com.valmerix.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is public and is read directly by callers; getRoot is the only method besides the
 * two factories.
 */
public final class DashboardBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout there, and the view getRoot hands back.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Each final field from here to finalLayout is found by the resource id of the same name. Each
     * may be null, because bind checks none of the results, so code that touches one must expect
     * null if the layout drops that id.
     */
    public final ConstraintLayout contentLayout;
    /**
     * divider, summaryDivider, listDivider, bottomDivider, chartDivider and lastDivider are plain
     * View fields, so any view type under those ids is accepted.
     */
    public final View divider;
    public final TextView headerText;
    public final ImageView headerIcon;
    public final TextView valueText;
    public final TextView labelText;
    /**
     * BarChart, LineChart and PieChart come from the MPAndroidChart library. findViewById's
     * generic result is cast to the declared parameter type inside bind, so a view of another type
     * under this id throws ClassCastException there.
     */
    public final BarChart barChart;
    public final TextView subLabelText;
    public final LinearLayout statsLayout;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final ConstraintLayout summaryLayout;
    public final View summaryDivider;
    public final TextView summaryText;
    public final TextView progressText;
    public final TextView scoreText;
    public final TextView rankText;
    public final TextView timeText;
    public final TextView accuracyText;
    public final TextView streakText;
    public final TextView goalText;
    /**
     * Like every typed field, this one fails inside bind, not later, if its id names a view of
     * another class.
     */
    public final CardView cardView;
    public final TextView cardText;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final ConstraintLayout fifthLayout;
    public final ImageView imageView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final LinearLayout listLayout;
    public final TextView listTitle;
    public final View listDivider;
    public final TextView listSubtitle;
    /**
     * Lookups ignore nesting: icons inside this scroll container are found from rootView just like
     * top-level views.
     */
    public final HorizontalScrollView scrollContainer;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final TextView sixthLabel;
    public final ImageView badgeIcon;
    public final ConstraintLayout bottomLayout;
    public final View bottomDivider;
    public final LinearLayout bottomList;
    public final NestedScrollView nestedScroll;
    public final TextView bottomTitle;
    public final TextView bottomSubtitle;
    /**
     * A binding object, not a View, built inside bind by IncludedSectionBinding.bind; its views
     * are reached through that object's own fields.
     */
    public final IncludedSectionBinding includedSection;
    /**
     * A second, separate IncludedSectionBinding built from its own id. Since a view carries a
     * single id, the two sections never share a root view.
     */
    public final IncludedSectionBinding includedSectionTwo;
    public final TextView footerText;
    public final TextView footerSubText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout footerLayoutTwo;
    public final ConstraintLayout footerLayoutThree;
    public final ConstraintLayout footerLayoutFour;
    /**
     * loadingBar and pbLoading come from different ids, and a view has only one id, so when both
     * are found they are two distinct ProgressBars.
     */
    public final ProgressBar loadingBar;
    public final TextView loadingText;
    /**
     * lineChart and pieChart are distinct from chartLineGraph and analysischart for the same
     * reason: each pair is looked up under two different ids.
     */
    public final LineChart lineChart;
    public final PieChart pieChart;
    public final ConstraintLayout chartLayout;
    public final View chartDivider;
    public final TextView chartTitle;
    public final TextView chartSubtitle;
    public final ImageView chartIcon;
    public final TextView chartLabel;
    public final ImageView chartIconTwo;
    public final TextView chartValue;
    public final LinearLayout chartListLayout;
    public final RelativeLayout relativeOne;
    public final RelativeLayout relativeTwo;
    public final RelativeLayout relativeThree;
    /**
     * bind sets neither an adapter nor a layout manager on recyclerOne to recyclerFour; that is
     * left to the caller or to the layout XML.
     */
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    /**
     * Typed ChartSectionBinding despite the field name; it is built by ChartSectionBinding.bind
     * from the view with id chapterSection.
     */
    public final ChartSectionBinding chapterSection;
    /**
     * Built by ListSectionBinding.bind from the view with id listSection.
     */
    public final ListSectionBinding listSection;
    public final RecyclerView recyclerFour;
    public final ImageView iconSeven;
    public final TextView textSeven;
    public final ImageView iconEight;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final ConstraintLayout lastLayout;
    public final View lastDivider;
    public final TextView lastTitle;
    public final TextView lastSubtitle;
    /**
     * Built by ToolbarBinding.bind, which, unlike this class's own lookups, throws
     * NullPointerException naming the first missing toolbar child. It also casts that section's
     * root to LinearLayout, so a toolbarSection lacking any required toolbar view makes the whole
     * bind fail here.
     */
    public final ToolbarBinding toolbarSection;
    public final TextView textThirteen;
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final TextView textSixteen;
    public final TextView textSeventeen;
    public final TextView textEighteen;
    public final TextView textNineteen;
    public final ConstraintLayout bottomLayoutOne;
    public final ConstraintLayout bottomLayoutTwo;
    public final TextView textTwenty;
    /**
     * Nine plain View dividers, each from its own id. Being typed View, they accept any view kind
     * without a cast failure.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerSeven;
    public final View dividerEight;
    public final View dividerNine;
    /**
     * Adding a final field needs three matching edits: the field, a constructor parameter and a
     * bind argument at the same position. A mutable field needs only the field and one assignment
     * in bind.
     */
    public final ConstraintLayout finalLayout;
    /** Views the analysis screen reaches by name; bind sets them after the constructor. */
    public View accAnalysisParent;
    /**
     * Fields typed View, such as this one, take any view under their id. The TextView,
     * RecyclerView, ProgressBar and chart fields throw ClassCastException in bind if their id
     * points to another type. None of these fields is final, so any caller can replace them after
     * bind.
     */
    public View anaTestLayout;
    public PieChart analysischart;
    public View attemptAnaParent;
    /**
     * Looked up under a different id from barChart, so the two are separate charts when both
     * exist.
     */
    public BarChart barChartGraph;
    public LineChart chartLineGraph;
    public TextView courseText;
    public View cvAccuracyChartParent;
    public View cvInsights;
    public View cvPercentageChartParent;
    public View cvPieChartParent;
    /**
     * Nested binding built by FilterProgressBinding.bind from the view with id filLayout.
     */
    public FilterProgressBinding filLayout;
    public View sixLayout;
    public View chartsTitle;
    public View chartsLayout;
    public View headerLayout;
    public View filterCourse;
    public View frQuesShadow;
    public View frmTestlayout;
    public View incorrectCv;
    public View incorrectQueAnswered;
    public View incorrectQueAttempted;
    public View nxtLvlPopup;
    public View nxtNotch;
    public ProgressBar pbLoading;
    public View rlAllTimeFilter;
    /**
     * Like recyclerOne to recyclerFour, rvHeader and rvWeakTopic get no adapter from bind.
     */
    public RecyclerView rvHeader;
    public RecyclerView rvWeakTopic;
    public View timeAnaParent;
    public View timeFilter;
    /**
     * ToolbarBackTitleBinding, a different class from the ToolbarBinding in toolbarSection, built
     * from the view with id toolbar.
     */
    public ToolbarBackTitleBinding toolbar;
    public TextView tvAccuracy;
    public TextView tvAccuracyChart;
    public TextView tvAccuracyDetail;
    public TextView tvAllCourse;
    public TextView tvAllTime;
    public TextView tvAnalysisTitle;
    public TextView tvAttemptPercent;
    public TextView tvAvPercentile;
    public TextView tvAvRank;
    public TextView tvAvTimePerQue;
    public TextView tvCategory;
    public TextView tvCorrect;
    public TextView tvDocLabel;
    public TextView tvExamAll;
    public TextView tvFilterAll;
    public TextView tvIncorrect;
    public TextView tvPercentile;
    public TextView tvQuestionsAttempted;
    public TextView tvSelectedCategory;
    public TextView tvSelectedDuration;
    public TextView tvStudentsBelow;
    public TextView tvTestAttempted;
    public TextView tvTestLabel;
    public TextView tvTimePerQuestion;
    /**
     * tvTimeSpend and tvTimeSpent are two ids and so two separate views. Mixing them up compiles,
     * but writes to the other view.
     */
    public TextView tvTimeSpend;
    public TextView tvTimeSpent;
    public TextView tvTimeTaken;
    public TextView tvTotalDocs;
    public TextView tvTotalTest;
    public TextView tvTotalTime;
    public TextView tvVideosWatched;
    public TextView tvViewMoreWeak;
    public TextView tvWeakTopics;
    public View viewTestSeparator;
    public View weakLayout;
    public View weakTestParent;
    public View weakTopicContainer;
    public View weakTopicLoader;
    public View weakTopics;

    /**
     * Stores each argument as given, with no null check. Many parameters share a type, mostly
     * TextView and ConstraintLayout, so swapping two arguments still compiles; the argument list
     * in bind must follow this order exactly. The mutable fields are not touched here, so a
     * binding made through this constructor alone has all of them null until bind or a caller sets
     * them.
     */
    public DashboardBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, View divider, TextView headerText, ImageView headerIcon, TextView valueText, TextView labelText, BarChart barChart, TextView subLabelText, LinearLayout statsLayout, AppBarLayout appBar, TextView titleText, ConstraintLayout summaryLayout, View summaryDivider, TextView summaryText, TextView progressText, TextView scoreText, TextView rankText, TextView timeText, TextView accuracyText, TextView streakText, TextView goalText, CardView cardView, TextView cardText, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, ConstraintLayout fifthLayout, ImageView imageView, TextView firstLabel, TextView secondLabel, LinearLayout listLayout, TextView listTitle, View listDivider, TextView listSubtitle, HorizontalScrollView scrollContainer, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, TextView sixthLabel, ImageView badgeIcon, ConstraintLayout bottomLayout, View bottomDivider, LinearLayout bottomList, NestedScrollView nestedScroll, TextView bottomTitle, TextView bottomSubtitle, IncludedSectionBinding includedSection, IncludedSectionBinding includedSectionTwo, TextView footerText, TextView footerSubText, ConstraintLayout footerLayout, ConstraintLayout footerLayoutTwo, ConstraintLayout footerLayoutThree, ConstraintLayout footerLayoutFour, ProgressBar loadingBar, TextView loadingText, LineChart lineChart, PieChart pieChart, ConstraintLayout chartLayout, View chartDivider, TextView chartTitle, TextView chartSubtitle, ImageView chartIcon, TextView chartLabel, ImageView chartIconTwo, TextView chartValue, LinearLayout chartListLayout, RelativeLayout relativeOne, RelativeLayout relativeTwo, RelativeLayout relativeThree, RecyclerView recyclerOne, RecyclerView recyclerTwo, RecyclerView recyclerThree, ChartSectionBinding chapterSection, ListSectionBinding listSection, RecyclerView recyclerFour, ImageView iconSeven, TextView textSeven, ImageView iconEight, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve, ConstraintLayout lastLayout, View lastDivider, TextView lastTitle, TextView lastSubtitle, ToolbarBinding toolbarSection, TextView textThirteen, TextView textFourteen, TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen, TextView textNineteen, ConstraintLayout bottomLayoutOne, ConstraintLayout bottomLayoutTwo, TextView textTwenty, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive, View dividerSix, View dividerSeven, View dividerEight, View dividerNine, ConstraintLayout finalLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.valueText = valueText;
        this.labelText = labelText;
        this.barChart = barChart;
        this.subLabelText = subLabelText;
        this.statsLayout = statsLayout;
        this.appBar = appBar;
        this.titleText = titleText;
        this.summaryLayout = summaryLayout;
        this.summaryDivider = summaryDivider;
        this.summaryText = summaryText;
        this.progressText = progressText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.timeText = timeText;
        this.accuracyText = accuracyText;
        this.streakText = streakText;
        this.goalText = goalText;
        this.cardView = cardView;
        this.cardText = cardText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.imageView = imageView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.listLayout = listLayout;
        this.listTitle = listTitle;
        this.listDivider = listDivider;
        this.listSubtitle = listSubtitle;
        this.scrollContainer = scrollContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.sixthLabel = sixthLabel;
        this.badgeIcon = badgeIcon;
        this.bottomLayout = bottomLayout;
        this.bottomDivider = bottomDivider;
        this.bottomList = bottomList;
        this.nestedScroll = nestedScroll;
        this.bottomTitle = bottomTitle;
        this.bottomSubtitle = bottomSubtitle;
        this.includedSection = includedSection;
        this.includedSectionTwo = includedSectionTwo;
        this.footerText = footerText;
        this.footerSubText = footerSubText;
        this.footerLayout = footerLayout;
        this.footerLayoutTwo = footerLayoutTwo;
        this.footerLayoutThree = footerLayoutThree;
        this.footerLayoutFour = footerLayoutFour;
        this.loadingBar = loadingBar;
        this.loadingText = loadingText;
        this.lineChart = lineChart;
        this.pieChart = pieChart;
        this.chartLayout = chartLayout;
        this.chartDivider = chartDivider;
        this.chartTitle = chartTitle;
        this.chartSubtitle = chartSubtitle;
        this.chartIcon = chartIcon;
        this.chartLabel = chartLabel;
        this.chartIconTwo = chartIconTwo;
        this.chartValue = chartValue;
        this.chartListLayout = chartListLayout;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.relativeThree = relativeThree;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.chapterSection = chapterSection;
        this.listSection = listSection;
        this.recyclerFour = recyclerFour;
        this.iconSeven = iconSeven;
        this.textSeven = textSeven;
        this.iconEight = iconEight;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.lastLayout = lastLayout;
        this.lastDivider = lastDivider;
        this.lastTitle = lastTitle;
        this.lastSubtitle = lastSubtitle;
        this.toolbarSection = toolbarSection;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.bottomLayoutOne = bottomLayoutOne;
        this.bottomLayoutTwo = bottomLayoutTwo;
        this.textTwenty = textTwenty;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.dividerNine = dividerNine;
        this.finalLayout = finalLayout;
    }

    @Override
    public View getRoot() {
        // For an inflated binding this is the inflated dashboard root, since bind fills rootLayout
        // from the view it receives.
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false, so LayoutInflater returns the new root rather than parent,
     * while a non-null parent still supplies layout params. The root is then added by hand when
     * attachToParent is true. In that case parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard, parent, false);
        // Adding before bind does not change any lookup, since every search starts at root, not at
        // parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Runs two phases on the same rootView: the constructor call binds the final fields, then
     * direct assignments fill the mutable ones. findViewById searches rootView and its descendants
     * and returns the first view with each id. rootView must be a ConstraintLayout: that cast is
     * the first argument evaluated, so it throws before any lookup.
     */
    public static DashboardBinding bind(View rootView) {
        // Arguments follow the constructor's parameter order. The sections backed by includes are
        // bound in place by their own classes' bind methods.
        DashboardBinding binding = new DashboardBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.contentLayout),
                rootView.findViewById(R.id.divider),
                rootView.findViewById(R.id.headerText),
                rootView.findViewById(R.id.headerIcon),
                rootView.findViewById(R.id.valueText),
                rootView.findViewById(R.id.labelText),
                rootView.findViewById(R.id.barChart),
                rootView.findViewById(R.id.subLabelText),
                rootView.findViewById(R.id.statsLayout),
                rootView.findViewById(R.id.appBar),
                rootView.findViewById(R.id.titleText),
                rootView.findViewById(R.id.summaryLayout),
                rootView.findViewById(R.id.summaryDivider),
                rootView.findViewById(R.id.summaryText),
                rootView.findViewById(R.id.progressText),
                rootView.findViewById(R.id.scoreText),
                rootView.findViewById(R.id.rankText),
                rootView.findViewById(R.id.timeText),
                rootView.findViewById(R.id.accuracyText),
                rootView.findViewById(R.id.streakText),
                rootView.findViewById(R.id.goalText),
                rootView.findViewById(R.id.cardView),
                rootView.findViewById(R.id.cardText),
                rootView.findViewById(R.id.firstLayout),
                rootView.findViewById(R.id.secondLayout),
                rootView.findViewById(R.id.thirdLayout),
                rootView.findViewById(R.id.fourthLayout),
                rootView.findViewById(R.id.fifthLayout),
                rootView.findViewById(R.id.imageView),
                rootView.findViewById(R.id.firstLabel),
                rootView.findViewById(R.id.secondLabel),
                rootView.findViewById(R.id.listLayout),
                rootView.findViewById(R.id.listTitle),
                rootView.findViewById(R.id.listDivider),
                rootView.findViewById(R.id.listSubtitle),
                rootView.findViewById(R.id.scrollContainer),
                rootView.findViewById(R.id.iconOne),
                rootView.findViewById(R.id.iconTwo),
                rootView.findViewById(R.id.iconThree),
                rootView.findViewById(R.id.iconFour),
                rootView.findViewById(R.id.iconFive),
                rootView.findViewById(R.id.iconSix),
                rootView.findViewById(R.id.sixthLabel),
                rootView.findViewById(R.id.badgeIcon),
                rootView.findViewById(R.id.bottomLayout),
                rootView.findViewById(R.id.bottomDivider),
                rootView.findViewById(R.id.bottomList),
                rootView.findViewById(R.id.nestedScroll),
                rootView.findViewById(R.id.bottomTitle),
                rootView.findViewById(R.id.bottomSubtitle),
                IncludedSectionBinding.bind(rootView.findViewById(R.id.includedSection)),
                IncludedSectionBinding.bind(rootView.findViewById(R.id.includedSectionTwo)),
                rootView.findViewById(R.id.footerText),
                rootView.findViewById(R.id.footerSubText),
                rootView.findViewById(R.id.footerLayout),
                rootView.findViewById(R.id.footerLayoutTwo),
                rootView.findViewById(R.id.footerLayoutThree),
                rootView.findViewById(R.id.footerLayoutFour),
                rootView.findViewById(R.id.loadingBar),
                rootView.findViewById(R.id.loadingText),
                rootView.findViewById(R.id.lineChart),
                rootView.findViewById(R.id.pieChart),
                rootView.findViewById(R.id.chartLayout),
                rootView.findViewById(R.id.chartDivider),
                rootView.findViewById(R.id.chartTitle),
                rootView.findViewById(R.id.chartSubtitle),
                rootView.findViewById(R.id.chartIcon),
                rootView.findViewById(R.id.chartLabel),
                rootView.findViewById(R.id.chartIconTwo),
                rootView.findViewById(R.id.chartValue),
                rootView.findViewById(R.id.chartListLayout),
                rootView.findViewById(R.id.relativeOne),
                rootView.findViewById(R.id.relativeTwo),
                rootView.findViewById(R.id.relativeThree),
                rootView.findViewById(R.id.recyclerOne),
                rootView.findViewById(R.id.recyclerTwo),
                rootView.findViewById(R.id.recyclerThree),
                ChartSectionBinding.bind(rootView.findViewById(R.id.chapterSection)),
                ListSectionBinding.bind(rootView.findViewById(R.id.listSection)),
                rootView.findViewById(R.id.recyclerFour),
                rootView.findViewById(R.id.iconSeven),
                rootView.findViewById(R.id.textSeven),
                rootView.findViewById(R.id.iconEight),
                rootView.findViewById(R.id.textEight),
                rootView.findViewById(R.id.textNine),
                rootView.findViewById(R.id.textTen),
                rootView.findViewById(R.id.textEleven),
                rootView.findViewById(R.id.textTwelve),
                rootView.findViewById(R.id.lastLayout),
                rootView.findViewById(R.id.lastDivider),
                rootView.findViewById(R.id.lastTitle),
                rootView.findViewById(R.id.lastSubtitle),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbarSection)),
                rootView.findViewById(R.id.textThirteen),
                rootView.findViewById(R.id.textFourteen),
                rootView.findViewById(R.id.textFifteen),
                rootView.findViewById(R.id.textSixteen),
                rootView.findViewById(R.id.textSeventeen),
                rootView.findViewById(R.id.textEighteen),
                rootView.findViewById(R.id.textNineteen),
                rootView.findViewById(R.id.bottomLayoutOne),
                rootView.findViewById(R.id.bottomLayoutTwo),
                rootView.findViewById(R.id.textTwenty),
                rootView.findViewById(R.id.dividerOne),
                rootView.findViewById(R.id.dividerTwo),
                rootView.findViewById(R.id.dividerThree),
                rootView.findViewById(R.id.dividerFour),
                rootView.findViewById(R.id.dividerFive),
                rootView.findViewById(R.id.dividerSix),
                rootView.findViewById(R.id.dividerSeven),
                rootView.findViewById(R.id.dividerEight),
                rootView.findViewById(R.id.dividerNine),
                rootView.findViewById(R.id.finalLayout));
        // The binding exists from here on, so each lookup is assigned straight onto its public
        // field. Their order carries no dependency, since every lookup starts again at rootView.
        binding.accAnalysisParent = rootView.findViewById(R.id.accAnalysisParent);
        binding.anaTestLayout = rootView.findViewById(R.id.anaTestLayout);
        binding.analysischart = rootView.findViewById(R.id.analysischart);
        binding.attemptAnaParent = rootView.findViewById(R.id.attemptAnaParent);
        binding.barChartGraph = rootView.findViewById(R.id.barChartGraph);
        binding.chartLineGraph = rootView.findViewById(R.id.chartLineGraph);
        binding.courseText = rootView.findViewById(R.id.courseText);
        binding.cvAccuracyChartParent = rootView.findViewById(R.id.cvAccuracyChartParent);
        binding.cvInsights = rootView.findViewById(R.id.cvInsights);
        binding.cvPercentageChartParent = rootView.findViewById(R.id.cvPercentageChartParent);
        binding.cvPieChartParent = rootView.findViewById(R.id.cvPieChartParent);
        // Unlike the plain lookups, this hands the found view, or null if the id is absent, to
        // another class. That class's handling decides whether bind still completes.
        binding.filLayout = FilterProgressBinding.bind(rootView.findViewById(R.id.filLayout));
        binding.sixLayout = rootView.findViewById(R.id.sixLayout);
        binding.filterCourse = rootView.findViewById(R.id.filterCourse);
        binding.frQuesShadow = rootView.findViewById(R.id.frQuesShadow);
        binding.frmTestlayout = rootView.findViewById(R.id.frmTestlayout);
        binding.incorrectCv = rootView.findViewById(R.id.incorrectCv);
        binding.incorrectQueAnswered = rootView.findViewById(R.id.incorrectQueAnswered);
        binding.incorrectQueAttempted = rootView.findViewById(R.id.incorrectQueAttempted);
        binding.nxtLvlPopup = rootView.findViewById(R.id.nxtLvlPopup);
        binding.nxtNotch = rootView.findViewById(R.id.nxtNotch);
        binding.pbLoading = rootView.findViewById(R.id.pbLoading);
        binding.rlAllTimeFilter = rootView.findViewById(R.id.rlAllTimeFilter);
        binding.rvHeader = rootView.findViewById(R.id.rvHeader);
        binding.rvWeakTopic = rootView.findViewById(R.id.rvWeakTopic);
        binding.timeAnaParent = rootView.findViewById(R.id.timeAnaParent);
        binding.timeFilter = rootView.findViewById(R.id.timeFilter);
        binding.toolbar = ToolbarBackTitleBinding.bind(rootView.findViewById(R.id.toolbar));
        binding.tvAccuracy = rootView.findViewById(R.id.tvAccuracy);
        binding.tvAccuracyChart = rootView.findViewById(R.id.tvAccuracyChart);
        binding.tvAccuracyDetail = rootView.findViewById(R.id.tvAccuracyDetail);
        binding.tvAllCourse = rootView.findViewById(R.id.tvAllCourse);
        binding.tvAllTime = rootView.findViewById(R.id.tvAllTime);
        binding.tvAnalysisTitle = rootView.findViewById(R.id.tvAnalysisTitle);
        binding.tvAttemptPercent = rootView.findViewById(R.id.tvAttemptPercent);
        binding.tvAvPercentile = rootView.findViewById(R.id.tvAvPercentile);
        binding.tvAvRank = rootView.findViewById(R.id.tvAvRank);
        binding.tvAvTimePerQue = rootView.findViewById(R.id.tvAvTimePerQue);
        binding.tvCategory = rootView.findViewById(R.id.tvCategory);
        binding.tvCorrect = rootView.findViewById(R.id.tvCorrect);
        binding.tvDocLabel = rootView.findViewById(R.id.tvDocLabel);
        binding.tvExamAll = rootView.findViewById(R.id.tvExamAll);
        binding.tvFilterAll = rootView.findViewById(R.id.tvFilterAll);
        binding.tvIncorrect = rootView.findViewById(R.id.tvIncorrect);
        binding.tvPercentile = rootView.findViewById(R.id.tvPercentile);
        binding.tvQuestionsAttempted = rootView.findViewById(R.id.tvQuestionsAttempted);
        binding.tvSelectedCategory = rootView.findViewById(R.id.tvSelectedCategory);
        binding.tvSelectedDuration = rootView.findViewById(R.id.tvSelectedDuration);
        binding.tvStudentsBelow = rootView.findViewById(R.id.tvStudentsBelow);
        binding.tvTestAttempted = rootView.findViewById(R.id.tvTestAttempted);
        binding.tvTestLabel = rootView.findViewById(R.id.tvTestLabel);
        binding.tvTimePerQuestion = rootView.findViewById(R.id.tvTimePerQuestion);
        binding.tvTimeSpend = rootView.findViewById(R.id.tvTimeSpend);
        binding.tvTimeSpent = rootView.findViewById(R.id.tvTimeSpent);
        binding.tvTimeTaken = rootView.findViewById(R.id.tvTimeTaken);
        binding.tvTotalDocs = rootView.findViewById(R.id.tvTotalDocs);
        binding.tvTotalTest = rootView.findViewById(R.id.tvTotalTest);
        binding.tvTotalTime = rootView.findViewById(R.id.tvTotalTime);
        binding.tvVideosWatched = rootView.findViewById(R.id.tvVideosWatched);
        binding.tvViewMoreWeak = rootView.findViewById(R.id.tvViewMoreWeak);
        binding.tvWeakTopics = rootView.findViewById(R.id.tvWeakTopics);
        binding.viewTestSeparator = rootView.findViewById(R.id.viewTestSeparator);
        binding.weakLayout = rootView.findViewById(R.id.weakLayout);
        binding.weakTestParent = rootView.findViewById(R.id.weakTestParent);
        binding.weakTopicContainer = rootView.findViewById(R.id.weakTopicContainer);
        binding.weakTopicLoader = rootView.findViewById(R.id.weakTopicLoader);
        binding.weakTopics = rootView.findViewById(R.id.weakTopics);
        // headerLayout, chartsLayout and chartsTitle are assigned last. As plain View fields, they
        // take any view type.
        binding.headerLayout = rootView.findViewById(R.id.headerLayout);
        binding.chartsLayout = rootView.findViewById(R.id.chartsLayout);
        binding.chartsTitle = rootView.findViewById(R.id.chartsTitle);
        // Returned with every field set, null entries included. Nothing is cached, so each bind
        // call repeats every lookup and yields a new object.
        return binding;
    }
}
