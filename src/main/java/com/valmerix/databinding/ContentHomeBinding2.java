/*
 * Holds direct references to the home screen's views so callers can reach them without repeated
 * lookups. Every reference arrives through the single constructor and is kept in a public final
 * field, and getRoot returns the outer SwipeRefreshLayout. Plain views sit beside the bindings of
 * included sections such as courses, tests and quiz, so a section's own views are reached through
 * that section's binding. Nothing here inflates or searches for views, so whatever builds this
 * object must already have located each one and must pass them in the constructor's fixed order.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.ViewPagerCustomDuration;

/**
 * Implements ViewBinding so code written against any binding can call getRoot on it. The only
 * state is the final fields, so an instance never changes once it is built.
 */
public final class ContentHomeBinding2 implements ViewBinding {
    /**
     * The outermost view, returned by getRoot. It is a separate field from swipeRefreshLayout, and
     * the constructor does not require the two arguments to be the same instance, even though both
     * are SwipeRefreshLayouts.
     */
    public final SwipeRefreshLayout rootView;
    public final Button actionButton;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardFour;
    public final CardView cardNine;
    public final LinearLayout container;
    /**
     * footer, headerView and highlights hold bindings of included layouts, not views. To reach one
     * of their views, go through that binding's own fields, or call its getRoot for the included
     * root.
     */
    public final InfyAdBinding1 footer;
    public final BannerAdBinding headerView;
    public final HomeHighlightsBinding highlights;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final TtsPlayerLeaveBinding parentLayout;
    public final SectionListBinding pbProgresBar;
    public final View viewOne;
    public final LinearLayout layoutThree;
    public final MixedLayoutBinding searchView;
    public final WeakTestsBinding showFilterButton;
    public final LinearLayout layoutFive;
    public final HomeCoursesBinding courses;
    public final HomeTestsBinding tests;
    public final LinearLayout layoutSeven;
    public final LinearLayout layoutEight;
    public final HomeDocumentsBinding documents;
    public final HomeVideosBinding videos;
    public final HomeQuizBinding quiz;
    /**
     * Typed as NestedScrollView, so scroll calls such as scrollTo and smoothScrollTo apply to it
     * directly.
     */
    public final NestedScrollView appbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final HomeProgressBinding progress;
    public final HomeReferBinding refer;
    public final HomeOfferBinding offer;
    public final HomeRecentBinding recent;
    /**
     * No adapter or layout manager is set here. Each of the six RecyclerViews shows nothing until
     * a caller attaches both.
     */
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final RecyclerView recyclerFour;
    public final RecyclerView recyclerFive;
    public final RecyclerView recyclerSix;
    public final HomeTrendingBinding trending;
    public final HomeSuggestedBinding suggested;
    /**
     * Nothing in this class writes text. These TextViews keep whatever the layout gave them until
     * a caller changes them.
     */
    public final TextView textOne;
    public final TextView textSix;
    public final TextView textEight;
    public final TextView textNine;
    /**
     * Holds a RequestCancelBinding, so the view itself is timerView.getRoot().
     */
    public final RequestCancelBinding timerView;
    public final View viewTwo;
    public final View viewThree;
    public final View viewFour;
    public final View viewFive;
    public final ViewPagerCustomDuration viewPager;
    public final HomeWelcomeBinding welcome;

    /**
     * Arguments are matched only by position, and many share a type: nine CardViews, nine
     * TextViews, nine LinearLayouts, six RecyclerViews, five ImageViews and five Views. Swapping
     * two arguments of the same type still compiles but puts the wrong view in a field, so a new
     * argument must go in the same slot at every call site.
     */
    public ContentHomeBinding2(
            SwipeRefreshLayout rootView,
            Button actionButton,
            ConstraintLayoutBinding bl,
            CardView cardOne,
            CardView cardTwo,
            CardView cardThree,
            CardView cardFour,
            CardView cardFive,
            CardView cardSix,
            CardView cardSeven,
            CardView cardEight,
            CardView cardNine,
            LinearLayout container,
            InfyAdBinding1 footer,
            BannerAdBinding headerView,
            HomeHighlightsBinding highlights,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            ImageView imageFour,
            ImageView imageFive,
            TtsPlayerLeaveBinding parentLayout,
            SectionListBinding pbProgresBar,
            LinearLayout layoutOne,
            View viewOne,
            LinearLayout layoutTwo,
            LinearLayout layoutThree,
            MixedLayoutBinding searchView,
            WeakTestsBinding showFilterButton,
            LinearLayout layoutFour,
            LinearLayout layoutFive,
            LinearLayout layoutSix,
            HomeNoticeBinding notice,
            HomeCoursesBinding courses,
            HomeTestsBinding tests,
            LinearLayout layoutSeven,
            LinearLayout layoutEight,
            HomeDocumentsBinding documents,
            HomeVideosBinding videos,
            HomeQuizBinding quiz,
            NestedScrollView appbar,
            SwipeRefreshLayout swipeRefreshLayout,
            HomeProgressBinding progress,
            HomeReferBinding refer,
            HomeOfferBinding offer,
            HomeRecentBinding recent,
            RecyclerView recyclerOne,
            RecyclerView recyclerTwo,
            RecyclerView recyclerThree,
            RecyclerView recyclerFour,
            RecyclerView recyclerFive,
            RecyclerView recyclerSix,
            HomeTrendingBinding trending,
            HomeSuggestedBinding suggested,
            HomeFeedbackBinding feedback,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView textFive,
            TextView textSix,
            TextView textSeven,
            TextView textEight,
            TextView textNine,
            RequestCancelBinding timerView,
            View viewTwo,
            View viewThree,
            View viewFour,
            View viewFive,
            ViewPagerCustomDuration viewPager,
            HomeWelcomeBinding welcome) {
        // The constructor only assigns and checks no argument. A null passed in stays in the
        // public final field and fails only when a caller dereferences it.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardFour = cardFour;
        this.cardNine = cardNine;
        this.container = container;
        this.footer = footer;
        this.headerView = headerView;
        this.highlights = highlights;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.parentLayout = parentLayout;
        this.pbProgresBar = pbProgresBar;
        this.viewOne = viewOne;
        this.layoutThree = layoutThree;
        this.searchView = searchView;
        this.showFilterButton = showFilterButton;
        this.layoutFive = layoutFive;
        this.courses = courses;
        this.tests = tests;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.documents = documents;
        this.videos = videos;
        this.quiz = quiz;
        this.appbar = appbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progress = progress;
        this.refer = refer;
        this.offer = offer;
        this.recent = recent;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.recyclerFour = recyclerFour;
        this.recyclerFive = recyclerFive;
        this.recyclerSix = recyclerSix;
        this.trending = trending;
        this.suggested = suggested;
        this.textOne = textOne;
        this.textSix = textSix;
        this.textEight = textEight;
        this.textNine = textNine;
        this.timerView = timerView;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewPager = viewPager;
        this.welcome = welcome;
    }

    /**
     * Returns rootView rather than swipeRefreshLayout. This is the view a ViewBinding user hands
     * to setContentView or returns from a fragment's onCreateView.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
