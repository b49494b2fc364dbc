/*
 * Binds a small course row. bind requires a ConstraintLayout root that holds the tvCourse,
 * tvCourse1 and tvDocVid text views, throws with the first missing id, and records layout type 2.
 * getRoot uses that type to choose the layout class it casts the root to.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class CourseInfoBinding implements ViewBinding {

  // Selects which of the shared layouts this binding holds, and so the root view's type
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View tvCourse;

  /**
   * Typed as Object, so callers must cast it back to TextView before using any view methods.
   */
  @NonNull
  public final Object tvCourse1;

  @NonNull
  public final View tvDocVid;

  public CourseInfoBinding(
      @NonNull ViewGroup rootView,
      @NonNull View tvCourse,
      @NonNull Object tvCourse1,
      @NonNull View tvDocVid,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.tvCourse = tvCourse;
    this.tvCourse1 = tvCourse1;
    this.tvDocVid = tvDocVid;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This only casts: a type of 0 or 1 whose root is not a RelativeLayout or a CardView throws
    // ClassCastException. bind always sets 2, which falls to the default ConstraintLayout branch.
    switch (layoutType) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (CardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static CourseInfoBinding bind(@NonNull View rootView) {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-id error.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      int id = IdRes.tvCourse;
      TextView tvCourse = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCourse != null) {
      id = IdRes.tvCourse1;
      TextView tvCourse1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCourse1 != null) {
      id = IdRes.tvDocVid;
      TextView tvDocVid = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDocVid != null) {
      return new CourseInfoBinding(layout, tvCourse, tvCourse1, tvDocVid, 2);
    }
  }
  }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
