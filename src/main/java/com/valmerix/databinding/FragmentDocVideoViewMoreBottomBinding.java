/*
 * Binds the views of one inflated layout. inflate inflates the layout without attaching it, adds
 * it to the parent when asked, and hands the root to bind. bind finds seven children by id and
 * builds the binding, or throws naming the first id it could not find. Callers then read the views
 * through the final fields and getRoot.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_doc_video_view_more_bottom: holds the views its callers use, each a child of rootView.
 */
public final class FragmentDocVideoViewMoreBottomBinding implements ViewBinding {
  public final View rootView;

  public final ProgressBar pbLoader;

  public final RecyclerView rvDocVideo;

  public final TextView tvViewed;

  public final TextView tvRated;

  public final TextView tvDocVideoViewMore;

  public final LinearLayout llDocVideoHeader;

  public final TextView tvViewStudyActivity;

  public FragmentDocVideoViewMoreBottomBinding(View rootView, ProgressBar pbLoader, RecyclerView rvDocVideo, TextView tvViewed, TextView tvRated, TextView tvDocVideoViewMore, LinearLayout llDocVideoHeader, TextView tvViewStudyActivity) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
    this.rvDocVideo = rvDocVideo;
    this.tvViewed = tvViewed;
    this.tvRated = tvRated;
    this.tvDocVideoViewMore = tvDocVideoViewMore;
    this.llDocVideoHeader = llDocVideoHeader;
    this.tvViewStudyActivity = tvViewStudyActivity;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentDocVideoViewMoreBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root,
    // which bind needs. With true, inflate would return the parent instead, while the parent still
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_doc_video_view_more_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDocVideoViewMoreBottomBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Labeled block in which a null lookup breaks out with id still holding the failed id, so the
    // constructor call is skipped.
    missingId: {
      // The order of lookups decides which id gets reported. For example, if tvViewed and tvRated
      // are both absent, only tvViewed is named, because it is checked first.
      id = R.id.pbLoader;
      ProgressBar pbLoader = rootView.findViewById(id);
      if (pbLoader == null) {
        break missingId;
      }
      id = R.id.rvDocVideo;
      RecyclerView rvDocVideo = rootView.findViewById(id);
      if (rvDocVideo == null) {
        break missingId;
      }
      id = R.id.tvViewed;
      TextView tvViewed = rootView.findViewById(id);
      if (tvViewed == null) {
        break missingId;
      }
      id = R.id.tvRated;
      TextView tvRated = rootView.findViewById(id);
      if (tvRated == null) {
        break missingId;
      }
      id = R.id.tvDocVideoViewMore;
      TextView tvDocVideoViewMore = rootView.findViewById(id);
      if (tvDocVideoViewMore == null) {
        break missingId;
      }
      id = R.id.llDocVideoHeader;
      LinearLayout llDocVideoHeader = rootView.findViewById(id);
      if (llDocVideoHeader == null) {
        break missingId;
      }
      id = R.id.tvViewStudyActivity;
      TextView tvViewStudyActivity = rootView.findViewById(id);
      if (tvViewStudyActivity == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view.
      return new FragmentDocVideoViewMoreBottomBinding(rootView, pbLoader, rvDocVideo, tvViewed, tvRated, tvDocVideoViewMore, llDocVideoHeader, tvViewStudyActivity);
    }
    // Converts the numeric id into its full resource name for the message.
    // Resources.getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
