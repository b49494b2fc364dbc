/*
 * Typed holder for the activity_content_display layout. It mixes two WebViews, a VideoView, frame
 * containers, a play/pause image and several progress views with two nested bindings for included
 * layouts. inflate builds the layout, and bind looks each required view up by id from the root,
 * throwing with the id's resource name at the first one missing; the constructor then stores them.
 * getTvTime differs: it searches the tree on every call instead of being held in a field.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout activity_content_display (ContentDisplayActivity): holds the views its callers use, each a child of rootView.
 */
public final class ActivityContentDisplayBinding implements ViewBinding {
  /**
   * The layout root; bind searches from it and getRoot returns it.
   */
  public final View rootView;

  public final TextView titleText;

  public final FrameLayout playerContainer;

  public final WebView webView;

  public final WebView alternateWebView;

  public final VideoView videoView;

  public final FrameLayout playerView;

  public final FrameLayout youtubePlayerView;

  public final ImageView thumbnailImage;

  public final View videoOverlay;

  public final ImageView ivPlayPause;

  /**
   * A ContentLoadingProgressBar, distinct from the two plain ProgressBars below.
   */
  public final ContentLoadingProgressBar loadingView;

  public final ProgressBar progressBar;

  public final ProgressBar videoProgress;

  /**
   * Bound from the root of the included layout at R.id.videoLayout, so its own views are reached
   * through this object.
   */
  public final ContentVideoLayoutBinding videoLayout;

  public final LinearLayout retryLayout;

  public final TextView internetErrorText;

  public final LinearLayout videoEndLayout;

  public final ContentLimitReachedBinding limitReachedLayout;

  /**
   * Stores all nineteen arguments unchanged; bind is the path that checks that none is null.
   */
  public ActivityContentDisplayBinding(View rootView, TextView titleText, FrameLayout playerContainer, WebView webView, WebView alternateWebView, VideoView videoView, FrameLayout playerView, FrameLayout youtubePlayerView, ImageView thumbnailImage, View videoOverlay, ImageView ivPlayPause, ContentLoadingProgressBar loadingView, ProgressBar progressBar, ProgressBar videoProgress, ContentVideoLayoutBinding videoLayout, LinearLayout retryLayout, TextView internetErrorText, LinearLayout videoEndLayout, ContentLimitReachedBinding limitReachedLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.playerContainer = playerContainer;
    this.webView = webView;
    this.alternateWebView = alternateWebView;
    this.videoView = videoView;
    this.playerView = playerView;
    this.youtubePlayerView = youtubePlayerView;
    this.thumbnailImage = thumbnailImage;
    this.videoOverlay = videoOverlay;
    this.ivPlayPause = ivPlayPause;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.videoProgress = videoProgress;
    this.videoLayout = videoLayout;
    this.retryLayout = retryLayout;
    this.internetErrorText = internetErrorText;
    this.videoEndLayout = videoEndLayout;
    this.limitReachedLayout = limitReachedLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The played time under the video's progress bar. */
  public TextView getTvTime() {
    // Not checked by bind, so the result is null when no tvTime view is in the tree; the lookup
    // runs on every call.
    return rootView.findViewById(R.id.tvTime);
  }

  public static ActivityContentDisplayBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the caller adds or sets the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityContentDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. It is added by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_content_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eighteen child views in a fixed order and returns a binding only if all are found.
   */
  public static ActivityContentDisplayBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A break leaves the block with id still set to the lookup that returned null; for example, a
    // layout without videoView ends here holding R.id.videoView.
    missingId: {
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.playerContainer;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.alternateWebView;
      WebView alternateWebView = rootView.findViewById(id);
      if (alternateWebView == null) {
        break missingId;
      }
      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.playerView;
      FrameLayout playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.youtubePlayerView;
      FrameLayout youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.id.videoOverlay;
      View videoOverlay = rootView.findViewById(id);
      if (videoOverlay == null) {
        break missingId;
      }
      id = R.id.ivPlayPause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }
      id = R.id.loadingView;
      // findViewById is generic, so a view of another type under this id would fail at this
      // assignment with a ClassCastException rather than at the null check.
      ContentLoadingProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.videoProgress;
      ProgressBar videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }
      id = R.id.videoLayout;
      View videoLayoutView = rootView.findViewById(id);
      if (videoLayoutView == null) {
        break missingId;
      }
      // The nested binding is made as soon as its root is found, before the lookups after it run.
      ContentVideoLayoutBinding videoLayout = ContentVideoLayoutBinding.bind(videoLayoutView);
      id = R.id.retryLayout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }
      id = R.id.internetErrorText;
      TextView internetErrorText = rootView.findViewById(id);
      if (internetErrorText == null) {
        break missingId;
      }
      id = R.id.videoEndLayout;
      LinearLayout videoEndLayout = rootView.findViewById(id);
      if (videoEndLayout == null) {
        break missingId;
      }
      id = R.id.limitReachedLayout;
      View limitReachedLayoutView = rootView.findViewById(id);
      if (limitReachedLayoutView == null) {
        break missingId;
      }
      ContentLimitReachedBinding limitReachedLayout = ContentLimitReachedBinding.bind(limitReachedLayoutView);
      // Reached only when no lookup returned null.
      return new ActivityContentDisplayBinding(rootView, titleText, playerContainer, webView, alternateWebView, videoView, playerView, youtubePlayerView, thumbnailImage, videoOverlay, ivPlayPause, loadingView, progressBar, videoProgress, videoLayout, retryLayout, internetErrorText, videoEndLayout, limitReachedLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
