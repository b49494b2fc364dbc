/*
 * Binds two small layouts that both have a LinearLayout root and two TextViews worth keeping.
 * bindPerMonth and bindDialog each find their views by id, throw a NullPointerException naming the
 * first missing id, and record in variant which layout was bound. firstText and secondText are
 * filled differently by each factory, so callers read them through getPrimaryText and
 * getSecondaryText, with variant telling which views they are.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class PlanDialogBinding implements ViewBinding {

    // 0: created by bindPerMonth, 1: created by bindDialog
    public final int variant;
    public final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    public PlanDialogBinding(LinearLayout rootView, TextView firstText, TextView secondText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static PlanDialogBinding bindPerMonth(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when all children exist.
        LinearLayout view = (LinearLayout) rootView;

        final TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvPerMonthCost);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvPerMonthCost)));
        }
        final TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvTitleText);
        if (text1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvTitleText)));
        }
        final TextView text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvViewPlans);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvViewPlans)));
        }

        // Here firstText is tvPerMonthCost and secondText is tvViewPlans.
        return new PlanDialogBinding(view, text, text2, 0);
    }


    public static PlanDialogBinding bindDialog(View rootView) {
        final TextView view1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvCancel);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvCancel)));
        }
        final TextView view2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvSubmit);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.tvSubmit)));
        }

        // Unlike bindPerMonth, the root is cast only after both lookups, so a missing child is
        // reported before a wrong root type. firstText is tvCancel and secondText is tvSubmit.
        return new PlanDialogBinding((LinearLayout) rootView, view1, view2, 1);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The action (tvViewPlans or tvSubmit) and the other text (tvPerMonthCost or tvCancel). */
    public TextView getSecondaryText() {
        return secondText;
    }

    /**
     * Returns tvPerMonthCost for variant 0 and tvCancel for variant 1.
     */
    public TextView getPrimaryText() {
        return firstText;
    }
}
