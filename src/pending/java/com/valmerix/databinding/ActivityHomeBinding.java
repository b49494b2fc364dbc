package com.valmerix.databinding;

import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityHomeBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final HomeScreenLayoutBinding homeScreen;

  public final DrawerLayout drawerLayout;

  public final NavDrawerBinding navDrawer;

  public ActivityHomeBinding(DrawerLayout rootView, HomeScreenLayoutBinding homeScreen, DrawerLayout drawerLayout, NavDrawerBinding navDrawer) {
    this.rootView = rootView;
    this.homeScreen = homeScreen;
    this.drawerLayout = drawerLayout;
    this.navDrawer = navDrawer;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
