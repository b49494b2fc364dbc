/*
 * Binds referral layouts of three shapes to one type, with variant recording which constructor
 * ran. Variant 0 has a RelativeLayout root with a CardView, variant 1 a ConstraintLayout root with
 * a RecyclerView, and variant 2 is the layout that bind checks. Every constructor fills the same
 * fields and then copies three of them into the tvCopy, ivCopy and tvInvite aliases. Together with
 * the getters at the end, these let callers read the same views under several names. getRoot casts
 * rootLayout to the class its variant stored.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class ReferralCodeBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    public final ViewGroup rootLayout;
    /**
     * Untyped because variant 0 stores a PlaceholderBinding here, while variants 1 and 2 store
     * views.
     */
    public final Object separatorView;
    /**
     * Typed as View because it holds a CardView in variant 0, a RecyclerView in 1 and tvShareCode
     * in 2.
     */
    public final View shareCodeText;
    public final ImageView imageView;
    public final TextView copyCodeText;
    public final TextView learnEarnText;
    /** copyCodeText, imageView and shareCodeText under the names the feed's learn-and-earn banner uses. */
    public final TextView tvCopy;
    public final ImageView ivCopy;
    public final View tvInvite;

    /**
     * Variant 1 stores the RecyclerView in shareCodeText and the third TextView in separatorView.
     * tvInvite therefore ends up as the RecyclerView.
     */
    public ReferralCodeBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.shareCodeText = recyclerView;
        this.copyCodeText = textView;
        this.learnEarnText = textView2;
        this.separatorView = textView3;
        this.tvCopy = this.copyCodeText;
        this.ivCopy = this.imageView;
        this.tvInvite = this.shareCodeText;
    }

    /**
     * Checks the children of a ConstraintLayout in order and builds variant 2. barrier, clView,
     * guideline and tvLikeToUSe are required but not kept.
     */
    public static ReferralCodeBinding bind(View view) {
        // i holds the id under check, so if ivIcon is present but tvCopyCode is missing, the
        // message names tvCopyCode.
        int i = R.id.barrier;
        if (((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            i = R.id.clView;
            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clView)) != null) {
                i = R.id.guideline;
                if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline)) != null) {
                    i = R.id.ivIcon;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivIcon);
                    if (imageView != null) {
                        i = R.id.tvCopyCode;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvCopyCode);
                        if (textView != null) {
                            i = R.id.tvLearnEarn;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvLearnEarn);
                            if (textView2 != null) {
                                i = R.id.tvLikeToUSe;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvLikeToUSe)) != null) {
                                    i = R.id.tvShareCode;
                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvShareCode);
                                    if (textView3 != null) {
                                        i = R.id.viewSeparator2;
                                        // viewSeparator2 is read as a plain View and becomes
                                        // separatorView.
                                        View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewSeparator2);
                                        if (separator != null) {
                                            // Matches the six-argument constructor that ends in
                                            // View, so the variant is 2, not 1. tvShareCode
                                            // becomes shareCodeText, and through it tvInvite and
                                            // getShareButton.
                                            return new ReferralCodeBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, separator);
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
        // Variants 1 and 2 and the default share one cast; only variant 0 holds a RelativeLayout.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    /**
     * Variant 0 puts the CardView in shareCodeText, so tvInvite and getShareButton return that
     * card rather than a TextView.
     */
    public ReferralCodeBinding(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, PlaceholderBinding placeholderBinding, TextView textView, TextView textView2) {
        this.variant = 0;
        this.rootLayout = relativeLayout;
        this.shareCodeText = cardView;
        this.imageView = imageView;
        this.separatorView = placeholderBinding;
        this.copyCodeText = textView;
        this.learnEarnText = textView2;
        this.tvCopy = this.copyCodeText;
        this.ivCopy = this.imageView;
        this.tvInvite = this.shareCodeText;
    }

    public ReferralCodeBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.variant = 2;
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.copyCodeText = textView;
        this.learnEarnText = textView2;
        this.shareCodeText = textView3;
        this.separatorView = view;
        this.tvCopy = this.copyCodeText;
        this.ivCopy = this.imageView;
        this.tvInvite = this.shareCodeText;
    }

    /** The names the Learn tab gives these views. */
    public TextView getCodeText() {
        // Same view as tvCopy.
        return copyCodeText;
    }

    public View getShareButton() {
        // Same view as tvInvite, whose type depends on the variant.
        return shareCodeText;
    }

    public TextView getDescriptionText() {
        return learnEarnText;
    }
}
