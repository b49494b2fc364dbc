package com.valmerix.databinding;

import android.view.View;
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
 * Every view of the dashboard layout. Fields are final and set only by the constructor, which
 * checks none of them, so a null argument stays null for the binding's lifetime.
 */
public final class DashboardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final TextView headerText;
    public final ImageView headerIcon;
    public final TextView valueText;
    public final TextView labelText;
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
     * Included layouts are held as their own bindings; their child views are reached through these
     * objects, not through fields of this class.
     */
    public final IncludedSectionBinding includedSection;
    public final IncludedSectionBinding includedSectionTwo;
    public final TextView footerText;
    public final TextView footerSubText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout footerLayoutTwo;
    public final ConstraintLayout footerLayoutThree;
    public final ConstraintLayout footerLayoutFour;
    public final ProgressBar loadingBar;
    public final TextView loadingText;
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
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    /**
     * ChartSectionBinding and ListSectionBinding likewise wrap included layouts, and their views
     * are reached through them.
     */
    public final ChartSectionBinding chapterSection;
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
     * The toolbar views live inside this ToolbarBinding; its root is a LinearLayout.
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
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerSeven;
    public final View dividerEight;
    public final View dividerNine;
    public final ConstraintLayout finalLayout;

    /**
     * Arguments are stored field-for-field in declaration order. Long runs of the same type
     * (consecutive TextViews, the nine View dividers, the ConstraintLayouts) mean two swapped
     * arguments still compile and silently bind the wrong view, so keep call sites in this exact
     * order.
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
        // The first constructor argument is the view handed out as this binding's root.
        return rootLayout;
    }
}
