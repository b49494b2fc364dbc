package com.valmerix.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * View binding for layout layout_test_error: the test instructions screen's error page, the
 * server's message and the row of actions under it.
 */
public final class LayoutTestErrorBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final TextView tvMessage;

  public final View actionLayout;

  public LayoutTestErrorBinding(ScrollView scrollView, TextView tvMessage, View actionLayout) {
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.actionLayout = actionLayout;
  }

  @Override
  public ScrollView getRoot() {
    return scrollView;
  }

  public static LayoutTestErrorBinding bind(View rootView) {
    return new LayoutTestErrorBinding((ScrollView) rootView, rootView.findViewById(R.id.tvMessage), rootView.findViewById(R.id.actionLayout));
  }
}
