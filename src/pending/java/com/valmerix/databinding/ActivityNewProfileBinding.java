package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.R;

/**
 * View binding for layout activity_new_profile: holds the views its callers use, each a child of rootView.
 */
public final class ActivityNewProfileBinding implements ViewBinding {
  public final View rootView;

  public final PlaceholderBinding rlPlaceholder;

  public final ViewPager viewPager;

  public final TextView tvFollow;

  public final TextView tvInfinity;

  public final LinearLayout llLevel;

  public final TextView countView;

  public final TextView learningTimeText;

  public final Object loaderLayout;

  public final View statsLayout;

  public ActivityNewProfileBinding(View rootView, PlaceholderBinding rlPlaceholder, ViewPager viewPager, TextView tvFollow, TextView tvInfinity, LinearLayout llLevel, TextView countView, TextView learningTimeText, Object loaderLayout, View statsLayout) {
    this.rootView = rootView;
    this.rlPlaceholder = rlPlaceholder;
    this.viewPager = viewPager;
    this.tvFollow = tvFollow;
    this.tvInfinity = tvInfinity;
    this.llLevel = llLevel;
    this.countView = countView;
    this.learningTimeText = learningTimeText;
    this.loaderLayout = loaderLayout;
    this.statsLayout = statsLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewProfileBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rlPlaceholder;
      View rlPlaceholderRootView = rootView.findViewById(id);
      if (rlPlaceholderRootView == null) {
        break missingId;
      }
      PlaceholderBinding rlPlaceholder = PlaceholderBinding.bind(rlPlaceholderRootView);
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }
      id = R.id.tvInfinity;
      TextView tvInfinity = rootView.findViewById(id);
      if (tvInfinity == null) {
        break missingId;
      }
      id = R.id.llLevel;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }
      id = R.id.countView;
      TextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }
      id = R.id.learningTimeText;
      TextView learningTimeText = rootView.findViewById(id);
      if (learningTimeText == null) {
        break missingId;
      }
      id = R.id.loaderLayout;
      View loaderLayout = rootView.findViewById(id);
      if (loaderLayout == null) {
        break missingId;
      }
      id = R.id.statsLayout;
      View statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }
      return new ActivityNewProfileBinding(rootView, rlPlaceholder, viewPager, tvFollow, tvInfinity, llLevel, countView, learningTimeText, loaderLayout, statsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
