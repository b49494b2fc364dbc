/*
 * Builds the plans purchase screen out of Java views and hands out typed references to them. The
 * private constructor creates every view in one pass, and its helpers text, column and button each
 * make a view and append it to the given parent. Because each call appends, the order of calls
 * there is the order the views appear in each column. The tree is a FrameLayout root holding a
 * vertical screen column with the top bar, a scroll view that takes the remaining height, and the
 * bottom bar; overlay layers stack above that column. Small nested holder classes group one
 * section's views, several public fields are second names for the same view, and the inflate
 * methods are the only way to get an instance.
 */
package com.valmerix.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.util.ProgressWheel;

/**
 * Binding of PlansPurchaseFragment, with the field names its helper classes read. No layout file
 * was left for this screen, so the view tree is built in code: a scrolling body with the plans,
 * the plan details, coupons and the bundles, then the bottom bar with the proceed button. The
 * card form (cardPaymentStub) is inflated from card_payment when a card payment starts.
 */
public final class FragmentPlansPurchaseBinding implements ViewBinding {
    /** An included layout that only shows or hides as a whole. */
    public static final class Section {
        public final View root;
        Section(View v) { root = v; }
        public View getRoot() { return root; }
    }
    /**
     * The row inside bottomLayout with the course count text and the Gift button; the Proceed
     * button sits after this row in bottomLayout, outside this holder.
     */
    public static final class BottomBar {
        public final LinearLayout root; public final TextView tvCourseCount; public final Button btnGift;
        BottomBar(LinearLayout r, TextView t, Button b) { root = r; tvCourseCount = t; btnGift = b; }
    }
    /**
     * Two text lines in the details column inside planInfoLayout; the outer class also exposes
     * that same column as includedDetails.
     */
    public static final class PlanDetails {
        public final LinearLayout root; public final TextView tvPlanIncludes, tvCourseTitles;
        PlanDetails(LinearLayout r, TextView a, TextView b) { root = r; tvPlanIncludes = a; tvCourseTitles = b; }
    }
    public static final class CouponLayout {
        /**
         * root is the whole coupons column under the plans column, and btnApplyCoupon is its Apply
         * button. The non-final fields below are assigned by the outer constructor after this
         * object is made, so they stay null until that constructor finishes.
         */
        public final LinearLayout root; public final Button btnApplyCoupon;
        /** The applied-coupon box (couponBox's view): the code, what it saves, change and apply rows. */
        public View couponBox, couponApplyLayout, couponCodeLayout;
        public TextView couponCodeText, couponSaveText;
        CouponLayout(LinearLayout r, Button b) { root = r; btnApplyCoupon = b; }
    }
    /** An included block that callers also show, hide or click as one view. */
    public static class Block {
        public final LinearLayout root;
        Block(LinearLayout r) { root = r; }
        public View getRoot() { return root; }
        /**
         * Each of these forwards to root, so showing, hiding or clicking a block acts on its whole
         * column at once.
         */
        public int getVisibility() { return root.getVisibility(); }
        public void setVisibility(int visibility) { root.setVisibility(visibility); }
        public boolean performClick() { return root.performClick(); }
    }
    /**
     * root is the plans column, also exposed as plansSection, and viewMorePlansCard is the View
     * more plans button, which starts hidden.
     */
    public static final class PlansBlock extends Block {
        public final RecyclerView plansRecycler; public final View viewMorePlansCard;
        PlansBlock(LinearLayout r, RecyclerView p, View v) { super(r); plansRecycler = p; viewMorePlansCard = v; }
    }
    /** The plans header: its title, the status and description lines and the banner image (the infinity banner look). */
    public static final class HeaderBlock extends Block {
        public final TextView titleText, statusText, descriptionText;
        public final ImageView bannerImage;
        /**
         * t has already been added to r by the caller's text() call, so the status line,
         * description line and banner image appended here follow the title in that order.
         */
        HeaderBlock(Context c, LinearLayout r, TextView t) {
            super(r); titleText = t; statusText = text(c, r); descriptionText = text(c, r);
            bannerImage = new ImageView(c); r.addView(bannerImage);
        }
    }
    /** Quick links of a subscribed user: extend the access, upgrade, or continue learning. */
    public static final class QuickLinks {
        public final LinearLayout root, extendAccessLayout, upgradeLayout; public final TextView quickLinksTitle;
        public final Button extendButton, upgradeButton, continueButton;
        /**
         * Builds a title line and two columns that start hidden: extendAccessLayout holds the
         * extend and continue buttons, and upgradeLayout holds the upgrade button. Neither group
         * shows until a caller makes its column visible.
         */
        QuickLinks(Context c, LinearLayout r) {
            root = r; quickLinksTitle = text(c, r);
            extendAccessLayout = column(c, r); extendAccessLayout.setVisibility(View.GONE);
            extendButton = button(c, extendAccessLayout, "Extend access"); continueButton = button(c, extendAccessLayout, "Continue");
            upgradeLayout = column(c, r); upgradeLayout.setVisibility(View.GONE);
            upgradeButton = button(c, upgradeLayout, "Upgrade");
        }
    }
    public static final class OfferLayout {
        public final LinearLayout root, offerBanner; public final Button offerButton;
        /**
         * offerBanner is the same column as root, and the View offer button is appended to it.
         */
        OfferLayout(Context c, LinearLayout r) { root = r; offerBanner = r; offerButton = button(c, r, "View offer"); }
    }
    public static final class CardSection {
        public final LinearLayout root; public final LinearLayout cardLayout;
        /**
         * cardLayout is an empty column nested inside root.
         */
        CardSection(LinearLayout r, LinearLayout c) { root = r; cardLayout = c; }
    }
    public static final class Panel {
        public final LinearLayout root; public final Button button;
        Panel(LinearLayout r, Button b) { root = r; button = b; }
    }
    public static final class IncludedToolbar {
        public final LinearLayout root; public final View cancelActionView, includedSection, viewMoreButton;
        public final ExpandableListView expandableListView; public final TextView tvViewMore, viewMoreText;
        /**
         * root and viewMoreButton receive the same column, so a click listener set on
         * viewMoreButton covers the whole section. tvViewMore and viewMoreText are two separate
         * text lines.
         */
        IncludedToolbar(LinearLayout r, View c, ExpandableListView e, View s, TextView m, View b, TextView t) {
            root = r; cancelActionView = c; expandableListView = e; includedSection = s; tvViewMore = m; viewMoreButton = b; viewMoreText = t;
        }
    }
    public static final class PaymentOptions {
        public final LinearLayout root; public final View paymentOptions, clPaymentOptions;
        /**
         * paymentOptions and clPaymentOptions both name the same inner column.
         */
        PaymentOptions(LinearLayout r, View o) { root = r; paymentOptions = o; clPaymentOptions = o; }
    }
    public static final class AdSection {
        public final LinearLayout root; public final TextView tvAdText;
        AdSection(LinearLayout r, TextView t) { root = r; tvAdText = t; }
    }
    public static final class Toolbar {
        public final LinearLayout root; public final TextView tvContactUs;
        Toolbar(LinearLayout r, TextView t) { root = r; tvContactUs = t; }
    }
    public static final class FaqLayout {
        public final LinearLayout root; public final LinearLayout faqContainer;
        /**
         * faqContainer is an empty column nested inside root.
         */
        FaqLayout(LinearLayout r, LinearLayout c) { root = r; faqContainer = c; }
    }

