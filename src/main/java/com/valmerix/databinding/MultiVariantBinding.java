/*
 * Holds the views of four different layouts in one set of fields. Each constructor records which
 * layout it was given in variant, and getRoot casts the shared root back to that layout's root
 * type. Fields are typed by what the constructors have in common, so callers cast titleText,
 * cardView, inputText and extraView to the type their variant passed. There is no inflate or bind;
 * callers find the views themselves and pick the constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

public final class MultiVariantBinding implements ViewBinding {
    // Identifies which constructor (layout) built this binding; selects the root type.
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Object because the constructors pass a CountryCodePicker, a CountryPickerHolder or an
     * ImageView here.
     */
    public final Object extraView;
    public final View cardView;
    public final View titleText;
    /**
     * TextView covers both the TextViews and the EditTexts the constructors pass, since EditText
     * extends TextView.
     */
    public final TextView subtitleText;
    public final TextView detailText;
    public final View inputText;

    /**
     * Variant 0: RelativeLayout root, a CountryCodePicker as extraView and an EditText as
     * inputText.
     */
    public MultiVariantBinding(RelativeLayout rootView, CountryCodePicker extraView, CardView cardView, EditText inputText, TextView titleText, TextView subtitleText, TextView detailText) {
        variant = 0;
        this.rootView = rootView;
        this.extraView = extraView;
        this.cardView = cardView;
        this.inputText = inputText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Variant 1: titleText is a TextView, while cardView and inputText are ImageViews, so callers
     * must cast them to ImageView, not to CardView or EditText.
     */
    public MultiVariantBinding(ConstraintLayout rootView, CountryPickerHolder extraView, TextView titleText, ImageView cardView, ImageView inputText, RelativeLayout spareLayout, TextView spareText, TextView subtitleText, TextView detailText) {
        variant = 1;
        this.rootView = rootView;
        this.extraView = extraView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.inputText = inputText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Variant 2: titleText holds a RelativeLayout, and subtitleText, detailText and inputText hold
     * EditTexts.
     */
    public MultiVariantBinding(RelativeLayout rootView, CardView spareCard, ImageView extraView, ImageView cardView, RelativeLayout titleText, TextView spareText, EditText inputText, EditText subtitleText, EditText detailText) {
        variant = 2;
        this.rootView = rootView;
        this.extraView = extraView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.inputText = inputText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public MultiVariantBinding(LinearLayout rootView, ImageView extraView, CardView cardView, TextView titleText, TextView subtitleText, TextView detailText, TextView inputText) {
        variant = 3;
        this.rootView = rootView;
        this.extraView = extraView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.inputText = inputText;
    }

    @Override
    public View getRoot() {
        // Variant 3 falls to default. The constructors set only 0 to 3, and each cast matches the
        // root type that variant's constructor accepted, so none of these casts can fail.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (RelativeLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}
