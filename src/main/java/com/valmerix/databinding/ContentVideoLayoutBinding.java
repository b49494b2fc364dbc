package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout content_video_layout (the video area's loader of ContentDisplayActivity): holds the views its callers use, each a child of rootView.
 */
public final class ContentVideoLayoutBinding implements ViewBinding {
  public final View rootView;

  public final View loaderView;

  public ContentVideoLayoutBinding(View rootView, View loaderView) {
    this.rootView = rootView;
    this.loaderView = loaderView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ContentVideoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentVideoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentVideoLayoutBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.loaderView;
      View loaderView = rootView.findViewById(id);
      if (loaderView == null) {
        break missingId;
      }
      return new ContentVideoLayoutBinding(rootView, loaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
