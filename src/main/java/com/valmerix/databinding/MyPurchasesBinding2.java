/*
 * Holds, as public final fields, the views of one screen that a caller has already found and
 * passes to the constructor; nothing here inflates or searches a layout. root is a second
 * reference to rootView, and getRoot returns that same view. Four fields have no constructor
 * parameter and stay null for every instance.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.util.ProgressWheel;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class MyPurchasesBinding2 implements ViewBinding {
  public final NestedScrollView rootView;

  public final ImageView ivPlaceholder;

  public final LinearLayout llBuyTogether;

  public final LinearLayout llMainLayout;

  public final LinearLayout lrShimmer;

  public final ProgressWheel progressWheel;

  public final RelativeLayout rlPlaceholder;

  public final RecyclerView rvBuyTogether;

  public final TextView tvExtend;

  public final TextView tvPlaceholder;

  public final TextView tvPurchaseStatement;

  public final TextView tvRenewNow;

  public final TextView tvViewallBuyTogether;

  public final View layoutBundles;

  public final View progressBar;

  public final RecyclerView rvBundles;

  public final TextView tvViewAll;

  /** The same view as rootView, under the name the Java callers read. */
  public final NestedScrollView root;

  /**
   * Stores each argument as given and checks none of them for null, so a caller that passes null
   * gets a binding whose matching field is null.
   */
  public MyPurchasesBinding2(NestedScrollView rootView, ImageView ivPlaceholder, LinearLayout llBuyTogether, LinearLayout llMainLayout, LinearLayout lrShimmer, ProgressWheel progressWheel, RelativeLayout rlPlaceholder, RecyclerView rvBuyTogether, TextView tvExtend, TextView tvPlaceholder, TextView tvPurchaseStatement, TextView tvRenewNow, TextView tvViewallBuyTogether) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.llBuyTogether = llBuyTogether;
    this.llMainLayout = llMainLayout;
    this.lrShimmer = lrShimmer;
    this.progressWheel = progressWheel;
    this.rlPlaceholder = rlPlaceholder;
    this.rvBuyTogether = rvBuyTogether;
    this.tvExtend = tvExtend;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPurchaseStatement = tvPurchaseStatement;
    this.tvRenewNow = tvRenewNow;
    this.tvViewallBuyTogether = tvViewallBuyTogether;
    this.root = rootView;
    // layoutBundles, progressBar, rvBundles and tvViewAll have no parameter, so any caller that
    // reads them must handle null.
    this.layoutBundles = null;
    this.progressBar = null;
    this.rvBundles = null;
    this.tvViewAll = null;
  }

  /**
   * Returns the same view as both rootView and root, typed as NestedScrollView rather than plain
   * View.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
