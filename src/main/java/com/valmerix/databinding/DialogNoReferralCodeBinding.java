/*
 * Inflates the no-referral-code dialog, checks that its required children exist, and wraps the
 * root and the tvOk view in a binding whose variant decides how getRoot casts the root.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class DialogNoReferralCodeBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root type
    public final int variant;
    public final View tvOk;

    public final ViewGroup rootLayout;

    @Override
    public final View getRoot() {
        // Variant 0 expects a RelativeLayout root and any other variant a FrameLayout, so a
        // mismatched pair passed to the constructor makes getRoot throw ClassCastException.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootLayout;
            default:
                return (FrameLayout) this.rootLayout;
        }
    }

    public DialogNoReferralCodeBinding(int i, View view, ViewGroup viewGroup) {
        this.variant = i;
        this.rootLayout = viewGroup;
        this.tvOk = view;
    }

    public static DialogNoReferralCodeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller decides where the view is
        // placed.
        View inflate = layoutInflater.inflate(R.layout.dialog_no_referral_code, (ViewGroup) null, false);
        // The two title views are checked for presence only; tvOk is the one child kept, and i
        // tracks the id to report if a check fails.
        int i = R.id.tvContentTitle;
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvContentTitle)) != null) {
            i = R.id.tvContentTitleHeading;
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvContentTitleHeading)) != null) {
                i = R.id.tvOk;
                TextView tvBack = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvOk);
                if (tvBack != null) {
                    return new DialogNoReferralCodeBinding(0, tvBack, (RelativeLayout) inflate);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
