/*
 * Binds the payment options layout in one of two forms. Variant 1 comes from bind and is rooted at
 * a ConstraintLayout; variant 0 is built through the CardView constructor. bind checks eleven ids
 * in order, stops at the first one absent, and throws NullPointerException with that id's resource
 * name; it keeps seven found views plus the root. Both constructors store the PayPal text twice,
 * as paypalText and clickTarget. getRoot uses layoutVariant to cast the shared root back to its
 * class.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class PaymentOptionsBinding implements ViewBinding {
    // Selects which of the two bound layouts this instance wraps.
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final LinearLayout cardInternationalLayout;
    public final LinearLayout paypalLayout;
    /**
     * Typed View rather than ImageView because variant 0 stores a TextView here; only variant 1
     * holds the ivPaypal image.
     */
    public final View paypalIcon;
    /**
     * The llStripe LinearLayout in variant 1, a TextView in variant 0.
     */
    public final View stripeLayout;
    public final TextView otherOptionsText;
    public final TextView paypalText;
    /**
     * The viewSeparator view in variant 1, a TextView in variant 0.
     */
    public final View separatorView;
    /** paypalText under the name the weak-topic row's icon forwards its click to (ClickDelegateListener2). */
    public final View clickTarget;

    /**
     * Variant 0 with a CardView root. The third, fourth and fifth TextViews fill paypalIcon,
     * stripeLayout and separatorView, fields that hold other widget types in variant 1.
     */
    public PaymentOptionsBinding(CardView cardView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutVariant = 0;
        this.rootView = cardView;
        this.cardInternationalLayout = linearLayout;
        this.paypalLayout = linearLayout2;
        this.otherOptionsText = textView;
        this.paypalText = textView2;
        this.clickTarget = textView2;
        this.paypalIcon = textView3;
        this.stripeLayout = textView4;
        this.separatorView = textView5;
    }

    /**
     * Four lookups are only tested for null: llInternationalOption, tvCardInternational,
     * tvContentTitle and tvOtherInternational. They make the required layout stricter without
     * adding fields. For example, if tvContentTitle is missing, the first six lookups succeed and
     * i is IdRes.tvContentTitle when the nested checks fall through. The thrown message then ends
     * with that id's resource name.
     */
    public static PaymentOptionsBinding bind(View view) {
        int i = IdRes.ivPaypal;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = IdRes.llCardInternational;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = IdRes.llInternationalOption;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                    i = IdRes.llPaypal;
                    LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (linearLayout3 != null) {
                        i = IdRes.llStripe;
                        LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (linearLayout4 != null) {
                            i = IdRes.tvCardInternational;
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                i = IdRes.tvContentTitle;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                    i = IdRes.tvOtherInternational;
                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                        i = IdRes.tvOtherOptions;
                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = IdRes.tvPaypal;
                                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                i = IdRes.viewSeparator;
                                                View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (separator != null) {
                                                    // The cast assumes the bound view is a
                                                    // ConstraintLayout. The locals linearLayout3 and
                                                    // linearLayout4 hold llPaypal and llStripe, which
                                                    // the constructor stores as paypalLayout and
                                                    // stripeLayout.
                                                    return new PaymentOptionsBinding((ConstraintLayout) view, imageView, linearLayout, linearLayout3, linearLayout4, textView4, textView5, separator);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // 0 casts to CardView; any other value, including the 1 set through bind, casts to
        // ConstraintLayout.
        switch (layoutVariant) {
            case 0:
                return (CardView) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Variant 1. The parameter order matches bind's argument list: the image first, then three
     * LinearLayouts, two TextViews and the separator.
     */
    public PaymentOptionsBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, View view) {
        this.layoutVariant = 1;
        this.rootView = constraintLayout;
        this.paypalIcon = imageView;
        this.cardInternationalLayout = linearLayout;
        this.paypalLayout = linearLayout2;
        this.stripeLayout = linearLayout3;
        this.otherOptionsText = textView;
        this.paypalText = textView2;
        this.clickTarget = textView2;
        this.separatorView = view;
    }
}
