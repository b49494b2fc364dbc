package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class SaveDoubtItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final ImageView ivDotMenu;

  public final TextView tvQuestion;

  public final TextView tvUserName;

  public final View viewSeparator;

  public final WebView wvQuestion;

  public final View itemLayout;

  public final View actionView;

  public final ImageView ivMore;

  /** The same view as rootView, under the name the Java callers read. */
  public final ConstraintLayout root;

  public SaveDoubtItemBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ImageView ivDotMenu, TextView tvQuestion, TextView tvUserName, View viewSeparator, WebView wvQuestion) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivDotMenu = ivDotMenu;
    this.tvQuestion = tvQuestion;
    this.tvUserName = tvUserName;
    this.viewSeparator = viewSeparator;
    this.wvQuestion = wvQuestion;
    this.root = rootView;
    // The row (opens the doubt; a tap on the question is passed on to it) and its more icon (the remove menu), under the names the adapter reads.
    this.itemLayout = constraintLayout;
    this.actionView = constraintLayout;
    this.ivMore = ivDotMenu;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
