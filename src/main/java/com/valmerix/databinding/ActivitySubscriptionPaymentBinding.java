/*
 * Inflates activity_subscription_payment and resolves its views once into final fields, so callers
 * read fields instead of searching the tree. The static inflate builds the FrameLayout root with
 * no parent and passes it to the private constructor. The constructor looks up each top-level view
 * by id anywhere below that root. It then hands ten group views to small nested holders, and each
 * holder looks up its own children below that group only. Nothing is looked up again later, and a
 * top-level id that finds no view leaves its field null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.util.ProgressWheel;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * Binding for activity_subscription_payment (SubscriptionPaymentActivity_Depricated): the views its helpers use.
 * The card, UPI, bundle, plan, coupon, details, success, payment, loader and content blocks are groups of that layout;
 * callers reach the card fields under two names each (etCardName / cardNameInput ...), both the same view.
 */
public final class ActivitySubscriptionPaymentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; every top-level lookup in the constructor searches
   * from it.
   */
  public final FrameLayout rootView;
  public final NestedScrollView scrollView;
  public final TextView payButton;
  public final TextView paymentButton;
  public final WebView paymentWebView;
  public final LinearLayout paymentFailedLayout;
  public final LinearLayout retryLayout;
  public final LinearLayout paymentOptionsLayout;
  public final LinearLayout paymentOptionsBottom;
  public final LinearLayout paymentProgressLayout;
  public final ProgressWheel progressWheel;
  public final View progressOverlay;
  public final LinearLayout placeholderLayout;
  public final TextView placeholderText;
  public final TextView priceText;
  public final LinearLayout refreshLayout;
  /**
   * Found by searching the whole tree for the id viewMoreButton and typed as TextView; PlanLayout
   * also has a viewMoreButton field, typed LinearLayout, found from the plan group's root only.
   */
  public final TextView viewMoreButton;
  public final TextView tvOfferTimer;
  public final TextView tvPlanExpiry;
  public final ShimmerFrameLayout loadingView;
  public final ShimmerFrameLayout progressView;
  public final View markerView;
  public final LinearLayout bottomBar;
  public final View bottomBarShadow;
  public final TextView actionButton;
  /**
   * Each group holder is built once in the constructor from the view with the group's id, and
   * holds that group's root plus the children it needs.
   */
  public final CardLayout cardLayout;
  public final UpiLayout upiLayout;
  public final BundleLayout bundleLayout;
  public final PlanLayout planLayout;
  public final CouponLayout couponLayout;
  public final DetailsLayout detailsLayout;
  public final PurchaseSuccessLayout purchaseSuccessLayout;
  public final PaymentLayout paymentLayout;
  public final LoaderLayout loaderLayout;
  public final ContentLayout contentLayout;

  /**
   * The card payment group: amount lines, a card type icon, four card inputs and a pay button,
   * each found below the group root rather than the whole tree.
   */
  public static final class CardLayout {
    public final LinearLayout rootView;
    public final TextView tvMembership;
    public final TextView tvDiscountLabel;
    public final TextView tvDiscount;
    public final TextView tvFinalAmount;
    public final ImageView cardTypeIcon;
    public final EditText etCardName;
    public final EditText etCardNumber;
    public final EditText etExpiry;
    public final EditText etCvv;
    public final TextView btnPay;
    public final EditText cardNameInput;
    public final EditText cardNumberInput;
    public final EditText expiryInput;
    public final EditText cvvInput;

    /**
     * root must be a LinearLayout or the cast throws ClassCastException. If the cardLayout id was
     * not found, root is null: the cast still passes, but the first findViewById throws
     * NullPointerException.
     */
    CardLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.tvMembership = root.findViewById(R.id.tvMembership);
      this.tvDiscountLabel = root.findViewById(R.id.tvDiscountLabel);
      this.tvDiscount = root.findViewById(R.id.tvDiscount);
      this.tvFinalAmount = root.findViewById(R.id.tvFinalAmount);
      this.cardTypeIcon = root.findViewById(R.id.cardTypeIcon);
      this.etCardName = root.findViewById(R.id.etCardName);
      this.etCardNumber = root.findViewById(R.id.etCardNumber);
      this.etExpiry = root.findViewById(R.id.etExpiry);
      this.etCvv = root.findViewById(R.id.etCvv);
      this.btnPay = root.findViewById(R.id.btnPay);
      // The four input aliases copy references that were just found, so etCardName and
      // cardNameInput are one EditText. Text, listeners or errors set through either name land on
      // the same field, and if a lookup returned null both names are null.
      this.cardNameInput = etCardName;
      this.cardNumberInput = etCardNumber;
      this.expiryInput = etExpiry;
      this.cvvInput = etCvv;
    }
  }

  /**
   * The UPI group under a RelativeLayout root: an id input and its pay label.
   */
  public static final class UpiLayout {
    public final RelativeLayout rootView;
    public final EditText etUpiId;
    public final TextView tvPay;

    UpiLayout(View root) {
      this.rootView = (RelativeLayout) root;
      this.etUpiId = root.findViewById(R.id.etUpiId);
      this.tvPay = root.findViewById(R.id.tvPay);
    }
  }

  /**
   * The bundle group; nothing here sets an adapter or layout manager on rvCreators, so the list
   * shows no items until one is set elsewhere.
   */
  public static final class BundleLayout {
    public final LinearLayout rootView;
    public final ImageView ivVideo;
    public final TextView tvDescription;
    public final TextView tvIncludeCourses;
    public final TextView tvStudentCount;
    public final RecyclerView rvCreators;

    BundleLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.ivVideo = root.findViewById(R.id.ivVideo);
      this.tvDescription = root.findViewById(R.id.tvDescription);
      this.tvIncludeCourses = root.findViewById(R.id.tvIncludeCourses);
      this.tvStudentCount = root.findViewById(R.id.tvStudentCount);
      this.rvCreators = root.findViewById(R.id.rvCreators);
    }
  }

  /**
   * The plan group: an ExpandableListView of plans and a view-more row with its label, both found
   * only below this group.
   */
  public static final class PlanLayout {
    public final LinearLayout rootView;
    public final ExpandableListView planListView;
    public final LinearLayout viewMoreButton;
    public final TextView viewMoreText;

    PlanLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.planListView = root.findViewById(R.id.planListView);
      this.viewMoreButton = root.findViewById(R.id.viewMoreButton);
      this.viewMoreText = root.findViewById(R.id.viewMoreText);
    }
  }

  public static final class CouponLayout {
    public final LinearLayout rootView;
    public final LinearLayout couponBox;

    CouponLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.couponBox = root.findViewById(R.id.couponBox);
    }
  }

  public static final class DetailsLayout {
    public final LinearLayout rootView;
    public final LinearLayout llViewMore;
    public final TextView tvViewMore;

    DetailsLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.llViewMore = root.findViewById(R.id.llViewMore);
      this.tvViewMore = root.findViewById(R.id.tvViewMore);
    }
  }

  /**
   * The success group, with its own NestedScrollView separate from the top-level scrollView.
   */
  public static final class PurchaseSuccessLayout {
    public final LinearLayout rootView;
    public final NestedScrollView successScrollView;
    public final TextView successStatementText;

    PurchaseSuccessLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.successScrollView = root.findViewById(R.id.successScrollView);
      this.successStatementText = root.findViewById(R.id.successStatementText);
    }
  }

  /**
   * Keeps only the payment group's RelativeLayout, in a field named rootLayout rather than
   * rootView. setVisibility forwards to it so the whole group is shown or hidden in one call. If
   * the paymentLayout id was missing, rootLayout is null and that call throws
   * NullPointerException.
   */
  public static final class PaymentLayout {
    public final RelativeLayout rootLayout;

    PaymentLayout(View root) {
      this.rootLayout = (RelativeLayout) root;
    }

    public void setVisibility(int visibility) {
      rootLayout.setVisibility(visibility);
    }
  }

  /**
   * Keeps only the loader group's FrameLayout; none of its children are looked up.
   */
  public static final class LoaderLayout {
    public final FrameLayout rootView;

    LoaderLayout(View root) {
      this.rootView = (FrameLayout) root;
    }
  }

  /**
   * The content group. setVisibility acts on the group root, so GONE hides packageFeatureBlock and
   * coursesForYouBlock along with it, whatever their own visibility is.
   */
  public static final class ContentLayout {
    public final LinearLayout rootView;
    public final LinearLayout packageFeatureBlock;
    public final LinearLayout coursesForYouBlock;

    ContentLayout(View root) {
      this.rootView = (LinearLayout) root;
      this.packageFeatureBlock = root.findViewById(R.id.packageFeatureBlock);
      this.coursesForYouBlock = root.findViewById(R.id.coursesForYouBlock);
    }

    public void setVisibility(int visibility) {
      rootView.setVisibility(visibility);
    }
  }

  /**
   * Runs once per inflate. findViewById has no side effects, so the order of these lookups does
   * not matter. Each top-level id is matched anywhere in the tree, while group holders search only
   * below their own group.
   */
  private ActivitySubscriptionPaymentBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.scrollView = rootView.findViewById(R.id.scrollView);
    this.payButton = rootView.findViewById(R.id.payButton);
    this.paymentButton = rootView.findViewById(R.id.paymentButton);
    this.paymentWebView = rootView.findViewById(R.id.paymentWebView);
    this.paymentFailedLayout = rootView.findViewById(R.id.paymentFailedLayout);
    this.retryLayout = rootView.findViewById(R.id.retryLayout);
    this.paymentOptionsLayout = rootView.findViewById(R.id.paymentOptionsLayout);
    this.paymentOptionsBottom = rootView.findViewById(R.id.paymentOptionsBottom);
    this.paymentProgressLayout = rootView.findViewById(R.id.paymentProgressLayout);
    this.progressWheel = rootView.findViewById(R.id.progressWheel);
    this.progressOverlay = rootView.findViewById(R.id.progressOverlay);
    this.placeholderLayout = rootView.findViewById(R.id.placeholderLayout);
    this.placeholderText = rootView.findViewById(R.id.placeholderText);
    this.priceText = rootView.findViewById(R.id.priceText);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.viewMoreButton = rootView.findViewById(R.id.viewMoreButton);
    this.tvOfferTimer = rootView.findViewById(R.id.tvOfferTimer);
    this.tvPlanExpiry = rootView.findViewById(R.id.tvPlanExpiry);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.progressView = rootView.findViewById(R.id.progressView);
    this.markerView = rootView.findViewById(R.id.markerView);
    this.bottomBar = rootView.findViewById(R.id.bottomBar);
    this.bottomBarShadow = rootView.findViewById(R.id.bottomBarShadow);
    this.actionButton = rootView.findViewById(R.id.actionButton);
    // A missing group id makes findViewById return null. CardLayout, UpiLayout, BundleLayout,
    // PlanLayout, CouponLayout, DetailsLayout, PurchaseSuccessLayout and ContentLayout then throw
    // NullPointerException on their first lookup, while PaymentLayout and LoaderLayout just keep a
    // null root.
    this.cardLayout = new CardLayout(rootView.findViewById(R.id.cardLayout));
    this.upiLayout = new UpiLayout(rootView.findViewById(R.id.upiLayout));
    this.bundleLayout = new BundleLayout(rootView.findViewById(R.id.bundleLayout));
    this.planLayout = new PlanLayout(rootView.findViewById(R.id.planLayout));
    this.couponLayout = new CouponLayout(rootView.findViewById(R.id.couponLayout));
    this.detailsLayout = new DetailsLayout(rootView.findViewById(R.id.detailsLayout));
    this.purchaseSuccessLayout = new PurchaseSuccessLayout(rootView.findViewById(R.id.purchaseSuccessLayout));
    this.paymentLayout = new PaymentLayout(rootView.findViewById(R.id.paymentLayout));
    this.loaderLayout = new LoaderLayout(rootView.findViewById(R.id.loaderLayout));
    this.contentLayout = new ContentLayout(rootView.findViewById(R.id.contentLayout));
  }

  /**
   * Returns the FrameLayout built by inflate, the view to place on screen.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the layout's root ignores its layout_
   * attributes and is not attached anywhere; the caller adds it, for example with setContentView.
   * The cast needs the layout's root element to be a FrameLayout, or it throws ClassCastException.
   */
  public static ActivitySubscriptionPaymentBinding inflate(LayoutInflater inflater) {
    return new ActivitySubscriptionPaymentBinding((FrameLayout) inflater.inflate(R.layout.activity_subscription_payment, null, false));
  }
}
