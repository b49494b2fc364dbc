/*
 * Binds one plan row for two layouts: a ConstraintLayout row built by inflate, and a LinearLayout
 * popup row whose planLayout stays null. Both constructors store the views, set llPlan to the row
 * container and then call aliases, which copies fields into a second set of names the plan
 * adapters read. inflate checks every required child id and throws NullPointerException naming the
 * first one that is absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class PlanItemBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ConstraintLayout planLayout;

  public final ImageView checkImage;

  public final ImageView bestValueImage;

  public final TextView costPriceText;

  public final TextView messageText;

  public final TextView perMonthText;

  public final TextView priceText;

  public final TextView shortMessageText;

  public final TextView popularText;

  /**
   * Used by inflate; llPlan and planLayout end up as the same ConstraintLayout.
   */
  public PlanItemBinding(ConstraintLayout rootView, ConstraintLayout planLayout,
      ImageView checkImage, ImageView bestValueImage, TextView costPriceText,
      TextView messageText, TextView perMonthText, TextView priceText,
      TextView shortMessageText, TextView popularText) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.checkImage = checkImage;
    this.bestValueImage = bestValueImage;
    this.costPriceText = costPriceText;
    this.messageText = messageText;
    this.perMonthText = perMonthText;
    this.priceText = priceText;
    this.shortMessageText = shortMessageText;
    this.popularText = popularText;
    // llPlan is final, so each constructor must assign it directly rather than leave it to
    // aliases.
    this.llPlan = planLayout;
    // Must run after every field above is set, because aliases copies their current values;
    // calling it earlier would copy nulls.
    aliases();
  }

  /**
   * The plans popup's row (item_view_moreplans_popup, ViewMorePlansAdapter3): a LinearLayout root,
   * the row itself a LinearLayout (llPlan); planLayout stays null.
   */
  public PlanItemBinding(android.widget.LinearLayout rootView, ImageView checkImage,
      ImageView bestValueImage, android.widget.LinearLayout llPlan, TextView costPriceText,
      TextView messageText, TextView perMonthText, TextView priceText,
      TextView shortMessageText, TextView popularText) {
    this.rootView = rootView;
    // Callers of this shape must use llPlan, not planLayout, or they dereference null.
    this.planLayout = null;
    this.checkImage = checkImage;
    this.bestValueImage = bestValueImage;
    this.costPriceText = costPriceText;
    this.messageText = messageText;
    this.perMonthText = perMonthText;
    this.priceText = priceText;
    this.shortMessageText = shortMessageText;
    this.popularText = popularText;
    this.llPlan = llPlan;
    aliases();
  }

  // The same views under the names the plan adapters read
  public final ViewGroup llPlan;
  /**
   * These are non-final and public, so they start null and hold the views only once aliases has
   * run; reassigning one later leaves the original field unchanged.
   */
  public ViewGroup rootLayout;
  public ImageView ivPlanBestValue;
  public TextView tvPlanShortMessage, tvPlanCostPrice, tvPlanMessage, tvPlanPerMonth, tvPlanPrice, tvPopular;

  /**
   * Copies the final fields into the adapter-facing names; checkImage and planLayout get no alias
   * here.
   */
  private void aliases() {
    rootLayout = rootView;
    ivPlanBestValue = bestValueImage;
    tvPlanShortMessage = shortMessageText;
    tvPlanCostPrice = costPriceText;
    tvPlanMessage = messageText;
    tvPlanPerMonth = perMonthText;
    tvPlanPrice = priceText;
    tvPopular = popularText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_view_more_plans using parent's LayoutParams but without attaching it
   * (attachToRoot false), so the caller must add the view. The root must be a ConstraintLayout or
   * the cast throws ClassCastException.
   */
  public static PlanItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_view_more_plans, parent, false);
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Each lookup below reuses id, so after a break it still holds the id that failed.
      id = R.id.clPlan;
      ConstraintLayout planLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.ivCheckPlan;
      ImageView checkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ivPlanBestValue;
      ImageView bestValueImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bestValueImage == null) {
        break missingId;
      }

      id = R.id.llPlanCost;
      ConstraintLayout planCostLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (planCostLayout == null) {
        break missingId;
      }

      id = R.id.tvPlanCostPrice;
      TextView costPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (costPriceText == null) {
        break missingId;
      }

      id = R.id.tvPlanMessage;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvPlanPerMonth;
      TextView perMonthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (perMonthText == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvPlanShortMessage;
      TextView shortMessageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortMessageText == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView popularText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popularText == null) {
        break missingId;
      }

      // Always returns the ConstraintLayout shape, so planLayout is non-null for rows built here.
      return new PlanItemBinding(rootLayout, planLayout, checkImage, bestValueImage,
          costPriceText, messageText, perMonthText, priceText, shortMessageText, popularText);
    }
    // For example, a layout without tvPopular passes every earlier check and fails with that id's
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
