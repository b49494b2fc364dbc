/*
 * Turns the bottom_sheet_category layout into typed references. inflate builds the view tree and
 * hands its root to bind. bind finds the close text and the category list, then either returns a
 * binding or throws, naming the first id it could not find.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout bottom_sheet_category: holds the views its callers use, each a child of rootView.
 */
public final class BottomSheetCategoryBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvClose;

  public final View rvCategories;

  public BottomSheetCategoryBinding(View rootView, TextView tvClose, View rvCategories) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.rvCategories = rvCategories;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static BottomSheetCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_category, parent, false);
    // The inflater was told not to attach, so attaching happens here and only on request; a true
    // flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCategoryBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // with tvClose present but rvCategories absent, the exception message names rvCategories.
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }
      id = R.id.rvCategories;
      View rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }
      return new BottomSheetCategoryBinding(rootView, tvClose, rvCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
