/*
 * Inflates or binds the subcourse screen: inflate creates the view tree and passes it to bind,
 * which finds the eight required children by id and only then builds the binding. The path is
 * inflate, then bind, then the constructor, and the constructor stores only what bind found. A
 * layout missing any required child never yields a binding; bind throws a NullPointerException
 * that names the first id it could not find.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout subcourse_new: holds the views its callers use, each a child of rootView.
 */
public final class SubcourseNewBinding implements ViewBinding {
  public final View rootView;

  public final CardView cvBuyNow;

  public final LinearLayout paymentWebview;

  public final AppBarLayout homeAppBarLayout;

  public final ComposeView composeViewTool;

  public final LinearLayout tabsHeader;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final LinearLayout paymentContainer;

  public SubcourseNewBinding(View rootView, CardView cvBuyNow, LinearLayout paymentWebview, AppBarLayout homeAppBarLayout, ComposeView composeViewTool, LinearLayout tabsHeader, TabLayout tabLayout, ViewPager2 viewPager, LinearLayout paymentContainer) {
    this.rootView = rootView;
    this.cvBuyNow = cvBuyNow;
    this.paymentWebview = paymentWebview;
    this.homeAppBarLayout = homeAppBarLayout;
    this.composeViewTool = composeViewTool;
    this.tabsHeader = tabsHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.paymentContainer = paymentContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  public static SubcourseNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubcourseNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root by hand; this way the parent still
    // supplies layout params, and bind runs on the root whether or not it was attached. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.subcourse_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and id always holds the id last tried. A null result
   * breaks out of the labelled block with id still set to the failing view, so the error after the
   * block names that view. For example, if tabLayout is missing, the ids up to tabsHeader succeed
   * and the message names tabLayout.
   */
  public static SubcourseNewBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cvBuyNow;
      CardView cvBuyNow = rootView.findViewById(id);
      if (cvBuyNow == null) {
        break missingId;
      }
      id = R.id.paymentWebview;
      LinearLayout paymentWebview = rootView.findViewById(id);
      if (paymentWebview == null) {
        break missingId;
      }
      id = R.id.homeAppBarLayout;
      AppBarLayout homeAppBarLayout = rootView.findViewById(id);
      if (homeAppBarLayout == null) {
        break missingId;
      }
      id = R.id.composeViewTool;
      ComposeView composeViewTool = rootView.findViewById(id);
      if (composeViewTool == null) {
        break missingId;
      }
      id = R.id.tabsHeader;
      LinearLayout tabsHeader = rootView.findViewById(id);
      if (tabsHeader == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.paymentContainer;
      LinearLayout paymentContainer = rootView.findViewById(id);
      if (paymentContainer == null) {
        break missingId;
      }
      return new SubcourseNewBinding(rootView, cvBuyNow, paymentWebview, homeAppBarLayout, composeViewTool, tabsHeader, tabLayout, viewPager, paymentContainer);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
