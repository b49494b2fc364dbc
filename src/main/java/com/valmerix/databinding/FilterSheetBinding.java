/*
 * Holds the views of one of three layouts behind a single set of fields, with variant recording
 * which constructor filled them. inflate builds the filter sheet (variant 2) from a freshly
 * inflated layout. bind builds the banner scroll view (variant 0) from an existing root. The
 * RelativeLayout constructor (variant 1) is called directly. The same field holds different widget
 * types in different variants, so getRoot and any caller must check variant before casting a field
 * to a concrete class.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class FilterSheetBinding implements ViewBinding {
  // Selects which layout this binding holds: 0 banner scroll view, 1 relative layout, 2 filter sheet
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View iVInfinityImage;

  @NonNull
  public final View rlInfinityBanner;

  @NonNull
  public final ViewGroup scrollView1;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final View tvMainText;

  @NonNull
  public final View tvSubText;

  // Variant 1's views under the names the chapter list reads (null in the other variants).
  public View itemContainer, ivLastItemIcon, ivItemIcon, itemLayout, lastItemLayout;
  public TextView tvChapterName;

  public FilterSheetBinding(@NonNull RelativeLayout rlInfinityBanner,
      @NonNull ImageView iVInfinityImage, @NonNull ImageView rootView,
      @NonNull RelativeLayout scrollView1, @NonNull LinearLayout tvMainText,
      @NonNull LinearLayout tvSubText, @NonNull TextView tvLater) {
    // Each chapter-list alias receives the same object as one of the main fields. itemContainer
    // gets the banner layout, ivLastItemIcon the image, ivItemIcon the image passed as rootView,
    // itemLayout and lastItemLayout the two LinearLayouts, and tvChapterName the tvLater text.
    variant = 1;
    this.rlInfinityBanner = rlInfinityBanner;
    this.iVInfinityImage = iVInfinityImage;
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
    this.tvLater = tvLater;
    this.itemContainer = rlInfinityBanner;
    this.ivLastItemIcon = iVInfinityImage;
    this.ivItemIcon = rootView;
    this.itemLayout = tvMainText;
    this.lastItemLayout = tvSubText;
    this.tvChapterName = tvLater;
  }

  public FilterSheetBinding(@NonNull LinearLayout rootView, @NonNull ListView scrollView1,
      @NonNull TextView tvLater, @NonNull TextView tvMainText, @NonNull TextView tvSubText,
      @NonNull TextView iVInfinityImage, @NonNull TextView rlInfinityBanner) {
    // Variant 2 stores the ListView in scrollView1 and plain TextViews in iVInfinityImage and
    // rlInfinityBanner, so in this variant those fields must be read as TextView.
    variant = 2;
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.tvLater = tvLater;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
    this.iVInfinityImage = iVInfinityImage;
    this.rlInfinityBanner = rlInfinityBanner;
  }

  public FilterSheetBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iVInfinityImage, @NonNull RelativeLayout rlInfinityBanner,
      @NonNull ScrollView scrollView1, @NonNull TextView tvLater, @NonNull TextView tvMainText,
      @NonNull TextView tvSubText) {
    // When bind builds variant 0, it passes the ScrollView twice, as rootView and as scrollView1.
    variant = 0;
    this.rootView = rootView;
    this.iVInfinityImage = iVInfinityImage;
    this.rlInfinityBanner = rlInfinityBanner;
    this.scrollView1 = scrollView1;
    this.tvLater = tvLater;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Each case casts the field that its constructor filled with the root type. Variant 1 returns
    // rlInfinityBanner because its rootView field holds an ImageView, and casting that ImageView
    // to LinearLayout in the default branch would throw.
    switch (variant) {
      case 0:
        return (ScrollView) rootView;
      case 1:
        return (RelativeLayout) rlInfinityBanner;
      default:
        return (LinearLayout) rootView;
    }
  }

  @NonNull
  public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the returned view is detached and the
    // caller must add it to a container.
    View rootView = inflater.inflate(R.layout.layout_filter_bottom_sheet, null, false);
    int id;
    missingId: {
      // Every id in this block is required. A null from findChildViewById for any of them, clMain included,
      // makes inflate throw.
      id = R.id.clMain;
      ConstraintLayout clMain = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.lvList;
      ListView lvList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.rbAllTime;
      TextView rbAllTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbAllTime == null) {
        break missingId;
      }

      id = R.id.rbThisMonth;
      TextView rbThisMonth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbThisMonth == null) {
        break missingId;
      }

      id = R.id.rbThisWeek;
      TextView rbThisWeek = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbThisWeek == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments map by position onto the variant 2 constructor. lvList becomes scrollView1.
      // The all-time, this-month and this-week options become tvLater, tvMainText and tvSubText.
      // tvOkay becomes iVInfinityImage and tvTitle becomes rlInfinityBanner. The LinearLayout cast
      // throws ClassCastException if the layout's root is another type.
      return new FilterSheetBinding((LinearLayout) rootView, lvList, rbAllTime, rbThisMonth,
          rbThisWeek, tvOkay, tvTitle);
    }
    // Reached only after a break. id names the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInfinityImage;
      ImageView iVInfinityImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iVInfinityImage == null) {
        break missingId;
      }

      id = R.id.rlInfinityBanner;
      RelativeLayout rlInfinityBanner = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlInfinityBanner == null) {
        break missingId;
      }

      // The root is cast only after the image and banner lookups succeed. A missing
      // ivInfinityImage is therefore reported by name even when the root is not a ScrollView.
      ScrollView scrollView1 = (ScrollView) rootView;

      // Required like the others: a null ends the block and the error names this id.
      id = R.id.tvGetInfinityBanner;
      TextView tvGetInfinityBanner = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfinityBanner == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      // The same ScrollView object is passed as both root and scrollView1, so for a binding made
      // here the two fields are always the same object.
      return new FilterSheetBinding(scrollView1, iVInfinityImage, rlInfinityBanner,
          scrollView1, tvLater, tvMainText, tvSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
