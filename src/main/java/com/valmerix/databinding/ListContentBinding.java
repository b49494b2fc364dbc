/*
 * Holds the views of a list screen inside a RelativeLayout root and exposes most of them under two
 * names, so screens that use different field names read the same objects. The constructor stores
 * the eight arguments, then copies them into the alias fields, and getRoot returns the root passed
 * in.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListContentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final NoDataViewBinding headerLayout;

  // The names the courses-for-test screen uses for the same views
  public final NoDataViewBinding placeholder;
  public final RelativeLayout rootLayout;
  public final LinearLayout contentLayout, loadingView;
  public final View emptyLayout;
  public final ListView courseList;
  public final TextView courseHeader, courseFooter;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final ListView listView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView emptyText;

  public ListContentBinding(RelativeLayout rootView, NoDataViewBinding headerLayout,
      LinearLayout leftLayout, LinearLayout rightLayout, ListView listView,
      TextView titleText, TextView subtitleText, TextView emptyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.placeholder = headerLayout;
    this.rootLayout = rootView;
    this.contentLayout = leftLayout;
    this.loadingView = rightLayout;
    // Reads rootView from the nested NoDataViewBinding, so a null headerLayout throws
    // NullPointerException here. emptyLayout is that nested binding's root view, while placeholder
    // is the binding object itself.
    this.emptyLayout = headerLayout.rootView;
    this.courseList = listView;
    this.courseHeader = titleText;
    // courseFooter points at emptyText, not subtitleText, which has no second name.
    this.courseFooter = emptyText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
