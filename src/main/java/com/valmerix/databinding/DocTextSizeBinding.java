package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DocTextSizeBinding implements ViewBinding {
  public final View rootView;

  public final View seekBar;

  public final View progress;

  public DocTextSizeBinding(View rootView, View seekBar, View progress) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
