/*
 * Holds a single TextView and its ConstraintLayout root, both set once by the constructor; getRoot
 * returns the root so the caller can attach it.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textMessage;

    public TextMessageBinding(ConstraintLayout rootView, TextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
