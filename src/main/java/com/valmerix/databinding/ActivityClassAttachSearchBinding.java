package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.util.ProgressWheel;

/**
 * View binding for layout activity_class_attach_search, under the field names ClassAttachSearchActivity
 * reads: closeButton the SwipeRefreshLayout, ratingGroup the placeholder, notLikelyText the results
 * list, veryLikelyText the toolbar and submitButton the count text.
 */
public final class ActivityClassAttachSearchBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final SwipeRefreshLayout closeButton;

  public final PlaceholderViews ratingGroup;

  public final RecyclerView notLikelyText;

  public final ToolbarBinding veryLikelyText;

  public final TextView submitButton;

  public ActivityClassAttachSearchBinding(RelativeLayout rootView, SwipeRefreshLayout swipeRefreshLayout,
      PlaceholderBinding placeholder, RecyclerView recyclerView, ToolbarBinding toolbar, TextView numberText) {
    this.rootView = rootView;
    this.closeButton = swipeRefreshLayout;
    this.ratingGroup = new PlaceholderViews(placeholder);
    this.notLikelyText = recyclerView;
    this.veryLikelyText = toolbar;
    this.submitButton = numberText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The placeholder's views the search screen uses, typed: its content, text, spinner and offline notice. */
  public static final class PlaceholderViews {
    public final View contentLayout;

    public final TextView placeholderText;

    public final ProgressWheel progressBar;

    public final View noInternetLayout;

    PlaceholderViews(PlaceholderBinding placeholder) {
      this.contentLayout = (View) placeholder.contentLayout;
      this.placeholderText = placeholder.placeholderText;
      this.progressBar = (ProgressWheel) placeholder.progressWheel;
      this.noInternetLayout = placeholder.noInternetLayout;
    }
  }
}
