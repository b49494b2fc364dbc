/*
 * Typed holder for a layout's views, rooted at a ConstraintLayout. The constructor only stores
 * what it is given, and two extra getters look up views by id on demand.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivationCompleteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cvActivationComplete;

  public final CircularProgressIndicator pbGetStarted;

  public final RelativeLayout rlProgress;

  public final RecyclerView rvGetStartedBlock;

  public final TextView tvGetStartedRatio;

  public final TextView tvSubText;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public final TextView tvUserName;

  /**
   * Stores each argument as given, with no null checks here.
   */
  public ActivationCompleteBinding(ConstraintLayout rootView, CardView cvActivationComplete, CircularProgressIndicator pbGetStarted, RelativeLayout rlProgress, RecyclerView rvGetStartedBlock, TextView tvGetStartedRatio, TextView tvSubText, TextView tvSubTitle, TextView tvTitle, TextView tvUserName) {
    this.rootView = rootView;
    this.cvActivationComplete = cvActivationComplete;
    this.pbGetStarted = pbGetStarted;
    this.rlProgress = rlProgress;
    this.rvGetStartedBlock = rvGetStartedBlock;
    this.tvGetStartedRatio = tvGetStartedRatio;
    this.tvSubText = tvSubText;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, narrowing the View that ViewBinding declares.
    return rootView;
  }

  /** [tvDocVid] */
  public View getFirstBodyLink() {
    // Searched under rootView on every call and returned as a plain View; the result is null if no
    // view with that id is in the tree.
    return rootView.findViewById(com.valmerix.R.id.tvDocVid);
  }

  /** [tvCourse] */
  public View getSecondBodyLink() {
    // The same on-demand lookup; it returns View, so any type-specific call needs a cast.
    return rootView.findViewById(com.valmerix.R.id.tvCourse);
  }
}
