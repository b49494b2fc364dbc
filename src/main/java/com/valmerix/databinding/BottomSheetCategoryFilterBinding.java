/*
 * Binds the bottom_sheet_category_filter layout. inflate creates the tree and passes its root to
 * bind, which checks that tvAction and rvCategories exist before building the binding and
 * otherwise throws with the missing id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout bottom_sheet_category_filter: the category sheet (its root llRoot, the list rvCategories
 * and the action tvAction).
 */
public final class BottomSheetCategoryFilterBinding implements ViewBinding {
  public final View rootView;

  /**
   * Not looked up by id: bind passes the root view itself here, so llRoot and rootView are the
   * same object.
   */
  public final View llRoot;

  public final View tvAction;

  public final View rvCategories;

  public BottomSheetCategoryFilterBinding(View rootView, View llRoot, View tvAction, View rvCategories) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAction = tvAction;
    this.rvCategories = rvCategories;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomSheetCategoryFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_category_filter, parent, false);
    // Attaching is left to this step; with attachToParent true, parent must be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCategoryFilterBinding bind(View rootView) {
    // Checked in order, tvAction then rvCategories; id is overwritten only after the first lookup
    // succeeds. So a missing tvAction reports tvAction, and a missing rvCategories reports
    // rvCategories.
    int id = R.id.tvAction;
    View tvAction = rootView.findViewById(id);
    if (tvAction != null) {
      id = R.id.rvCategories;
      View rvCategories = rootView.findViewById(id);
      if (rvCategories != null) {
        return new BottomSheetCategoryFilterBinding(rootView, rootView, tvAction, rvCategories);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
