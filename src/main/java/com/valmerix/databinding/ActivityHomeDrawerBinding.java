package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityHomeDrawerBinding implements ViewBinding {
  public final View rootView;

  public final HomeActivityBinding navBinding;

  public final ContentHomeBinding toolbarBinding;

  public final View drawerLayout;

  public ActivityHomeDrawerBinding(View rootView, HomeActivityBinding navBinding, ContentHomeBinding toolbarBinding, View drawerLayout) {
    this.rootView = rootView;
    this.navBinding = navBinding;
    this.toolbarBinding = toolbarBinding;
    this.drawerLayout = drawerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
