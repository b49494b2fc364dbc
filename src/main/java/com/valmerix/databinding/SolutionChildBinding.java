/*
 * Holds typed references to every view of one solution item: a question WebView and a solution
 * WebView, answer, marks and timing labels, next and previous buttons, and the layouts around
 * them. inflate is its factory: it inflates the item layout detached, finds each required child by
 * id in a fixed order, and throws at the first id that is absent. Otherwise it hands all 24
 * children and the root to the constructor, which copies them into final fields. getRoot returns
 * the RelativeLayout root.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class SolutionChildBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found in inflate under IdRes.ivMarkForReview.
     */
    @NonNull
    public final ImageView collapseIcon;

    /**
     * Found under IdRes.llBottoml.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Found under IdRes.llShimmerLayout; inflate's local for it is optionsContainerLayout.
     */
    @NonNull
    public final LinearLayout shimmerLayout;

    @NonNull
    public final LinearLayout solutionLayout;

    /**
     * Found under IdRes.llVIewSPACE; inflate's local is explanationContentLayout.
     */
    @NonNull
    public final LinearLayout spaceLayout;

    /**
     * Found under IdRes.lrReport, looked up as a TextView.
     */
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

    /**
     * A TextView found under IdRes.tvNext; previousButton below comes from IdRes.tvPrevious.
     */
    @NonNull
    public final TextView nextButton;

    @NonNull
    public final TextView positiveMarksText;

    @NonNull
    public final TextView previousButton;

    /**
     * Found under IdRes.tvQlevel.
     */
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

    /**
     * Found under IdRes.vSeparator as a plain View; divider2 comes from IdRes.view2 the same way.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * Found under IdRes.wvQuestion; solutionWebView comes from IdRes.wvSolution.
     */
    @NonNull
    public final WebView questionWebView;

    @NonNull
    public final WebView solutionWebView;

    /**
     * Stores each argument under the field of the same name; only the root parameter is renamed,
     * to rootView. inflate passes arguments by position, so reordering parameters must be matched
     * at its call.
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
        // No checks or aliasing happen here, so each field is exactly the view passed in.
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
        // Inflated with no parent and not attached, so the root's XML layout parameters are not
        // applied. If the layout's root is not a RelativeLayout, the cast at the return throws
        // ClassCastException after every lookup succeeds.
        View rootView2 = inflater.inflate(LayoutRes.item_view_solution_child, null, false);
        // Reused as the id of every lookup; its last value is what the exception reports if a
        // lookup fails.
        int ivMarkForReview = IdRes.ivMarkForReview;
        // findChildViewById returns null when no view under the root has the id. A view that
        // exists but has another class makes the cast throw ClassCastException instead of reaching
        // the message below.
        ImageView collapseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
        if (collapseIcon != null) {
            ivMarkForReview = IdRes.llBottoml;
            LinearLayout bottomLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
            if (bottomLayout != null) {
                ivMarkForReview = IdRes.llContainer;
                // From here the local names differ from the fields: itemContainerView becomes
                // containerLayout, optionsContainerLayout becomes shimmerLayout,
                // explanationContainerLayout becomes solutionLayout and explanationContentLayout
                // becomes spaceLayout.
                LinearLayout itemContainerView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                if (itemContainerView != null) {
                    ivMarkForReview = IdRes.llShimmerLayout;
                    LinearLayout optionsContainerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                    if (optionsContainerLayout != null) {
                        ivMarkForReview = IdRes.llSolution;
                        LinearLayout explanationContainerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                        if (explanationContainerLayout != null) {
                            ivMarkForReview = IdRes.llVIewSPACE;
                            LinearLayout explanationContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                            if (explanationContentLayout != null) {
                                ivMarkForReview = IdRes.lrReport;
                                // reportExplanationTextView becomes reportText; the text-view
                                // locals below map to fields by their position in the constructor
                                // call.
                                TextView reportExplanationTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                if (reportExplanationTextView != null) {
                                    ivMarkForReview = IdRes.tvAverageTimeTaken;
                                    TextView averageTimeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                    if (averageTimeTextView != null) {
                                        // Each later step repeats the pattern: set the id, look it
                                        // up, and go one level deeper only if the view was found.
                                        ivMarkForReview = IdRes.tvCorrectAnswer;
                                        TextView correctAnswerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                        if (correctAnswerTextView != null) {
                                            ivMarkForReview = IdRes.tvDiscuss;
                                            TextView discussDetailTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                            if (discussDetailTextView != null) {
                                                ivMarkForReview = IdRes.tvNegative;
                                                TextView negativeMarkTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                if (negativeMarkTextView != null) {
                                                    ivMarkForReview = IdRes.tvNext;
                                                    TextView nextTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                    if (nextTextView != null) {
                                                        ivMarkForReview = IdRes.tvPositive;
                                                        TextView positiveMarkTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                        if (positiveMarkTextView != null) {
                                                            ivMarkForReview = IdRes.tvPrevious;
                                                            TextView previousTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                            if (previousTextView != null) {
                                                                ivMarkForReview = IdRes.tvQlevel;
                                                                TextView qLevelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                if (qLevelTextView != null) {
                                                                    ivMarkForReview = IdRes.tvQuestionNumber;
                                                                    TextView questionNumberTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                    if (questionNumberTextView != null) {
                                                                        ivMarkForReview = IdRes.tvQuestionState;
                                                                        TextView questionStateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                        if (questionStateTextView != null) {
                                                                            ivMarkForReview = IdRes.tvQuotes;
                                                                            TextView quotesTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                            if (quotesTextView != null) {
                                                                                ivMarkForReview = IdRes.tvTimeTaken;
                                                                                TextView timeTakenTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                if (timeTakenTextView != null) {
                                                                                    ivMarkForReview = IdRes.tvUserAnswer;
                                                                                    TextView userAnswerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                    if (userAnswerTextView != null) {
                                                                                        ivMarkForReview = IdRes.vSeparator;
                                                                                        // The separators are taken as plain View with no
                                                                                        // cast, so a view of any class with the id satisfies
                                                                                        // them.
                                                                                        View separatorView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                        if (separatorView1 != null) {
                                                                                            ivMarkForReview = IdRes.view2;
                                                                                            View separatorView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                            if (separatorView2 != null) {
                                                                                                ivMarkForReview = IdRes.wvQuestion;
                                                                                                // The two WebViews are the last required views; the
                                                                                                // binding is built only after both are found.
                                                                                                WebView questionWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                                if (questionWebView != null) {
                                                                                                    ivMarkForReview = IdRes.wvSolution;
                                                                                                    WebView solutionWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivMarkForReview);
                                                                                                    if (solutionWebView != null) {
                                                                                                        // Argument order must match the constructor's
                                                                                                        // parameter order exactly. Most arguments share the
                                                                                                        // type TextView or LinearLayout, so a swap would
                                                                                                        // still compile but bind the wrong view.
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
        // Example: if tvNext is missing, the lookups through tvNegative succeed and
        // ivMarkForReview holds IdRes.tvNext. getResourceName then gives its full name, in the
        // form package:id/entry, for the message.
        String missingId = rootView2.getResources().getResourceName(ivMarkForReview);
        // The failure is reported as a NullPointerException whose message carries that name, and
        // no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        // The RelativeLayout that inflate cast from the inflated root.
        return rootView;
    }
}
