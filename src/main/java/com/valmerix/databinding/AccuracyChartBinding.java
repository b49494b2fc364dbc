/*
 * Holds typed references to the accuracy_chart layout's views, including three nested bindings for
 * included layouts (placeholder, paymentSuccess, progressBinding). inflate creates the layout and
 * hands it to bind. bind looks each view up by id, fails on the first missing one, and only then
 * builds the instance through the constructor. Callers then read the public fields, and getRoot
 * gives the outer view.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.R;
import com.valmerix.util.CustomTabLayout;

/**
 * View binding for layout accuracy_chart: holds the views its callers use, each a child of rootView.
 */
public final class AccuracyChartBinding implements ViewBinding {
  /**
   * The inflated layout root, which every lookup in bind searches from.
   */
  public final View rootView;

  public final ViewPager viewPager;

  /**
   * Bound from the included layout's root, so its own views are reached through this object.
   */
  public final PlaceholderBinding placeholder;

  public final PaymentSuccessBinding paymentSuccess;

  public final ImageView ivBlurred;

  public final CustomTabLayout tabs;

  public final LinearLayout llLearningTime;

  public final LinearLayout llDocsViewed;

  public final LinearLayout llVideoViewed;

  public final View countsLayout;

  public final LinearLayout llOptions;

  /**
   * A plain view, separate from the placeholder binding above.
   */
  public final View placeholderView;

  /**
   * Bound from the included layout found under R.id.progressBinding.
   */
  public final LayoutProgressBinding progressBinding;

  public final TextView tvDocsViewedDesc;

  public AccuracyChartBinding(View rootView, ViewPager viewPager, PlaceholderBinding placeholder, PaymentSuccessBinding paymentSuccess, ImageView ivBlurred, CustomTabLayout tabs, LinearLayout llLearningTime, LinearLayout llDocsViewed, LinearLayout llVideoViewed, View countsLayout, LinearLayout llOptions, View placeholderView, LayoutProgressBinding progressBinding, TextView tvDocsViewedDesc) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.placeholder = placeholder;
    this.paymentSuccess = paymentSuccess;
    this.ivBlurred = ivBlurred;
    this.tabs = tabs;
    this.llLearningTime = llLearningTime;
    this.llDocsViewed = llDocsViewed;
    this.llVideoViewed = llVideoViewed;
    this.countsLayout = countsLayout;
    this.llOptions = llOptions;
    this.placeholderView = placeholderView;
    this.progressBinding = progressBinding;
    this.tvDocsViewedDesc = tvDocsViewedDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AccuracyChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root, not the parent, is returned. It is then added
    // by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.accuracy_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all thirteen child lookups succeed. Nested bindings are created as
   * soon as their root is found, before later views are looked up.
   */
  public static AccuracyChartBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Leaving this block by break means a lookup failed; id still holds the id last assigned,
    // which is the one not found.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.placeholder;
      View placeholderRootView = rootView.findViewById(id);
      if (placeholderRootView == null) {
        break missingId;
      }
      PlaceholderBinding placeholder = PlaceholderBinding.bind(placeholderRootView);
      id = R.id.paymentSuccess;
      View paymentSuccessRootView = rootView.findViewById(id);
      if (paymentSuccessRootView == null) {
        break missingId;
      }
      PaymentSuccessBinding paymentSuccess = PaymentSuccessBinding.bind(paymentSuccessRootView);
      id = R.id.ivBlurred;
      ImageView ivBlurred = rootView.findViewById(id);
      if (ivBlurred == null) {
        break missingId;
      }
      id = R.id.tabs;
      CustomTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.llLearningTime;
      LinearLayout llLearningTime = rootView.findViewById(id);
      if (llLearningTime == null) {
        break missingId;
      }
      id = R.id.llDocsViewed;
      LinearLayout llDocsViewed = rootView.findViewById(id);
      if (llDocsViewed == null) {
        break missingId;
      }
      id = R.id.llVideoViewed;
      LinearLayout llVideoViewed = rootView.findViewById(id);
      if (llVideoViewed == null) {
        break missingId;
      }
      id = R.id.countsLayout;
      View countsLayout = rootView.findViewById(id);
      if (countsLayout == null) {
        break missingId;
      }
      id = R.id.llOptions;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }
      id = R.id.placeholderView;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }
      id = R.id.progressBinding;
      View progressBindingRootView = rootView.findViewById(id);
      if (progressBindingRootView == null) {
        break missingId;
      }
      LayoutProgressBinding progressBinding = LayoutProgressBinding.bind(progressBindingRootView);
      id = R.id.tvDocsViewedDesc;
      TextView tvDocsViewedDesc = rootView.findViewById(id);
      if (tvDocsViewedDesc == null) {
        break missingId;
      }
      // Reached only when no lookup broke out, so every argument is non-null.
      return new AccuracyChartBinding(rootView, viewPager, placeholder, paymentSuccess, ivBlurred, tabs, llLearningTime, llDocsViewed, llVideoViewed, countsLayout, llOptions, placeholderView, progressBinding, tvDocsViewedDesc);
    }
    // getResourceName yields the id's full package:type/entry name, so a missing tabs view gives a
    // message ending in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
