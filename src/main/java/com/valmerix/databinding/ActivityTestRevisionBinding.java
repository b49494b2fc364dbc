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

  public final ViewPager viewPager;

  public final ViewPager viewPagerIncorrect;

  // The names the revision screen's listeners use: the next button, the bottom bar, and the line above it
  public final TextView nextButton;

  public final ConstraintLayout bottomLayout;

  public final View solutionContainer;

  public ActivityTestRevisionBinding(ConstraintLayout rootView, View line, ConstraintLayout lrPreviousNext, TextView tvNext1, View viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.lrPreviousNext = lrPreviousNext;
    this.tvNext1 = tvNext1;
    this.viewPager = (ViewPager) viewPager;
    this.viewPagerIncorrect = this.viewPager;
    this.nextButton = tvNext1;
    this.bottomLayout = lrPreviousNext;
    this.solutionContainer = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
