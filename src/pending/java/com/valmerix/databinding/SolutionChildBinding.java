package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.foundation.text.modifiers.n;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * Every view in this binding is required. inflate either returns a binding with all 25 references
 * set or throws.
 */
public final class SolutionChildBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView collapseIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout shimmerLayout;

    @NonNull
    public final LinearLayout solutionLayout;

    @NonNull
    public final LinearLayout spaceLayout;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView averageTimeText;

    @NonNull
    public final TextView correctAnswerText;

    @NonNull
    public final TextView discussText;

    @NonNull
    public final TextView negativeMarksText;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final TextView positiveMarksText;

    @NonNull
    public final TextView previousButton;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView questionNumberText;

    @NonNull
    public final TextView questionStateText;

    @NonNull
    public final TextView quotesText;

    @NonNull
    public final TextView timeTakenText;

    @NonNull
    public final TextView userAnswerText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final WebView questionWebView;

    @NonNull
    public final WebView solutionWebView;

    /**
     * All 25 arguments are positional, and inflate passes its locals in exactly this order.
     * Reordering parameters without changing that call would silently swap views of the same type.
     */
    public SolutionChildBinding(@NonNull RelativeLayout rootContainerLayout,
            @NonNull ImageView collapseIcon,
            @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout containerLayout,
            @NonNull LinearLayout shimmerLayout,
            @NonNull LinearLayout solutionLayout,
            @NonNull LinearLayout spaceLayout,
            @NonNull TextView reportText,
            @NonNull TextView averageTimeText,
            @NonNull TextView correctAnswerText,
            @NonNull TextView discussText,
            @NonNull TextView negativeMarksText,
            @NonNull TextView nextButton,
            @NonNull TextView positiveMarksText,
            @NonNull TextView previousButton,
            @NonNull TextView levelText,
            @NonNull TextView questionNumberText,
            @NonNull TextView questionStateText,
            @NonNull TextView quotesText,
            @NonNull TextView timeTakenText,
            @NonNull TextView userAnswerText,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull WebView questionWebView,
            @NonNull WebView solutionWebView) {
        this.rootView = rootContainerLayout;
        this.collapseIcon = collapseIcon;
        this.bottomLayout = bottomLayout;
        this.containerLayout = containerLayout;
        this.shimmerLayout = shimmerLayout;
        this.solutionLayout = solutionLayout;
        this.spaceLayout = spaceLayout;
        this.reportText = reportText;
        this.averageTimeText = averageTimeText;
        this.correctAnswerText = correctAnswerText;
        this.discussText = discussText;
        this.negativeMarksText = negativeMarksText;
        this.nextButton = nextButton;
        this.positiveMarksText = positiveMarksText;
        this.previousButton = previousButton;
        this.levelText = levelText;
        this.questionNumberText = questionNumberText;
        this.questionStateText = questionStateText;
        this.quotesText = quotesText;
        this.timeTakenText = timeTakenText;
        this.userAnswerText = userAnswerText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.questionWebView = questionWebView;
        this.solutionWebView = solutionWebView;
    }

    @NonNull
    public static SolutionChildBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the root's XML
        // layout parameters have no parent to apply to. The caller attaches the view.
        View rootView2 = inflater.inflate(LayoutRes.item_view_solution_child, null, false);
        // This variable is reused as the current lookup id and reassigned before each lookup. On
        // failure it holds the id of the first view not found, and the later ids are never tried.
        int ivMarkForReview = IdRes.ivMarkForReview;
        // Lookups run in the same order as the constructor parameters. A view found with the right
        // id but the wrong class fails its cast with ClassCastException rather than the
        // NullPointerException below.
        ImageView collapseIcon = (ImageView) n.t(ivMarkForReview, rootView2);
        if (collapseIcon != null) {
            ivMarkForReview = IdRes.llBottoml;
            LinearLayout bottomLayout = (LinearLayout) n.t(ivMarkForReview, rootView2);
            if (bottomLayout != null) {
                ivMarkForReview = IdRes.llContainer;
                // Local names differ from the fields they fill. This one goes to containerLayout,
                // and the next three go to shimmerLayout, solutionLayout and spaceLayout.
                LinearLayout itemContainerView = (LinearLayout) n.t(ivMarkForReview, rootView2);
                if (itemContainerView != null) {
                    ivMarkForReview = IdRes.llShimmerLayout;
                    LinearLayout optionsContainerLayout = (LinearLayout) n.t(ivMarkForReview, rootView2);
                    if (optionsContainerLayout != null) {
                        ivMarkForReview = IdRes.llSolution;
                        LinearLayout explanationContainerLayout = (LinearLayout) n.t(ivMarkForReview, rootView2);
                        if (explanationContainerLayout != null) {
                            ivMarkForReview = IdRes.llVIewSPACE;
                            LinearLayout explanationContentLayout = (LinearLayout) n.t(ivMarkForReview, rootView2);
                            if (explanationContentLayout != null) {
                                ivMarkForReview = IdRes.lrReport;
                                TextView reportExplanationTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                if (reportExplanationTextView != null) {
                                    ivMarkForReview = IdRes.tvAverageTimeTaken;
                                    TextView averageTimeTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                    if (averageTimeTextView != null) {
                                        ivMarkForReview = IdRes.tvCorrectAnswer;
                                        TextView correctAnswerTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                        if (correctAnswerTextView != null) {
                                            ivMarkForReview = IdRes.tvDiscuss;
                                            TextView discussDetailTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                            if (discussDetailTextView != null) {
                                                ivMarkForReview = IdRes.tvNegative;
                                                TextView negativeMarkTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                if (negativeMarkTextView != null) {
                                                    ivMarkForReview = IdRes.tvNext;
                                                    TextView nextTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                    if (nextTextView != null) {
                                                        ivMarkForReview = IdRes.tvPositive;
                                                        TextView positiveMarkTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                        if (positiveMarkTextView != null) {
                                                            ivMarkForReview = IdRes.tvPrevious;
                                                            TextView previousTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                            if (previousTextView != null) {
                                                                ivMarkForReview = IdRes.tvQlevel;
                                                                TextView qLevelTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                if (qLevelTextView != null) {
                                                                    ivMarkForReview = IdRes.tvQuestionNumber;
                                                                    TextView questionNumberTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                    if (questionNumberTextView != null) {
                                                                        ivMarkForReview = IdRes.tvQuestionState;
                                                                        TextView questionStateTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                        if (questionStateTextView != null) {
                                                                            ivMarkForReview = IdRes.tvQuotes;
                                                                            TextView quotesTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                            if (quotesTextView != null) {
                                                                                ivMarkForReview = IdRes.tvTimeTaken;
                                                                                TextView timeTakenTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                                if (timeTakenTextView != null) {
                                                                                    ivMarkForReview = IdRes.tvUserAnswer;
                                                                                    TextView userAnswerTextView = (TextView) n.t(ivMarkForReview, rootView2);
                                                                                    if (userAnswerTextView != null) {
                                                                                        ivMarkForReview = IdRes.vSeparator;
                                                                                        // The two separators are not cast, so any View
                                                                                        // subclass satisfies them.
                                                                                        View separatorView1 = n.t(ivMarkForReview, rootView2);
                                                                                        if (separatorView1 != null) {
                                                                                            ivMarkForReview = IdRes.view2;
                                                                                            View separatorView2 = n.t(ivMarkForReview, rootView2);
                                                                                            if (separatorView2 != null) {
                                                                                                // The WebViews are looked up last, and a view of
                                                                                                // another class with these ids fails the cast.
                                                                                                ivMarkForReview = IdRes.wvQuestion;
                                                                                                WebView questionWebView = (WebView) n.t(ivMarkForReview, rootView2);
                                                                                                if (questionWebView != null) {
                                                                                                    ivMarkForReview = IdRes.wvSolution;
                                                                                                    WebView solutionWebView = (WebView) n.t(ivMarkForReview, rootView2);
                                                                                                    if (solutionWebView != null) {
                                                                                                        // The root cast requires the layout's top element to
                                                                                                        // be a RelativeLayout.
                                                                                                        return new SolutionChildBinding((RelativeLayout) rootView2, collapseIcon, bottomLayout, itemContainerView, optionsContainerLayout, explanationContainerLayout, explanationContentLayout, reportExplanationTextView, averageTimeTextView, correctAnswerTextView, discussDetailTextView, negativeMarkTextView, nextTextView, positiveMarkTextView, previousTextView, qLevelTextView, questionNumberTextView, questionStateTextView, quotesTextView, timeTakenTextView, userAnswerTextView, separatorView1, separatorView2, questionWebView, solutionWebView);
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
        // This line is reached only when some lookup returned null. The message carries the full
        // resource name in package:type/entry form, ending in id/tvNext when that view is absent.
        String missingId = rootView2.getResources().getResourceName(ivMarkForReview);
        // The method throws instead of returning null, so callers never get a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        // This is always the RelativeLayout passed first to the constructor.
        return rootView;
    }
}
