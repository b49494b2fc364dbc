package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocViewerLayoutBinding implements ViewBinding {
  public final View rootView;

  public View pdfWebView;
  public PDFView pdfView;
  public View fabSubscriberAction;
  public View fabAction;
  public View webViewContainer;

  private DocViewerLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocViewerLayoutBinding bind(View rootView) {
    DocViewerLayoutBinding binding = new DocViewerLayoutBinding(rootView);
    binding.pdfWebView = rootView.findViewById(R.id.pdfWebView);
    binding.pdfView = rootView.findViewById(R.id.pdfView);
    binding.fabSubscriberAction = rootView.findViewById(R.id.fabSubscriberAction);
    binding.fabAction = rootView.findViewById(R.id.fabAction);
    binding.webViewContainer = rootView.findViewById(R.id.webViewContainer);
    return binding;
  }
}
