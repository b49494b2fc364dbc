/*
 * A view binding for two layouts that share one set of field names, with layoutVariant recording
 * which constructor built it. inflate inflates dialog_partner_course, requires ten children and
 * builds variant 1 on a LinearLayout root; the other constructor builds variant 0 on a
 * RelativeLayout root with different child types. Each constructor fills only its own group of
 * alias fields, leaving the other group null, and both set tvTitle2 to the same view as tvtile2.
 * getRoot casts rootView back to the root type of the variant that built it.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PartnerCourseDialogBinding implements ViewBinding {

  // Selects which of the two layouts this binding holds (0: RelativeLayout root, 1: LinearLayout root)
  public final int layoutVariant;
  public final ViewGroup rootView;
  public final ImageView ivIM3;
  public final View ivIconImage;
  public final View ivIm1;
  /**
   * Object because one variant stores a binding rather than a view here, so readers must check the
   * runtime type before casting.
   */
  public final Object ivIm2;
  public final TextView tvDialogTitle;
  public final TextView tvOkay;
  public final TextView tvSubheading;
  public final TextView tvTitle1;
  public final View tvTitle3;
  public final View tvtile2;
  // tvtile2 under the name the marked-for-review screen uses (its shimmer)
  public final View tvTitle2;
  /** Variant 0's views under the names the review screen's callbacks read them by (unset in variant 1). */
  public View shimmerLayout, recyclerView, emptyLayout, moreLayout, contentView;
  /** Variant 1's root, title and okay text under the names the partner-course intro sheet reads (unset in variant 0). */
  public View rootLayout, btnClose;
  public TextView tvMessage;

  /**
   * Variant 1: arguments go to fields by name; rootLayout, tvMessage and btnClose alias the root,
   * tvDialogTitle and tvOkay, while shimmerLayout, recyclerView, emptyLayout, moreLayout and
   * contentView stay null.
   */
  public PartnerCourseDialogBinding(LinearLayout rootView, ImageView ivIM3, ImageView ivIconImage,
      ImageView ivIm1, ImageView ivIm2, TextView tvDialogTitle, TextView tvOkay, TextView tvSubheading,
      TextView tvTitle1, TextView tvTitle3, TextView tvtile2) {
    layoutVariant = 1;
    this.rootView = rootView;
    this.ivIM3 = ivIM3;
    this.ivIconImage = ivIconImage;
    this.ivIm1 = ivIm1;
    this.ivIm2 = ivIm2;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOkay = tvOkay;
    this.tvSubheading = tvSubheading;
    this.tvTitle1 = tvTitle1;
    this.tvTitle3 = tvTitle3;
    this.tvtile2 = tvtile2;
    this.tvTitle2 = tvtile2;
    this.rootLayout = rootView;
    this.tvMessage = tvDialogTitle;
    this.btnClose = tvOkay;
  }

  /**
   * The ten lookups run in a fixed order and stop at the first null; the reused int ivIM3 then
   * holds that child's id, which the exception names. Example: if every view up to tvSubheading is
   * found but tvTitle1 is not, ivIM3 equals IdRes.tvTitle1 when the checks fall through.
   */
  public static PartnerCourseDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.dialog_partner_course, null, false);
    int ivIM3 = IdRes.ivIM3;
    ImageView ivIM33 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
    if (ivIM33 != null) {
      ivIM3 = IdRes.ivIconImage;
      ImageView ivIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
      if (ivIconImage != null) {
        ivIM3 = IdRes.ivIm1;
        ImageView ivIm1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
        if (ivIm1 != null) {
          ivIM3 = IdRes.ivIm2;
          ImageView ivIm2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
          if (ivIm2 != null) {
            ivIM3 = IdRes.tvDialogTitle;
            TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
            if (tvDialogTitle != null) {
              ivIM3 = IdRes.tvOkay;
              TextView tvOkay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
              if (tvOkay != null) {
                ivIM3 = IdRes.tvSubheading;
                TextView tvSubheading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
                if (tvSubheading != null) {
                  ivIM3 = IdRes.tvTitle1;
                  TextView tvTitle1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
                  if (tvTitle1 != null) {
                    ivIM3 = IdRes.tvTitle3;
                    TextView tvTitle3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
                    if (tvTitle3 != null) {
                      ivIM3 = IdRes.tvtile2;
                      TextView tvtile2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivIM3);
                      if (tvtile2 != null) {
                        // A LinearLayout first argument matches only the variant-1 constructor; if
                        // the inflated root is another type, this cast throws ClassCastException
                        // after all lookups passed.
                        return new PartnerCourseDialogBinding((LinearLayout) root, ivIM33, ivIconImage, ivIm1,
                            ivIm2, tvDialogTitle, tvOkay, tvSubheading, tvTitle1, tvTitle3, tvtile2);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(ivIM3);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Each cast matches the root type that the constructor setting that layoutVariant accepts,
    // RelativeLayout for 0 and LinearLayout for 1, so the final layoutVariant always agrees with
    // rootView.
    switch (layoutVariant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Variant 0 has a RelativeLayout root. Here ivIm2 holds a NoDataPlaceholderBinding, ivIconImage
   * and ivIm1 are RelativeLayouts, tvTitle3 is a RecyclerView and tvtile2 a ShimmerFrameLayout.
   * The parameter order differs from the other constructor.
   */
  public PartnerCourseDialogBinding(RelativeLayout rootView, ImageView ivIM3, NoDataPlaceholderBinding ivIm2,
      RelativeLayout ivIconImage, RelativeLayout ivIm1, RecyclerView tvTitle3, ShimmerFrameLayout tvtile2,
      TextView tvDialogTitle, TextView tvOkay, TextView tvSubheading, TextView tvTitle1) {
    // Fills shimmerLayout, recyclerView, emptyLayout, moreLayout and contentView; rootLayout,
    // tvMessage and btnClose stay null.
    layoutVariant = 0;
    this.rootView = rootView;
    this.ivIM3 = ivIM3;
    this.ivIm2 = ivIm2;
    this.ivIconImage = ivIconImage;
    this.ivIm1 = ivIm1;
    this.tvTitle3 = tvTitle3;
    this.tvtile2 = tvtile2;
    this.tvTitle2 = tvtile2;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOkay = tvOkay;
    this.tvSubheading = tvSubheading;
    this.tvTitle1 = tvTitle1;
    this.shimmerLayout = tvtile2;
    this.recyclerView = tvTitle3;
    this.emptyLayout = ivIconImage;
    this.moreLayout = ivIm1;
    this.contentView = rootView;
  }
}
