/*
 * Holds a root ViewGroup, an untyped content object and a variant number chosen by the caller.
 * getRoot casts the root to the layout class that variant names before returning it.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final ViewGroup rootLayout;
    public final Object contentView;

    // Which layout this binding wraps; decides the root's type.
    public final int variant;

    public ContainerBinding(ViewGroup rootLayout, Object contentView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts to RelativeLayout, and 1, 2 and any other value cast to
        // ConstraintLayout. A root of the wrong class therefore throws ClassCastException here,
        // not at construction.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootLayout;
            case 1:
                return (ConstraintLayout) rootLayout;
            case 2:
            default:
                return (ConstraintLayout) rootLayout;
        }
    }
}
