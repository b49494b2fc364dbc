/*
 * Builds the gifting plan step's view tree in code, with no layout file. A vertical root holds,
 * from top to bottom, a Back text, the category name, the plans RecyclerView, the referral column,
 * the price breakup block and the proceed text. The helpers column and text create each view and
 * attach it to its parent straight away, so the order of calls in the constructor is the on-screen
 * order. inflate uses only the inflater's Context, and it adds the root to parent only when asked.
 */
package com.valmerix.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the gifting plan step (SelectPlanFragment), built in code: the exam's name, the plans
 * to gift, the referral line, the price breakup and the proceed button.
 */
public final class FragmentLayputSelectPlanBinding implements ViewBinding {
    /**
     * Price breakup block: three stacked containers, the last of which holds two lines, followed
     * by the final price line and the coupon line placed directly under rootLinear. Its root is
     * built detached, and the outer constructor attaches it.
     */
    public static final class PriceBreakups {
        public final LinearLayout rootLinear, firstContainer, secondContainer, thirdContainer;
        /** The final price line; extraView under it opens the coupon entry. */
        public final TextView extraLayout;
        public final TextView firstText, secondText, thirdText, fourthText;
        public final View extraView;

        PriceBreakups(Context c) {
            rootLinear = column(c, null);
            firstContainer = column(c, rootLinear);
            firstText = text(c, firstContainer);
            secondContainer = column(c, rootLinear);
            secondText = text(c, secondContainer);
            thirdContainer = column(c, rootLinear);
            thirdText = text(c, thirdContainer);
            fourthText = text(c, thirdContainer);
            extraLayout = text(c, rootLinear);
            // extraView is created as a TextView but exposed as a plain View, so the cast is
            // needed to set its label.
            extraView = text(c, rootLinear);
            ((TextView) extraView).setText("Change coupon");
        }

        public LinearLayout getRoot() { return rootLinear; }
    }

    private final LinearLayout rootView;
    public final TextView tvCatname, tvApplyReferral, tvProceedToPayment;
    /** Back to the previous step. */
    public final TextView materialTextView3;
    public final LinearLayout llApplyReferral;
    public final RecyclerView rvPlansForGift;
    public final PriceBreakups llPriceBreakups;

    /**
     * A null parent leaves the column detached so the caller can add it later, as PriceBreakups
     * and the outer root both do.
     */
    static LinearLayout column(Context c, ViewGroup parent) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        if (parent != null) parent.addView(l);
        return l;
    }

    /**
     * Unlike column, parent must not be null here. The padding is in pixels: 32 on the left and
     * right, 12 on the top and bottom.
     */
    static TextView text(Context c, ViewGroup parent) {
        TextView t = new TextView(c);
        t.setPadding(32, 12, 32, 12);
        parent.addView(t);
        return t;
    }

    private FragmentLayputSelectPlanBinding(Context c) {
        rootView = column(c, null);
        materialTextView3 = text(c, rootView);
        materialTextView3.setText("Back");
        tvCatname = text(c, rootView);
        rvPlansForGift = new RecyclerView(c);
        rootView.addView(rvPlansForGift);
        llApplyReferral = column(c, rootView);
        tvApplyReferral = text(c, llApplyReferral);
        tvApplyReferral.setText("Apply referral code");
        llPriceBreakups = new PriceBreakups(c);
        rootView.addView(llPriceBreakups.rootLinear);
        tvProceedToPayment = text(c, rootView);
        tvProceedToPayment.setText("Proceed to payment");
    }

    public static FragmentLayputSelectPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FragmentLayputSelectPlanBinding binding = new FragmentLayputSelectPlanBinding(inflater.getContext());
        // Attaches only when asked and when a parent exists; the binding is returned in every
        // case.
        if (attachToParent && parent != null) parent.addView(binding.rootView);
        return binding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
