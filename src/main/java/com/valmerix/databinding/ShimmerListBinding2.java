/*
 * Holds typed references to the views of a ConstraintLayout-rooted list screen with a shimmer
 * placeholder and a nested SectionBinding. The constructor stores each argument in a final field,
 * and getRoot returns the ConstraintLayout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout listView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView shimmerView;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SectionBinding toolbarBinding;

    /**
     * Parameters are stored under other names: emptyTextView goes to titleText, blueButtonTextView
     * to emptyText, noDataTextView to shimmerView, boldTextView to previewText and quizImageView
     * to dividerView. Match arguments by the field they land in.
     */
    public ShimmerListBinding2(@NonNull ConstraintLayout mainConstraintLayout,
            @NonNull LinearLayout listsLinearLayout,
            @NonNull SectionBinding sectionBinding,
            @NonNull TextView emptyTextView,
            @NonNull RecyclerView questionsRecyclerView,
            @NonNull ShimmerFrameLayout imageShimmerFrameLayout,
            @NonNull TextView boldTextView,
            @NonNull TextView blueButtonTextView,
            @NonNull TextView noDataTextView,
            @NonNull View quizImageView,
            @NonNull View footerView) {
        this.rootView = mainConstraintLayout;
        this.listView = listsLinearLayout;
        // Keeps the nested binding itself, not its root view.
        this.toolbarBinding = sectionBinding;
        this.titleText = emptyTextView;
        this.recyclerView = questionsRecyclerView;
        this.shimmerLayout = imageShimmerFrameLayout;
        this.previewText = boldTextView;
        this.emptyText = blueButtonTextView;
        this.shimmerView = noDataTextView;
        this.dividerView = quizImageView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ConstraintLayout passed as the first constructor argument.
        return rootView;
    }
}
