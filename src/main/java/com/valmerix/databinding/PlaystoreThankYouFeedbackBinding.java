/*
 * Inflates a thank-you feedback layout and binds its thank-you text, requiring a ConstraintLayout
 * root. The variant field lets getRoot return root as a ConstraintLayout for 0 or 1 and as a
 * LinearLayout for any other value.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class PlaystoreThankYouFeedbackBinding implements ViewBinding {
    // Which layout this binding was built from; decides the type of the root
    public final int variant;
    public final ViewGroup root;

    public final View thankYouText;
    /**
     * The parameter order is variant, child, root; passing a ConstraintLayout root with any
     * variant other than 0 or 1 makes getRoot throw ClassCastException.
     */
    public PlaystoreThankYouFeedbackBinding(int variant, View thankYouText, ViewGroup root) {
        this.variant = variant;
        this.root = root;
        this.thankYouText = thankYouText;
    }
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    public static PlaystoreThankYouFeedbackBinding inflate(LayoutInflater inflater) {
        View viewToBind = inflater.inflate(LayoutRes.playstore_thankyou_feedback, null, false);
        int bindingId = IdRes.tvThankYou;
        TextView secondView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
        if (secondView != null) {
            // Always builds variant 1. tvThankYou is the only required view, so its absence is the
            // only path to the NullPointerException below.
            return new PlaystoreThankYouFeedbackBinding(1, secondView, (ConstraintLayout) viewToBind);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewToBind.getResources().getResourceName(bindingId)));
    }
}
