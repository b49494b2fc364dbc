/*
 * Holds the views of a three-step gift flow: a progress bar, three step labels, a fragment
 * container, and the nested toolbar and placeholder bindings. The step labels can be reached under
 * two sets of names that point to the same views. There is no bind, so the caller supplies every
 * view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class SubscriptionInfinityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View fcvContainer;

  /**
   * A nested binding rather than a view, so its own children are reached through its fields.
   */
  public final ToolbarBinding toolbar;

  public final ProgressBar linearPgBarStepGift;

  public final PlaceholderBinding placeholder;

  public final TextView step1txt;

  public final TextView step2txt;

  public final TextView step3txt;

  public final TextView tvChooseDetailsStepGift;

  public final TextView tvChooseDetailStepGift1;

  public final TextView tvGiftDoneStep;

  /**
   * The three tv…Step fields are not arguments; they are set to the same TextView objects as
   * step1txt to step3txt, so text set under either name appears on one view.
   */
  public SubscriptionInfinityBinding(LinearLayout rootView, View fcvContainer, ToolbarBinding toolbar, ProgressBar linearPgBarStepGift, PlaceholderBinding placeholder, TextView step1txt, TextView step2txt, TextView step3txt) {
    this.rootView = rootView;
    this.fcvContainer = fcvContainer;
    this.toolbar = toolbar;
    this.linearPgBarStepGift = linearPgBarStepGift;
    this.placeholder = placeholder;
    this.step1txt = step1txt;
    this.step2txt = step2txt;
    this.step3txt = step3txt;
    // The step labels the indicator highlights: details, plan, done.
    this.tvChooseDetailsStepGift = step1txt;
    this.tvChooseDetailStepGift1 = step2txt;
    this.tvGiftDoneStep = step3txt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
