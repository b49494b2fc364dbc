package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.CustomTabLayout;

/**
 * Fields are typed View where the three layouts hold different widgets. Variant 0 holds a tab
 * layout and a ViewPager, variant 1 holds radio buttons, and variant 2 holds a RecyclerView and a
 * LinearLayout.
 */
public final class TabPagerBinding implements ViewBinding {
  // Tells which layout this binding was built for; getRoot() depends on it.
  public final int variant;

  public final ViewGroup rootView;

  public final ImageView ivBack;

  public final View secondaryView;

  public final View tabs;

  public final TextView toolbar;

  public final View tabPager;

  /**
   * label is accepted but not stored.
   */
  public TabPagerBinding(RelativeLayout rootView, CardView secondaryView, ImageView ivBack,
      RecyclerView tabs, LinearLayout tabPager, TextView toolbar, TextView label) {
    variant = 2;
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.tabPager = tabPager;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    // Variants 0 and 2 take a RelativeLayout root and variant 1 takes a ConstraintLayout. Because
    // each constructor fixes the parameter type, the matching cast always succeeds.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  public TabPagerBinding(RelativeLayout rootView, ImageView ivBack, ImageView secondaryView,
      CustomTabLayout tabs, TextView toolbar, ViewPager tabPager) {
    variant = 0;
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.secondaryView = secondaryView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tabPager = tabPager;
  }

  /**
   * text1 to text5 are accepted but not stored.
   */
  public TabPagerBinding(ConstraintLayout rootView, ImageView ivBack, RadioButton secondaryView,
      RadioButton tabs, RadioButton toolbar, RadioButton tabPager, TextView text1,
      TextView text2, TextView text3, TextView text4, TextView text5) {
    variant = 1;
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.secondaryView = secondaryView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tabPager = tabPager;
  }
}