    /**
     * Private; callers reach it through getRoot().
     */
    private final FrameLayout rootView;
    public final NestedScrollView scrollView;
    public final LinearLayout bodyLayout, plansContainer, planInfoLayout, bottomLayout, referralLayout,
            resultLayout, paymentProgressLayout, errorView, bannerView, firstCard, showMoreCoupons, secondCard,
            actionLayout;
    public final FrameLayout frameContainer;
    public final RecyclerView plansCarousel, firstRecycler;
    /** The packages row (DispatchingCallback case 3): a container and its horizontal list. */
    public final LinearLayout middleLayout;
    public final RecyclerView thirdRecycler;
    public final TextView tvPlanDuration, tvUnlockMessage, tvStrikePrice, tvOfferTimer, tvHaveCouponCode, tvViewAllCoupons,
            hintText, captionText, countText, labelText, linkText;
    public final Button btnProceed, paymentOptionsButton;
    public final ProgressBar progressBar;
    public final ContentLoadingProgressBar loader;
    public final ProgressWheel progressWheel;
    /**
     * Inflating cardPaymentStub puts the layout given at construction in its place.
     * stubRecentlyViewed has no layout set, so it needs one set before it is inflated.
     */
    public final ViewStub cardPaymentStub, stubRecentlyViewed;
    public final View includedDetails;
    public final BottomBar bottomBar;
    public final PlanDetails planDetails;
    public final CouponLayout couponLayout;
    public final CardSection includedCard;
    public final Panel includedPanel;
    public final IncludedToolbar includedToolbar;
    public final PaymentOptions layoutIndianPayment, layoutInternationalPayment;
    public final AdSection layoutInfinityAd;
    public final Toolbar toolbar;
    public final FaqLayout faqLayout;
    public final Section couponBox, referralOffer;
    public final PlansBlock plansLayout;
    public final HeaderBlock headerLayout;
    public final QuickLinks quickLinksLayout;
    public final OfferLayout offerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final View loaderView, applyCouponView, plansSection, featuresSection, topBanner, expiryTimerLayout;
    public final TextView accessTillText;
    /** The scrolling body: the screen moves the plans and features sections up in it when access ends soon. */
    public final LinearLayout contentContainer;

