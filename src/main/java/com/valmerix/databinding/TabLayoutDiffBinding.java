package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;

/**
 * View binding for layout tab_layout_diff: holds the views its callers use, each a child of rootView.
 */
public final class TabLayoutDiffBinding implements ViewBinding {
  public final View rootView;

  public final TabLayout tabLView;

  public TabLayoutDiffBinding(View rootView, TabLayout tabLView) {
    this.rootView = rootView;
    this.tabLView = tabLView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TabLayoutDiffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabLayoutDiffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_diff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabLayoutDiffBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tabLView;
      TabLayout tabLView = rootView.findViewById(id);
      if (tabLView == null) {
        break missingId;
      }
      return new TabLayoutDiffBinding(rootView, tabLView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
