/*
 * Binds the views of a completion dialog layout, and the same class also serves two other layouts
 * whose roots are a FrameLayout and a RelativeLayout. Each constructor records in layoutKind which
 * shape it built, and getRoot switches on that value to cast the shared root field back to the
 * matching type. The four child fields are typed as plain View because the constructors store
 * different widget types under the same names. bind builds only the ConstraintLayout shape.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CompletionDialogBinding implements ViewBinding {
    // Tells which constructor built this binding and so which type the root has.
    public final int layoutKind;
    public final ViewGroup root;
    public final TextView tvCompletedPercent;
    /**
     * In tvNo and tvYes, a cast to TextView holds only when layoutKind is 0. The FrameLayout
     * constructor puts image views in tvDialogTitle and tvNo, and both other constructors put a
     * RelativeLayout in tvYes.
     */
    public final View tvDialogTitle;
    public final View tvNo;
    public final View tvYes;

    public CompletionDialogBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2,
                                   TextView textView3, TextView textView4) {
        this.layoutKind = 0;
        this.root = constraintLayout;
        this.tvCompletedPercent = textView;
        this.tvDialogTitle = textView2;
        this.tvNo = textView3;
        this.tvYes = textView4;
    }

    /**
     * Wraps an already inflated view, which must be the ConstraintLayout root. It checks five ids
     * in order and throws naming the first one that is absent.
     */
    public static CompletionDialogBinding bind(View view) {
        int i = IdRes.guideline;
        // The guideline must be present but is not stored; its lookup only gates the rest.
        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
            i = IdRes.tvCompletedPercent;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = IdRes.tvDialogTitle;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = IdRes.tvNo;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = IdRes.tvYes;
                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            // Always sets layoutKind to 0, so getRoot casts back to
                            // ConstraintLayout.
                            return new CompletionDialogBinding((ConstraintLayout) view, textView, textView2, textView3,
                                    textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Any value other than 0 or 1 takes the FrameLayout branch; the value 2 set by the
        // FrameLayout constructor lands there.
        switch (this.layoutKind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Sets layoutKind to 2 and maps its arguments by position onto the shared field names, with
     * the only text view going to tvCompletedPercent.
     */
    public CompletionDialogBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2,
                                   RelativeLayout relativeLayout, TextView textView) {
        this.layoutKind = 2;
        this.root = frameLayout;
        this.tvDialogTitle = imageView;
        this.tvNo = imageView2;
        this.tvYes = relativeLayout;
        this.tvCompletedPercent = textView;
    }

    /**
     * Sets layoutKind to 1. Here tvNo holds a rounded image view and tvYes a relative layout,
     * while both text views go to tvCompletedPercent and tvDialogTitle.
     */
    public CompletionDialogBinding(RelativeLayout relativeLayout, RoundedImageView roundedImageView,
                                   RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        this.layoutKind = 1;
        this.root = relativeLayout;
        this.tvNo = roundedImageView;
        this.tvYes = relativeLayout2;
        this.tvCompletedPercent = textView;
        this.tvDialogTitle = textView2;
    }
}
