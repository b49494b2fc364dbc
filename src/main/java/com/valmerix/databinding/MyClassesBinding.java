/*
 * Holds views for a screen section with referral and per-month banners as nested bindings,
 * package, buy-together and group areas, lists and view-all labels. It is built only through its
 * constructor. The constructor stores the thirteen views it is given and copies the two banner
 * bindings into alias fields. It also sets four further fields to null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class MyClassesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CardView cvVIewMoreCategories;

  public final ReferralCodeBinding learnEarnBinding;

  public final LinearLayout llBuyTogether;

  public final LinearLayout llCreateGroup;

  public final LinearLayout llPackages;

  public final PerMonthBannerBinding perMonthBinding;

  /** learnEarnBinding and perMonthBinding under the names of their views (FeedAdapter). */
  public final ReferralCodeBinding lLearnEarnBanner;

  /**
   * Same object as perMonthBinding, assigned from the same constructor argument.
   */
  public final PerMonthBannerBinding llPerMonthBanner;

  public final LinearLayout lrShimmer;

  public final RecyclerView rvBuyTogether;

  public final RecyclerView rvStudyPackages;

  public final TextView tvTopQuestions;

  public final TextView tvViewallBuyTogether;

  public final CardView videoTab1;

  /**
   * tvViewAll, lvGroups, llWebsite and container are always null after this constructor, so any
   * caller that reads them must check for null first.
   */
  public final TextView tvViewAll;

  public final ListView lvGroups;

  public final LinearLayout llWebsite;

  public final View container;

  public MyClassesBinding(LinearLayout rootView, CardView cvVIewMoreCategories, ReferralCodeBinding learnEarnBinding, LinearLayout llBuyTogether, LinearLayout llCreateGroup, LinearLayout llPackages, PerMonthBannerBinding perMonthBinding, LinearLayout lrShimmer, RecyclerView rvBuyTogether, RecyclerView rvStudyPackages, TextView tvTopQuestions, TextView tvViewallBuyTogether, CardView videoTab1) {
    // Aliases take the same arguments as learnEarnBinding and perMonthBinding, so both names of
    // each pair always refer to one banner binding.
    this.lLearnEarnBanner = learnEarnBinding;
    this.llPerMonthBanner = perMonthBinding;
    this.rootView = rootView;
    this.cvVIewMoreCategories = cvVIewMoreCategories;
    this.learnEarnBinding = learnEarnBinding;
    this.llBuyTogether = llBuyTogether;
    this.llCreateGroup = llCreateGroup;
    this.llPackages = llPackages;
    this.perMonthBinding = perMonthBinding;
    this.lrShimmer = lrShimmer;
    this.rvBuyTogether = rvBuyTogether;
    this.rvStudyPackages = rvStudyPackages;
    this.tvTopQuestions = tvTopQuestions;
    this.tvViewallBuyTogether = tvViewallBuyTogether;
    this.videoTab1 = videoTab1;
    this.tvViewAll = null;
    this.lvGroups = null;
    this.llWebsite = null;
    this.container = null;
  }

  /**
   * Returns the LinearLayout type so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
