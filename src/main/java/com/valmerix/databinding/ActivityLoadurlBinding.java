/*
 * Wraps an inflated activity_loadurl tree so callers reach its two required children, a plain view
 * and a WebView, as fields. inflate builds the tree and hands it to bind. bind finds each child by
 * id and throws NullPointerException naming the first one absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout activity_loadurl: holds the views its callers use, each a child of rootView.
 */
public final class ActivityLoadurlBinding implements ViewBinding {
  public final View rootView;

  public final View bbDownload;

  public final WebView wvPage;

  public ActivityLoadurlBinding(View rootView, View bbDownload, WebView wvPage) {
    this.rootView = rootView;
    this.bbDownload = bbDownload;
    this.wvPage = wvPage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityLoadurlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoadurlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards lets parent supply layout params
    // while bind still runs on the same root. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_loadurl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoadurlBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bbDownload;
      View bbDownload = rootView.findViewById(id);
      if (bbDownload == null) {
        break missingId;
      }
      id = R.id.wvPage;
      WebView wvPage = rootView.findViewById(id);
      if (wvPage == null) {
        break missingId;
      }
      return new ActivityLoadurlBinding(rootView, bbDownload, wvPage);
    }
    // id still holds the lookup that failed, so its resource name goes into the message; this runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
