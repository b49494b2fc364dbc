/*
 * Serves four layouts through one class: inflate builds variant 0 from the need-help drawer
 * dialog, bind builds variant 2 from a coupon card tree, and two more constructors build variants
 * 1 and 3. Slots are typed loosely as View or ViewGroup because the layouts put different widgets
 * in the same field, so readers must cast according to variant. getRoot uses variant to choose
 * both the field and the cast. rootView mirrors rootLayout in every constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NeedHelpDrawerBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root view
    public final int variant;

    /**
     * An ImageView in variants 0 to 2 and a TextInputEditText in variant 3.
     */
    public final View ivImage;

    /**
     * A TextView in variants 0 to 2 and a TextInputLayout in variant 3.
     */
    public final View tvReport;

    public final ViewGroup rootLayout;
    /** rootLayout under the name the old home screen's need-help dialog reads. */
    public ViewGroup rootView;

    /**
     * Holds the root CardView in variant 2 and a LinearLayout in variant 3; otherwise it holds a
     * TextView.
     */
    public final View tvScheduleCall;

    public final TextView tvFaqs;

    public final TextView tvPrivacyPolicy;

    /**
     * A TextView in variant 0, an ImageView in variant 1, a RelativeLayout in variant 2 and the
     * inner NestedScrollView in variant 3.
     */
    public final View tvSupport;

    @Override
    public final View getRoot() {
        // Variant 2 is the only one whose root is not in rootLayout: there rootLayout holds the
        // llToday ConstraintLayout, and the CardView root sits in tvScheduleCall.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            case 2:
                return (CardView) this.tvScheduleCall;
            default:
                return (NestedScrollView) this.rootLayout;
        }
    }

    /**
     * Variant-2 constructor used by bind; rootView here points at the inner ConstraintLayout, not
     * at the CardView that getRoot returns.
     */
    public NeedHelpDrawerBinding(CardView cardView, ImageView imageView, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 2;
        this.tvScheduleCall = cardView;
        this.ivImage = imageView;
        this.rootLayout = constraintLayout;
        this.rootView = this.rootLayout;
        this.tvSupport = relativeLayout;
        this.tvFaqs = textView;
        this.tvPrivacyPolicy = textView2;
        this.tvReport = textView3;
    }

    /**
     * Variant 3: the outer NestedScrollView is the root, and a second, inner one is kept in
     * tvSupport.
     */
    public NeedHelpDrawerBinding(NestedScrollView nestedScrollView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, LinearLayout linearLayout, NestedScrollView nestedScrollView2, TextView textView, TextView textView2) {
        this.variant = 3;
        this.rootLayout = nestedScrollView;
        this.rootView = this.rootLayout;
        this.ivImage = textInputEditText;
        this.tvReport = textInputLayout;
        this.tvScheduleCall = linearLayout;
        this.tvSupport = nestedScrollView2;
        this.tvFaqs = textView;
        this.tvPrivacyPolicy = textView2;
    }

    /**
     * Variant 0, used by inflate; it differs from the variant-1 constructor only in its third
     * parameter type, a TextView here and an ImageView there, and that type is what selects the
     * overload.
     */
    public NeedHelpDrawerBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.rootView = this.rootLayout;
        this.ivImage = imageView;
        this.tvFaqs = textView;
        this.tvPrivacyPolicy = textView2;
        this.tvReport = textView3;
        this.tvScheduleCall = textView4;
        this.tvSupport = textView5;
    }

    public static NeedHelpDrawerBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the root is cast to ConstraintLayout only when
        // the binding is built, after every lookup has passed.
        View inflate = layoutInflater.inflate(R.layout.dialog_need_help_drawer, (ViewGroup) null, false);
        int i = R.id.ivImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivImage);
        if (imageView != null) {
            i = R.id.tvFaqs;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvFaqs);
            if (textView != null) {
                i = R.id.tvPrivacyPolicy;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPrivacyPolicy);
                if (textView2 != null) {
                    i = R.id.tvReport;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvReport);
                    if (textView3 != null) {
                        i = R.id.tvScheduleCall;
                        TextView scheduleCall = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvScheduleCall);
                        if (scheduleCall != null) {
                            i = R.id.tvSupport;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvSupport);
                            if (textView4 != null) {
                                // tvType is checked for presence only and is not stored.
                                i = R.id.tvType;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvType)) != null) {
                                    return new NeedHelpDrawerBinding((ConstraintLayout) inflate, imageView, textView, textView2, textView3, scheduleCall, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; because the root is cast only on success, a wrong
        // root type shows up as ClassCastException, not as this message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Produces variant 2, so `rootView` must be a `CardView`. `glReward`, `tvCouponCode` and
     * `tvValmerixCoupon` are checked for presence only.
     */
    public static NeedHelpDrawerBinding bind(View rootView) {
        // As in inflate, i holds the id being looked up, so the throw names the first missing one.
        int i = R.id.glReward;
        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glReward)) != null) {
            i = R.id.ivMoreCoupon;
            ImageView moreCoupon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivMoreCoupon);
            if (moreCoupon != null) {
                i = R.id.llToday;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llToday);
                if (constraintLayout != null) {
                    i = R.id.rlCouponCode;
                    RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rlCouponCode);
                    if (relativeLayout != null) {
                        i = R.id.tvBoxCouponCode;
                        TextView boxCouponCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBoxCouponCode);
                        if (boxCouponCode != null) {
                            i = R.id.tvBoxEarn;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBoxEarn);
                            if (textView != null) {
                                i = R.id.tvCouponCode;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCouponCode)) != null) {
                                    i = R.id.tvValmerixCoupon;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvValmerixCoupon)) != null) {
                                        i = R.id.tvLearnEarn;
                                        TextView learnEarn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLearnEarn);
                                        if (learnEarn != null) {
                                            // ivMoreCoupon goes to ivImage, llToday to rootLayout,
                                            // rlCouponCode to tvSupport, tvBoxCouponCode and
                                            // tvBoxEarn to tvFaqs and tvPrivacyPolicy, and
                                            // tvLearnEarn to tvReport.
                                            return new NeedHelpDrawerBinding((CardView) rootView, moreCoupon, constraintLayout, relativeLayout, boxCouponCode, textView, learnEarn);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Variant 1: a second ImageView fills tvSupport.
     */
    public NeedHelpDrawerBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.rootView = this.rootLayout;
        this.ivImage = imageView;
        this.tvSupport = imageView2;
        this.tvFaqs = textView;
        this.tvPrivacyPolicy = textView2;
        this.tvReport = textView3;
        this.tvScheduleCall = textView4;
    }
}
