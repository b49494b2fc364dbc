package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DocBottomBarBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvContentTitle;

  public final View rootLayout;

  public final View clickView;

  public final View actionView;

  public final View actionClickView;

  public final View optionsView;

  public DocBottomBarBinding(View rootView, TextView tvContentTitle, View rootLayout, View clickView, View actionView, View actionClickView, View optionsView) {
    this.rootView = rootView;
    this.tvContentTitle = tvContentTitle;
    this.rootLayout = rootLayout;
    this.clickView = clickView;
    this.actionView = actionView;
    this.actionClickView = actionClickView;
    this.optionsView = optionsView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
