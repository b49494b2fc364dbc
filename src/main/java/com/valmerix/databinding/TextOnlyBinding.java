/*
 * Binds either a RelativeLayout root holding the text views text1 and text2, or the inflated
 * payment-pending layout with tvOk. It keeps one TextView and records in variant which root type
 * was used, so getRoot can cast it back.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class TextOnlyBinding implements ViewBinding {

    // 0: RelativeLayout root from bind, 1: LinearLayout root from inflate
    public final int variant;
    public final ViewGroup rootView;
    public final TextView textView;

    public TextOnlyBinding(ViewGroup rootView, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView = textView;
    }


    public static TextOnlyBinding bind(View rootView) {
        // The root cast happens before the lookups, so a root that is not a RelativeLayout fails
        // with ClassCastException even if both children exist.
        RelativeLayout view = (RelativeLayout) rootView;

        final TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.text1);
        if (text1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.text1)));
        }
        final TextView text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.text2);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(IdRes.text2)));
        }

        return new TextOnlyBinding(view, text1, 0);
    }

  public static TextOnlyBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller must add the returned root
        // to a window or view.
        View view = inflater.inflate(LayoutRes.layout_payment_pending, null, false);

        final TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvOk);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvOk)));
        }

        return new TextOnlyBinding((LinearLayout) view, text, 1);
    }

    @Override
    public View getRoot() {
        // Casts by variant, not by the actual root type. The constructor accepts any ViewGroup, so
        // a direct caller that passes variant 0 with a LinearLayout root, or any other variant
        // with a RelativeLayout root, gets ClassCastException here.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

}
