/*
 * Holds the views of two different layouts in one class and has no inflate or bind of its own, so
 * callers pass the views to the matching constructor. Variant 0 has a ConstraintLayout root kept
 * in rootView, variant 1 a RelativeLayout root kept in relativeLayout, and getRoot picks the field
 * by variant. Most fields are typed View and change meaning with the variant, so a caller must
 * cast each one to the type that variant stored.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;

// One binding class for two layouts; variant tells which layout the fields belong to.
public final class CountryCodeBinding implements ViewBinding {
    public final int variant;
    /**
     * The root in variant 1, but only a child RelativeLayout in variant 0.
     */
    public final RelativeLayout relativeLayout;
    /**
     * The ConstraintLayout root in variant 0; in variant 1 it holds the LottieAnimationView, which
     * getRoot never returns.
     */
    public final View rootView;
    /**
     * Holds a CountryCodePicker in variant 0 and a RoundedImageView in variant 1. The View fields
     * below likewise hold an EditText or a LinearLayout, an EditText or a ProgressBar, an
     * ImageView or a RelativeLayout, and an ImageView or a TextView.
     */
    public final View pickerOrAvatar;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final View inputOrLayout;
    public final View inputOrProgress;
    public final View imageOrContainer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final View imageOrText;

    @Override
    public final View getRoot() {
        // Any variant other than 0 falls to the default and returns relativeLayout.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return this.relativeLayout;
        }
    }

    public CountryCodeBinding(ConstraintLayout constraintLayout, TextView textView, CountryCodePicker countryCodePicker,
                              EditText editText, EditText editText2, ImageView imageView, ImageView imageView2,
                              LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout,
                              TextView textView2, TextView textView3) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.firstText = textView;
        this.pickerOrAvatar = countryCodePicker;
        this.inputOrLayout = editText;
        this.inputOrProgress = editText2;
        this.imageOrContainer = imageView;
        this.imageOrText = imageView2;
        this.firstLinearLayout = linearLayout;
        this.secondLinearLayout = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    public CountryCodeBinding(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, RoundedImageView roundedImageView,
                              LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar,
                              RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.relativeLayout = relativeLayout;
        this.rootView = lottieAnimationView;
        this.pickerOrAvatar = roundedImageView;
        this.firstLinearLayout = linearLayout;
        this.secondLinearLayout = linearLayout2;
        this.inputOrLayout = linearLayout3;
        this.inputOrProgress = progressBar;
        this.imageOrContainer = relativeLayout2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.imageOrText = textView4;
    }
}
