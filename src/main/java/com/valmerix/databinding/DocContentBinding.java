package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DocContentBinding implements ViewBinding {
  public final View rootView;

  public final WebView webView;

  public final View cardView;

  public DocContentBinding(View rootView, WebView webView, View cardView) {
    this.rootView = rootView;
    this.webView = webView;
    this.cardView = cardView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
