/*
 * Looks up the Learn tab's views in an inflated fragment_learn tree and keeps them as final
 * fields. The children of each block are grouped in a nested holder, whose constructor searches
 * only under that block's root. Every lookup goes through find, which throws on the first missing
 * id, so bind either returns a complete binding or fails with a message naming that id. Some
 * fields are second names for views already held (ivViewToggle, rvMyCourses, offerBanner), or
 * Section wrappers around a held view, so the constructor must fill the originals before them.
 * inflate never lets the inflater attach the root; it adds the root itself when asked.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_learn (the old Learn tab, LearnFragment): the views it uses, each block of the
 * layout as a nested holder of the views looked up under that block.
 */
public final class FragmentLearnBinding implements ViewBinding {
  public final View rootView;
  public final Renew renew;
  public final BannerPlan llBannerPlan;
  public final ContactUs llContactUS;
  public final Placeholder placeholder;
  public final StreakProgress streakProgress;
  public final Infinity infinity;
  /**
   * Same holder type as infinity but built on its own root, so its tvTimer and tvAdText are
   * separate views from the ones in infinity.
   */
  public final Infinity infinityOld;
  public final WeakTopics llWeakTopics;
  public final Block lWebsitePromo;
  public final PerMonthBanner llPerMonthBanner;
  public final UserActivation userActivationNew;
  public final WaterMark waterMark;
  public final Block llInfinityOptions;
  public final Wallet valmerixMoney;
  public final WhatToDo llWhatToDo;
  public final RecommendScale recommendScale;
  public final StreakActivation streakActivation;
  public final UpNext llUpNext;
  public final androidx.recyclerview.widget.RecyclerView rvEnrolledCourses;
  public final androidx.cardview.widget.CardView cvViewMore1;
  public final android.widget.LinearLayout llBannerAd;
  public final androidx.cardview.widget.CardView cvViewAll1;
  public final androidx.recyclerview.widget.RecyclerView rvRecentlyViewed;
  public final androidx.recyclerview.widget.RecyclerView rvCourseCategories;
  public final androidx.recyclerview.widget.RecyclerView rvFeaturedContent;
  public final androidx.recyclerview.widget.RecyclerView rvRecommendedContent;
  public final android.widget.LinearLayout llRecommendedContent;
  public final androidx.cardview.widget.CardView cvValmeRixPricing;
  public final androidx.recyclerview.widget.RecyclerView rvBannerAd;
  public final android.widget.ImageView ivGridToggle;
  public final androidx.core.widget.NestedScrollView mScroll;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final android.widget.TextView tvViewAllRecent;
  public final android.widget.TextView tvViewMore1;
  public final androidx.viewpager.widget.ViewPager vpBanner;
  public final android.view.View view1;
  /** The schedule-call block and the tracked view whose first sight the scroll listener notes (colorspace.y kind 6). */
  public final Block scheduleCallBlock;
  public final android.view.View trackedView;
  /** The names LearnFragment's Java listeners and observers read: the grid toggle, my courses list and its block. */
  public final android.widget.ImageView ivViewToggle;
  public final androidx.recyclerview.widget.RecyclerView rvMyCourses;
  public final android.widget.LinearLayout myCoursesLayout;
  /** The observed course's details (CourseDetailsObserver) and the plan's course grid (LearnCoursesObserver). */
  public final LearnCourseDetailsBinding courseDetailsLayout;
  public final PlanCourses layoutPlanCourses;
  /** The blocks the user-info reply hides for premium users (UserInfoResolver). */
  public final Section infinityOffer;
  public final Section infinityCard;
  public final Section couponSection;
  public final Section recommendSection;
  public final Section enrollSection;
  public final Section eduSection;
  public final android.view.View referralContainer;
  public final android.view.View offerBanner;

