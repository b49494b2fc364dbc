/*
 * Binds the purchases screen. bind first checks eleven required views under rootView and wraps the
 * header in a ContactDialogBinding, throwing with the first missing id. The constructor stores
 * those views, then runs a second, unchecked set of lookups on the same root and builds a
 * RewardLayout around llReward. Required fields are therefore non-null when built through bind,
 * while the later ones are null in any layout that lacks them.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;
import com.valmerix.util.ProgressWheel;

/**
 * View binding for layout my_purchases: holds the views its callers use, each a child of rootView.
 */
public final class MyPurchasesBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed Object though found as a View, so callers must cast before using view methods; the same
   * holds for text.
   */
  public final Object contentLayout;

  /**
   * Nested binding over the included header, made by ContactDialogBinding.bind on the view with id
   * headerLayout.
   */
  public final ContactDialogBinding headerLayout;

  public final View loadingView;

  public final RecyclerView purchasesRecyclerView;

  public final View showMoreView;

  public final Object text;

  public final TextView tvAllCourses;

  public final TextView tvAllPackages;

  public final TextView tvInfinityPackages;

  public final TextView tvLearning;

  public final TextView tvViewAll;

  public final RelativeLayout rlPlaceholder;

  public final TextView tvPlaceholder;

  /**
   * ProgressWheel is the app's own view class from its util package; found by id like the fields
   * around it, so it is null where the layout has no progressWheel.
   */
  public final ProgressWheel progressWheel;

  public final LinearLayout llMainLayoutNew;

  public final RecyclerView recyclerViewNewPurchase;

  public final CardView cvNoPurchase;

  public final LinearLayout llIncludedInPackage;

  public final RecyclerView rvCourseCategories;

  public final TextView tvInfinity;

  public final TextView tvPartner;

  public final TextView tvViewallInclude;

  public final RecyclerView rvIncludedInPackage;

  public final TextView tvShareValmeRix;

  public final TextView tvShareWhatsApp;

  public final TextView tvShareHeader;

  public final TextView tvExtend;

  public final TextView tvRenewNow;

  public final LinearLayout purchasedFailed;

  public final TextView purchaseTitle;

  public final LinearLayout llRewardData;

  public final LinearLayout llBuyTogether;

  public final TextView tvRewards;

  public final LinearLayout shareLL;

  public final TextView tvPurchaseStatement;

  public final View sepeOne;

  public final TextView tvViewallBuyTogether;

  public final TextView retryNow;

  public final RecyclerView rvMyExam;

  public final LinearLayout enrolledCategoryLayout;

  public final TextView tvViewMore;

  /**
   * Its four views are searched inside llReward rather than under rootView, so tvCall, tvFaqs,
   * tvPrivacyPolicy and tvReport resolve within that strip only.
   */
  public final RewardLayout llReward;

  /** The rewards strip of the purchases screen (MyPurchasesActivityK): its links and balance. */
  public static final class RewardLayout {
    public final TextView tvCall;
    public final TextView tvFaqs;
    public final TextView tvPrivacyPolicy;
    /**
     * Typed View, not TextView, so callers get only View methods without a cast.
     */
    public final View tvReport;

    /**
     * Package-private, so only this binding creates it; it calls findViewById on the root it
     * receives, and each of the four results may be null.
     */
    RewardLayout(View root) {
      this.tvCall = root.findViewById(R.id.tvCall);
      this.tvFaqs = root.findViewById(R.id.tvFaqs);
      this.tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
      this.tvReport = root.findViewById(R.id.tvReport);
    }
  }

  /**
   * The twelve arguments are stored as given; the remaining fields are not parameters and are
   * looked up below on rootView, so a directly built instance searches rootView too.
   */
  public MyPurchasesBinding(View rootView, Object contentLayout, ContactDialogBinding headerLayout, View loadingView, RecyclerView purchasesRecyclerView, View showMoreView, Object text, TextView tvAllCourses, TextView tvAllPackages, TextView tvInfinityPackages, TextView tvLearning, TextView tvViewAll) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.purchasesRecyclerView = purchasesRecyclerView;
    this.showMoreView = showMoreView;
    this.text = text;
    this.tvAllCourses = tvAllCourses;
    this.tvAllPackages = tvAllPackages;
    this.tvInfinityPackages = tvInfinityPackages;
    this.tvLearning = tvLearning;
    this.tvViewAll = tvViewAll;
    // Views of the purchases screen (MyPurchasesActivityK); other variants of this binding leave them out.
    this.rlPlaceholder = rootView.findViewById(R.id.rlPlaceholder);
    this.tvPlaceholder = rootView.findViewById(R.id.tvPlaceholder);
    this.progressWheel = rootView.findViewById(R.id.progressWheel);
    this.llMainLayoutNew = rootView.findViewById(R.id.llMainLayoutNew);
    this.recyclerViewNewPurchase = rootView.findViewById(R.id.recyclerViewNewPurchase);
    this.cvNoPurchase = rootView.findViewById(R.id.cvNoPurchase);
    this.llIncludedInPackage = rootView.findViewById(R.id.llIncludedInPackage);
    this.rvCourseCategories = rootView.findViewById(R.id.rvCourseCategories);
    this.tvInfinity = rootView.findViewById(R.id.tvInfinity);
    this.tvPartner = rootView.findViewById(R.id.tvPartner);
    this.tvViewallInclude = rootView.findViewById(R.id.tvViewallInclude);
    this.rvIncludedInPackage = rootView.findViewById(R.id.rvIncludedInPackage);
    this.tvShareValmeRix = rootView.findViewById(R.id.tvShareValmeRix);
    this.tvShareWhatsApp = rootView.findViewById(R.id.tvShareWhatsApp);
    this.tvShareHeader = rootView.findViewById(R.id.tvShareHeader);
    this.tvExtend = rootView.findViewById(R.id.tvExtend);
    this.tvRenewNow = rootView.findViewById(R.id.tvRenewNow);
    this.purchasedFailed = rootView.findViewById(R.id.purchasedFailed);
    this.purchaseTitle = rootView.findViewById(R.id.purchaseTitle);
    this.llRewardData = rootView.findViewById(R.id.llRewardData);
    this.llBuyTogether = rootView.findViewById(R.id.llBuyTogether);
    this.tvRewards = rootView.findViewById(R.id.tvRewards);
    this.shareLL = rootView.findViewById(R.id.shareLL);
    this.tvPurchaseStatement = rootView.findViewById(R.id.tvPurchaseStatement);
    this.sepeOne = rootView.findViewById(R.id.sepeOne);
    this.tvViewallBuyTogether = rootView.findViewById(R.id.tvViewallBuyTogether);
    this.retryNow = rootView.findViewById(R.id.retryNow);
    this.rvMyExam = rootView.findViewById(R.id.rvMyExam);
    this.enrolledCategoryLayout = rootView.findViewById(R.id.enrolledCategoryLayout);
    this.tvViewMore = rootView.findViewById(R.id.tvViewMore);
    // RewardLayout searches within the view it receives, so this line needs a view with id
    // llReward under rootView.
    this.llReward = new RewardLayout(rootView.findViewById(R.id.llReward));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MyPurchasesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyPurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; attached below only
    // on request.
    View root = inflater.inflate(R.layout.my_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyPurchasesBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Eleven checked lookups in field order: if showMoreView is missing, the first four succeed,
    // the header has already been wrapped, id holds R.id.showMoreView, and the last six are
    // skipped.
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      View headerLayoutRootView = rootView.findViewById(id);
      if (headerLayoutRootView == null) {
        break missingId;
      }
      // Wrapping follows the null check, so ContactDialogBinding.bind always gets a non-null root
      // here, and any exception it throws comes out of this bind.
      ContactDialogBinding headerLayout = ContactDialogBinding.bind(headerLayoutRootView);
      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.purchasesRecyclerView;
      RecyclerView purchasesRecyclerView = rootView.findViewById(id);
      if (purchasesRecyclerView == null) {
        break missingId;
      }
      id = R.id.showMoreView;
      View showMoreView = rootView.findViewById(id);
      if (showMoreView == null) {
        break missingId;
      }
      id = R.id.text;
      // Found as a View and passed to the Object parameter as is.
      View text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }
      id = R.id.tvAllCourses;
      TextView tvAllCourses = rootView.findViewById(id);
      if (tvAllCourses == null) {
        break missingId;
      }
      id = R.id.tvAllPackages;
      TextView tvAllPackages = rootView.findViewById(id);
      if (tvAllPackages == null) {
        break missingId;
      }
      id = R.id.tvInfinityPackages;
      TextView tvInfinityPackages = rootView.findViewById(id);
      if (tvInfinityPackages == null) {
        break missingId;
      }
      id = R.id.tvLearning;
      TextView tvLearning = rootView.findViewById(id);
      if (tvLearning == null) {
        break missingId;
      }
      id = R.id.tvViewAll;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }
      // The constructor's unchecked lookups run only after every required view is confirmed, so a
      // missing required id fails before any of them.
      return new MyPurchasesBinding(rootView, contentLayout, headerLayout, loadingView, purchasesRecyclerView, showMoreView, text, tvAllCourses, tvAllPackages, tvInfinityPackages, tvLearning, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking tvLearning, for example, reports a resource name ending in id/tvLearning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
