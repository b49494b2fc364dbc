/*
 * Builds typed handles to the views the quiz score screen's code uses, all found by id under one
 * NestedScrollView root. inflate creates that root from fragment_quiz_score and passes it to the
 * constructor. The constructor fills the flat fields first, then builds each nested section holder
 * from the same root. The nested holders are plain containers, and each searches the whole tree
 * under the root rather than a sub-view, so their ids share one namespace with the top-level ids.
 * Nothing is looked up again later, so every field reflects the tree as it stood at construction.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.valmerix.R;
import com.valmerix.util.ProgressWheel;

/**
 * View binding of fragment_quiz_score (QuizScoreFragment): the views its code uses, with the sections
 * (stats, score, rank, graph...) as nested bindings over the same root.
 */
public final class FragmentQuizScoreBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Every lookup in this class starts from this view, including
     * those in the nested holders.
     */
    public final NestedScrollView rootView;
    public final TextView accuracyDiffText;
    public final TextView accuracyText;
    public final TextView accuracyValue;
    public final TextView attemptedText;
    public final TextView averageText;
    public final TextView correctCount;
    public final TextView levelCount;
    public final TextView motivationText;
    public final TextView motivationTitle;
    public final TextView percentileText;
    public final TextView percentileValue;
    public final TextView rankValue;
    public final TextView scorePercentText;
    public final TextView scoreSpan;
    public final TextView timeDiffText;
    public final TextView timeValue;
    public final TextView wrongCount;
    public final ImageView motivationIcon;
    /**
     * The three lists are only found here. No adapter or layout manager is attached, so the caller
     * must set both before anything shows.
     */
    public final RecyclerView friendsRecycler;
    public final RecyclerView leaderboardRecycler;
    public final RecyclerView upNextRecycler;
    /**
     * These are typed as plain View, so callers can toggle visibility or set click listeners
     * directly but need a cast for anything type-specific.
     */
    public final View accuracySection;
    public final View friendsLayout;
    public final View fullMarksView;
    public final View leaderboardLayout;
    public final View percentileSection;
    public final View rankSection;
    public final View ratingSection;
    public final View resultLayout;
    public final View scholarshipBanner;
    public final View scoreLayout;
    public final View timeSection;
    public final View upNextSection;
    public final View upgradeBanner;
    /**
     * Section holders created by the constructor. Each one is a new object, so these fields are
     * never null once construction returns, even when views inside a holder are.
     */
    public final Comparison comparison;
    public final FullMarksCard fullMarksCard;
    public final GraphLayout graphLayout;
    public final ItemOne itemOne;
    public final ItemTwo itemTwo;
    public final ItemThree itemThree;
    public final LayoutImprove layoutImprove;
    public final LoadingSection loadingSection;
    public final RankLayout rankLayout;
    public final RatingCard ratingCard;
    public final ScoreSection scoreSection;
    public final Stats stats;
    public final TopperSection topperSection;

    /**
     * rootView must be non-null, because the first lookup calls it directly.
     */
    public FragmentQuizScoreBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        // findViewById returns null when no view in the tree carries the id. No check follows, so
        // a layout without one of these ids leaves that field null instead of failing here.
        accuracyDiffText = rootView.findViewById(R.id.accuracyDiffText);
        accuracyText = rootView.findViewById(R.id.accuracyText);
        accuracyValue = rootView.findViewById(R.id.accuracyValue);
        attemptedText = rootView.findViewById(R.id.attemptedText);
        averageText = rootView.findViewById(R.id.averageText);
        correctCount = rootView.findViewById(R.id.correctCount);
        levelCount = rootView.findViewById(R.id.levelCount);
        motivationText = rootView.findViewById(R.id.motivationText);
        motivationTitle = rootView.findViewById(R.id.motivationTitle);
        percentileText = rootView.findViewById(R.id.percentileText);
        percentileValue = rootView.findViewById(R.id.percentileValue);
        rankValue = rootView.findViewById(R.id.rankValue);
        scorePercentText = rootView.findViewById(R.id.scorePercentText);
        scoreSpan = rootView.findViewById(R.id.scoreSpan);
        timeDiffText = rootView.findViewById(R.id.timeDiffText);
        timeValue = rootView.findViewById(R.id.timeValue);
        wrongCount = rootView.findViewById(R.id.wrongCount);
        motivationIcon = rootView.findViewById(R.id.motivationIcon);
        friendsRecycler = rootView.findViewById(R.id.friendsRecycler);
        leaderboardRecycler = rootView.findViewById(R.id.leaderboardRecycler);
        upNextRecycler = rootView.findViewById(R.id.upNextRecycler);
        accuracySection = rootView.findViewById(R.id.accuracySection);
        friendsLayout = rootView.findViewById(R.id.friendsLayout);
        fullMarksView = rootView.findViewById(R.id.fullMarksView);
        leaderboardLayout = rootView.findViewById(R.id.leaderboardLayout);
        percentileSection = rootView.findViewById(R.id.percentileSection);
        rankSection = rootView.findViewById(R.id.rankSection);
        ratingSection = rootView.findViewById(R.id.ratingSection);
        resultLayout = rootView.findViewById(R.id.resultLayout);
        scholarshipBanner = rootView.findViewById(R.id.scholarshipBanner);
        scoreLayout = rootView.findViewById(R.id.scoreLayout);
        timeSection = rootView.findViewById(R.id.timeSection);
        upNextSection = rootView.findViewById(R.id.upNextSection);
        upgradeBanner = rootView.findViewById(R.id.upgradeBanner);
        // None of the holders reads another field, so reordering these lines has no effect. Each
        // one gets the whole root, not its own section view.
        comparison = new Comparison(rootView);
        fullMarksCard = new FullMarksCard(rootView);
        graphLayout = new GraphLayout(rootView);
        itemOne = new ItemOne(rootView);
        itemTwo = new ItemTwo(rootView);
        itemThree = new ItemThree(rootView);
        layoutImprove = new LayoutImprove(rootView);
        loadingSection = new LoadingSection(rootView);
        rankLayout = new RankLayout(rootView);
        ratingCard = new RatingCard(rootView);
        scoreSection = new ScoreSection(rootView);
        stats = new Stats(rootView);
        topperSection = new TopperSection(rootView);
    }

    /**
     * Inflates without attaching, then adds the root by hand when asked. Passing parent still lets
     * the inflater build the root's layout params from it. If attachToParent is true, parent must
     * be non-null, since addView is called on it.
     */
    public static FragmentQuizScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own top view rather than parent.
        // That is what makes the cast below valid. With true, it would return parent instead.
        View root = inflater.inflate(com.valmerix.R.layout.fragment_quiz_score, parent, false);
        if (attachToParent) {
            // The inflated root is appended as the parent's last child.
            parent.addView(root);
        }
        // The layout's top element must be a NestedScrollView, or this cast throws
        // ClassCastException.
        return new FragmentQuizScoreBinding((NestedScrollView) root);
    }

    /**
     * With a null parent, the root gets no layout params from a parent and is not attached. The
     * caller must add getRoot() to a container itself.
     */
    public static FragmentQuizScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Holds a button and its layout, both as plain View.
     */
    public static final class Comparison {
        public final View comparisonButton;
        public final View comparisonLayout;

        Comparison(View root) {
            comparisonButton = root.findViewById(R.id.comparisonButton);
            comparisonLayout = root.findViewById(R.id.comparisonLayout);
        }
    }

    /**
     * cardLayout is searched across the whole root, so the first view in the tree carrying that id
     * is the one held.
     */
    public static final class FullMarksCard {
        public final ConstraintLayout cardLayout;

        FullMarksCard(View root) {
            cardLayout = root.findViewById(R.id.cardLayout);
        }
    }

    /**
     * The LineChart is only found here. No data, axes or styling are set, so the caller supplies
     * all of them.
     */
    public static final class GraphLayout {
        public final LineChart chart;
        public final ConstraintLayout graphContainer;

        GraphLayout(View root) {
            chart = root.findViewById(R.id.chart);
            graphContainer = root.findViewById(R.id.graphContainer);
        }
    }

    /**
     * ItemOne, ItemTwo and ItemThree hold different sets of views: a card with text, a card with a
     * layout and text, and a card alone.
     */
    public static final class ItemOne {
        public final ConstraintLayout itemOneCard;
        public final TextView itemOneText;

        ItemOne(View root) {
            itemOneCard = root.findViewById(R.id.itemOneCard);
            itemOneText = root.findViewById(R.id.itemOneText);
        }
    }

    public static final class ItemTwo {
        public final ConstraintLayout itemTwoCard;
        public final LinearLayout itemTwoLayout;
        public final TextView itemTwoText;

        ItemTwo(View root) {
            itemTwoCard = root.findViewById(R.id.itemTwoCard);
            itemTwoLayout = root.findViewById(R.id.itemTwoLayout);
            itemTwoText = root.findViewById(R.id.itemTwoText);
        }
    }

    public static final class ItemThree {
        public final ConstraintLayout itemThreeCard;

        ItemThree(View root) {
            itemThreeCard = root.findViewById(R.id.itemThreeCard);
        }
    }

    public static final class LayoutImprove {
        public final View cvImprove;

        LayoutImprove(View root) {
            cvImprove = root.findViewById(R.id.cvImprove);
        }
    }

    /**
     * Holds both the progress views and the error views. Nothing here sets their visibility, so
     * their starting states come from the layout.
     */
    public static final class LoadingSection {
        public final LottieAnimationView animationView;
        public final RelativeLayout errorLayout;
        public final TextView errorText;
        public final ProgressWheel progressWheel;
        public final View retryLayout;

        LoadingSection(View root) {
            animationView = root.findViewById(R.id.animationView);
            errorLayout = root.findViewById(R.id.errorLayout);
            errorText = root.findViewById(R.id.errorText);
            progressWheel = root.findViewById(R.id.progressWheel);
            retryLayout = root.findViewById(R.id.retryLayout);
        }
    }

    /**
     * The SeekBar is found but gets no listener, max or progress here. Those come from the layout
     * or from the caller.
     */
    public static final class RankLayout {
        public final TextView marksText;
        public final TextView rankBubble;
        public final ConstraintLayout rankContainer;
        public final SeekBar seekBar;

        RankLayout(View root) {
            marksText = root.findViewById(R.id.marksText);
            rankBubble = root.findViewById(R.id.rankBubble);
            rankContainer = root.findViewById(R.id.rankContainer);
            seekBar = root.findViewById(R.id.seekBar);
        }
    }

    public static final class RatingCard {
        public final ConstraintLayout ratingLayout;
        public final TextView ratingText;

        RatingCard(View root) {
            ratingLayout = root.findViewById(R.id.ratingLayout);
            ratingText = root.findViewById(R.id.ratingText);
        }
    }

    /**
     * scoreProgress gets no max or progress here, so its range is whatever the layout declares
     * until a caller changes it.
     */
    public static final class ScoreSection {
        public final TextView attemptedPrefix;
        public final TextView cutOffText;
        public final TextView levelText;
        public final TextView obtainedMarks;
        public final ProgressBar scoreProgress;
        public final TextView scoreText;
        public final TextView totalMarks;

        ScoreSection(View root) {
            attemptedPrefix = root.findViewById(R.id.attemptedPrefix);
            cutOffText = root.findViewById(R.id.cutOffText);
            levelText = root.findViewById(R.id.levelText);
            obtainedMarks = root.findViewById(R.id.obtainedMarks);
            scoreProgress = root.findViewById(R.id.scoreProgress);
            scoreText = root.findViewById(R.id.scoreText);
            totalMarks = root.findViewById(R.id.totalMarks);
        }
    }

    /**
     * The first eighteen fields form a grid of six metrics (score, correct, incorrect, attempt,
     * accuracy, time) by three columns (You, Topper, Average). emptyRow is a separate plain View.
     */
    public static final class Stats {
        public final TextView scoreYouText;
        public final TextView scoreTopperText;
        public final TextView scoreAverageText;
        public final TextView correctYouText;
        public final TextView correctTopperText;
        public final TextView correctAverageText;
        public final TextView incorrectYouText;
        public final TextView incorrectTopperText;
        public final TextView incorrectAverageText;
        public final TextView attemptYouText;
        public final TextView attemptTopperText;
        public final TextView attemptAverageText;
        public final TextView accuracyYouText;
        public final TextView accuracyTopperText;
        public final TextView accuracyAverageText;
        public final TextView timeYouText;
        public final TextView timeTopperText;
        public final TextView timeAverageText;
        public final View emptyRow;

        Stats(View root) {
            scoreYouText = root.findViewById(R.id.scoreYouText);
            scoreTopperText = root.findViewById(R.id.scoreTopperText);
            scoreAverageText = root.findViewById(R.id.scoreAverageText);
            correctYouText = root.findViewById(R.id.correctYouText);
            correctTopperText = root.findViewById(R.id.correctTopperText);
            correctAverageText = root.findViewById(R.id.correctAverageText);
            incorrectYouText = root.findViewById(R.id.incorrectYouText);
            incorrectTopperText = root.findViewById(R.id.incorrectTopperText);
            incorrectAverageText = root.findViewById(R.id.incorrectAverageText);
            attemptYouText = root.findViewById(R.id.attemptYouText);
            attemptTopperText = root.findViewById(R.id.attemptTopperText);
            attemptAverageText = root.findViewById(R.id.attemptAverageText);
            accuracyYouText = root.findViewById(R.id.accuracyYouText);
            accuracyTopperText = root.findViewById(R.id.accuracyTopperText);
            accuracyAverageText = root.findViewById(R.id.accuracyAverageText);
            timeYouText = root.findViewById(R.id.timeYouText);
            timeTopperText = root.findViewById(R.id.timeTopperText);
            timeAverageText = root.findViewById(R.id.timeAverageText);
            emptyRow = root.findViewById(R.id.emptyRow);
        }
    }

    /**
     * Holds a single banner view, typed as plain View.
     */
    public static final class TopperSection {
        public final View topperBanner;

        TopperSection(View root) {
            topperBanner = root.findViewById(R.id.topperBanner);
        }
    }
}
