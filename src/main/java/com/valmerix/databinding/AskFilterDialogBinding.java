/*
 * Holds the views of several different layouts in one class, with variant recording which layout
 * an instance came from and getRoot casting the shared root field to that layout's root type. Each
 * constructor fixes the variant and stores its views in the same generic fields, so what
 * contentView or secondaryItem holds depends on the variant. inflate builds only variant 1, the
 * filter dialog. It looks up each required child in turn and throws a NullPointerException naming
 * the first one missing; if all are present it wraps the found views.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

// One binding class for several layouts; variant tells which layout the fields belong to.
public final class AskFilterDialogBinding implements ViewBinding {
    /**
     * Set by the constructor: the int constructor takes it from its caller, the image constructor
     * sets 3 and the filter-dialog constructor sets 1.
     */
    public final int variant;
    public final ViewGroup rootLayout;
    public final View contentView;
    /**
     * Typed Object because it holds a TextView, an ImageView or a PlanDialogBinding depending on
     * the variant, so callers cast it to match.
     */
    public final Object secondaryItem;

    /** The chapter row's root and title (rvContnt's row, DynamicContentAdapter); null in the other variants. */
    public ViewGroup rootView;
    public View extraView;
    /** The filter sheet's list and its confirm/cancel row (a BottomButtonsBinding over llButtons), as the review screen reads them. */
    public View weakT;
    /**
     * Built only by the filter-dialog constructor and stays null in the other variants.
     */
    public Object confirmDialog;

    public AskFilterDialogBinding(LinearLayout linearLayout, View view, TextView textView, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.contentView = view;
        this.secondaryItem = textView;
        this.rootView = linearLayout;
        this.extraView = textView;
    }

    @Override
    public final View getRoot() {
        // Variants 0, 2 and 3 (3 through default) expect a LinearLayout root, and variant 1 a
        // NestedScrollView; a root of another type throws ClassCastException here.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootLayout;
            case 1:
                return (NestedScrollView) this.rootLayout;
            case 2:
                return (LinearLayout) this.rootLayout;
            default:
                return (LinearLayout) this.rootLayout;
        }
    }

    public AskFilterDialogBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, CardView cardView) {
        this.variant = 3;
        this.rootLayout = linearLayout;
        this.contentView = imageView;
        this.secondaryItem = imageView2;
    }

    public AskFilterDialogBinding(NestedScrollView nestedScrollView, PlanDialogBinding planDialogBinding, RecyclerView recyclerView) {
        this.variant = 1;
        this.rootLayout = nestedScrollView;
        this.secondaryItem = planDialogBinding;
        this.contentView = recyclerView;
        this.rootView = nestedScrollView;
        this.weakT = recyclerView;
        // The wrapper receives the sheet's secondText before its firstText, in that order.
        this.confirmDialog = new BottomButtonsBinding(planDialogBinding.rootView, planDialogBinding.secondText, planDialogBinding.firstText);
    }

    public static AskFilterDialogBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.dialog_ask_filter, null, false);
        // i always holds the ID of the view being checked, so a failed lookup falls through to the
        // throw with that ID; e.g. with llButtons present but rvFilterList absent, the message
        // names rvFilterList.
        int i = R.id.llButtons;
        View findView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (findView != null) {
            PlanDialogBinding bindDialog = PlanDialogBinding.bindDialog(findView);
            // rgDarkMode and tvDialogTitle must exist, but their views are only checked and never
            // stored.
            i = R.id.rgDarkMode;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (relativeLayout != null) {
                i = R.id.rvFilterList;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    i = R.id.tvDialogTitle;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        return new AskFilterDialogBinding((NestedScrollView) inflate, bindDialog, recyclerView);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
