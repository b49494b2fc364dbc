package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityTestRevisionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View line;

  public final ConstraintLayout lrPreviousNext;

  public final TextView tvNext1;

  public final View viewPager;

  public final ViewPager viewPagerIncorrect;

  public ActivityTestRevisionBinding(ConstraintLayout rootView, View line, ConstraintLayout lrPreviousNext, TextView tvNext1, View viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.lrPreviousNext = lrPreviousNext;
    this.tvNext1 = tvNext1;
    this.viewPager = viewPager;
    this.viewPagerIncorrect = null;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
