/*
 * Gathers the search screen's views into typed final fields. The only entry point is inflate,
 * which inflates the layout without a parent and hands the root to the private constructor. The
 * constructor looks up every child with findViewById and does no checks. Unlike the bind methods
 * of the neighbouring bindings, a view missing from the layout leaves its field null rather than
 * raising an exception, so callers must not assume any child field is set.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/** Binding for activity_search (SearchActivity): the views that the screen and its helpers use. */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree; inflate casts it to LinearLayout, so the layout's top element must
   * be one.
   */
  public final LinearLayout rootView;
  public final AutoCompleteTextView searchInput;
  public final LinearLayout trendingLayout;
  public final RecyclerView trendingRecyclerView;
  public final ProgressBar loadingView;
  public final NestedScrollView resultsLayout;
  public final LinearLayout resultsContainer;
  public final RecyclerView gridView;
  public final ExpandableListView groupListView;
  public final RecyclerView listView;
  public final RecyclerView resultsView;
  public final RecyclerView allCoursesView;
  public final TextView noResultsView;
  public final TextView emptyView;
  public final TextView pagePlaceholder;
  public final TextView clearLayout;
  public final TextView joinText;

  /**
   * Private, so a binding can only be obtained through inflate. Each lookup searches only
   * rootView's subtree and may return null; no field is verified.
   */
  private ActivitySearchBinding(LinearLayout rootView) {
    this.rootView = rootView;
    searchInput = rootView.findViewById(R.id.searchInput);
    trendingLayout = rootView.findViewById(R.id.trendingLayout);
    trendingRecyclerView = rootView.findViewById(R.id.trendingRecyclerView);
    loadingView = rootView.findViewById(R.id.loadingView);
    resultsLayout = rootView.findViewById(R.id.resultsLayout);
    resultsContainer = rootView.findViewById(R.id.resultsContainer);
    gridView = rootView.findViewById(R.id.gridView);
    groupListView = rootView.findViewById(R.id.groupListView);
    listView = rootView.findViewById(R.id.listView);
    resultsView = rootView.findViewById(R.id.resultsView);
    allCoursesView = rootView.findViewById(R.id.allCoursesView);
    noResultsView = rootView.findViewById(R.id.noResultsView);
    emptyView = rootView.findViewById(R.id.emptyView);
    pagePlaceholder = rootView.findViewById(R.id.pagePlaceholder);
    clearLayout = rootView.findViewById(R.id.clearLayout);
    joinText = rootView.findViewById(R.id.joinText);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, so the caller places getRoot() itself.
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivitySearchBinding((LinearLayout) inflater.inflate(R.layout.activity_search, null, false));
  }
}
