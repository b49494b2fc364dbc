/*
 * Inflates or binds the test options layout: inflate creates the view tree and passes it to bind.
 * bind requires rootLayout, attemptButton and analysisButton, and throws a NullPointerException
 * naming the first one it cannot find. All three are kept as plain View, so callers cast them if
 * they need a subtype.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout test_options: holds the views its callers use, each a child of rootView.
 */
public final class TestOptionsBinding implements ViewBinding {
  public final View rootView;

  public final View rootLayout;

  public final View attemptButton;

  public final View analysisButton;

  public TestOptionsBinding(View rootView, View rootLayout, View attemptButton, View analysisButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.attemptButton = attemptButton;
    this.analysisButton = analysisButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TestOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root to the parent by hand, so the parent's layout
   * params apply either way; a true flag with a null parent throws on addView.
   */
  public static TestOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order rootLayout, attemptButton, analysisButton; id keeps the last one
   * tried, so the error after the block names the one missing.
   */
  public static TestOptionsBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rootLayout;
      View rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.attemptButton;
      View attemptButton = rootView.findViewById(id);
      if (attemptButton == null) {
        break missingId;
      }
      id = R.id.analysisButton;
      View analysisButton = rootView.findViewById(id);
      if (analysisButton == null) {
        break missingId;
      }
      return new TestOptionsBinding(rootView, rootLayout, attemptButton, analysisButton);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
