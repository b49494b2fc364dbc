/*
 * Wraps the views of two layouts under one set of field names: a ConstraintLayout-rooted dialog
 * (variant 0) and a NestedScrollView-rooted page (variant 1). Wherever the two layouts use
 * different widget classes, the field is typed View or ViewGroup. Each constructor fixes
 * layoutVariant together with its root class, and getRoot uses the variant to cast root back.
 * inflate builds only variant 0: it inflates the dialog layout, looks up each required view in a
 * fixed order and throws on the first one absent, naming its resource. popupLayout and tvPrice are
 * second names for views the binding already holds.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LockedCourseBottomBinding implements ViewBinding {
  // Index of the layout this binding wraps; the fields hold different views per variant.
  public final int layoutVariant;

  /**
   * Typed ViewGroup so either root fits; getRoot casts it back to ConstraintLayout or
   * NestedScrollView by variant.
   */
  @NonNull
  public final ViewGroup root;

  @NonNull
  public final CardView cvClaimOffer;

  @NonNull
  public final ImageView ivBGCoupon;

  /**
   * An ImageView in variant 0 and a CardView in variant 1, hence the View type.
   */
  @NonNull
  public final View ivUnlock;

  /**
   * A ConstraintLayout in variant 0 and a CardView in variant 1.
   */
  @NonNull
  public final ViewGroup popupbg;

  @NonNull
  public final RecyclerView rvPlans;

  /**
   * A ShimmerFrameLayout in variant 0 and a LinearLayout in variant 1; in variant 0 popupLayout
   * exposes the same object with its shimmer type.
   */
  @NonNull
  public final ViewGroup shimmerContainer;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvDialogText;

  /**
   * A TextView in variant 0 but a LinearLayout in variant 1, so a cast to TextView holds only for
   * variant 0.
   */
  @NonNull
  public final View tvRemove;

  /**
   * A TextView in variant 0 and a CardView in variant 1; tvViewMorePlan below splits the same way.
   */
  @NonNull
  public final View tvSavedExtra;

  @NonNull
  public final View tvViewMorePlan;

  /** Names the coupon callbacks read: the plans shimmer and the apply/remove label (variant 0 only, else null). */
  public final ShimmerFrameLayout popupLayout;
  public final TextView tvPrice;

  /**
   * Variant 0, called by inflate. popupLayout and tvPrice end up as the same objects as
   * shimmerContainer and tvRemove, so a change made through either name affects one view.
   */
  public LockedCourseBottomBinding(@NonNull ConstraintLayout root, @NonNull CardView cvClaimOffer,
      @NonNull ImageView ivBGCoupon, @NonNull ImageView ivUnlock, @NonNull ConstraintLayout popupbg,
      @NonNull RecyclerView rvPlans, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TextView tvCouponCode, @NonNull TextView tvDialogText, @NonNull TextView tvRemove,
      @NonNull TextView tvSavedExtra, @NonNull TextView tvViewMorePlan) {
    this.layoutVariant = 0;
    this.root = root;
    this.cvClaimOffer = cvClaimOffer;
    this.ivBGCoupon = ivBGCoupon;
    this.ivUnlock = ivUnlock;
    this.popupbg = popupbg;
    this.rvPlans = rvPlans;
    this.shimmerContainer = shimmerContainer;
    this.tvCouponCode = tvCouponCode;
    this.tvDialogText = tvDialogText;
    this.tvRemove = tvRemove;
    this.tvSavedExtra = tvSavedExtra;
    this.tvViewMorePlan = tvViewMorePlan;
    this.popupLayout = shimmerContainer;
    this.tvPrice = tvRemove;
  }

  /**
   * Variant 1. The overloads differ by root class, and this parameter order differs from the
   * variant 0 constructor (popupbg comes second here), so arguments must follow this list.
   */
  public LockedCourseBottomBinding(@NonNull NestedScrollView root,
      @NonNull CardView cvClaimOffer, @NonNull CardView popupbg, @NonNull CardView ivUnlock, @NonNull ImageView ivBGCoupon, @NonNull LinearLayout shimmerContainer,
      @NonNull LinearLayout tvRemove, @NonNull RecyclerView rvPlans, @NonNull TextView tvCouponCode, @NonNull TextView tvDialogText, @NonNull CardView tvSavedExtra, @NonNull CardView tvViewMorePlan) {
      this.layoutVariant = 1;
      this.root = root;
      this.cvClaimOffer = cvClaimOffer;
      this.popupbg = popupbg;
      this.ivUnlock = ivUnlock;
      this.ivBGCoupon = ivBGCoupon;
      this.shimmerContainer = shimmerContainer;
      this.tvRemove = tvRemove;
      this.rvPlans = rvPlans;
      this.tvCouponCode = tvCouponCode;
      this.tvDialogText = tvDialogText;
      this.tvSavedExtra = tvSavedExtra;
      this.tvViewMorePlan = tvViewMorePlan;
      // Left null because in this layout shimmerContainer is a LinearLayout, not a
      // ShimmerFrameLayout.
      this.popupLayout = null;
      // The unlock text of the scheduled-test page opens the payment screen.
      this.tvPrice = root.findViewById(R.id.tvUnlockQues);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Each constructor pairs its variant with its root class, so these casts match: 0 goes with
    // ConstraintLayout and 1, which falls to default, goes with NestedScrollView.
    switch (layoutVariant) {
      case 0:
         return (ConstraintLayout) root;
      default:
         return (NestedScrollView) root;
    }
  }

  @NonNull
  public static LockedCourseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's root detached; the
    // caller must attach it.
    View root = inflater.inflate(R.layout.dialog_locked_course_bottom, null, false);
    int id;
    // Each lookup below breaks out of this labeled block on failure, leaving id set to the missing
    // view; only a full pass reaches the return.
    missingId: {
      // barrier, ivCouponBG, tvPayablePrice and tvUpgradeToUnlock are only checked for presence
      // and are not stored.
      id = R.id.barrier;
      if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.cvClaimOffer;
      CardView cvClaimOffer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (cvClaimOffer == null) {
        break missingId;
      }

      id = R.id.ivBGCoupon;
      ImageView ivBGCoupon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivBGCoupon == null) {
        break missingId;
      }

      id = R.id.ivCouponBG;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivUnlock == null) {
        break missingId;
      }

        id = R.id.popupbg;
        ConstraintLayout popupbg = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (popupbg == null) {
            break missingId;
        }

        id = R.id.rvPlans;
        RecyclerView rvPlans = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (rvPlans == null) {
            break missingId;
        }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      TextView tvCouponCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvDialogText;
      TextView tvDialogText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvDialogText == null) {
        break missingId;
      }

      id = R.id.tvPayablePrice;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvSavedExtra;
      TextView tvSavedExtra = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvSavedExtra == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToUnlock;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvViewMorePlan;
      TextView tvViewMorePlan = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvViewMorePlan == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new LockedCourseBottomBinding((ConstraintLayout) root, cvClaimOffer, ivBGCoupon, ivUnlock,
          popupbg, rvPlans, shimmerContainer, tvCouponCode, tvDialogText, tvRemove, tvSavedExtra, tvViewMorePlan);
    }
    // getResourceName turns the failing numeric id into its package:type/name form; for example, a
    // layout lacking rvPlans produces a message that names rvPlans.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
