/*
 * Holds one screen's views as final fields that the constructor sets once, and getRoot returns the
 * RelativeLayout that contains them. Two nested bindings are stored under two names each, and both
 * names of a pair always refer to the same object.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentClassGroupChatBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Same object as firstPost, because the constructor assigns both from one argument.
   */
  public final SwitchRootBinding firstPostBinding;

  public final LinearLayout llAsk;

  public final LinearLayout llContent;

  public final LinearLayout llQuestion;

  public final LinearLayout llShare;

  public final LinearLayout llTest;

  public final LinearLayout llUpload;

  /**
   * Same object as placeholder, because both are set from the same constructor argument.
   */
  public final PlaceholderBinding placeholderBinding;

  public final RelativeLayout rlShareLayout;

  public final RecyclerView rvGroupChat;

  /**
   * Alias of placeholderBinding, with no constructor parameter of its own.
   */
  public final PlaceholderBinding placeholder;

  public final SwitchRootBinding firstPost;

  public FragmentClassGroupChatBinding(RelativeLayout rootView, SwitchRootBinding firstPostBinding, LinearLayout llAsk, LinearLayout llContent, LinearLayout llQuestion, LinearLayout llShare, LinearLayout llTest, LinearLayout llUpload, PlaceholderBinding placeholderBinding, RelativeLayout rlShareLayout, RecyclerView rvGroupChat) {
    this.rootView = rootView;
    this.firstPostBinding = firstPostBinding;
    this.llAsk = llAsk;
    this.llContent = llContent;
    this.llQuestion = llQuestion;
    this.llShare = llShare;
    this.llTest = llTest;
    this.llUpload = llUpload;
    this.placeholderBinding = placeholderBinding;
    this.rlShareLayout = rlShareLayout;
    this.rvGroupChat = rvGroupChat;
    // The aliases are assigned last, from the parameters, so each always equals its paired field.
    // Because these fields are final, a new alias has to be assigned in this constructor or the
    // class does not compile.
    this.placeholder = placeholderBinding;
    this.firstPost = firstPostBinding;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the stored root exactly as passed in, since the constructor performs no null check.
    return rootView;
  }
}
