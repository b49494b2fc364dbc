/*
 * Holds typed references to the children of an included_section layout. inflate creates that
 * layout and bind wraps an existing root, so callers reach each child through a field instead of
 * repeated lookups.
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

/**
 * View binding for layout included_section (a header with icon and action, over a content area with two counts), included by the analysis dashboard.
 */
public final class IncludedSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView headerIcon;

  public final TextView headerText;

  public final TextView actionText;

  public final View contentLayout;

  public final TextView cardText;

  public final TextView textSeven;

  public IncludedSectionBinding(ConstraintLayout rootView, ImageView headerIcon, TextView headerText, TextView actionText, View contentLayout, TextView cardText, TextView textSeven) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.cardText = cardText;
    this.textSeven = textSeven;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludedSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // without adding the view. The explicit addView below then attaches it only when asked, so it
    // is never added twice.
    View root = inflater.inflate(R.layout.included_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static IncludedSectionBinding bind(View rootView) {
    // The root must be a ConstraintLayout or this cast throws ClassCastException. Each child is
    // found by id under that root and passed in constructor order.
    return new IncludedSectionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.headerIcon), rootView.findViewById(R.id.headerText), rootView.findViewById(R.id.actionText), rootView.findViewById(R.id.contentLayout), rootView.findViewById(R.id.cardText), rootView.findViewById(R.id.textSeven));
  }
}
