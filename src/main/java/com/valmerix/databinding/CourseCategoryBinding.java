/*
 * Holds the views of two layouts that share one binding class, and variant tells them apart: bind
 * builds variant 1 from a tree rooted in a scroll view, and the second constructor builds variant
 * 0 for a layout rooted in a LinearLayout. Several fields are typed as View, ViewGroup or Object
 * because the two layouts put different widget types in the same slot, so code reading them must
 * cast to whatever its variant stored. getRoot chooses the root by variant. bind walks the
 * required ids one after another and throws on the first one it cannot find.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class CourseCategoryBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root view
    public final int variant;

    /**
     * Root view for variant 0; in variant 1 it is a child found by the llIncludeCourse id.
     */
    public final LinearLayout llIncludeCourse;

    public final LinearLayout llViewAll;

    /**
     * Variant 1 stores the NestedScrollView root here, and getRoot casts it back; variant 0 stores
     * its third LinearLayout, which getRoot never returns because variant 0 returns
     * llIncludeCourse.
     */
    public final ViewGroup scrollView;

    /**
     * A Button in variant 1 and a LinearLayout in variant 0, hence the View type.
     */
    public final View btnContinue;

    /**
     * Typed Object because variant 0 stores an included binding here rather than a view; in
     * variant 1 it holds the CardView.
     */
    public final Object cvViewLesssCourses;

    /** The success screen's scroll view under the name GiftPurchaseResolver reads: the same view as scrollView. */
    public final View cvViewLessCourses;

    /**
     * This and the next two fields hold TextViews in variant 1, but a ProgressBar and two
     * RelativeLayouts, in that order, in variant 0.
     */
    public final View tvSuccessMessage;

    public final View tvSuccessStatement;

    public final View tvViewAll;

    public final RecyclerView rvCategoryCourses;

    public final TextView tvCategoryTitle;

    public final TextView tvContinueLearning;

    @Override
    public final View getRoot() {
        // Variant 0 returns its LinearLayout root; every other value casts scrollView to
        // NestedScrollView, which only the variant-1 constructor stores there.
        switch (this.variant) {
            case 0:
                return this.llIncludeCourse;
            default:
                return (NestedScrollView) this.scrollView;
        }
    }

    /**
     * Variant 1 constructor, called by bind; the root scroll view goes into both scrollView and
     * cvViewLessCourses, so those two fields name the same object.
     */
    public CourseCategoryBinding(NestedScrollView nestedScrollView, Button button, CardView cardView, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 1;
        this.scrollView = nestedScrollView;
        this.cvViewLessCourses = nestedScrollView;
        this.btnContinue = button;
        this.cvViewLesssCourses = cardView;
        this.llIncludeCourse = linearLayout;
        this.llViewAll = linearLayout2;
        this.rvCategoryCourses = recyclerView;
        this.tvCategoryTitle = textView;
        this.tvContinueLearning = textView2;
        this.tvSuccessMessage = textView3;
        this.tvSuccessStatement = textView4;
        this.tvViewAll = textView5;
    }

    /**
     * Variant 0 constructor for a LinearLayout-rooted layout; linearLayout becomes the root that
     * getRoot returns, and linearLayout3 fills both scrollView and cvViewLessCourses.
     */
    public CourseCategoryBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, Object includedBinding, ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.variant = 0;
        this.llIncludeCourse = linearLayout;
        this.llViewAll = linearLayout2;
        this.scrollView = linearLayout3;
        this.cvViewLessCourses = linearLayout3;
        this.btnContinue = linearLayout4;
        this.cvViewLesssCourses = includedBinding;
        this.tvSuccessMessage = progressBar;
        this.tvSuccessStatement = relativeLayout;
        this.tvViewAll = relativeLayout2;
        this.rvCategoryCourses = recyclerView;
        this.tvCategoryTitle = textView;
        this.tvContinueLearning = textView2;
    }

    /**
     * Binds an already inflated tree as variant 1; the root must be a NestedScrollView, or the
     * cast throws ClassCastException once llIncludeCourse has been found.
     */
    public static CourseCategoryBinding bind(View view) {
        // i is set to each id just before its lookup, so when a lookup returns null the throw at
        // the end reports that id; e.g. if tvSuccessMessage is absent, i still holds
        // R.id.tvSuccessMessage when control falls out of the nested ifs.
        int i = R.id.btnContinue;
        Button btnContinue = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnContinue);
        if (btnContinue != null) {
            i = R.id.cvViewLesssCourses;
            CardView cvViewLesssCourses = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cvViewLesssCourses);
            if (cvViewLesssCourses != null) {
                // llCategoryCourses1, llGetWithPackage, llPackageView, llWhatYouGet,
                // tvGetWithPackage and tvViewAllCourses are only checked for presence and not
                // kept, yet removing any of them from the layout still makes bind throw.
                i = R.id.llCategoryCourses1;
                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llCategoryCourses1)) != null) {
                    i = R.id.llGetWithPackage;
                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llGetWithPackage)) != null) {
                        i = R.id.llIncludeCourse;
                        LinearLayout llIncludeCourse = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llIncludeCourse);
                        if (llIncludeCourse != null) {
                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                            i = R.id.llPackageView;
                            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llPackageView)) != null) {
                                i = R.id.llViewAll;
                                LinearLayout llViewAll = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llViewAll);
                                if (llViewAll != null) {
                                    i = R.id.llWhatYouGet;
                                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llWhatYouGet)) != null) {
                                        i = R.id.rvCategoryCourses1;
                                        // The layout's rvCategoryCourses1 view is stored in the
                                        // field rvCategoryCourses.
                                        RecyclerView rvCategoryCourses1 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rvCategoryCourses1);
                                        if (rvCategoryCourses1 != null) {
                                            i = R.id.tvCategoryTitle;
                                            TextView tvCategoryTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvCategoryTitle);
                                            if (tvCategoryTitle != null) {
                                                i = R.id.tvContinueLearning;
                                                TextView tvContinueLearning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvContinueLearning);
                                                if (tvContinueLearning != null) {
                                                    i = R.id.tvGetWithPackage;
                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvGetWithPackage)) != null) {
                                                        i = R.id.tvSuccessMessage;
                                                        TextView tvSuccessMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSuccessMessage);
                                                        if (tvSuccessMessage != null) {
                                                            i = R.id.tvSuccessStatement;
                                                            TextView tvSuccessStatement = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSuccessStatement);
                                                            if (tvSuccessStatement != null) {
                                                                i = R.id.tvViewAll;
                                                                TextView tvViewAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvViewAll);
                                                                if (tvViewAll != null) {
                                                                    i = R.id.tvViewAllCourses;
                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvViewAllCourses)) != null) {
                                                                        // Argument order must match the variant-1
                                                                        // constructor: the three text views after
                                                                        // tvContinueLearning land in tvSuccessMessage,
                                                                        // tvSuccessStatement and tvViewAll.
                                                                        return new CourseCategoryBinding(nestedScrollView, btnContinue, cvViewLesssCourses, llIncludeCourse, llViewAll, rvCategoryCourses1, tvCategoryTitle, tvContinueLearning, tvSuccessMessage, tvSuccessStatement, tvViewAll);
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
        // Reached whenever a required lookup fails; getResourceName turns the id held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
