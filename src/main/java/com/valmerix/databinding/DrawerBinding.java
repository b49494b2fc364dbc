package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {
  // Several layouts share this class; this selects which one the root belongs to.
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @Nullable
  public final ViewGroup drawer;

  @NonNull
  public final Object navigationMenu;

  @Nullable
  public final Object mainLayout;

  /** The home screen's layout binding (a HomeActivityBinding in the home variant), under the name the home screen reads. */
  public final Object homeLayout;

  /** Home variant: the notification prompt (its enable button), when the layout holds one. */
  @Nullable
  public NotificationPromptBinding notificationPrompt;

  /**
   * layoutType is stored as given. getRoot casts according to it, so a value that disagrees with
   * the root's real class makes getRoot throw ClassCastException.
   */
  public DrawerBinding(ViewGroup rootView, ViewGroup drawer, Object navigationMenu,
      View mainLayout, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.drawer = drawer;
    this.navigationMenu = navigationMenu;
    this.mainLayout = mainLayout;
    this.homeLayout = navigationMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // 0 expects a DrawerLayout root, 1 a RelativeLayout, and any other value a LinearLayout.
    switch (layoutType) {
      case 0:
        return (DrawerLayout) rootView;
      case 1:
        return (RelativeLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Home variant: navigationMenu holds a HomeActivityBinding, and drawer and mainLayout may be
   * null.
   */
  public DrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull HomeActivityBinding navigationMenu, @Nullable DrawerLayout drawer,
      @Nullable ContentHomeBinding mainLayout) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.navigationMenu = navigationMenu;
    this.drawer = drawer;
    this.mainLayout = mainLayout;
    this.homeLayout = navigationMenu;
    View prompt = rootView.findViewById(com.valmerix.R.id.notificationPrompt);
    this.notificationPrompt = prompt == null ? null
        : new NotificationPromptBinding(prompt, prompt.findViewById(com.valmerix.R.id.enableButton));
  }
}
