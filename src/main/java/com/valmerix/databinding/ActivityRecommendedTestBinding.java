/*
 * Binds the recommended-test layout to typed fields. The inflate methods create the view tree and
 * pass its root to bind, which checks each required child in a fixed order and throws on the first
 * one missing. Three sub-layouts become nested bindings as they are found: paymentSuccess,
 * courseCategory and the llPlaceHolder area. The llPlaceHolder area is wrapped in the local
 * PlaceHolder class rather than a generated binding. Unlike bind, PlaceHolder does not verify its
 * children, so its fields may be null even when bind succeeds.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.valmerix.R;

/**
 * View binding for layout activity_recommended_test: holds the views its callers use, each a child of rootView.
 */
public final class ActivityRecommendedTestBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any class without a cast.
   */
  public final View rootView;

  public final ViewPager2 viewPager;

  /**
   * Local PlaceHolder wrapper around the llPlaceHolder subtree; see PlaceHolder for which of its
   * fields can be null.
   */
  public final PlaceHolder llPlaceHolder;

  public final TextView tvChapterMenu;

  public final TextView tvTotatAttemptedQuesDesc;

  public final PaymentSuccessBinding paymentSuccess;

  public final LinearLayout llOptions;

  public final WebView paymentWebview;

  public final LinearLayout llShimmer;

  /**
   * Plain View: bind only checks that something with id tabs exists and does not require a
   * particular widget class.
   */
  public final View tabs;

  public final CourseCategoryBinding courseCategory;

  public final TextView tvChapters;

  /**
   * Stores each argument as given, without null checks; bind is the path that guarantees every
   * field is non-null.
   */
  public ActivityRecommendedTestBinding(View rootView, ViewPager2 viewPager, PlaceHolder llPlaceHolder, TextView tvChapterMenu, TextView tvTotatAttemptedQuesDesc, PaymentSuccessBinding paymentSuccess, LinearLayout llOptions, WebView paymentWebview, LinearLayout llShimmer, View tabs, CourseCategoryBinding courseCategory, TextView tvChapters) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.llPlaceHolder = llPlaceHolder;
    this.tvChapterMenu = tvChapterMenu;
    this.tvTotatAttemptedQuesDesc = tvTotatAttemptedQuesDesc;
    this.paymentSuccess = paymentSuccess;
    this.llOptions = llOptions;
    this.paymentWebview = paymentWebview;
    this.llShimmer = llShimmer;
    this.tabs = tabs;
    this.courseCategory = courseCategory;
    this.tvChapters = tvChapters;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityRecommendedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecommendedTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root; with attachToRoot true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_recommended_test, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so when a lookup fails, id names the
   * missing view for the error message.
   */
  public static ActivityRecommendedTestBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.llPlaceHolder;
      // Only the placeholder's root is checked here; its inner views are found by the PlaceHolder
      // constructor without checks.
      View llPlaceHolderRootView = rootView.findViewById(id);
      if (llPlaceHolderRootView == null) {
        break missingId;
      }
      // PlaceHolder is built immediately, before the remaining lookups; if a later lookup fails,
      // this object is discarded with the rest.
      PlaceHolder llPlaceHolder = new PlaceHolder(llPlaceHolderRootView);
      id = R.id.tvChapterMenu;
      TextView tvChapterMenu = rootView.findViewById(id);
      if (tvChapterMenu == null) {
        break missingId;
      }
      id = R.id.tvTotatAttemptedQuesDesc;
      TextView tvTotatAttemptedQuesDesc = rootView.findViewById(id);
      if (tvTotatAttemptedQuesDesc == null) {
        break missingId;
      }
      id = R.id.paymentSuccess;
      View paymentSuccessRootView = rootView.findViewById(id);
      if (paymentSuccessRootView == null) {
        break missingId;
      }
      // Bound as soon as its root is found; the error for a later missing view still reports that
      // later id.
      PaymentSuccessBinding paymentSuccess = PaymentSuccessBinding.bind(paymentSuccessRootView);
      id = R.id.llOptions;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }
      id = R.id.paymentWebview;
      WebView paymentWebview = rootView.findViewById(id);
      if (paymentWebview == null) {
        break missingId;
      }
      id = R.id.llShimmer;
      LinearLayout llShimmer = rootView.findViewById(id);
      if (llShimmer == null) {
        break missingId;
      }
      id = R.id.tabs;
      View tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.courseCategory;
      View courseCategoryRootView = rootView.findViewById(id);
      if (courseCategoryRootView == null) {
        break missingId;
      }
      CourseCategoryBinding courseCategory = CourseCategoryBinding.bind(courseCategoryRootView);
      id = R.id.tvChapters;
      TextView tvChapters = rootView.findViewById(id);
      if (tvChapters == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeed, so every field of the result is non-null except
      // possibly the inner fields of llPlaceHolder.
      return new ActivityRecommendedTestBinding(rootView, viewPager, llPlaceHolder, tvChapterMenu, tvTotatAttemptedQuesDesc, paymentSuccess, llOptions, paymentWebview, llShimmer, tabs, courseCategory, tvChapters);
    }
    // Converts the failing id into its resource name, for example one ending in id/tvChapters, so
    // the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The filter row (category, days) and the loading / no-internet placeholder under llPlaceHolder. */
  public static final class PlaceHolder {
    /**
     * Root of the placeholder subtree; the only PlaceHolder field guaranteed non-null when created
     * through bind.
     */
    public final View root;
    public final TextView tvCategory;
    public final View cvDays;
    public final View rlPlaceholder;
    public final View llNoInternet;
    public final TextView tvPlaceholder;

    /**
     * Package-private, so only code in this package can create a PlaceHolder. Each field is a
     * findViewById under root, so a child absent from that subtree leaves its field null instead
     * of throwing, unlike bind.
     */
    PlaceHolder(View root) {
      this.root = root;
      this.tvCategory = root.findViewById(R.id.tvCategory);
      this.cvDays = root.findViewById(R.id.cvDays);
      this.rlPlaceholder = root.findViewById(R.id.rlPlaceholder);
      this.llNoInternet = root.findViewById(R.id.llNoInternet);
      this.tvPlaceholder = root.findViewById(R.id.tvPlaceholder);
    }
  }
}
