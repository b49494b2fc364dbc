/*
 * Binds the saved documents/videos layout, which needs two children: the rvSavedList list and a
 * toolbar sub-layout. inflate creates the view tree and passes its root to bind. bind checks for
 * the list first, then the toolbar, and wraps the toolbar in its own binding. A missing view stops
 * bind with an exception naming that view's id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout activity_saved_doc_video: holds the views its callers use, each a child of rootView.
 */
public final class ActivitySavedDocVideoBinding implements ViewBinding {
  /**
   * Plain View type, so any root class is accepted and no cast is made.
   */
  public final View rootView;

  /**
   * Non-null whenever the binding comes from bind; the constructor itself does not check.
   */
  public final RecyclerView rvSavedList;

  public final ToolbarBinding toolbar;

  public ActivitySavedDocVideoBinding(View rootView, RecyclerView rvSavedList, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvSavedList = rvSavedList;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySavedDocVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySavedDocVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that bind searches the layout's own root rather
    // than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_saved_doc_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, rvSavedList then toolbar; if both are missing, only rvSavedList
   * is reported.
   */
  public static ActivitySavedDocVideoBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rvSavedList;
      RecyclerView rvSavedList = rootView.findViewById(id);
      if (rvSavedList == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by ToolbarBinding.bind, not here.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRootView);
      return new ActivitySavedDocVideoBinding(rootView, rvSavedList, toolbar);
    }
    // getResourceName gives a readable package:id/name string for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
