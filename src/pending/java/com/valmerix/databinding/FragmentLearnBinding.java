package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.R;

/**
 * View binding for layout fragment_learn: holds the views its callers use, each a child of rootView.
 */
public final class FragmentLearnBinding implements ViewBinding {
  public final View rootView;

  public final PlanExpiryBinding2 renew;

  public final Object llBannerPlan;

  public final Object llContactUS;

  public final PlaceholderBinding placeholder;

  public final RecyclerView rvEnrolledCourses;

  public final CardView cvViewMore1;

  public final Object streakProgress;

  public final Object infinity;

  public final LinearLayout llBannerAd;

  public final CardView cvViewAll1;

  public final RecyclerView rvRecentlyViewed;

  public final Object llWeakTopics;

  public final RecyclerView rvCourseCategories;

  public final RecyclerView rvFeaturedContent;

  public final View lWebsitePromo;

  public final Object llPerMonthBanner;

  public final AnswerItemBinding userActivationNew;

  public final RecyclerView rvRecommendedContent;

  public final DocumentViewerBinding waterMark;

  public final CardView cvValmeRixPricing;

  public final View infinityOld;

  public final LinearLayout llInfinityOptions;

  public final Object valmerixMoney;

  public final Object llWhatToDo;

  public final RecyclerView rvBannerAd;

  public final ImageView ivGridToggle;

  public final NestedScrollView mScroll;

  public final Object recommendScale;

  public final Object streakActivation;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvViewAllRecent;

  public final TextView tvViewMore1;

  public final ViewPager vpBanner;