    /**
     * Makes a text line with 32 px left and right padding and 8 px top and bottom padding, then
     * appends it to parent, which must be non-null.
     */
    private static TextView text(Context c, LinearLayout parent) {
        TextView t = new TextView(c);
        t.setPadding(32, 8, 32, 8);
        parent.addView(t);
        return t;
    }

    /**
     * Makes a vertical column. With a null parent it is returned unattached; the constructor does
     * this for the columns it places by hand, namely the screen, the scroll body and the payment
     * progress layer.
     */
    private static LinearLayout column(Context c, LinearLayout parent) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        if (parent != null) parent.addView(l);
        return l;
    }

    /**
     * Appends a button whose label is the given literal text, not a string resource.
     */
    private static Button button(Context c, LinearLayout parent, String label) {
        Button b = new Button(c);
        b.setText(label);
        parent.addView(b);
        return b;
    }

    /**
     * Every view is made with context c, which inflate takes from its inflater.
     */
    private FragmentPlansPurchaseBinding(Context c) {
        rootView = new FrameLayout(c);
        // The screen column is added to rootView first, so the layers added to rootView later,
        // which FrameLayout draws in order, appear above it.
        LinearLayout screen = column(c, null);
        rootView.addView(screen);
        LinearLayout top = column(c, screen);
        // The toolbar and header share the top column, so the Contact us text comes first and the
        // header's title, status, description and banner follow it.
        Toolbar bar = new Toolbar(top, text(c, top));
        bar.tvContactUs.setText("Contact us");
        toolbar = bar;
        headerLayout = new HeaderBlock(c, top, text(c, top));
        scrollView = new NestedScrollView(c);
        // A height of 0 with weight 1 gives the scroll view whatever height the top column and the
        // bottom bar leave, which keeps the bottom bar on screen.
        screen.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bodyLayout = column(c, null);
        // A NestedScrollView takes one direct child, so every body section goes into bodyLayout
        // rather than into the scroll view.
        scrollView.addView(bodyLayout);
        contentContainer = bodyLayout;
        shimmerLayout = new ShimmerFrameLayout(c);
        bodyLayout.addView(shimmerLayout);
        accessTillText = text(c, bodyLayout);
        accessTillText.setVisibility(View.GONE);
        expiryTimerLayout = column(c, bodyLayout);
        quickLinksLayout = new QuickLinks(c, column(c, bodyLayout));
        bannerView = column(c, bodyLayout);
        topBanner = bannerView;
        // The ad text lives inside bannerView, also named topBanner, so hiding that column hides
        // the ad too.
        layoutInfinityAd = new AdSection(bannerView, text(c, bannerView));
        tvOfferTimer = text(c, bodyLayout);
        tvOfferTimer.setVisibility(View.GONE);
        // The local plansLayout is the raw column; the field of the same name is later set to the
        // PlansBlock wrapping it, hence this.plansLayout below.
        LinearLayout plansLayout = column(c, bodyLayout);
        plansSection = plansLayout;
        plansContainer = column(c, plansLayout);
        tvPlanDuration = text(c, plansContainer);
        plansCarousel = new RecyclerView(c);
        plansContainer.addView(plansCarousel);
        View viewMorePlans = button(c, plansContainer, "View more plans");
        viewMorePlans.setVisibility(View.GONE);
        this.plansLayout = new PlansBlock(plansLayout, plansCarousel, viewMorePlans);
        // Added after the carousel and the hidden button, so the strike price shows below them in
        // plansContainer.
        tvStrikePrice = text(c, plansContainer);
        planInfoLayout = column(c, plansLayout);
        LinearLayout details = column(c, planInfoLayout);
        planDetails = new PlanDetails(details, text(c, details), text(c, details));
        includedDetails = details;
        tvUnlockMessage = text(c, planInfoLayout);
        LinearLayout card = column(c, plansLayout);
        includedCard = new CardSection(card, column(c, card));
        LinearLayout panel = column(c, plansLayout);
        includedPanel = new Panel(panel, button(c, panel, "Buy"));
        actionLayout = panel;
        LinearLayout coupons = column(c, plansLayout);
        tvHaveCouponCode = text(c, coupons);
        couponLayout = new CouponLayout(coupons, button(c, coupons, "Apply"));
        // The applied-coupon box is built hidden, and its parts are stored in couponLayout's
        // mutable fields here, after that object exists.
        LinearLayout box = column(c, coupons);
        box.setVisibility(View.GONE);
        couponBox = new Section(box);
        couponLayout.couponBox = box;
        couponLayout.couponCodeLayout = column(c, box);
        // couponCodeLayout is typed View, so it is cast back to the LinearLayout that column()
        // made in order to add the code text to it.
        couponLayout.couponCodeText = text(c, (LinearLayout) couponLayout.couponCodeLayout);
        couponLayout.couponSaveText = text(c, box);
        couponLayout.couponApplyLayout = text(c, box);
        ((TextView) couponLayout.couponApplyLayout).setText("Apply");
        // applyCouponView is the have-a-coupon text itself, so a handler set on it fires when that
        // line is tapped.
        applyCouponView = tvHaveCouponCode;
        LinearLayout offer = column(c, coupons);
        offer.setVisibility(View.GONE);
        referralOffer = new Section(offer);
        referralLayout = offer;
        tvViewAllCoupons = text(c, coupons);
        showMoreCoupons = column(c, coupons);
        showMoreCoupons.setVisibility(View.GONE);
        LinearLayout more = column(c, plansLayout);
        View cancel = new View(c);
        more.addView(cancel);
        ExpandableListView list = new ExpandableListView(c);
        more.addView(list);
        LinearLayout section = column(c, more);
        // The cancel view, the list and the section column were added to more before the two text
        // lines built here, which fixes their order within the column.
        includedToolbar = new IncludedToolbar(more, cancel, list, section, text(c, more), more, text(c, more));
        LinearLayout indian = column(c, plansLayout);
        layoutIndianPayment = new PaymentOptions(indian, column(c, indian));
        LinearLayout international = column(c, plansLayout);
        // The international payment options start hidden, while the Indian ones start shown.
        international.setVisibility(View.GONE);
        layoutInternationalPayment = new PaymentOptions(international, column(c, international));
        paymentOptionsButton = button(c, plansLayout, "Payment options");
        offerLayout = new OfferLayout(c, column(c, bodyLayout));
        firstCard = column(c, bodyLayout);
        featuresSection = firstCard;
        labelText = text(c, firstCard);
        linkText = text(c, firstCard);
        firstRecycler = new RecyclerView(c);
        firstCard.addView(firstRecycler);
        captionText = text(c, firstCard);
        secondCard = column(c, bodyLayout);
        middleLayout = column(c, bodyLayout);
        middleLayout.setVisibility(View.GONE);
        thirdRecycler = new RecyclerView(c);
        middleLayout.addView(thirdRecycler);
        hintText = text(c, bodyLayout);
        countText = text(c, bodyLayout);
        LinearLayout faq = column(c, bodyLayout);
        faqLayout = new FaqLayout(faq, column(c, faq));
        stubRecentlyViewed = new ViewStub(c);
        bodyLayout.addView(stubRecentlyViewed);
        // Inflating this stub replaces it, inside bodyLayout, with checkout_card_payment.
        cardPaymentStub = new ViewStub(c, com.valmerix.R.layout.checkout_card_payment);
        bodyLayout.addView(cardPaymentStub);
        resultLayout = column(c, bodyLayout);
        resultLayout.setVisibility(View.GONE);
        errorView = column(c, bodyLayout);
        errorView.setVisibility(View.GONE);
        // bottomLayout goes into screen after the scroll view, so it stays below the scrolling
        // body.
        bottomLayout = column(c, screen);
        LinearLayout bottom = column(c, bottomLayout);
        bottomBar = new BottomBar(bottom, text(c, bottom), button(c, bottom, "Gift"));
        btnProceed = button(c, bottomLayout, "Proceed");
        // frameContainer, the payment progress layer and both progress bars are added directly to
        // rootView over the screen, and each one draws above those added before it.
        frameContainer = new FrameLayout(c);
        rootView.addView(frameContainer);
        paymentProgressLayout = column(c, null);
        paymentProgressLayout.setVisibility(View.GONE);
        rootView.addView(paymentProgressLayout);
        // loaderView is added visible, so it shows over the screen until a caller hides it;
        // progressBar starts hidden.
        loaderView = new ProgressBar(c);
        rootView.addView(loaderView);
        progressBar = new ProgressBar(c);
        progressBar.setVisibility(View.GONE);
        rootView.addView(progressBar);
        // loader and progressWheel sit inside paymentProgressLayout, so each shows only when both
        // it and that layer are visible.
        loader = new ContentLoadingProgressBar(c);
        loader.setVisibility(View.GONE);
        paymentProgressLayout.addView(loader);
        progressWheel = new ProgressWheel(c);
        progressWheel.setVisibility(View.GONE);
        paymentProgressLayout.addView(progressWheel);
    }

    /**
     * Adds the root to parent only when attachToParent is true and parent is non-null; in any
     * other case the tree is returned unattached.
     */
    public static FragmentPlansPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FragmentPlansPurchaseBinding binding = new FragmentPlansPurchaseBinding(inflater.getContext());
        if (attachToParent && parent != null) parent.addView(binding.rootView);
        return binding;
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    public static FragmentPlansPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
