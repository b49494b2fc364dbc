/*
 * Binds a reschedule dialog laid out in a ConstraintLayout, in two shapes told apart by variant.
 * Variant 0 holds three RadioButtons in a RadioGroup, plus title, cancel and done texts. Variant 1
 * reuses the same fields for a RecyclerView, a ProgressBar and plain TextViews. inflate builds
 * only variant 0, looking up each required id in turn and throwing on the first one that is
 * missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class PlannerRescheduleBinding implements ViewBinding {
  // 0 for the reschedule dialog layout, 1 for the list layout
  public final int variant;

  /**
   * The same ConstraintLayout in both variants; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ImageView groupRulesImage;

  /**
   * RadioButton in variant 0, RecyclerView in variant 1; check variant before casting.
   */
  public final View continueRadio;

  /**
   * RadioButton in variant 0, ProgressBar in variant 1.
   */
  public final View extendRadio;

  /**
   * Typed TextView so it can hold either a RadioButton, which extends TextView, or the plain
   * TextView of variant 1.
   */
  public final TextView newPlanRadio;

  /**
   * RadioGroup in variant 0, TextView in variant 1.
   */
  public final View designationGroup;

  public final TextView titleText;

  public final TextView cancelText;

  public final TextView doneText;

  /**
   * Parameter order differs from the variant 0 constructor, so arguments must be matched by type,
   * not by position.
   */
  public PlannerRescheduleBinding(ConstraintLayout rootView, RecyclerView continueRadio,
      ImageView groupRulesImage, ProgressBar extendRadio, TextView titleText,
      TextView cancelText, TextView doneText, TextView newPlanRadio,
      TextView designationGroup) {
    variant = 1;
    this.rootView = rootView;
    this.continueRadio = continueRadio;
    this.groupRulesImage = groupRulesImage;
    this.extendRadio = extendRadio;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.newPlanRadio = newPlanRadio;
    this.designationGroup = designationGroup;
  }

  public PlannerRescheduleBinding(ConstraintLayout rootView, ImageView groupRulesImage,
      RadioButton continueRadio, RadioButton extendRadio, RadioButton newPlanRadio,
      RadioGroup designationGroup, TextView titleText, TextView cancelText, TextView doneText) {
    variant = 0;
    this.rootView = rootView;
    this.groupRulesImage = groupRulesImage;
    this.continueRadio = continueRadio;
    this.extendRadio = extendRadio;
    this.newPlanRadio = newPlanRadio;
    this.designationGroup = designationGroup;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.doneText = doneText;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so the result is the same for either variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes produce no LayoutParams until a
   * container adds the view.
   */
  public static PlannerRescheduleBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.course_planner_reschedule, null, false);
    int id;
    missingId: {
      id = R.id.ivGroupRules;
      ImageView groupRulesImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupRulesImage == null) {
        break missingId;
      }

      id = R.id.llAsk;
      LinearLayout ask = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ask == null) {
        break missingId;
      }

      id = R.id.rbContinue;
      RadioButton continueRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueRadio == null) {
        break missingId;
      }

      id = R.id.rbExtend;
      RadioButton extendRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extendRadio == null) {
        break missingId;
      }

      id = R.id.rbNewPlan;
      RadioButton newPlanRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newPlanRadio == null) {
        break missingId;
      }

      id = R.id.rgDesignation;
      RadioGroup designationGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (designationGroup == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // titleText is the view with id tv2.
      id = R.id.tv2;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCanecl;
      TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView doneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tvInCorrect;
      TextView tvIncorrect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PlannerRescheduleBinding((ConstraintLayout) rootView, groupRulesImage,
          continueRadio, extendRadio, newPlanRadio, designationGroup, titleText, cancelText,
          doneText);
    }
    // id still holds the lookup that returned null, so the message names that view; for example,
    // it gives the resource name of R.id.rbExtend when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
