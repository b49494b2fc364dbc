package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout document_viewer_activity: holds the views its callers use, each a child of rootView.
 */
public final class DocumentViewerActivityBinding implements ViewBinding {

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ViewStub docViewStub;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View errorContainer;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocErrorLayoutBinding errorLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocViewerLayoutBinding viewerLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocHeaderBinding layoutHeader;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocFabLayoutBinding fabLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocLoaderLayoutBinding loaderLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public MotionScrollBinding motionScroll;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocTopBarBinding topBar;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocBannerBinding banner;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocLoadingLayoutBinding loadingLayout;

  /** The names the viewer's helpers use: the PDF layout, loader message, banner (ad) and TTS controls. */
  public DocViewerLayoutBinding pdfViewLayout;
  public View progressBar;
  public android.widget.TextView tvLoadingMessage;
  public android.widget.ImageView tvStatus;
  public androidx.cardview.widget.CardView rvPages;
  public DocBannerBinding rvSecondary;
  public View overlayView;
  public androidx.cardview.widget.CardView infoCard;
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
      DocumentViewerActivityBinding binding_ = new DocumentViewerActivityBinding(rootView, llShimmer, lrPdfLoading);
      View viewerLayoutView_ = rootView.findViewById(R.id.viewerLayout);
      binding_.viewerLayout = viewerLayoutView_ == null ? null : DocViewerLayoutBinding.bind(viewerLayoutView_);
      View layoutHeaderView_ = rootView.findViewById(R.id.layoutHeader);
      binding_.layoutHeader = layoutHeaderView_ == null ? null : DocHeaderBinding.bind(layoutHeaderView_);
      View fabLayoutView_ = rootView.findViewById(R.id.fabLayout);
      binding_.fabLayout = fabLayoutView_ == null ? null : DocFabLayoutBinding.bind(fabLayoutView_);
      View loaderLayoutView_ = rootView.findViewById(R.id.loaderLayout);
      binding_.loaderLayout = loaderLayoutView_ == null ? null : DocLoaderLayoutBinding.bind(loaderLayoutView_);
      View motionScrollView_ = rootView.findViewById(R.id.motionScroll);
      binding_.motionScroll = motionScrollView_ == null ? null : MotionScrollBinding.bind(motionScrollView_);
      View topBarView_ = rootView.findViewById(R.id.topBar);
      binding_.topBar = topBarView_ == null ? null : DocTopBarBinding.bind(topBarView_);
      View bannerView_ = rootView.findViewById(R.id.banner);
      binding_.banner = bannerView_ == null ? null : DocBannerBinding.bind(bannerView_);
      View loadingLayoutView_ = rootView.findViewById(R.id.loadingLayout);
      binding_.loadingLayout = loadingLayoutView_ == null ? null : DocLoadingLayoutBinding.bind(loadingLayoutView_);
      binding_.errorContainer = rootView.findViewById(R.id.errorContainer);
      View errorLayoutView_ = rootView.findViewById(R.id.errorLayout);
      binding_.errorLayout = errorLayoutView_ == null ? null : DocErrorLayoutBinding.bind(errorLayoutView_);
      binding_.docViewStub = rootView.findViewById(R.id.docViewStub);
      binding_.pdfViewLayout = binding_.viewerLayout;
      binding_.progressBar = rootView.findViewById(R.id.progressBar);
      binding_.tvLoadingMessage = binding_.loaderLayout == null ? null : binding_.loaderLayout.tvLoadingMessage;
      binding_.tvStatus = rootView.findViewById(R.id.tvStatus);
      binding_.rvPages = rootView.findViewById(R.id.rvPages);
      binding_.rvSecondary = binding_.banner;
      binding_.overlayView = rootView.findViewById(R.id.overlayView);
      binding_.infoCard = rootView.findViewById(R.id.infoCard);
      return binding_;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
