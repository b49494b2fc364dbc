package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PlannerTutorialBinding implements ViewBinding {
  public final View rootView;

  public final View layoutPlanner;

  public final View layoutTutorial;

  public PlannerTutorialBinding(View rootView, View layoutPlanner, View layoutTutorial) {
    this.rootView = rootView;
    this.layoutPlanner = layoutPlanner;
    this.layoutTutorial = layoutTutorial;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
