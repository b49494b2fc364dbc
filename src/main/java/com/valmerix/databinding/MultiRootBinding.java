package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed ViewGroup so one class can carry several layouts. multiRootKind says which
 * concrete type the container must be.
 */
public final class MultiRootBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootViewContainer;

    @NonNull
    public final Object rootSecondView;

    @NonNull
    public final Object rootThirdView;

    @NonNull
    public final View rootFourthView;

    // Selects which layout this binding holds and so the type of its root.
    public final int multiRootKind;

    /**
     * Arguments are stored by position, not by name. textView goes to rootFourthView and
     * boldTextView goes to rootThirdView.
     */
    public MultiRootBinding(@NonNull ViewGroup container, @NonNull View childView,
            @NonNull TextView textView, @NonNull TextView boldTextView, int kind) {
        multiRootKind = kind;
        rootViewContainer = container;
        rootSecondView = childView;
        rootFourthView = textView;
        rootThirdView = boldTextView;
    }

    public MultiRootBinding(int kind,
                            @NonNull View view,
                            @NonNull ViewGroup rootLayout,
                            @NonNull Object secondView,
                            @NonNull Object thirdView) {
        multiRootKind = kind;
        rootViewContainer = rootLayout;
        rootSecondView = secondView;
        rootThirdView = thirdView;
        rootFourthView = view;
    }

    /** The second view, under the name the screens read (the chapter screen's back button). */
    public Object getFirstView() {
        return rootSecondView;
    }

    /** The third view, under the name the screens read (the chapter screen's list). */
    public Object getSecondView() {
        return rootThirdView;
    }

    /** The fourth view, under the name the screens read (the chapter screen's title). */
    public View getView() {
        return rootFourthView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The cast is checked only here, so a container that does not match the kind throws
        // ClassCastException from getRoot, not from the constructor. Kinds 0 and 2 expect
        // ConstraintLayout, 1 expects LinearLayout, and any other value expects RelativeLayout.
        switch (multiRootKind) {
            case 0:
                return (ConstraintLayout) rootViewContainer;
            case 1:
                return (LinearLayout) rootViewContainer;
            case 2:
                return (ConstraintLayout) rootViewContainer;
            default:
                return (RelativeLayout) rootViewContainer;
        }
    }
}
