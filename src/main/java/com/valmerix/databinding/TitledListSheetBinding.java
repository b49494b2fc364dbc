/*
 * Inflates or binds a sheet with a title and a ListView. Unlike the checked bindings, bind looks
 * up its children without testing for null, so a missing id only shows up later when a caller uses
 * the field.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout titled_list_sheet: a bottom sheet with a title over a list (the profile analysis time filter).
 */
public final class TitledListSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout rootLayout;

  public final TextView tvTitle;

  public final ListView listView;

  public TitledListSheetBinding(LinearLayout rootView, LinearLayout rootLayout, TextView tvTitle, ListView listView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.listView = listView;
  }

  /**
   * Declared to return View, though rootView is a LinearLayout, so callers need a cast for
   * LinearLayout methods.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public static TitledListSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitledListSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titled_list_sheet, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static TitledListSheetBinding bind(View rootView) {
    // Casts the root to LinearLayout, which throws ClassCastException for another type.
    // findViewById returns null for an id that is not found, and that null is stored as is.
    return new TitledListSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.rootLayout), rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.listView));
  }
}
