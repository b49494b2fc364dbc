package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * View binding for home_main, the layout of home.HomeActivity: a drawer (secondaryText) holding the
 * home content (primaryText; callers also read it as content and homeContent) and the header banner
 * (iconView).
 */
public final class HomeMainBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final DrawerLayout secondaryText;

  public final HomeContentBinding primaryText;

  public final HomeContentBinding content;

  public final HomeContentBinding homeContent;

  public final HomeBannerBinding iconView;

  public HomeMainBinding(DrawerLayout rootView, HomeContentBinding primaryText, HomeBannerBinding iconView) {
    this.rootView = rootView;
    this.secondaryText = rootView;
    this.primaryText = primaryText;
    this.content = primaryText;
    this.homeContent = primaryText;
    this.iconView = iconView;
  }

  public static HomeMainBinding inflate(LayoutInflater inflater) {
    DrawerLayout root = (DrawerLayout) inflater.inflate(com.valmerix.R.layout.home_main, null, false);
    return new HomeMainBinding(root, HomeContentBinding.bind(root.findViewById(com.valmerix.R.id.primaryText)),
        HomeBannerBinding.bind(root.findViewById(com.valmerix.R.id.iconView)));
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
