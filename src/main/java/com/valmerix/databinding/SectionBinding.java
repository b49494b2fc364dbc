/*
 * Holds the views of one of three unrelated layouts in a single set of generic slots, with variant
 * recording which layout filled them. Java overload resolution picks the constructor from the
 * declared types of the arguments. Each constructor sets a fixed variant and gives every slot a
 * different meaning. bindCoupon reaches the variant 1 constructor and bindImprovement the variant
 * 2 one, while variant 0 is built directly by its caller along with its named alias fields. Both
 * factories throw a NullPointerException naming the first missing id, and getRoot uses variant to
 * pick the slot that holds the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class SectionBinding implements ViewBinding {

    // Which of the three layouts this binding holds: 0, 1 or 2
    public final int variant;
    /**
     * The slots are typed as the common supertypes of what the three layouts put in them, so a
     * caller must check variant before casting. For example, firstContainer is a LinearLayout in
     * variant 1 and a CardView in variants 0 and 2.
     */
    public final ViewGroup firstContainer;
    /**
     * secondContainer is the root in variants 0 and 2 but the rlCouonDiscount layout in variant 1,
     * so code that treats it as the root must check variant first.
     */
    public final ViewGroup secondContainer;
    public final ViewGroup thirdContainer;
    public final ViewGroup fourthContainer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * firstView and secondView are plain Views because they are TextViews in variant 1, a
     * LinearLayout and a RecyclerView in variant 2, and a CardView and a RecyclerView in variant
     * 0.
     */
    public final View firstView;
    public final View secondView;
    /**
     * extra is an Object because its content differs most: a TextView in variant 1, a LinearLayout
     * in variant 2 and a ToolbarBinding in variant 0.
     */
    public final Object extra;
    /**
     * Variant 0 (the change/add/remove exams screen) under the names its readers use: toolbar is extra, rootLinear
     * the change-exam card, extraView the enrolled list, lastCard the tutorial card, cvRemoveClass the remove card,
     * tvViewMore the view-more text and btnAddClass/btnDone the add text. Null in the other variants.
     */
    public ToolbarBinding toolbar;
    /**
     * Unlike the slots above, these alias fields are not final, so they may be reassigned after
     * construction and then no longer match the slots they were copied from.
     */
    public View rootLinear, lastCard, cvRemoveClass;
    public RecyclerView extraView;
    public TextView tvViewMore, btnAddClass, btnDone;

    /**
     * Variant 1, reached from bindCoupon. Every final field must be assigned in each of the three
     * constructors, so a new final slot needs a line in all of them or the class does not compile.
     */
    public SectionBinding(LinearLayout firstContainer, RelativeLayout secondContainer, RelativeLayout thirdContainer,
                    RelativeLayout fourthContainer, TextView firstText, TextView secondText, TextView thirdText,
                    TextView fourthText, TextView firstView, TextView secondView, TextView extra) {
        variant = 1;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.extra = extra;
    }

    /**
     * Variant 2, reached from bindImprovement. Its first parameter is a LinearLayout, as in the
     * variant 1 constructor, so the two overloads are told apart only by later parameter types,
     * such as ConstraintLayout rather than RelativeLayout in second position. Changing such a type
     * at a call site changes which constructor, and so which variant, is chosen.
     */
    public SectionBinding(LinearLayout secondContainer, ConstraintLayout thirdContainer,
                    ConstraintLayout fourthContainer, CardView firstContainer, LinearLayout firstView,
                    LinearLayout extra, RecyclerView secondView, TextView firstText, TextView secondText,
                    TextView thirdText, TextView fourthText) {
        variant = 2;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.firstContainer = firstContainer;
        this.firstView = firstView;
        this.extra = extra;
        this.secondView = secondView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Variant 0. secondContainer is the RelativeLayout root and extra holds the nested
     * ToolbarBinding, so callers must cast extra according to variant.
     */
    public SectionBinding(RelativeLayout secondContainer, CardView firstContainer, CardView thirdContainer,
                    CardView fourthContainer, RecyclerView secondView, ToolbarBinding extra, TextView firstText,
                    TextView secondText, TextView thirdText, TextView fourthText, CardView firstView) {
        variant = 0;
        this.secondContainer = secondContainer;
        this.firstContainer = firstContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.secondView = secondView;
        this.extra = extra;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstView = firstView;
        // toolbar and extra hold the same ToolbarBinding, so reading toolbar avoids the cast that
        // extra needs; casting extra to ToolbarBinding is valid only when variant is 0.
        this.toolbar = extra;
        this.rootLinear = firstContainer;
        this.extraView = secondView;
        this.lastCard = firstView;
        this.cvRemoveClass = fourthContainer;
        this.tvViewMore = fourthText;
        // Chained assignment: btnDone gets firstText, then btnAddClass gets that same value, so
        // both names and firstText refer to one TextView.
        this.btnAddClass = this.btnDone = firstText;
    }

    /**
     * Binds the coupon and price summary layout into variant 1; the root itself becomes
     * firstContainer, which getRoot returns for that variant.
     */
    public static SectionBinding bindCoupon(View rootView) {
        // Lookups run in this order and stop at the first absent id, whose resource name goes into
        // the NullPointerException message. A view found under the id but of another class fails
        // its cast with ClassCastException.
        final RelativeLayout view2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rlCouonDiscount);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.rlCouonDiscount)));
        }
        final RelativeLayout view1 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rlValmerixMny);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.rlValmerixMny)));
        }
        final RelativeLayout view3 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rlOfferDiscount);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.rlOfferDiscount)));
        }
        final RelativeLayout view4 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rlPackagePr);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.rlPackagePr)));
        }
        final TextView view5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvCouponApplied);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvCouponApplied)));
        }
        final TextView view6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvCouponOff);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvCouponOff)));
        }
        final TextView view7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvEmonyOff);
        if (view7 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvEmonyOff)));
        }
        final TextView view8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvOfferDiscount);
        if (view8 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvOfferDiscount)));
        }
        final TextView view9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvPackagePrice);
        if (view9 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvPackagePrice)));
        }
        final TextView view10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvPackagePriceBase);
        if (view10 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvPackagePriceBase)));
        }
        final TextView view11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvPackagePriceTitle);
        if (view11 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvPackagePriceTitle)));
        }
        final TextView view13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvRemoveCoupon);
        if (view13 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvRemoveCoupon)));
        }
        final TextView view15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvTotalPrice);
        if (view15 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvTotalPrice)));
        }

        // Resulting fields: secondContainer rlCouonDiscount, thirdContainer rlValmerixMny,
        // fourthContainer rlPackagePr, firstText tvCouponOff, secondText tvEmonyOff, thirdText
        // tvPackagePrice, fourthText tvPackagePriceBase, firstView tvPackagePriceTitle, secondView
        // tvRemoveCoupon, extra tvTotalPrice.
        return new SectionBinding((LinearLayout) rootView, view2, view1, view4,
                view6, view7, view9, view10, view11, view13, view15);
    }

    /**
     * Binds the improvement section layout into variant 2. The root is passed as secondContainer,
     * which getRoot returns for variant 2, and the card cvViewAll becomes firstContainer.
     */
    public static SectionBinding bindImprovement(View rootView) {
        // As in bindCoupon, each child is required: the first id that is not found ends the method
        // with a NullPointerException naming it.
        final ConstraintLayout container1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.clImprovement);
        if (container1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.clImprovement)));
        }
        final ConstraintLayout container2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.clRevisefl);
        if (container2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.clRevisefl)));
        }
        final CardView cardContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.cvViewAll);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.cvViewAll)));
        }
        final LinearLayout layoutNext = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llNext);
        if (layoutNext == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.llNext)));
        }
        final LinearLayout layoutShimmer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.lrShimmerLayout);
        if (layoutShimmer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.lrShimmerLayout)));
        }
        final RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rvContent);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.rvContent)));
        }
        final TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tv1);
        if (textView1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tv1)));
        }
        final TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tv2);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tv2)));
        }
        final TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tv3);
        if (textView3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tv3)));
        }
        final TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tv4);
        if (textView4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tv4)));
        }
        final TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tv5);
        if (textView5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tv5)));
        }
        final TextView textNext = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvNext);
        if (textNext == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvNext)));
        }
        final TextView textRevise = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvRevise);
        if (textRevise == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvRevise)));
        }
        final TextView textViewReviseFlashcard = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvReviseFlashcard);
        if (textViewReviseFlashcard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvReviseFlashcard)));
        }
        final TextView textViewViewAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvViewAll);
        if (textViewViewAll == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvViewAll)));
        }

        // Resulting fields: secondContainer the root, thirdContainer clImprovement,
        // fourthContainer clRevisefl, firstContainer cvViewAll, firstView llNext, extra
        // lrShimmerLayout, secondView rvContent, firstText tv3, secondText tv5, thirdText tvNext,
        // fourthText tvReviseFlashcard. The root is cast to LinearLayout only here, after every
        // lookup.
        return new SectionBinding((LinearLayout) rootView, container1, container2, cardContainer,
                layoutNext, layoutShimmer, recyclerView, textView3, textView5, textNext,
                textViewReviseFlashcard);
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (RelativeLayout) secondContainer;
            case 1:
                return (LinearLayout) firstContainer;
            default:
                return (LinearLayout) secondContainer;
        }
    }
}
