/*
 * Binds one of three layouts into eight shared view slots, and variant records which constructor
 * filled them. Variant 0 holds a layout with a save-upto box, an image and a view-more row.
 * Variant 1 holds a progress bar with expiry, success and message texts. Variant 2 holds three
 * radio buttons and an image. The getters and the four extra public fields re-expose the variant 2
 * slots under that layout's own view names, casting back to RadioButton where needed. The static
 * bind walks an existing tree and builds variant 0 only when every required child ID is found.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class CouponBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The four View slots hold different widgets per variant, so check variant before casting. For
     * example, firstView is a ConstraintLayout in 0, a ProgressBar in 1 and a RadioButton in 2.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    /**
     * The three TextView slots keep the TextView type in every variant, so callers can use them
     * without a cast.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    // Which layout this binding wraps.
    public final int variant;

    /** Variant 2 (the test-mode sheet) under the names the attempt-check response reads; null otherwise. */
    public View practiceRadio, oneTimeRadio, cancelButton, confirmButton;

    /**
     * Variant 0: clSaveUpto goes to firstView, ivOff to secondView, viewMore to thirdView and tvTc
     * to fourthView, while the three texts fill title, subtitle and detail in order. The four
     * alias fields stay null.
     */
    public CouponBinding(ConstraintLayout rootLayout, ConstraintLayout clSaveUpto, ImageView ivOff, LinearLayout viewMore, TextView tvApply, TextView tvName, TextView tvSaveUpto, View tvTc) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.firstView = clSaveUpto;
        this.secondView = ivOff;
        this.thirdView = viewMore;
        this.titleText = tvApply;
        this.subtitleText = tvName;
        this.detailText = tvSaveUpto;
        this.fourthView = tvTc;
    }

    /**
     * Variant 1: the ProgressBar takes firstView, and the expiry, success and message texts take
     * the second to fourth View slots. Only in this variant can those three slots be cast back to
     * TextView.
     */
    public CouponBinding(ConstraintLayout rootLayout, ProgressBar progessBar, TextView tvApply, TextView tvName, TextView tvDetail, TextView tvExpiryDate, TextView tvSuccess, TextView tvMessage) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.firstView = progessBar;
        this.titleText = tvApply;
        this.subtitleText = tvName;
        this.detailText = tvDetail;
        this.secondView = tvExpiryDate;
        this.thirdView = tvSuccess;
        this.fourthView = tvMessage;
    }

    /**
     * Variant 2: abc fills firstView, imageView fills secondView, abc2 fills thirdView and
     * productCbx fills fourthView.
     */
    public CouponBinding(ConstraintLayout rootLayout, ImageView imageView, RadioButton abc, RadioButton abc2, RadioButton productCbx, TextView tvTitle, TextView tvSubTitle, TextView tvContent) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.secondView = imageView;
        this.firstView = abc;
        this.thirdView = abc2;
        this.fourthView = productCbx;
        this.titleText = tvTitle;
        this.subtitleText = tvSubTitle;
        this.detailText = tvContent;
        // These aliases point at the same view objects as the slots: productCbx is also
        // fourthView, abc is firstView, tvTitle is titleText and tvContent is detailText. State
        // set through either name shows through both.
        this.practiceRadio = productCbx;
        this.oneTimeRadio = abc;
        this.cancelButton = tvTitle;
        this.confirmButton = tvContent;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same ConstraintLayout without a cast, so the result does not
        // depend on variant.
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    // Variant 2 (layout_select_test_mode) under its views' names.
    public RadioButton getRbExam() { return (RadioButton) firstView; }
    /**
     * These casts hold only for variant 2. In variant 0 thirdView is a LinearLayout, and in
     * variant 1 it is a plain TextView, so the cast throws ClassCastException.
     */
    public RadioButton getRbIncorrect() { return (RadioButton) thirdView; }
    public RadioButton getRbPractice() { return (RadioButton) fourthView; }
    /**
     * These two need no cast and work in every variant, but only in variant 2 do they hold
     * tvSubTitle and tvContent.
     */
    public TextView getTvInCorrect() { return subtitleText; }
    public TextView getTvStart() { return detailText; }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Sets id before each lookup and checks that lookup's result for null, nesting one level per
     * view. When a child is missing, id still names it, so the exception reports the first absent
     * view in this fixed order.
     */
    public static CouponBinding bind(View rootLayout) {
        int id = IdRes.clSaveUpto;
        ConstraintLayout clSaveUpto = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
        if (clSaveUpto != null) {
            id = IdRes.cpnExipredTv;
            TextView cpnExipredTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
            if (cpnExipredTv != null) {
                id = IdRes.ivOff;
                ImageView ivOff = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                if (ivOff != null) {
                    id = IdRes.llViewMoreCoupon;
                    LinearLayout viewMore = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                    if (viewMore != null) {
                        id = IdRes.tvApply;
                        TextView tvApply = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                        if (tvApply != null) {
                            id = IdRes.tvCouponName;
                            TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                            if (tvName != null) {
                                id = IdRes.tvSaveUpto;
                                TextView tvSaveUpto = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                                if (tvSaveUpto != null) {
                                    // IdRes.vvvv fills the tvTc slot as a plain View with no cast,
                                    // so any view class is accepted there.
                                    id = IdRes.vvvv;
                                    View tvTc = androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                                    if (tvTc != null) {
                                        // The root is cast to ConstraintLayout only after every
                                        // child is found. A root of another class throws
                                        // ClassCastException at this point.
                                        return new CouponBinding((ConstraintLayout) rootLayout, clSaveUpto, ivOff, viewMore, tvApply, tvName, tvSaveUpto, tvTc);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message, and throws Resources.NotFoundException if the id has
        // no name.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
