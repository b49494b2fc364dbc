/*
 * Wraps a ConstraintLayout as a ViewBinding root, and getRoot returns the layout stored from the
 * constructor's first argument.
 */
package com.valmerix.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout rootLayout5) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
