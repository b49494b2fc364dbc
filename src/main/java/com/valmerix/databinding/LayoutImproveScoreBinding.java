/*
 * Inflates or wraps layout_improve_score and checks that its RecyclerView rvTests and TextView
 * tvCanecl exist before exposing them. Both inflate overloads pass through bind, which either
 * builds the binding or throws naming the absent id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_improve_score: holds the views its callers use, each a child of rootView.
 */
public final class LayoutImproveScoreBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView rvTests;

  public final TextView tvCanecl;

  public LayoutImproveScoreBinding(View rootView, RecyclerView rvTests, TextView tvCanecl) {
    this.rootView = rootView;
    this.rvTests = rvTests;
    this.tvCanecl = tvCanecl;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root takes no layout params from one and stays detached.
   */
  public static LayoutImproveScoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutImproveScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_improve_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImproveScoreBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // If rvTests is missing the break fires before tvCanecl is looked up, so only rvTests is named
    // even when both are absent.
    missingId: {
      id = R.id.rvTests;
      RecyclerView rvTests = rootView.findViewById(id);
      if (rvTests == null) {
        break missingId;
      }
      id = R.id.tvCanecl;
      TextView tvCanecl = rootView.findViewById(id);
      if (tvCanecl == null) {
        break missingId;
      }
      return new LayoutImproveScoreBinding(rootView, rvTests, tvCanecl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
