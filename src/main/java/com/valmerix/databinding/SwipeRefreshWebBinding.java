/*
 * Holds the RelativeLayout root and the title text view of a web page screen with pull-to-refresh,
 * and getRoot returns that root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshWebBinding implements ViewBinding {
  public final RelativeLayout root;

  public final TextView titleView;

  public SwipeRefreshWebBinding(RelativeLayout rootView, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar, TextView titleView,
      WebView webView) {
    this.root = rootView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
