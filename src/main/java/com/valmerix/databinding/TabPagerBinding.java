/*
 * One class binds three layouts, told apart by variant: a class group screen with tabs and a pager
 * (0), the level picker with radio buttons (1), and a layout with a RecyclerView in the tabs slot
 * (2). Each constructor fills the shared fields and sets the names specific to its own variant,
 * leaving the other variants' names null. Only the level picker has a factory here. It uses
 * findViewById, which returns null rather than throwing when an id is absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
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

import com.valmerix.R;
import com.valmerix.util.CustomTabLayout;

public final class TabPagerBinding implements ViewBinding {
  // Tells which layout this binding was built for; getRoot() depends on it.
  public final int variant;

  /**
   * A RelativeLayout in variants 0 and 2 and a ConstraintLayout in variant 1, matching the casts
   * in getRoot().
   */
  public final ViewGroup rootView;

  public final ImageView ivBack;

  /**
   * Holds a CardView in variant 2, an ImageView in variant 0, and the beginner RadioButton in
   * variant 1.
   */
  public final View secondaryView;

  /**
   * Holds a RecyclerView in variant 2, a CustomTabLayout in variant 0, and the intermediate
   * RadioButton in variant 1.
   */
  public final View tabs;

  /**
   * A TextView in every variant; in variant 1 it is the advanced RadioButton.
   */
  public final TextView toolbar;

  /**
   * Holds a LinearLayout in variant 2, a ViewPager in variant 0, and the create-test RadioButton
   * in variant 1.
   */
  public final View tabPager;

  // Variant 1 (the sub-course level picker, layout_level_picker): the same radio buttons and texts
  // under the names its callers read; null in the other variants.
  public final RadioButton rbBeginner, rbIntermediate, rbAdvanced, rbCreateTest;

  public final TextView tvBeginnerQues, tvIntermediateQues, tvAdvancedQues, tvStart, tvCancel;

  // Variant 0 (the class group screen): the title and pager under the names ClassDetailsObserver reads;
  // null in the other variants.
  public final TextView titleText;

  public final View viewPager;

  public TabPagerBinding(RelativeLayout rootView, CardView secondaryView, ImageView ivBack,
      RecyclerView tabs, LinearLayout tabPager, TextView toolbar, TextView label) {
    variant = 2;
    // Chained assignment gives all four blank finals null in one statement, since Java requires
    // each final field to be assigned in every constructor.
    rbBeginner = rbIntermediate = rbAdvanced = rbCreateTest = null;
    titleText = null;
    viewPager = null;
    tvBeginnerQues = tvIntermediateQues = tvAdvancedQues = tvStart = tvCancel = null;
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.tabPager = tabPager;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    // For example, variant 2 and any value other than 0 or 1 take the RelativeLayout cast.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  /**
   * titleText and viewPager are set to the same views as toolbar and tabPager.
   */
  public TabPagerBinding(RelativeLayout rootView, ImageView ivBack, ImageView secondaryView,
      CustomTabLayout tabs, TextView toolbar, ViewPager tabPager) {
    variant = 0;
    rbBeginner = rbIntermediate = rbAdvanced = rbCreateTest = null;
    titleText = toolbar;
    viewPager = tabPager;
    tvBeginnerQues = tvIntermediateQues = tvAdvancedQues = tvStart = tvCancel = null;
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.secondaryView = secondaryView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tabPager = tabPager;
  }

  /**
   * The level picker: the three level buttons and "create test", the three counts, start and cancel.
   */
  public TabPagerBinding(ConstraintLayout rootView, ImageView ivBack, RadioButton secondaryView,
      RadioButton tabs, RadioButton toolbar, RadioButton tabPager, TextView text1,
      TextView text2, TextView text3, TextView text4, TextView text5) {
    // The four radio buttons fill both the generic slots and the rb names, so rbBeginner and
    // secondaryView refer to the same button.
    variant = 1;
    titleText = null;
    viewPager = null;
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.secondaryView = secondaryView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tabPager = tabPager;
    rbBeginner = secondaryView;
    rbIntermediate = tabs;
    rbAdvanced = toolbar;
    rbCreateTest = tabPager;
    tvBeginnerQues = text1;
    tvIntermediateQues = text2;
    tvAdvancedQues = text3;
    tvStart = text4;
    tvCancel = text5;
  }

  /** Inflates the level picker (variant 1). */
  public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply LayoutParams while
    // still returning the layout's own root. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_level_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The generic result of each findViewById call is cast to the constructor's parameter type, so
    // a view of another class throws ClassCastException, while an absent id leaves that field
    // null.
    return new TabPagerBinding((ConstraintLayout) root, root.findViewById(R.id.ivBack),
        root.findViewById(R.id.rbBeginner), root.findViewById(R.id.rbIntermediate),
        root.findViewById(R.id.rbAdvanced), root.findViewById(R.id.rbCreateTest),
        root.findViewById(R.id.tvBeginnerQues), root.findViewById(R.id.tvIntermediateQues),
        root.findViewById(R.id.tvAdvancedQues), root.findViewById(R.id.tvStart),
        root.findViewById(R.id.tvCancel));
  }
}
