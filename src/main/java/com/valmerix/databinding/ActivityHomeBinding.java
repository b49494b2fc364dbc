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

  /**
   * The old home screen's readers (R8-merged code) read these parts under other names and cast them
   * to the merged binding classes of the same views: the home content under the app-bar and content
   * names, the drawer under the drawer-content names, the root as root.
   */
  public final Object appBarHome, homeLayout, navBinding, toolbarBinding, content, contentBinding, homeBinding,
      value, layoutBinding, homeContent, innerBinding, contentLayout;
  public final Object contentHome, drawerContent;
  public final DrawerLayout root;
  /** The toolbar's notification count and offer timer, looked up in the root. */
  public final HomeActivityBinding.Part toolbarLayout = new HomeActivityBinding.Part();
  /** The notification-permission prompt (its enable button), looked up in the root as DrawerBinding does. */
  public final NotificationPromptBinding notificationPrompt;

  public ActivityHomeBinding(DrawerLayout rootView, HomeScreenLayoutBinding homeScreen, DrawerLayout drawerLayout, NavDrawerBinding navDrawer) {
    this.rootView = rootView;
    this.homeScreen = homeScreen;
    this.drawerLayout = drawerLayout;
    this.navDrawer = navDrawer;
    this.appBarHome = this.homeLayout = this.navBinding = this.toolbarBinding = this.content = this.contentBinding =
        this.homeBinding = this.value = this.layoutBinding = this.homeContent = this.innerBinding =
        this.contentLayout = homeScreen;
    this.contentHome = this.drawerContent = navDrawer;
    this.root = rootView;
    toolbarLayout.tvNotificationCount = rootView.findViewById(com.valmerix.R.id.tvNotificationCount);
    toolbarLayout.offerLayout = new HomeActivityBinding.Part();
    toolbarLayout.offerLayout.tvOfferTimer = rootView.findViewById(com.valmerix.R.id.tvOfferTimer);
    View prompt = rootView.findViewById(com.valmerix.R.id.notificationPrompt);
    this.notificationPrompt = prompt == null ? null
        : new NotificationPromptBinding(prompt, prompt.findViewById(com.valmerix.R.id.enableButton));
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
