/*
 * Holds the views of several different layouts in one class, with variant telling getRoot which
 * field holds the root. Each constructor assigns every final field, so generic fields such as
 * inputOrRoot or textOrPlaceholder hold different types per variant, and callers must cast them to
 * what that variant stored. Variants 1 and 2 also fill non-final alias fields under
 * screen-specific names, and those fields stay null in the variants that do not set them. bind
 * builds variant 3 from a single view without any child lookups, so it never throws for missing
 * views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

// One binding class for three layouts; variant tells which layout the fields belong to.
public final class ShimmerBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup mainLayout;
    /**
     * Holds an EditText in variant 0, a NoDataOptionsBinding in variant 1, the RelativeLayout root
     * in variant 2 and null in variant 3, hence the Object type.
     */
    public final Object inputOrRoot;
    public final View imageOrCard;
    public final ViewGroup secondLayout;
    public final View layoutOrImage;
    public final View progressOrCard;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final FrameLayout shimmerOrCard;
    /**
     * Holds a View in variants 0 and 1 and the InfinityBannerBinding in variant 2.
     */
    public final Object viewOrBanner;
    public final TextView firstText;
    /** The empty-list message (the ask screen's tvNoData), set by the screen that has one. */
    public TextView emptyText;
    public final TextView secondText;
    public final Object textOrPlaceholder;
    public final View textScrollOrLayout;
    public final View textListOrLayout;
    /** Variant 2's views under the names the tests screen and its callbacks read them by (unset in the other variants). */
    public View progressBar;
    /** The loading shimmer under the name the all-docs screen's course resolver reads (variant 1). */
    public View shimmerLayout;
    public LinearLayout contentLayout, bottomLayout, resultsLayout, emptyLayout, loadingLayout, recommendationsLayout;
    public TextView titleText, subtitleText;
    public InfinityBannerBinding placeholderView;
    public PlaceholderBinding placeholderBinding;
    /** Variant 1 (the docs tab of AllDocsOfCourses): the plans card (cvAddExam), its label (tvAddExam) and its shadow (view2), as DocsScrollListener names them. */
    public View cardViewPlans, viewShadow;
    public TextView tvViewPlans;
    /** Variant 1 (AllDocsOfCourses) under the names its back-key handler reads: the blurred overlay, the no-data view. */
    public View imagePreview, overlayLayout;
    public NoDataOptionsBinding noDataLayout;

    @Override
    public final View getRoot() {
        // Variant 0's root is a LinearLayout in mainLayout, variant 1's a RelativeLayout in
        // mainLayout and variant 3's the single shimmerLayout; variant 2 falls to the default and
        // reads inputOrRoot as a RelativeLayout.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.mainLayout;
            case 1:
                return (RelativeLayout) this.mainLayout;
            case 3:
                return this.shimmerLayout;
            default:
                return (RelativeLayout) this.inputOrRoot;
        }
    }

    /**
     * Variant 3: the loading placeholder of a course's chapter row (CourseExpandableAdapter), a
     * single view kept as shimmerLayout; the other fields stay null.
     */
    public ShimmerBinding(View shimmerLayout) {
        this.variant = 3;
        // Every constructor must assign each final field, so they are set to null explicitly here.
        this.mainLayout = null;
        this.inputOrRoot = null;
        this.imageOrCard = null;
        this.secondLayout = null;
        this.layoutOrImage = null;
        this.progressOrCard = null;
        this.recyclerView = null;
        this.secondRecyclerView = null;
        this.shimmerOrCard = null;
        this.viewOrBanner = null;
        this.firstText = null;
        this.secondText = null;
        this.textOrPlaceholder = null;
        this.textScrollOrLayout = null;
        this.textListOrLayout = null;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Performs no lookups and no type checks; the view becomes the root as given.
     */
    public static ShimmerBinding bind(View shimmerLayout) {
        return new ShimmerBinding(shimmerLayout);
    }

    public ShimmerBinding(LinearLayout linearLayout, EditText editText, ImageView imageView, LinearLayout linearLayout2,
                          LinearLayout linearLayout3, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, ShimmerFrameLayout shimmerFrameLayout, View view,
                          TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Variant 0 sets none of the alias fields, so shimmerLayout, progressBar and the rest stay
        // null, and its shimmer is found in shimmerOrCard.
        this.variant = 0;
        this.mainLayout = linearLayout;
        this.inputOrRoot = editText;
        this.imageOrCard = imageView;
        this.secondLayout = linearLayout2;
        this.layoutOrImage = linearLayout3;
        this.progressOrCard = progressBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.shimmerOrCard = shimmerFrameLayout;
        this.viewOrBanner = view;
        this.firstText = textView;
        this.secondText = textView2;
        this.textOrPlaceholder = textView3;
        this.textScrollOrLayout = textView4;
        this.textListOrLayout = textView5;
    }

    public ShimmerBinding(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, ImageView imageView2,
                          NoDataOptionsBinding noDataOptionsBinding, NestedScrollView nestedScrollView, ProgressBar progressBar,
                          RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, ShimmerFrameLayout shimmerFrameLayout,
                          TextView textView, TextView textView2, TextView textView3, View view) {
        this.variant = 1;
        this.mainLayout = relativeLayout;
        this.secondLayout = cardView;
        this.imageOrCard = imageView;
        this.layoutOrImage = imageView2;
        this.inputOrRoot = noDataOptionsBinding;
        this.textScrollOrLayout = nestedScrollView;
        this.progressOrCard = progressBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.textListOrLayout = recyclerView3;
        this.shimmerOrCard = shimmerFrameLayout;
        // shimmerOrCard and shimmerLayout are the same ShimmerFrameLayout.
        this.shimmerLayout = shimmerFrameLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.textOrPlaceholder = textView3;
        this.viewOrBanner = view;
        // cardViewPlans is the same CardView stored in secondLayout, and tvViewPlans the same
        // TextView as firstText.
        this.cardViewPlans = cardView;
        this.tvViewPlans = textView;
        this.viewShadow = view;
        // Both names refer to imageView2, the same view as layoutOrImage.
        this.imagePreview = this.overlayLayout = imageView2;
        this.noDataLayout = noDataOptionsBinding;
        this.progressBar = progressBar;
    }

    public ShimmerBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3,
                          LinearLayout linearLayout, InfinityBannerBinding infinityBannerBinding, LinearLayout linearLayout2,
                          PlaceholderBinding placeholderBinding, LinearLayout linearLayout3, LinearLayout linearLayout4,
                          LinearLayout linearLayout5, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.variant = 2;
        // Here inputOrRoot holds the root and mainLayout only a child LinearLayout, the reverse of
        // variants 0 and 1.
        this.inputOrRoot = relativeLayout;
        this.imageOrCard = cardView;
        this.progressOrCard = cardView2;
        this.shimmerOrCard = cardView3;
        this.mainLayout = linearLayout;
        this.viewOrBanner = infinityBannerBinding;
        this.secondLayout = linearLayout2;
        this.textOrPlaceholder = placeholderBinding;
        this.layoutOrImage = linearLayout3;
        this.textScrollOrLayout = linearLayout4;
        this.textListOrLayout = linearLayout5;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.firstText = textView;
        this.secondText = textView2;
        // In this variant progressBar holds the second CardView, the same view as progressOrCard,
        // not a ProgressBar.
        this.progressBar = cardView2;
        // contentLayout and bottomLayout both refer to linearLayout.
        this.contentLayout = this.bottomLayout = linearLayout;
        this.placeholderView = infinityBannerBinding;
        this.emptyLayout = linearLayout2;
        this.placeholderBinding = placeholderBinding;
        this.resultsLayout = linearLayout3;
        this.recommendationsLayout = linearLayout4;
        this.loadingLayout = linearLayout5;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
