/*
 * Binds activity_test_result. inflate creates the root without attaching it, and bind checks that
 * twelve child views exist before calling the constructor with them. The constructor stores those
 * views, looks up three more without checks, and casts lavFlame to a LottieAnimationView for
 * animation calls. A missing one of the twelve stops bind with a NullPointerException naming its
 * id. A missing one of the three extra views just leaves a null field.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;

/**
 * View binding for layout activity_test_result: holds the views its callers use, each a child of rootView.
 */
public final class ActivityTestResultBinding implements ViewBinding {
  public final View rootView;

  public final RelativeLayout rlBottomBar;

  public final TabLayout tabs;

  public final ViewPager viewPager;

  public final TextView tvDone;

  public final ImageView ivBackButton;

  public final TextView tvTitle;

  public final View line;

  public final View lavFlame;

  public final ImageView ivShare;

  public final TextView tvTitleItem;

  public final View placeholderView;

  public final View viewCourseButton;

  /** The score sheet's result banner (its title, the rank line and the flame animation). */
  public final View resultOverlay, rankView;

  public final TextView tvResultTitle;

  public final com.airbnb.lottie.LottieAnimationView animationView;

  /**
   * placeholderView arrives as Object and is cast to View, and bind passes the View it found.
   * resultOverlay, rankView and tvResultTitle are searched for again from rootView without checks,
   * so any of them may be null.
   */
  public ActivityTestResultBinding(View rootView, RelativeLayout rlBottomBar, TabLayout tabs, ViewPager viewPager, TextView tvDone, ImageView ivBackButton, TextView tvTitle, View line, View lavFlame, ImageView ivShare, TextView tvTitleItem, Object placeholderView, View viewCourseButton) {
    this.rootView = rootView;
    this.rlBottomBar = rlBottomBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.tvDone = tvDone;
    this.ivBackButton = ivBackButton;
    this.tvTitle = tvTitle;
    this.line = line;
    this.lavFlame = lavFlame;
    this.ivShare = ivShare;
    this.tvTitleItem = tvTitleItem;
    this.placeholderView = (View) placeholderView;
    this.viewCourseButton = viewCourseButton;
    this.resultOverlay = rootView.findViewById(R.id.resultOverlay);
    this.rankView = rootView.findViewById(R.id.rankView);
    this.tvResultTitle = rootView.findViewById(R.id.tvResultTitle);
    // animationView is lavFlame cast to a Lottie type, the same object under a narrower type. If
    // the view with id lavFlame is not a LottieAnimationView, this throws ClassCastException.
    this.animationView = (com.airbnb.lottie.LottieAnimationView) lavFlame;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityTestResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams because attachToRoot is false; the root is added afterwards
   * when attachToParent is true, and a null parent then throws NullPointerException.
   */
  public static ActivityTestResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed check breaks out of the labeled block with id still holding that view's id, and
   * later views are not looked up. Example: with tvDone absent, the break comes right after id =
   * R.id.tvDone, so getResourceName gives a name ending in :id/tvDone and the exception message
   * ends with it.
   */
  public static ActivityTestResultBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rlBottomBar;
      RelativeLayout rlBottomBar = rootView.findViewById(id);
      if (rlBottomBar == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = rootView.findViewById(id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }
      id = R.id.lavFlame;
      View lavFlame = rootView.findViewById(id);
      if (lavFlame == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.tvTitleItem;
      TextView tvTitleItem = rootView.findViewById(id);
      if (tvTitleItem == null) {
        break missingId;
      }
      id = R.id.placeholderView;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }
      id = R.id.viewCourseButton;
      View viewCourseButton = rootView.findViewById(id);
      if (viewCourseButton == null) {
        break missingId;
      }
      // Returning here skips the throw below; a break is the only other way out of the block.
      return new ActivityTestResultBinding(rootView, rlBottomBar, tabs, viewPager, tvDone, ivBackButton, tvTitle, line, lavFlame, ivShare, tvTitleItem, placeholderView, viewCourseButton);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
