/*
 * Holds references to the views of a scrolling screen rooted at a NestedScrollView, so callers
 * reach each view through a named field instead of looking it up. The constructor copies each
 * argument into the field of the same name. It also makes watermark and llBanner second names for
 * the objects already passed as answerSubscriptionBinding and categoryResultBinding. Finally it
 * looks up cvViewMore1 and the infinity package card itself under rootView. Those two lookups run
 * once, at construction, so their views must already be in rootView's tree by then; a view added
 * later is not picked up.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentPartnerBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final LinearLayout linearLayout;

  public final ImageView ivIconImage;

  public final LinearLayout layoutOfferBanner;

  public final CategoryResultBinding categoryResultBinding;

  public final LinearLayout llBuyTogether;

  public final LinearLayout llPackages;

  public final LinearLayout llTopCourses;

  public final LinearLayout llTopEducators;

  public final LinearLayout lrShimmer;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView rvBuyTogether;

  public final RecyclerView rvStudyPackages;

  public final RecyclerView rvTopCourses;

  public final RecyclerView rvTopEducators;

  public final TextView tvTopCoursesLabel;

  public final TextView tvViewAll4;

  public final TextView tvViewMore1;

  public final TextView tvViewallBuyTogether;

  public final View vTopCourse;

  public final View vTopCourse1;

  public final AnswerSubscriptionBinding answerSubscriptionBinding;

  public final AnswerSubscriptionBinding watermark;

  public final CategoryResultBinding llBanner;

  public final View cvViewMore1;

  /** The Infinity package card that the scroll listener retitles. */
  public final InfinityPackageCard infinityPackage;

  /**
   * Groups the package card's view with its title and subtitle texts. The texts are found by id
   * inside that card only, so a view with the same id elsewhere on the screen is never matched.
   */
  public static final class InfinityPackageCard {
    public final View packageLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * packageLayout must be non-null, since both lookups call findViewById on it; a title or
     * subtitle id missing from the card leaves that field null.
     */
    InfinityPackageCard(View packageLayout) {
      this.packageLayout = packageLayout;
      this.titleText = packageLayout.findViewById(com.valmerix.R.id.infinityPackageTitle);
      this.subtitleText = packageLayout.findViewById(com.valmerix.R.id.infinityPackageSubtitle);
    }
  }

  public FragmentPartnerBinding(NestedScrollView rootView, LinearLayout linearLayout, ImageView ivIconImage, LinearLayout layoutOfferBanner, CategoryResultBinding categoryResultBinding, LinearLayout llBuyTogether, LinearLayout llPackages, LinearLayout llTopCourses, LinearLayout llTopEducators, LinearLayout lrShimmer, NestedScrollView nestedScrollView, RecyclerView rvBuyTogether, RecyclerView rvStudyPackages, RecyclerView rvTopCourses, RecyclerView rvTopEducators, TextView tvTopCoursesLabel, TextView tvViewAll4, TextView tvViewMore1, TextView tvViewallBuyTogether, View vTopCourse, View vTopCourse1, AnswerSubscriptionBinding answerSubscriptionBinding) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.ivIconImage = ivIconImage;
    this.layoutOfferBanner = layoutOfferBanner;
    this.categoryResultBinding = categoryResultBinding;
    this.llBuyTogether = llBuyTogether;
    this.llPackages = llPackages;
    this.llTopCourses = llTopCourses;
    this.llTopEducators = llTopEducators;
    this.lrShimmer = lrShimmer;
    this.nestedScrollView = nestedScrollView;
    this.rvBuyTogether = rvBuyTogether;
    this.rvStudyPackages = rvStudyPackages;
    this.rvTopCourses = rvTopCourses;
    this.rvTopEducators = rvTopEducators;
    this.tvTopCoursesLabel = tvTopCoursesLabel;
    this.tvViewAll4 = tvViewAll4;
    this.tvViewMore1 = tvViewMore1;
    this.tvViewallBuyTogether = tvViewallBuyTogether;
    this.vTopCourse = vTopCourse;
    this.vTopCourse1 = vTopCourse1;
    this.answerSubscriptionBinding = answerSubscriptionBinding;
    // watermark and answerSubscriptionBinding are one object, as are llBanner and
    // categoryResultBinding below, so a change made through either name shows through the other.
    this.watermark = answerSubscriptionBinding;
    this.llBanner = categoryResultBinding;
    // Searches rootView's whole subtree, so cvViewMore1 is null if no view with that id is in the
    // tree when the binding is built.
    this.cvViewMore1 = rootView.findViewById(com.valmerix.R.id.cvViewMore1);
    // The card's root view is found first and then passed in, so the title and subtitle lookups
    // run only within that card.
    this.infinityPackage = new InfinityPackageCard(rootView.findViewById(com.valmerix.R.id.infinityPackage));
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