  public FragmentLearnBinding(View rootView, PlanExpiryBinding2 renew, Object llBannerPlan, Object llContactUS, PlaceholderBinding placeholder, RecyclerView rvEnrolledCourses, CardView cvViewMore1, Object streakProgress, Object infinity, LinearLayout llBannerAd, CardView cvViewAll1, RecyclerView rvRecentlyViewed, Object llWeakTopics, RecyclerView rvCourseCategories, RecyclerView rvFeaturedContent, View lWebsitePromo, Object llPerMonthBanner, AnswerItemBinding userActivationNew, RecyclerView rvRecommendedContent, DocumentViewerBinding waterMark, CardView cvValmeRixPricing, View infinityOld, LinearLayout llInfinityOptions, Object valmerixMoney, Object llWhatToDo, RecyclerView rvBannerAd, ImageView ivGridToggle, NestedScrollView mScroll, Object recommendScale, Object streakActivation, SwipeRefreshLayout swipeRefresh, TextView tvViewAllRecent, TextView tvViewMore1, ViewPager vpBanner) {
    this.rootView = rootView;
    this.renew = renew;
    this.llBannerPlan = llBannerPlan;
    this.llContactUS = llContactUS;
    this.placeholder = placeholder;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.cvViewMore1 = cvViewMore1;
    this.streakProgress = streakProgress;
    this.infinity = infinity;
    this.llBannerAd = llBannerAd;
    this.cvViewAll1 = cvViewAll1;
    this.rvRecentlyViewed = rvRecentlyViewed;
    this.llWeakTopics = llWeakTopics;
    this.rvCourseCategories = rvCourseCategories;
    this.rvFeaturedContent = rvFeaturedContent;
    this.lWebsitePromo = lWebsitePromo;
    this.llPerMonthBanner = llPerMonthBanner;
    this.userActivationNew = userActivationNew;
    this.rvRecommendedContent = rvRecommendedContent;
    this.waterMark = waterMark;
    this.cvValmeRixPricing = cvValmeRixPricing;
    this.infinityOld = infinityOld;
    this.llInfinityOptions = llInfinityOptions;
    this.valmerixMoney = valmerixMoney;
    this.llWhatToDo = llWhatToDo;
    this.rvBannerAd = rvBannerAd;
    this.ivGridToggle = ivGridToggle;
    this.mScroll = mScroll;
    this.recommendScale = recommendScale;
    this.streakActivation = streakActivation;
    this.swipeRefresh = swipeRefresh;
    this.tvViewAllRecent = tvViewAllRecent;
    this.tvViewMore1 = tvViewMore1;
    this.vpBanner = vpBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLearnBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.renew;
      View renewRootView = rootView.findViewById(id);
      if (renewRootView == null) {
        break missingId;
      }
      PlanExpiryBinding2 renew = PlanExpiryBinding2.bind(renewRootView);
      id = R.id.llBannerPlan;
      View llBannerPlan = rootView.findViewById(id);
      if (llBannerPlan == null) {
        break missingId;
      }
      id = R.id.llContactUS;
      View llContactUS = rootView.findViewById(id);
      if (llContactUS == null) {
        break missingId;
      }
      id = R.id.placeholder;
      View placeholderRootView = rootView.findViewById(id);
      if (placeholderRootView == null) {
        break missingId;
      }
      PlaceholderBinding placeholder = PlaceholderBinding.bind(placeholderRootView);
      id = R.id.rvEnrolledCourses;
      RecyclerView rvEnrolledCourses = rootView.findViewById(id);
      if (rvEnrolledCourses == null) {
        break missingId;
      }
      id = R.id.cvViewMore1;
      CardView cvViewMore1 = rootView.findViewById(id);
      if (cvViewMore1 == null) {
        break missingId;
      }
      id = R.id.streakProgress;
      View streakProgress = rootView.findViewById(id);
      if (streakProgress == null) {
        break missingId;
      }
      id = R.id.infinity;
      View infinity = rootView.findViewById(id);
      if (infinity == null) {
        break missingId;
      }
      id = R.id.llBannerAd;
      LinearLayout llBannerAd = rootView.findViewById(id);
      if (llBannerAd == null) {
        break missingId;
      }
      id = R.id.cvViewAll1;
      CardView cvViewAll1 = rootView.findViewById(id);
      if (cvViewAll1 == null) {
        break missingId;
      }
      id = R.id.rvRecentlyViewed;
      RecyclerView rvRecentlyViewed = rootView.findViewById(id);
      if (rvRecentlyViewed == null) {
        break missingId;
      }
      id = R.id.llWeakTopics;
      View llWeakTopics = rootView.findViewById(id);
      if (llWeakTopics == null) {
        break missingId;
      }
      id = R.id.rvCourseCategories;
      RecyclerView rvCourseCategories = rootView.findViewById(id);
      if (rvCourseCategories == null) {
        break missingId;
      }
      id = R.id.rvFeaturedContent;
      RecyclerView rvFeaturedContent = rootView.findViewById(id);
      if (rvFeaturedContent == null) {
        break missingId;
      }
      id = R.id.lWebsitePromo;
      View lWebsitePromo = rootView.findViewById(id);
      if (lWebsitePromo == null) {
        break missingId;
      }
      id = R.id.llPerMonthBanner;
      View llPerMonthBanner = rootView.findViewById(id);
      if (llPerMonthBanner == null) {
        break missingId;
      }
      id = R.id.userActivationNew;
      View userActivationNewRootView = rootView.findViewById(id);
      if (userActivationNewRootView == null) {
        break missingId;
      }
      AnswerItemBinding userActivationNew = AnswerItemBinding.bind(userActivationNewRootView);
      id = R.id.rvRecommendedContent;
      RecyclerView rvRecommendedContent = rootView.findViewById(id);
      if (rvRecommendedContent == null) {
        break missingId;
      }
      id = R.id.waterMark;
      View waterMarkRootView = rootView.findViewById(id);
      if (waterMarkRootView == null) {
        break missingId;
      }
      DocumentViewerBinding waterMark = DocumentViewerBinding.bind(waterMarkRootView);
      id = R.id.cvValmeRixPricing;
      CardView cvValmeRixPricing = rootView.findViewById(id);
      if (cvValmeRixPricing == null) {
        break missingId;
      }
      id = R.id.infinityOld;
      View infinityOld = rootView.findViewById(id);
      if (infinityOld == null) {
        break missingId;
      }
      id = R.id.llInfinityOptions;
      LinearLayout llInfinityOptions = rootView.findViewById(id);
      if (llInfinityOptions == null) {
        break missingId;
      }
      id = R.id.valmerixMoney;
      View valmerixMoney = rootView.findViewById(id);
      if (valmerixMoney == null) {
        break missingId;
      }
      id = R.id.llWhatToDo;
      View llWhatToDo = rootView.findViewById(id);
      if (llWhatToDo == null) {
        break missingId;
      }
      id = R.id.rvBannerAd;
      RecyclerView rvBannerAd = rootView.findViewById(id);
      if (rvBannerAd == null) {
        break missingId;
      }
      id = R.id.ivGridToggle;
      ImageView ivGridToggle = rootView.findViewById(id);
      if (ivGridToggle == null) {
        break missingId;
      }
      id = R.id.mScroll;
      NestedScrollView mScroll = rootView.findViewById(id);
      if (mScroll == null) {
        break missingId;
      }
      id = R.id.recommendScale;
      View recommendScale = rootView.findViewById(id);
      if (recommendScale == null) {
        break missingId;
      }
      id = R.id.streakActivation;
      View streakActivation = rootView.findViewById(id);
      if (streakActivation == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvViewAllRecent;
      TextView tvViewAllRecent = rootView.findViewById(id);
      if (tvViewAllRecent == null) {
        break missingId;
      }
      id = R.id.tvViewMore1;
      TextView tvViewMore1 = rootView.findViewById(id);
      if (tvViewMore1 == null) {
        break missingId;
      }
      id = R.id.vpBanner;
      ViewPager vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }
      return new FragmentLearnBinding(rootView, renew, llBannerPlan, llContactUS, placeholder, rvEnrolledCourses, cvViewMore1, streakProgress, infinity, llBannerAd, cvViewAll1, rvRecentlyViewed, llWeakTopics, rvCourseCategories, rvFeaturedContent, lWebsitePromo, llPerMonthBanner, userActivationNew, rvRecommendedContent, waterMark, cvValmeRixPricing, infinityOld, llInfinityOptions, valmerixMoney, llWhatToDo, rvBannerAd, ivGridToggle, mScroll, recommendScale, streakActivation, swipeRefresh, tvViewAllRecent, tvViewMore1, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
