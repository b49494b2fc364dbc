/*
 * Binds either of two layouts through one type. inflate builds the ConstraintLayout-rooted sheet
 * as variant 1 after finding every required child id. A second constructor takes the views of
 * another layout as variant 0, and for that variant getRoot reports llButtons as the root. Several
 * fields are typed loosely as View or ViewGroup because the two layouts put different view types
 * under the same name. A missing id during inflate ends in a NullPointerException that names it.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RevisionSurpriseBsdBinding implements ViewBinding {
  // Selects which of the two layouts sharing this binding was bound; it decides the root view.
  public final int variant;

  /**
   * In variant 0 this holds a RoundedImageView rather than a layout root, which is why getRoot
   * returns llButtons for that variant.
   */
  @NonNull
  public final View rootView;

  /** rootView under the name the planner's sheets use. */
  public final View rootLayout;

  @NonNull
  public final ImageView ivGroupRules;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Holds a RecyclerView in variant 1 and a CardView in variant 0, hence the ViewGroup type.
   */
  @NonNull
  public final ViewGroup rvCourses;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvExit;

  /**
   * Holds a TextView in variant 1 and a RelativeLayout in variant 0, hence the View type.
   */
  @NonNull
  public final View tvLessDate;

  /**
   * Called by inflate; setting variant 1 makes getRoot return rootView cast to ConstraintLayout.
   */
  public RevisionSurpriseBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGroupRules, @NonNull LinearLayout llButtons,
      @NonNull RecyclerView rvCourses, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvContinue, @NonNull TextView tvExit, @NonNull TextView tvLessDate) {
    this.variant = 1;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivGroupRules = ivGroupRules;
    this.llButtons = llButtons;
    this.rvCourses = rvCourses;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContinue = tvContinue;
    this.tvExit = tvExit;
    this.tvLessDate = tvLessDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 returns llButtons, the first argument of the variant-0 constructor. Any other
    // value casts rootView, which throws ClassCastException if it is not a ConstraintLayout.
    switch (variant) {
      case 0:
        return llButtons;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static RevisionSurpriseBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places the returned root.
    View rootView = inflater.inflate(LayoutRes.layout_revision_surprise_bsd, null, false);
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // All eight ids are looked up in order, and the first one missing breaks out with id still
    // naming it.
    missingId: {
      id = IdRes.ivGroupRules;
      ImageView ivGroupRules = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGroupRules == null) {
        break missingId;
      }

      id = IdRes.llButtons;
      LinearLayout llButtons = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = IdRes.rvCourses;
      RecyclerView rvCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = IdRes.tv1;
      TextView tv1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = IdRes.tv2;
      TextView tv2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = IdRes.tvContinue;
      TextView tvContinue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = IdRes.tvExit;
      TextView tvExit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = IdRes.tvLessDate;
      TextView tvLessDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLessDate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; variant 1 makes getRoot rely
      // on the same cast.
      return new RevisionSurpriseBsdBinding((ConstraintLayout) rootView, ivGroupRules, llButtons,
          rvCourses, tv1, tv2, tvContinue, tvExit, tvLessDate);
    }
    // Reached only through a break; the message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Arguments arrive in a different order from the fields. The first RoundedImageView fills both
   * rootView and rootLayout, and llButtons, passed first, is what getRoot returns for this variant
   * 0.
   */
  public RevisionSurpriseBsdBinding(@NonNull LinearLayout llButtons,
      @NonNull RoundedImageView rootView, @NonNull RoundedImageView ivGroupRules,
      @NonNull CardView rvCourses, @NonNull RelativeLayout tvLessDate, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvContinue, @NonNull TextView tvExit) {
    this.variant = 0;
    this.llButtons = llButtons;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivGroupRules = ivGroupRules;
    this.rvCourses = rvCourses;
    this.tvLessDate = tvLessDate;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContinue = tvContinue;
    this.tvExit = tvExit;
  }
}
