/*
 * Pairs a LinearLayout root with one TextView label; the constructor stores both as given, getRoot
 * returns the root, and no inflate or id lookup exists here.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView label;

    public TextItemBinding(@NonNull LinearLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
