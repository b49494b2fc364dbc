/*
 * Holds the views of two dialog layouts that share a ConstraintLayout root, so getRoot returns
 * rootLayout for either variant. Variant 0 keeps a CardView, a LinearLayout and two TextViews, and
 * variant 1 keeps three images and a label in the same fields. inflate builds variant 0 from
 * dialog_slider_back. It checks seven child IDs in order and throws a NullPointerException naming
 * the first one missing; three of them are only checked and not kept.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

// One binding class for two layouts; variant tells which layout the fields belong to.
public final class SliderBackDialogBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Holds a CardView in variant 0 and an ImageView in variant 1. otpOrImage and exitOrImage
     * likewise hold a LinearLayout or a TextView in variant 0, and an ImageView in variant 1.
     */
    public final View googleButtonOrImage;
    public final View otpOrImage;
    public final View exitOrImage;
    public final TextView labelText;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * textView goes to labelText and textView2 to exitOrImage, so inflate's tvDialogGoogleButton
     * becomes the label and tvExit the exit view.
     */
    public SliderBackDialogBinding(ConstraintLayout constraintLayout, CardView cardView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.googleButtonOrImage = cardView;
        this.otpOrImage = linearLayout;
        this.labelText = textView;
        this.exitOrImage = textView2;
    }

    public SliderBackDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.googleButtonOrImage = imageView;
        this.otpOrImage = imageView2;
        this.exitOrImage = imageView3;
        this.labelText = textView;
    }

    public static SliderBackDialogBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.dialog_slider_back, null, false);
        // i holds the ID under check; e.g. if tvExit is absent, the chain stops there and the
        // message names tvExit.
        int i = R.id.cvDialogGoogleButton;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (cardView != null) {
            i = R.id.cvDialogOTp;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (linearLayout != null) {
                i = R.id.tvDialogGoogleButton;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.tvExit;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        // tvLoginWithOTP1, tvTryDifferentLogin and tvloginLess must be present,
                        // but their views are not stored.
                        i = R.id.tvLoginWithOTP1;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i) != null) {
                            i = R.id.tvTryDifferentLogin;
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i) != null) {
                                i = R.id.tvloginLess;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i) != null) {
                                    // The root is cast to ConstraintLayout, so a root of another
                                    // type throws ClassCastException.
                                    return new SliderBackDialogBinding((ConstraintLayout) inflate, cardView, linearLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
