/*
 * Holds the views of a recommended-course screen as typed final fields, filled only through its
 * single constructor because the class has no inflate or bind. Three fields are aliases set from
 * other arguments: placeholder repeats llPlaceHolder, errorLayout is that binding's
 * noInternetLayout, and tabLayout repeats tabs. Code using either name of an alias pair reaches
 * the same object.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityRecommendedCourseBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout docVideoViewedLayout;

  public final LinearLayout learningTimeLayout;

  public final LinearLayout optionsLayout;

  /**
   * Nested placeholder binding; it is also exposed as placeholder and is the source of
   * errorLayout.
   */
  public final PlaceholderBinding llPlaceHolder;

  public final LinearLayout shimmerLayout;

  public final LinearLayout testAttemptedLayout;

  public final View tabSeparator2;

  public final TabLayout tabs;

  public final TextView docVideoViewedText;

  public final TextView learningTimeText;

  public final TextView testAttemptedText;

  public final ViewPager viewPager;

  /**
   * Taken from llPlaceHolder.noInternetLayout at construction time, not looked up under rootView.
   */
  public final View errorLayout;

  public final PlaceholderBinding placeholder;

  /** tabs, under the name the courses fragment reads to retitle its tab. */
  public final TabLayout tabLayout;

  /**
   * Stores each argument as given. llPlaceHolder must be non-null, because the constructor reads
   * its noInternetLayout; passing null throws NullPointerException before the binding exists.
   */
  public ActivityRecommendedCourseBinding(RelativeLayout rootView, LinearLayout docVideoViewedLayout, LinearLayout learningTimeLayout, LinearLayout optionsLayout, PlaceholderBinding llPlaceHolder, LinearLayout shimmerLayout, LinearLayout testAttemptedLayout, View tabSeparator2, TabLayout tabs, TextView docVideoViewedText, TextView learningTimeText, TextView testAttemptedText, ViewPager viewPager) {
    this.rootView = rootView;
    this.docVideoViewedLayout = docVideoViewedLayout;
    this.learningTimeLayout = learningTimeLayout;
    this.optionsLayout = optionsLayout;
    this.llPlaceHolder = llPlaceHolder;
    this.shimmerLayout = shimmerLayout;
    this.testAttemptedLayout = testAttemptedLayout;
    this.tabSeparator2 = tabSeparator2;
    this.tabs = tabs;
    this.docVideoViewedText = docVideoViewedText;
    this.learningTimeText = learningTimeText;
    this.testAttemptedText = testAttemptedText;
    this.viewPager = viewPager;
    // Same object as llPlaceHolder, so a change made through either field shows through the other.
    this.placeholder = llPlaceHolder;
    this.errorLayout = llPlaceHolder.noInternetLayout;
    this.tabLayout = tabs;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
