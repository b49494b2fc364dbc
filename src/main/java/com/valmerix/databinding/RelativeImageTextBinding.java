/*
 * Groups a RelativeLayout with an ImageView and a TextView, all passed in by the caller with no
 * lookup or null check, and returns the RelativeLayout as the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView imageView;
    public final TextView textView;

    public RelativeImageTextBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
