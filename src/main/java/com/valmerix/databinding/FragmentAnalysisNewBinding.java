/*
 * Holds the views of an analysis screen as final fields filled only by its constructor, including
 * two nested bindings for included sections. There is no inflate or bind here, so the caller must
 * find and pass every view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentAnalysisNewBinding implements ViewBinding {
  public final View rootView;

  /**
   * chapterSection and listSection are bindings of included layouts rather than views; their
   * children are reached through them.
   */
  public final LockedCourseBottomBinding chapterSection;

  public final RelativeLayout rlAllTimeFilter;

  public final View attemptAnaParent;

  public final View listLayout;

  public final TextView listTitle;

  public final View weakTestParent;

  public final RecyclerView recyclerFour;

  public final TextView subLabelText;

  public final TextView chartSubtitle;

  public final ListSectionBinding listSection;

  /**
   * Stores each argument as given, without null checks.
   */
  public FragmentAnalysisNewBinding(View rootView, LockedCourseBottomBinding chapterSection, RelativeLayout rlAllTimeFilter, View attemptAnaParent, View listLayout, TextView listTitle, View weakTestParent, RecyclerView recyclerFour, TextView subLabelText, TextView chartSubtitle, ListSectionBinding listSection) {
    this.rootView = rootView;
    this.chapterSection = chapterSection;
    this.rlAllTimeFilter = rlAllTimeFilter;
    this.attemptAnaParent = attemptAnaParent;
    this.listLayout = listLayout;
    this.listTitle = listTitle;
    this.weakTestParent = weakTestParent;
    this.recyclerFour = recyclerFour;
    this.subLabelText = subLabelText;
    this.chartSubtitle = chartSubtitle;
    this.listSection = listSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
