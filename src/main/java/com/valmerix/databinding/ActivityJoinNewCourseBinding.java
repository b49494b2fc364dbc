/*
 * Builds the join-course screen's whole view tree in code from a Context, not from a layout
 * resource, and exposes its parts under several field names. Many fields are aliases of one
 * object: subTitle and subCategoryHeader, contentView and layoutCourses, categoryList and the
 * category list, the progress layout under four names, and selectedCoursesLayout with
 * selectedCoursesRecyclerView. Changing the visibility through one name therefore changes it for
 * all of them. At start the header, subtitle and category list are the only visible leaves. Every
 * other part is GONE until callers show it, including both children of the bottom strip.
 */
package com.valmerix.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of JoinNewCourseActivity, with the field names its helper classes read. No layout file
 * was left for this screen, so the view tree is built in code: header and categories on top, the
 * sub-category/course content below, and a bottom strip with the selected courses and the join
 * button. categoryRecycler and categoryRecyclerView are the same list (helpers use both names).
 */
public final class ActivityJoinNewCourseBinding implements ViewBinding {
    /**
     * Holders shaped like included layouts: each exposes the root view of one part, plus its
     * children where callers need them.
     */
    public static final class PlaceholderInclude { public final View llRoot; PlaceholderInclude(View v) { llRoot = v; } }
    public static final class EmptyInclude {
        public final View rlEmpty; public final ImageView ivEmpty; public final TextView tvEmpty;
        EmptyInclude(View r, ImageView i, TextView t) { rlEmpty = r; ivEmpty = i; tvEmpty = t; }
    }
    public static final class ContainerInclude { public final View container; ContainerInclude(View v) { container = v; } }
    public static final class SearchInclude {
        public final View noResultLayout; public final View recyclerView; public final TextView tvHint; public final View tvSearchInCategory;
        SearchInclude(View n, View r, TextView h, View s) { noResultLayout = n; recyclerView = r; tvHint = h; tvSearchInCategory = s; }
    }

    private final LinearLayout rootView;
    public final TextView headerView, subTitle, subCategoryHeader;
    public final RecyclerView categoryRecycler, categoryRecyclerView, subCategoryRecyclerView, coursesRecyclerView, selectedCoursesRecyclerView;
    public final View categoryList, filterView, emptyView, contentView, loadingView, progressView, overlayView, shimmerView;
    public final View layoutCourses, layoutBottom, selectedCoursesLayout;
    public final Button joinButton;
    public final PlaceholderInclude placeholderLayout;
    public final EmptyInclude emptyLayout;
    public final ContainerInclude progressInclude, errorInclude;
    public final SearchInclude searchInclude;

    /**
     * Private, so inflate is the only way in; each call creates a fresh tree that is not attached
     * to any parent.
     */
    private ActivityJoinNewCourseBinding(Context c) {
        rootView = new LinearLayout(c);
        rootView.setOrientation(LinearLayout.VERTICAL);
        headerView = new TextView(c);
        // setPadding takes pixels, so these paddings do not scale with screen density;
        // setTextSize(20) is read as sp by default.
        headerView.setPadding(32, 32, 32, 8);
        headerView.setTextSize(20);
        subTitle = new TextView(c);
        subTitle.setPadding(32, 8, 32, 8);
        subCategoryHeader = subTitle;
        filterView = new View(c);
        filterView.setVisibility(View.GONE);
        categoryRecycler = new RecyclerView(c);
        categoryRecyclerView = categoryRecycler;
        categoryList = categoryRecycler;
        LinearLayout content = new LinearLayout(c);
        content.setOrientation(LinearLayout.VERTICAL);
        contentView = content;
        layoutCourses = content;
        subCategoryRecyclerView = new RecyclerView(c);
        coursesRecyclerView = new RecyclerView(c);
        content.addView(subCategoryRecyclerView);
        // A height of 0 with weight 1 makes the course list take all the height left after the
        // sub-category list.
        content.addView(coursesRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout placeholder = new LinearLayout(c);
        placeholder.setVisibility(View.GONE);
        placeholderLayout = new PlaceholderInclude(placeholder);
        RelativeLayout empty = new RelativeLayout(c);
        ImageView ivEmpty = new ImageView(c);
        TextView tvEmpty = new TextView(c);
        empty.addView(ivEmpty);
        empty.addView(tvEmpty);
        empty.setVisibility(View.GONE);
        emptyLayout = new EmptyInclude(empty, ivEmpty, tvEmpty);
        emptyView = empty;
        LinearLayout progress = new LinearLayout(c);
        progress.addView(new ProgressBar(c));
        progress.setVisibility(View.GONE);
        progressInclude = new ContainerInclude(progress);
        progressView = progress;
        loadingView = progress;
        shimmerView = progress;
        RelativeLayout error = new RelativeLayout(c);
        error.setVisibility(View.GONE);
        errorInclude = new ContainerInclude(error);
        overlayView = new View(c);
        overlayView.setVisibility(View.GONE);
        RelativeLayout noResult = new RelativeLayout(c);
        noResult.setVisibility(View.GONE);
        RecyclerView searchList = new RecyclerView(c);
        searchList.setVisibility(View.GONE);
        TextView tvHint = new TextView(c);
        TextView tvSearchIn = new TextView(c);
        noResult.addView(tvHint);
        searchInclude = new SearchInclude(noResult, searchList, tvHint, tvSearchIn);

        LinearLayout bottom = new LinearLayout(c);
        bottom.setOrientation(LinearLayout.VERTICAL);
        layoutBottom = bottom;
        selectedCoursesRecyclerView = new RecyclerView(c);
        selectedCoursesLayout = selectedCoursesRecyclerView;
        selectedCoursesLayout.setVisibility(View.GONE);
        joinButton = new Button(c);
        joinButton.setVisibility(View.GONE);
        bottom.addView(selectedCoursesRecyclerView);
        bottom.addView(joinButton);

        // A FrameLayout stacks its children in the order they are added, so later ones draw above
        // earlier ones; the progress view and then overlayView end up on top of the lists.
        FrameLayout middle = new FrameLayout(c);
        middle.addView(categoryRecycler);
        middle.addView(content);
        middle.addView(placeholder);
        middle.addView(empty);
        middle.addView(error);
        middle.addView(noResult);
        middle.addView(searchList);
        middle.addView(progress);
        middle.addView(overlayView);
        // Content starts hidden, so the category list is the visible layer of the middle area
        // until callers switch it.
        content.setVisibility(View.GONE);

        rootView.addView(headerView);
        rootView.addView(subTitle);
        rootView.addView(filterView);
        // Height 0 with weight 1 lets the middle area take all the height between the top views
        // and the bottom strip.
        rootView.addView(middle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView.addView(bottom);
    }

    /**
     * Only the context is taken from the inflater. Nothing is read from a layout resource, and
     * there is no parent or attach option, so the caller attaches getRoot itself.
     */
    public static ActivityJoinNewCourseBinding inflate(LayoutInflater inflater) {
        return new ActivityJoinNewCourseBinding(inflater.getContext());
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
