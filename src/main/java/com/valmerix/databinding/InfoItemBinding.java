/*
 * Holds the views of three different layouts in one class, with variant telling getRoot which
 * field is the root: constraintLayout for variants 0 and 1, and contentView as a RelativeLayout
 * for variant 2. contentView changes meaning most, holding a TextView, a RecyclerView or the root
 * itself. inflate builds only variant 1, from the Ask-AI course sheet layout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

// One binding class for three layouts; variant tells which layout the fields belong to.
public final class InfoItemBinding implements ViewBinding {
    public final int variant;
    public final View contentView;
    /**
     * The root in variants 0 and 1, but only a child of the RelativeLayout root in variant 2.
     */
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView;
    public final TextView textView;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.constraintLayout;
            case 1:
                return this.constraintLayout;
            default:
                return (RelativeLayout) this.contentView;
        }
    }

    public InfoItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 0;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.contentView = textView2;
    }

    public InfoItemBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        this.variant = 1;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.contentView = recyclerView;
        this.textView = textView;
    }

    public InfoItemBinding(RelativeLayout relativeLayout, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        this.variant = 2;
        this.contentView = relativeLayout;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }

    /** The views under the names the callers read. */
    public TextView getTitleText() {
        return textView;
    }

    public View getSecondaryView() {
        return contentView;
    }

    /**
     * Returns constraintLayout, which is not the root in variant 2; getRoot gives the root for
     * every variant.
     */
    public ConstraintLayout getRootLayout() {
        return constraintLayout;
    }

    public ImageView getIconImage() {
        return imageView;
    }

    /** The Ask-AI course sheet (variant 1): its icon, title and course list. */
    public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params for that parent, while
        // attach stays false so the code below decides. parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.ask_ai_course_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView icon = root.findViewById(R.id.ivIcon);
        TextView title = root.findViewById(R.id.tvTitle);
        RecyclerView list = root.findViewById(R.id.rvCourses);
        // All three views are looked up with findViewById and checked together, so the message
        // does not say which one is missing.
        if (icon == null || title == null || list == null) {
            throw new NullPointerException("Missing required view in ask_ai_course_sheet");
        }
        // The argument order matches the variant 1 constructor: root, icon, list, then title.
        return new InfoItemBinding((ConstraintLayout) root, icon, list, title);
    }
}
