/*
 * Holds an option row in one of two shapes. Variant 0 is a ConstraintLayout root with a
 * MaterialTextView and a MaterialRadioButton; variant 1 is a CardView wrapping a ConstraintLayout
 * and a TextView. Both constructors take views already found by the caller and store them in the
 * same three fields, and getRoot picks the outer view by variant.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class RadioOptionBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    public final View optionView;
    public final ConstraintLayout rootView;
    /**
     * Holds the MaterialRadioButton in variant 0 and a plain TextView in variant 1.
     */
    public final TextView radioButton;

    public RadioOptionBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialRadioButton materialRadioButton) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.optionView = materialTextView;
        this.radioButton = materialRadioButton;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                // Variant 1 keeps its outer CardView in optionView, so this cast holds only there.
                return (CardView) this.optionView;
        }
    }

    public RadioOptionBinding(CardView cardView, ConstraintLayout constraintLayout, TextView textView) {
        this.variant = 1;
        this.optionView = cardView;
        // In variant 1, rootView is the inner ConstraintLayout, not the view getRoot returns.
        this.rootView = constraintLayout;
        this.radioButton = textView;
    }
}
