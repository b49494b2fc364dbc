/*
 * Binds the chart_section layout. inflate builds the tree and passes its root to bind, which casts
 * the root to ConstraintLayout and looks up the two shimmer frames by id without any presence
 * check.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * View binding for layout chart_section: the shimmering placeholder shown while the dashboard's chapter section loads.
 */
public final class ChartSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShimmerFrameLayout contentView;

  /**
   * Has the same type as contentView, so the two are told apart only by their ids, contentView and
   * shimmerContainer, in bind.
   */
  public final ShimmerFrameLayout shimmerContainer;

  public ChartSectionBinding(ConstraintLayout rootView, ShimmerFrameLayout contentView, ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form in this class; attachToParent true needs a non-null parent.
   */
  public static ChartSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ChartSectionBinding bind(View rootView) {
    // A missing id yields a null field instead of an exception; a root that is not a
    // ConstraintLayout throws ClassCastException.
    return new ChartSectionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.contentView), rootView.findViewById(R.id.shimmerContainer));
  }
}
