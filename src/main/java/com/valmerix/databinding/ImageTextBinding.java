/*
 * Holds the root, icon and title views of a layout whose root is either a ConstraintLayout or a
 * RelativeLayout; variant records which kind, so getRoot can return root as that type.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    // Which layout this binding was built from; decides the type of the root
    public final int variant;
    public final ViewGroup root;

    public final ImageView icon;

    public final TextView title;
    /**
     * Pass a variant of 0 or 1 here, because getRoot sends any other value to the RelativeLayout
     * cast, which throws ClassCastException on this ConstraintLayout root.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView icon, TextView title, int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
        }
        return (RelativeLayout) root;
    }

    /**
     * Sets variant to 2, which has no case in getRoot and so reaches the RelativeLayout cast.
     */
    public ImageTextBinding(RelativeLayout root, TextView textView1, TextView textView2, TextView textView3, ImageView icon, TextView title) {
        this.variant = 2;
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
