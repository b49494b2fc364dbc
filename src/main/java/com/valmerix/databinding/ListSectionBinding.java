/*
 * Binds the list_section layout: a quote text and two shimmer containers under a ConstraintLayout
 * root. inflate inflates the layout and passes the root to bind. bind casts the root and looks up
 * the three children without null checks.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * View binding for layout list_section: a quote over the shimmering placeholders shown while the dashboard's lists load.
 */
public final class ListSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView quoteText;

  /**
   * shimmerLayout and shimmerView are separate ShimmerFrameLayout instances, each running its own
   * animation, so starting or stopping one leaves the other as it is.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout shimmerView;

  public ListSectionBinding(ConstraintLayout rootView, TextView quoteText, ShimmerFrameLayout shimmerLayout, ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.quoteText = quoteText;
    this.shimmerLayout = shimmerLayout;
    this.shimmerView = shimmerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ListSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ListSectionBinding bind(View rootView) {
    // A missing id yields a null field here rather than an exception; only a root that is not a
    // ConstraintLayout fails, with ClassCastException.
    return new ListSectionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.quoteText), rootView.findViewById(R.id.shimmerLayout), rootView.findViewById(R.id.shimmerView));
  }
}
