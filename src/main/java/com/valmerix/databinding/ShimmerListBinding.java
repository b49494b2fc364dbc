/*
 * Holds the views of one of two list screens behind one set of fields, with variant recording
 * which constructor filled them. The class is built only through its constructors. Where the two
 * layouts put different things under the same name, the field is typed View or Object.
 * includeNoDataView, layoutShimmer and toolbar can each hold a nested binding in one variant and a
 * plain view in the other. Callers must read variant, or test with instanceof, before casting any
 * such field.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  // Selects which layout this binding holds: 0 shimmer list, 1 the other layout
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * CardView in variant 0 and ImageView in variant 1, typed View so that both fit.
   */
  @NonNull
  public final View cardView2;

  @NonNull
  public final ImageView img1;

  /**
   * Typed Object rather than a view type because variant 0 stores a NoDataOptionsBinding here and
   * variant 1 stores an ImageView.
   */
  @NonNull
  public final Object includeNoDataView;

  @NonNull
  public final Object layoutShimmer;

  @NonNull
  public final View pbData;

  @NonNull
  public final View pbProgress;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final View scrollView2;

  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Holds a ToolbarBinding in variant 0 and a plain View in variant 1.
   */
  @NonNull
  public final Object toolbar;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCardTitle1;

  @NonNull
  public final TextView tvCardTitle2;

  @NonNull
  public final TextView tvCardTitle3;

  @NonNull
  public final View tvName;

  @NonNull
  public final View tvName1;

  @NonNull
  public final View tvSubTitle;

  @NonNull
  public final View viewImage;

  public ShimmerListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView img1, @NonNull NoDataOptionsBinding includeNoDataView,
      @NonNull ConstraintLayout layoutShimmer, @NonNull ProgressBar pbData,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvData,
      @NonNull NestedScrollView scrollView2, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvSubtitle, @NonNull RelativeLayout rl1, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCardTitle, @NonNull TextView tvCardTitle1, @NonNull TextView tvCardTitle2,
      @NonNull TextView tvCardTitle3, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvSubTitle, @NonNull View viewImage) {
    // Variant 0 stores two nested bindings, the no-data view and the toolbar, in Object fields,
    // and a plain ConstraintLayout in layoutShimmer. Casting includeNoDataView to View fails in
    // this variant.
    variant = 0;
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.img1 = img1;
    this.includeNoDataView = includeNoDataView;
    this.layoutShimmer = layoutShimmer;
    this.pbData = pbData;
    this.pbProgress = pbProgress;
    this.rvData = rvData;
    this.scrollView2 = scrollView2;
    this.shimmerLayout = shimmerLayout;
    this.tvSubtitle = tvSubtitle;
    this.rl1 = rl1;
    this.toolbar = toolbar;
    this.tvCardTitle = tvCardTitle;
    this.tvCardTitle1 = tvCardTitle1;
    this.tvCardTitle2 = tvCardTitle2;
    this.tvCardTitle3 = tvCardTitle3;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvSubTitle = tvSubTitle;
    this.viewImage = viewImage;
  }

  public ShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedLayoutBinding layoutShimmer, @NonNull ImageView img1,
      @NonNull ImageView cardView2, @NonNull ImageView includeNoDataView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout pbData,
      @NonNull RelativeLayout pbProgress, @NonNull RecyclerView rvData,
      @NonNull TextView tvSubtitle, @NonNull TextView tvCardTitle, @NonNull TextView tvCardTitle1,
      @NonNull TextView tvCardTitle2, @NonNull TextView tvCardTitle3, @NonNull View viewImage,
      @NonNull View scrollView2, @NonNull View shimmerLayout, @NonNull View tvName,
      @NonNull View tvName1, @NonNull View tvSubTitle, @NonNull View toolbar) {
    // Variant 1 reverses that: layoutShimmer holds a nested binding, includeNoDataView is an
    // ImageView and toolbar is a plain View. pbData and pbProgress are RelativeLayouts rather than
    // progress bars.
    variant = 1;
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
    this.img1 = img1;
    this.cardView2 = cardView2;
    this.includeNoDataView = includeNoDataView;
    this.rl1 = rl1;
    this.pbData = pbData;
    this.pbProgress = pbProgress;
    this.rvData = rvData;
    this.tvSubtitle = tvSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.tvCardTitle1 = tvCardTitle1;
    this.tvCardTitle2 = tvCardTitle2;
    this.tvCardTitle3 = tvCardTitle3;
    this.viewImage = viewImage;
    this.scrollView2 = scrollView2;
    this.shimmerLayout = shimmerLayout;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvSubTitle = tvSubTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView, which each constructor requires to be a ConstraintLayout.
    // getRoot therefore never casts and cannot fail for either variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
