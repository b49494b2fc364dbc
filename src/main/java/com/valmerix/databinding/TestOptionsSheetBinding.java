/*
 * Inflates or binds the test options sheet, a root layout with two options. bind requires all
 * three ids and reports the first missing one in a NullPointerException. The first option is
 * exposed as a TextView and the second as a plain View.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout test_options_sheet: holds the views its callers use, each a child of rootView.
 */
public final class TestOptionsSheetBinding implements ViewBinding {
  public final View rootView;

  public final View rootLayout;

  public final TextView firstOption;

  public final View secondOption;

  /**
   * The caller passes firstOption as a View, and the constructor casts it to TextView, so a view
   * of another type throws ClassCastException here rather than in bind.
   */
  public TestOptionsSheetBinding(View rootView, View rootLayout, View firstOption, View secondOption) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstOption = (TextView) firstOption;
    this.secondOption = secondOption;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TestOptionsSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TestOptionsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.test_options_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rootLayout, firstOption and secondOption in that order; a null result breaks out with
   * id still holding that view's id.
   */
  public static TestOptionsSheetBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rootLayout;
      View rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.firstOption;
      View firstOption = rootView.findViewById(id);
      if (firstOption == null) {
        break missingId;
      }
      id = R.id.secondOption;
      View secondOption = rootView.findViewById(id);
      if (secondOption == null) {
        break missingId;
      }
      return new TestOptionsSheetBinding(rootView, rootLayout, firstOption, secondOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
