package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout document_viewer_activity: holds the views its callers use, each a child of rootView.
 */
public final class DocumentViewerActivityBinding implements ViewBinding {
  public final View rootView;

  public final DocumentViewerBinding llShimmer;

  public final LinearLayout lrPdfLoading;

  public DocumentViewerActivityBinding(View rootView, DocumentViewerBinding llShimmer, LinearLayout lrPdfLoading) {
    this.rootView = rootView;
    this.llShimmer = llShimmer;
    this.lrPdfLoading = lrPdfLoading;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocumentViewerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentViewerActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentViewerActivityBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.llShimmer;
      View llShimmerRootView = rootView.findViewById(id);
      if (llShimmerRootView == null) {
        break missingId;
      }
      DocumentViewerBinding llShimmer = DocumentViewerBinding.bind(llShimmerRootView);
      id = R.id.lrPdfLoading;
      LinearLayout lrPdfLoading = rootView.findViewById(id);
      if (lrPdfLoading == null) {
        break missingId;
      }
      return new DocumentViewerActivityBinding(rootView, llShimmer, lrPdfLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
