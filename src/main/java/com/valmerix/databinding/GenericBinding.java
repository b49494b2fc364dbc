/*
 * Holds a root ViewGroup, one content view and two untyped extra slots for layouts that share this
 * class, and has no factory of its own; variant tells getRoot how to cast the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GenericBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root type
    public final int variant;

    public final View contentView;

    public final ViewGroup rootLayout;

    /**
     * Typed Object so each layout can store whatever it needs here; readers must cast to the type
     * their variant stored.
     */
    public final Object firstExtra;

    public final Object secondExtra;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    public GenericBinding(int i, View view, ViewGroup viewGroup, Object obj, Object obj2) {
        this.variant = i;
        this.rootLayout = viewGroup;
        this.contentView = view;
        this.firstExtra = obj;
        this.secondExtra = obj2;
    }
}
