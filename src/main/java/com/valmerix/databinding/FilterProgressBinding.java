/*
 * Wraps the filter_progress layout, whose root must be a FrameLayout, and its single progress bar;
 * inflate always goes through bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout filter_progress: the progress shown on the analysis dashboard while a course filter loads.
 */
public final class FilterProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progress;

  public FilterProgressBinding(FrameLayout rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FilterProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_progress, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FilterProgressBinding bind(View rootView) {
    // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
    // progress is stored as found: it is null when no descendant has that id, and no missing-view
    // exception is raised.
    return new FilterProgressBinding((FrameLayout) rootView, rootView.findViewById(R.id.progress));
  }
}
