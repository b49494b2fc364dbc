/*
 * Inflates or binds a bar made of a back icon and a title. Only the parent-taking inflate exists,
 * and bind looks up both children by id with no null check.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout toolbar_back_title: the analysis dashboard's bar with a back button and a title.
 */
public final class ToolbarBackTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public ToolbarBackTitleBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate; callers without a parent pass null and false.
   */
  public static ToolbarBackTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_back_title, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ToolbarBackTitleBinding bind(View rootView) {
    // The root must be a LinearLayout, or the cast throws. A missing ivBack or tvTitle leaves that
    // field null.
    return new ToolbarBackTitleBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvTitle));
  }
}
