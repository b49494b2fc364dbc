package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class CardTextBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView tvJoinMoreCourses;

  public final int variant;

  public CardTextBinding(CardView rootView, TextView tvJoinMoreCourses, int variant) {
    this.rootView = rootView;
    this.tvJoinMoreCourses = tvJoinMoreCourses;
    this.variant = variant;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
