package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class NpsBannerBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivNps;

  public final View npsAction;

  public final RadioButton rgNpsRating;

  public NpsBannerBinding(View rootView, ImageView ivNps, View npsAction, RadioButton rgNpsRating) {
    this.rootView = rootView;
    this.ivNps = ivNps;
    this.npsAction = npsAction;
    this.rgNpsRating = rgNpsRating;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NpsBannerBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivNps;
      ImageView ivNps = rootView.findViewById(id);
      if (ivNps == null) {
        break missingId;
      }
      id = R.id.npsAction;
      View npsAction = rootView.findViewById(id);
      if (npsAction == null) {
        break missingId;
      }
      id = R.id.rgNpsRating;
      RadioButton rgNpsRating = rootView.findViewById(id);
      if (rgNpsRating == null) {
        break missingId;
      }
      return new NpsBannerBinding(rootView, ivNps, npsAction, rgNpsRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
