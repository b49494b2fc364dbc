/*
 * Binds the get_notification_dialog layout to its two text views, tvLater and btnNotification.
 * Callers either inflate the layout through inflate, which hands the new root to bind, or pass a
 * root they already inflated straight to bind; either way no binding is built unless both views
 * are found.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout get_notification_dialog: holds the views its callers use, each a child of rootView.
 */
public final class GetNotificationDialogBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvLater;

  public final TextView btnNotification;

  public GetNotificationDialogBinding(View rootView, TextView tvLater, TextView btnNotification) {
    this.rootView = rootView;
    this.tvLater = tvLater;
    this.btnNotification = btnNotification;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GetNotificationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GetNotificationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from the parent
    // while attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.get_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GetNotificationDialogBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvLater;
      TextView tvLater = rootView.findViewById(id);
      if (tvLater == null) {
        // Leaving the block keeps id on the view that failed, for example R.id.tvLater here, so
        // the message names it and btnNotification is never searched.
        break missingId;
      }
      id = R.id.btnNotification;
      TextView btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }
      return new GetNotificationDialogBinding(rootView, tvLater, btnNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
