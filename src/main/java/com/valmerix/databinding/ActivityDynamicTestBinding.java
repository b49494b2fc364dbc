/*
 * Binds the activity_dynamic_test layout. inflate builds the tree from the layout resource and
 * hands its root to bind. bind looks up each required child and builds the binding, or throws
 * naming the first view it cannot find. Only six children are checked in bind. tvFreeTests and
 * tvGetUnlimited are looked up by the constructor itself and may be null, and adContainer is the
 * same object as llInfinity.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout activity_dynamic_test: holds the views its callers use, each a child of rootView.
 */
public final class ActivityDynamicTestBinding implements ViewBinding {
  public final View rootView;

  /**
   * Binding of the included toolbar layout, built in bind from the include's root view.
   */
  public final ToolbarBinding toolbar;

  public final RecyclerView rvDifficultyLevel;

  public final TextView secondaryText;

  public final GridView gridView;

  public final TextView tvCreateTest;

  public final LinearLayout llInfinity;

  // The free-tests offer inside llInfinity (PracticeStatsResolver2)
  public final TextView tvFreeTests;
  public final TextView tvGetUnlimited;
  public final View adContainer;

  public ActivityDynamicTestBinding(View rootView, ToolbarBinding toolbar, RecyclerView rvDifficultyLevel, TextView secondaryText, GridView gridView, TextView tvCreateTest, LinearLayout llInfinity) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvDifficultyLevel = rvDifficultyLevel;
    this.secondaryText = secondaryText;
    this.gridView = gridView;
    this.tvCreateTest = tvCreateTest;
    this.llInfinity = llInfinity;
    // Looked up after the required fields are stored; findViewById returns null when the tree has
    // no such id, and nothing here checks the result.
    this.tvFreeTests = rootView.findViewById(R.id.tvFreeTests);
    this.tvGetUnlimited = rootView.findViewById(R.id.tvGetUnlimited);
    // adContainer and llInfinity refer to the same LinearLayout.
    this.adContainer = llInfinity;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDynamicTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that a given parent still supplies layout params, then
   * adds the root itself when asked. attachToParent true needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  public static ActivityDynamicTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDynamicTestBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the id
    // that failed. For example, if toolbar and rvDifficultyLevel are found but secondaryText is
    // not, id is R.id.secondaryText and the message names it.
    missingId: {
      id = R.id.toolbar;
      View toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRootView);
      id = R.id.rvDifficultyLevel;
      RecyclerView rvDifficultyLevel = rootView.findViewById(id);
      if (rvDifficultyLevel == null) {
        break missingId;
      }
      id = R.id.secondaryText;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }
      id = R.id.tvCreateTest;
      TextView tvCreateTest = rootView.findViewById(id);
      if (tvCreateTest == null) {
        break missingId;
      }
      id = R.id.llInfinity;
      LinearLayout llInfinity = rootView.findViewById(id);
      if (llInfinity == null) {
        break missingId;
      }
      return new ActivityDynamicTestBinding(rootView, toolbar, rvDifficultyLevel, secondaryText, gridView, tvCreateTest, llInfinity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
