/*
 * Binds plan and website layouts under one type, with layoutVariant choosing how getRoot casts the
 * shared root. bindViewAllPlans keeps a card and a RecyclerView as variant 2, and bind keeps two
 * LinearLayouts as variant 3. Both throw NullPointerException naming the first required id not
 * found. The two constructors take their arguments in different orders, so llWebsiteView holds a
 * RecyclerView in variant 2 and a LinearLayout in variant 3.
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

public final class PlanListBinding implements ViewBinding {
    // Selects which of the bound layouts this instance wraps.
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final ViewGroup llWebsiteView;
    public final Object llWebsiteWithText;

    public PlanListBinding(ViewGroup viewGroup, ViewGroup viewGroup2, Object obj, int i) {
        this.layoutVariant = i;
        this.rootView = viewGroup;
        this.llWebsiteView = viewGroup2;
        this.llWebsiteWithText = obj;
    }

    /**
     * tvViewAllPlans is checked for presence only; the card and the list are kept.
     */
    public static PlanListBinding bindViewAllPlans(View view) {
        int i = IdRes.cvViewAllPlans;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = IdRes.rlViewMorePlans;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = IdRes.tvViewAllPlans;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                    // Casting cardView to Object leaves only the second constructor applicable.
                    // With a plain CardView argument, both constructors would match, and the call
                    // would not compile because it is ambiguous. The result stores the card in
                    // llWebsiteWithText and the RecyclerView in llWebsiteView.
                    return new PlanListBinding((ViewGroup) (LinearLayout) view, (Object) cardView, recyclerView, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Both children and the root must be LinearLayouts; the result is variant 3.
     */
    public static PlanListBinding bind(View view) {
        int i = IdRes.llWebsiteView;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = IdRes.llWebsiteWithText;
            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                return new PlanListBinding((LinearLayout) view, linearLayout, linearLayout2, 3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Only the constructors set layoutVariant, so variants 0 and 1 arise only when a caller
        // passes those numbers. Variants 2 and 3 both cast to LinearLayout.
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (RelativeLayout) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * The roles are swapped relative to the first constructor: the Object goes to
     * llWebsiteWithText and the RecyclerView to llWebsiteView.
     */
    public PlanListBinding(ViewGroup viewGroup, Object obj, RecyclerView recyclerView, int i) {
        this.layoutVariant = i;
        this.rootView = viewGroup;
        this.llWebsiteWithText = obj;
        this.llWebsiteView = recyclerView;
    }

    /** The root, as the Learn tab's website dialog names it. */
    public ViewGroup getRootLayout() {
        // Returns rootView without a cast, so unlike getRoot it cannot throw for a root that
        // mismatches the variant.
        return rootView;
    }
}
