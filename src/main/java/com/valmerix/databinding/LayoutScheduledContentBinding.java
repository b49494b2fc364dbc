/*
 * Binds a scheduled content entry: a date, a title and the tvCanecl label. bind looks up each of
 * them under rootView and builds the binding only when all three exist. Otherwise it throws,
 * naming the first missing id, so inflate either returns a complete binding or fails.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_scheduled_content: holds the views its callers use, each a child of rootView.
 */
public final class LayoutScheduledContentBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvDate;

  public final TextView tvTitle;

  public final TextView tvCanecl;

  public LayoutScheduledContentBinding(View rootView, TextView tvDate, TextView tvTitle, TextView tvCanecl) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvCanecl = tvCanecl;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without container layout params and left detached.
   */
  public static LayoutScheduledContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutScheduledContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scheduled_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutScheduledContentBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // With tvTitle missing, id is R.id.tvTitle at the break, tvDate was found and dropped, and
    // tvCanecl is not looked up.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvCanecl;
      TextView tvCanecl = rootView.findViewById(id);
      if (tvCanecl == null) {
        break missingId;
      }
      return new LayoutScheduledContentBinding(rootView, tvDate, tvTitle, tvCanecl);
    }
    // The name comes from the view's Resources, so the id must be one of the app's resources, as
    // the R.id constants above are.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
