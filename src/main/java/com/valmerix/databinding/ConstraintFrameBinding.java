/*
 * Holds a ConstraintLayout root and a FrameLayout, both passed in already found by the caller with
 * no lookup or null check, and returns the ConstraintLayout as the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;

    public ConstraintFrameBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
