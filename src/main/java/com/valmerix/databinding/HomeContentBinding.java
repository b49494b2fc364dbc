/*
 * Binds the home content view: bind checks that a viewPager is present, then the private
 * constructor looks up every other view under the root without checks, so any of them may be null.
 * Overlay pairs a block with one inner view, and three overlay fields share one Overlay object, so
 * they act on the same views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;

/**
 * View binding for the home screen's content (home_main's primaryText): the header, the tab pager
 * and its tabs, and the overlays the home helpers show and hide.
 */
public final class HomeContentBinding implements ViewBinding {
  public final View rootView;

  public final View arrowView;

  public final Overlay halfScreenBanner;

  public final View notificationBadge;

  public final View notificationButton;

  public final View notificationView;

  public final Overlay popBanner;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;
  public final Overlay offerBadge;
  public final Overlay introOverlay;
  public final TextView titleText;
  public final TextView tvTitle;
  public final TextView walletAmountText;
  public final TextView tvEmoney;
  public final View walletView;
  public final View learnHeaderView;
  public final View headerActions;
  public final View headerIcon;
  public final View learnTabIcon;
  public final View discussTabIcon;
  public final View extraHeaderIcon;
  public final View noInternetView;
  /**
   * findViewById's generic result is cast to ViewGroup on assignment, so a view with this id that
   * is not a ViewGroup fails with ClassCastException during bind.
   */
  public final ViewGroup contentContainer;
  public final View loadingOverlay;
  public final View moreIcon;
  public final View animatedIcon;
  public final View cartBadge;
  public final View fab;

  /** A block the helpers show through its inner view (container, scrollView, popScroll, scrollContainer). */
  public static final class Overlay {
    public final View root;
    public final View container;
    public final View scrollView;
    public final View popScroll;
    public final View scrollContainer;
    public final View primaryButton;
    public final View secondaryButton;

    /**
     * The inner view is stored under four names, one for each name a helper reads, so all four
     * always point at the same view.
     */
    Overlay(View root, View inner) {
      this.root = root;
      this.container = inner;
      this.scrollView = inner;
      this.popScroll = inner;
      this.scrollContainer = inner;
      // A null root, when the block is not in the layout, leaves both buttons null instead of
      // throwing.
      this.primaryButton = root == null ? null : root.findViewById(R.id.primaryButton);
      this.secondaryButton = root == null ? null : root.findViewById(R.id.secondaryButton);
    }
  }

  /**
   * Private, so bind's viewPager check cannot be skipped by building the binding directly.
   */
  private HomeContentBinding(View rootView) {
    this.rootView = rootView;
    this.arrowView = rootView.findViewById(R.id.arrowView);
    // The scrollContainer lookup searches the whole rootView, not only the banner's own subtree.
    this.halfScreenBanner = new Overlay(rootView.findViewById(R.id.halfScreenBanner), rootView.findViewById(R.id.scrollContainer));
    this.notificationBadge = rootView.findViewById(R.id.notificationBadge);
    this.notificationButton = rootView.findViewById(R.id.notificationButton);
    this.notificationView = rootView.findViewById(R.id.notificationView);
    // The half-screen pop banner: its ad click hides it as popBanner, its close as introOverlay.
    this.popBanner = this.halfScreenBanner;
    this.viewPager = rootView.findViewById(R.id.viewPager);
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
    this.offerBadge = new Overlay(rootView.findViewById(R.id.offerBadge), rootView.findViewById(R.id.offerContainer));
    // The fields are final, so halfScreenBanner, popBanner and introOverlay stay tied to one
    // Overlay for the binding's whole life.
    this.introOverlay = this.halfScreenBanner;
    this.titleText = rootView.findViewById(R.id.titleText);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.walletAmountText = rootView.findViewById(R.id.walletAmountText);
    this.tvEmoney = rootView.findViewById(R.id.tvEmoney);
    this.walletView = rootView.findViewById(R.id.walletView);
    this.learnHeaderView = rootView.findViewById(R.id.learnHeaderView);
    this.headerActions = rootView.findViewById(R.id.headerActions);
    this.headerIcon = rootView.findViewById(R.id.headerIcon);
    this.learnTabIcon = rootView.findViewById(R.id.learnTabIcon);
    this.discussTabIcon = rootView.findViewById(R.id.discussTabIcon);
    this.extraHeaderIcon = rootView.findViewById(R.id.extraHeaderIcon);
    this.noInternetView = rootView.findViewById(R.id.noInternetView);
    this.contentContainer = rootView.findViewById(R.id.contentContainer);
    this.loadingOverlay = rootView.findViewById(R.id.loadingOverlay);
    this.moreIcon = rootView.findViewById(R.id.moreIcon);
    this.animatedIcon = rootView.findViewById(R.id.animatedIcon);
    this.cartBadge = rootView.findViewById(R.id.cartBadge);
    this.fab = rootView.findViewById(R.id.fab);
  }

  public static HomeContentBinding bind(View rootView) {
    // Only viewPager is required; for a root without it the resource name goes into the message
    // and no binding is built. The constructor then looks viewPager up a second time rather than
    // reusing this result.
    if (rootView.findViewById(R.id.viewPager) == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    return new HomeContentBinding(rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
