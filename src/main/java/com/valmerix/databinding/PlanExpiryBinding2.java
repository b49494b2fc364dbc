/*
 * A view binding for a plan-expiry layout with a RelativeLayout root: bind looks up ten children
 * by id, fails on the first one missing, and passes seven of them plus the root to the
 * constructor. The constructor only stores the references it gets, and getRoot returns the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class PlanExpiryBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cvPlanExpire;

  public final CardView cvPlanTime;

  public final TextView tvDays;

  public final TextView tvEpires;

  public final TextView tvHours;

  public final TextView tvMinutes;

  public final TextView tvSeconds;

  public PlanExpiryBinding2(RelativeLayout rootView, CardView cvPlanExpire,
      CardView cvPlanTime, TextView tvDays, TextView tvEpires,
      TextView tvHours, TextView tvMinutes, TextView tvSeconds) {
    this.rootView = rootView;
    this.cvPlanExpire = cvPlanExpire;
    this.cvPlanTime = cvPlanTime;
    this.tvDays = tvDays;
    this.tvEpires = tvEpires;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The labeled block missingId lets every failed lookup jump with break to one shared error path;
   * id holds the id most recently tried, so the exception names the first missing child. Example:
   * if tvDays and tvRenew are both absent, the break happens at tvDays and the message names that
   * id.
   */
  public static PlanExpiryBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.cvPlanExpire;
      CardView cvPlanExpire = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvPlanExpire == null) {
        break missingId;
      }

      id = IdRes.cvplanTime;
      CardView cvPlanTime = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvPlanTime == null) {
        break missingId;
      }

      id = IdRes.tvDays;
      TextView tvDays = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // tvEpired, tvExtend and tvRenew must exist for bind to succeed, though they are not passed
      // to the constructor.
      id = IdRes.tvEpired;
      TextView tvEpired = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEpired == null) {
        break missingId;
      }

      id = IdRes.tvEpires;
      TextView tvEpires = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEpires == null) {
        break missingId;
      }

      id = IdRes.tvExtend;
      TextView tvExtend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = IdRes.tvHours;
      TextView tvHours = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = IdRes.tvMinutes;
      TextView tvMinutes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = IdRes.tvRenew;
      TextView tvRenew = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = IdRes.tvSeconds;
      TextView tvSeconds = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new PlanExpiryBinding2((RelativeLayout) rootView, cvPlanExpire, cvPlanTime, tvDays,
          tvEpires, tvHours, tvMinutes, tvSeconds);
    }
    // The String local reuses the label's name; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
