/*
 * Binds the content_limit_reached layout. inflate creates the tree without attaching it and
 * attaches it only when asked. bind resolves lockedView, upgradeView and subscribedView, returning
 * a binding only when all three exist and otherwise throwing with the missing view's resource
 * name.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout content_limit_reached (ContentDisplayActivity's limit-reached panel): holds the views its callers use, each a child of rootView.
 */
public final class ContentLimitReachedBinding implements ViewBinding {
  public final View rootView;

  public final View lockedView;

  public final View upgradeView;

  public final View subscribedView;

  public ContentLimitReachedBinding(View rootView, View lockedView, View upgradeView, View subscribedView) {
    this.rootView = rootView;
    this.lockedView = lockedView;
    this.upgradeView = upgradeView;
    this.subscribedView = subscribedView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  public static ContentLimitReachedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentLimitReachedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_limit_reached, parent, false);
    // A true flag with a null parent throws a NullPointerException here from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentLimitReachedBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // The lookups stop at the first null, and id still names that view. For example, with
    // lockedView and upgradeView found but subscribedView absent, the message names
    // subscribedView.
    missingId: {
      id = R.id.lockedView;
      View lockedView = rootView.findViewById(id);
      if (lockedView == null) {
        break missingId;
      }
      id = R.id.upgradeView;
      View upgradeView = rootView.findViewById(id);
      if (upgradeView == null) {
        break missingId;
      }
      id = R.id.subscribedView;
      View subscribedView = rootView.findViewById(id);
      if (subscribedView == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed, so every view field of the result is
      // non-null.
      return new ContentLimitReachedBinding(rootView, lockedView, upgradeView, subscribedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