  private FragmentLearnBinding(View rootView) {
    this.rootView = rootView;
    // Each holder constructor runs its own finds, so a missing child inside a block also fails
    // here, and the message names the child's id.
    this.renew = new Renew(find(rootView, R.id.renew));
    this.llBannerPlan = new BannerPlan(find(rootView, R.id.llBannerPlan));
    this.llContactUS = new ContactUs(find(rootView, R.id.llContactUS));
    this.placeholder = new Placeholder(find(rootView, R.id.placeholder));
    this.streakProgress = new StreakProgress(find(rootView, R.id.streakProgress));
    this.infinity = new Infinity(find(rootView, R.id.infinity));
    this.infinityOld = new Infinity(find(rootView, R.id.infinityOld));
    this.llWeakTopics = new WeakTopics(find(rootView, R.id.llWeakTopics));
    this.lWebsitePromo = new Block(find(rootView, R.id.lWebsitePromo));
    this.llPerMonthBanner = new PerMonthBanner(find(rootView, R.id.llPerMonthBanner));
    this.userActivationNew = new UserActivation(find(rootView, R.id.userActivationNew));
    this.waterMark = new WaterMark(find(rootView, R.id.waterMark));
    this.llInfinityOptions = new Block(find(rootView, R.id.llInfinityOptions));
    this.valmerixMoney = new Wallet(find(rootView, R.id.valmerixMoney));
    this.llWhatToDo = new WhatToDo(find(rootView, R.id.llWhatToDo));
    this.recommendScale = new RecommendScale(find(rootView, R.id.recommendScale));
    this.streakActivation = new StreakActivation(find(rootView, R.id.streakActivation));
    this.llUpNext = new UpNext(find(rootView, R.id.llUpNext));
    this.rvEnrolledCourses = find(rootView, R.id.rvEnrolledCourses);
    this.cvViewMore1 = find(rootView, R.id.cvViewMore1);
    this.llBannerAd = find(rootView, R.id.llBannerAd);
    this.cvViewAll1 = find(rootView, R.id.cvViewAll1);
    this.rvRecentlyViewed = find(rootView, R.id.rvRecentlyViewed);
    this.rvCourseCategories = find(rootView, R.id.rvCourseCategories);
    this.rvFeaturedContent = find(rootView, R.id.rvFeaturedContent);
    this.rvRecommendedContent = find(rootView, R.id.rvRecommendedContent);
    this.llRecommendedContent = find(rootView, R.id.llRecommendedContent);
    this.cvValmeRixPricing = find(rootView, R.id.cvValmeRixPricing);
    this.rvBannerAd = find(rootView, R.id.rvBannerAd);
    this.ivGridToggle = find(rootView, R.id.ivGridToggle);
    this.mScroll = find(rootView, R.id.mScroll);
    this.swipeRefresh = find(rootView, R.id.swipeRefresh);
    this.tvViewAllRecent = find(rootView, R.id.tvViewAllRecent);
    this.tvViewMore1 = find(rootView, R.id.tvViewMore1);
    this.vpBanner = find(rootView, R.id.vpBanner);
    this.view1 = find(rootView, R.id.view1);
    // scheduleCallBlock is a Block holding only its root; trackedView is a plain view found
    // anywhere under rootView.
    this.scheduleCallBlock = new Block(find(rootView, R.id.scheduleCallBlock));
    this.trackedView = find(rootView, R.id.trackedView);
    // These are the same objects as ivGridToggle and rvEnrolledCourses, not second lookups, so a
    // listener set through either name acts on the same view. These lines must stay after those
    // assignments.
    this.ivViewToggle = ivGridToggle;
    this.rvMyCourses = rvEnrolledCourses;
    this.myCoursesLayout = find(rootView, R.id.myCoursesLayout);
    // The four children of the details block are found under details rather than rootView, so ids
    // that also occur elsewhere in the layout resolve inside this block.
    View details = find(rootView, R.id.courseDetailsLayout);
    this.courseDetailsLayout = new LearnCourseDetailsBinding(details, find(details, R.id.rvCourseContent),
        find(details, R.id.llCourseContent), find(details, R.id.tvCourseName), find(details, R.id.tvCourseProgress));
    this.layoutPlanCourses = new PlanCourses(find(rootView, R.id.layoutPlanCourses));
    // infinityOffer wraps the very view held as infinity.root, and couponSection wraps the coupon
    // tab inside the banner plan, so both must come after those holders are built, and hiding
    // either Section hides those existing views.
    this.infinityOffer = new Section(infinity.root);
    this.infinityCard = new Section(cvValmeRixPricing);
    this.couponSection = new Section(llBannerPlan.couponTab);
    // Each of these three Sections wraps a view found directly under rootView; its four names all
    // point at that one view.
    this.recommendSection = new Section(find(rootView, R.id.recommendSection));
    this.enrollSection = new Section(find(rootView, R.id.enrollSection));
    this.eduSection = new Section(find(rootView, R.id.eduSection));
    // Looked up by the id referral, which differs from the field name.
    this.referralContainer = find(rootView, R.id.referral);
    // Same object as llBannerAd, not a second lookup.
    this.offerBanner = llBannerAd;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so the root is added here only when attachToParent is
   * true. parent still gives the inflated root its layout params, and it must be non-null when
   * attaching.
   */
  public static FragmentLearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup is optional: if any required view in the tree is absent, construction throws
   * NullPointerException from find.
   */
  public static FragmentLearnBinding bind(View rootView) {
    return new FragmentLearnBinding(rootView);
  }

  /** The view with that id under parent; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View parent, int id) {
    // findViewById searches parent and its descendants, so a holder's lookups stay inside its own
    // block.
    View v = parent.findViewById(id);
    if (v == null) {
      // getResourceName turns the int id into its package:type/name form, so the message names the
      // missing view.
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    // The cast is unchecked: T is inferred from the assignment target, so a view of another type
    // fails with ClassCastException where the result is stored, not here.
    return (T) v;
  }

  /**
   * Renewal banner block; all seven children are required under its root.
   */
  public static final class Renew {
    public final View root;
    public final android.widget.LinearLayout llRenewNow;
    public final android.widget.LinearLayout llTimer;
    public final android.widget.TextView tvDays;
    public final android.widget.TextView tvHours;
    public final android.widget.TextView tvMinutes;
    public final android.widget.TextView tvSeconds;
    /** The renewal banner's expiry line. */
    public final android.widget.TextView tvEpires;
    Renew(View root) {
      this.root = root;
      this.llRenewNow = find(root, R.id.llRenewNow);
      this.llTimer = find(root, R.id.llTimer);
      this.tvDays = find(root, R.id.tvDays);
      this.tvHours = find(root, R.id.tvHours);
      this.tvMinutes = find(root, R.id.tvMinutes);
      this.tvSeconds = find(root, R.id.tvSeconds);
      this.tvEpires = find(root, R.id.tvEpires);
    }
  }

  /**
   * couponTab is also wrapped as couponSection by the outer constructor, so the two refer to the
   * same view.
   */
  public static final class BannerPlan {
    public final View root;
    public final android.widget.TextView categorySel;
    public final android.widget.TextView initialPrice;
    public final android.widget.TextView finalPrice;
    public final android.widget.LinearLayout couponTab;
    public final android.widget.TextView couponApplied;
    public final android.widget.TextView textView;
    public final android.widget.TextView amountDeducted;
    public final android.widget.TextView applyText;
    BannerPlan(View root) {
      this.root = root;
      this.categorySel = find(root, R.id.categorySel);
      this.initialPrice = find(root, R.id.initialPrice);
      this.finalPrice = find(root, R.id.finalPrice);
      this.couponTab = find(root, R.id.couponTab);
      this.couponApplied = find(root, R.id.couponApplied);
      this.textView = find(root, R.id.textView);
      this.amountDeducted = find(root, R.id.amountDeducted);
      this.applyText = find(root, R.id.applyText);
    }
  }

  public static final class ContactUs {
    public final View root;
    public final android.widget.ImageView ivTelegram;
    public final android.widget.ImageView ivYoutube;
    public final android.widget.ImageView ivInstagram;
    ContactUs(View root) {
      this.root = root;
      this.ivTelegram = find(root, R.id.ivTelegram);
      this.ivYoutube = find(root, R.id.ivYoutube);
      this.ivInstagram = find(root, R.id.ivInstagram);
    }
  }

  /**
   * progressWheel is assigned to the app's own ProgressWheel type, so the view with that id must
   * be of that class, or the store fails.
   */
  public static final class Placeholder {
    public final View root;
    public final android.widget.RelativeLayout rlPlaceholder;
    public final android.widget.TextView tvPlaceholder;
    public final com.valmerix.util.ProgressWheel progressWheel;
    public final android.widget.TextView btnRetry;
    Placeholder(View root) {
      this.root = root;
      this.rlPlaceholder = find(root, R.id.rlPlaceholder);
      this.tvPlaceholder = find(root, R.id.tvPlaceholder);
      this.progressWheel = find(root, R.id.progressWheel);
      this.btnRetry = find(root, R.id.btnRetry);
    }
  }

  public static final class StreakProgress {
    public final View root;
    public final android.widget.RelativeLayout rlStreakProgress;
    public final android.widget.TextView tvViewStreak;
    StreakProgress(View root) {
      this.root = root;
      this.rlStreakProgress = find(root, R.id.rlStreakProgress);
      this.tvViewStreak = find(root, R.id.tvViewStreak);
    }
  }

  /**
   * Used for both infinity and infinityOld; each instance reads its two texts under its own root.
   */
  public static final class Infinity {
    public final View root;
    public final android.widget.TextView tvTimer;
    public final android.widget.TextView tvAdText;
    Infinity(View root) {
      this.root = root;
      this.tvTimer = find(root, R.id.tvTimer);
      this.tvAdText = find(root, R.id.tvAdText);
    }
  }

  public static final class WeakTopics {
    public final View root;
    public final androidx.recyclerview.widget.RecyclerView rvWeakTopics;
    WeakTopics(View root) {
      this.root = root;
      this.rvWeakTopics = find(root, R.id.rvWeakTopics);
    }
  }

  /**
   * Holds only the root, for the three blocks whose children are not read here: lWebsitePromo,
   * llInfinityOptions and scheduleCallBlock.
   */
  public static final class Block {
    public final View root;
    Block(View root) {
      this.root = root;
    }
  }

  public static final class PerMonthBanner {
    public final View root;
    public final androidx.cardview.widget.CardView cvPerMonthBanner;
    public final android.widget.TextView tvPerMonthText;
    PerMonthBanner(View root) {
      this.root = root;
      this.cvPerMonthBanner = find(root, R.id.cvPerMonthBanner);
      this.tvPerMonthText = find(root, R.id.tvPerMonthText);
    }
  }

  public static final class UserActivation {
    public final View root;
    public final android.widget.TextView tvSubTitle;
    public final android.widget.TextView tvUserName;
    UserActivation(View root) {
      this.root = root;
      this.tvSubTitle = find(root, R.id.tvSubTitle);
      this.tvUserName = find(root, R.id.tvUserName);
    }
  }

  public static final class WaterMark {
    public final View root;
    public final android.widget.TextView tvWaterMark;
    public final android.widget.ImageView ivShare;
    WaterMark(View root) {
      this.root = root;
      this.tvWaterMark = find(root, R.id.tvWaterMark);
      this.ivShare = find(root, R.id.ivShare);
    }
  }

  public static final class Wallet {
    public final View root;
    public final androidx.cardview.widget.CardView cvWallet;
    Wallet(View root) {
      this.root = root;
      this.cvWallet = find(root, R.id.cvWallet);
    }
  }

  public static final class WhatToDo {
    public final View root;
    public final android.widget.TextView tvToday;
    WhatToDo(View root) {
      this.root = root;
      this.tvToday = find(root, R.id.tvToday);
    }
  }

  public static final class RecommendScale {
    public final View root;
    public final android.widget.RadioGroup rgScale;
    RecommendScale(View root) {
      this.root = root;
      this.rgScale = find(root, R.id.rgScale);
    }
  }

  public static final class StreakActivation {
    public final View root;
    public final android.widget.RelativeLayout rlStreakActivation;
    StreakActivation(View root) {
      this.root = root;
      this.rlStreakActivation = find(root, R.id.rlStreakActivation);
    }
  }

  /**
   * Three parallel rows whose ids carry the suffix 1, 2 or 3; each row's container, list, course
   * name and chapter name share that suffix.
   */
  public static final class UpNext {
    public final View root;
    public final android.widget.LinearLayout ll1;
    public final android.widget.LinearLayout ll2;
    public final android.widget.LinearLayout ll3;
    /** Each up-next row: its course, chapter and content list (First/Second/ThirdCourseObserver). */
    public final androidx.recyclerview.widget.RecyclerView rvUpNext1;
    public final androidx.recyclerview.widget.RecyclerView rvUpNext2;
    public final androidx.recyclerview.widget.RecyclerView rvUpNext3;
    public final android.widget.TextView tvCourseName1;
    public final android.widget.TextView tvCourseName2;
    public final android.widget.TextView tvCourseName3;
    public final android.widget.TextView tvChapterName1;
    public final android.widget.TextView tvChapterName2;
    public final android.widget.TextView tvChapterName3;
    UpNext(View root) {
      this.root = root;
      this.ll1 = find(root, R.id.ll1);
      this.ll2 = find(root, R.id.ll2);
      this.ll3 = find(root, R.id.ll3);
      this.rvUpNext1 = find(root, R.id.rvUpNext1);
      this.rvUpNext2 = find(root, R.id.rvUpNext2);
      this.rvUpNext3 = find(root, R.id.rvUpNext3);
      this.tvCourseName1 = find(root, R.id.tvCourseName1);
      this.tvCourseName2 = find(root, R.id.tvCourseName2);
      this.tvCourseName3 = find(root, R.id.tvCourseName3);
      this.tvChapterName1 = find(root, R.id.tvChapterName1);
      this.tvChapterName2 = find(root, R.id.tvChapterName2);
      this.tvChapterName3 = find(root, R.id.tvChapterName3);
    }
  }

  /** The plan's course block: its title, course grid and view-more row. */
  public static final class PlanCourses {
    public final View root;
    public final android.widget.LinearLayout llPlanCourses;
    public final android.widget.TextView tvPlanTitle;
    public final androidx.recyclerview.widget.RecyclerView rvPlanCourses;
    public final android.widget.LinearLayout llViewMore;
    public final android.widget.TextView tvViewMore;
    /**
     * All five children are required; if any is absent, the outer constructor, and with it bind,
     * fails.
     */
    PlanCourses(View root) {
      this.root = root;
      this.llPlanCourses = find(root, R.id.llPlanCourses);
      this.tvPlanTitle = find(root, R.id.tvPlanTitle);
      this.rvPlanCourses = find(root, R.id.rvPlanCourses);
      this.llViewMore = find(root, R.id.llViewMore);
      this.tvViewMore = find(root, R.id.tvViewMore);
    }
  }

  /** A block hidden whole: its container, content and card are the block itself. */
  public static final class Section {
    public final View root;
    public final View container;
    public final View content;
    public final View cardView;
    /**
     * No lookups are done: one view goes under four names, so whichever name a caller uses, a
     * visibility change applies to the whole block.
     */
    Section(View root) {
      this.root = root;
      this.container = root;
      this.content = root;
      this.cardView = root;
    }
  }
}
