/*
 * Holds the views of the locked-content dialog, built along one of two paths. inflate builds it
 * from the inflated layout with tag 0 and a RelativeLayout root. The five-argument constructor
 * takes an already built card-based view set and fixes the tag at 1. getRoot casts rootLayout back
 * according to that tag. The two paths put different view classes into the same fields, so
 * contentDescriptionText and gotItText are typed as plain View.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LockedContentDialogBinding implements ViewBinding {

    public final ViewGroup rootLayout;
    public final ImageView lockIcon;
    public final TextView contentText;
    public final View contentDescriptionText;
    public final View gotItText;
    /**
     * 0 means a RelativeLayout root, 1 a CardView root, and any other value a ConstraintLayout
     * root. The value must match the real root class, or getRoot throws ClassCastException.
     */
    public final int layoutType;

    public LockedContentDialogBinding(@NonNull ViewGroup rootLayout,
                                      @NonNull ImageView lockIcon,
                                      @NonNull TextView contentText,
                                      @NonNull TextView contentDescriptionText,
                                      @NonNull TextView gotItText,
                                      int layoutType) {
        this.rootLayout = rootLayout;
        this.layoutType = layoutType;
        this.lockIcon = lockIcon;
        this.contentText = contentText;
        this.contentDescriptionText = contentDescriptionText;
        this.gotItText = gotItText;
    }

    /**
     * Parameter order differs from the first constructor, with contentText last. A
     * LottieAnimationView fits lockIcon because it is an ImageView subclass.
     */
    public LockedContentDialogBinding(@NonNull CardView rootLayout,
                                      @NonNull LottieAnimationView lockIcon,
                                      @NonNull RoundedImageView contentDescriptionText,
                                      @NonNull CardView gotItText,
                                      @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.layoutType = 1;
        this.lockIcon = lockIcon;
        this.contentText = contentText;
        this.contentDescriptionText = contentDescriptionText;
        this.gotItText = gotItText;
    }

    @NonNull
    public static LockedContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root itself.
        View rootView = inflater.inflate(LayoutRes.dialog_locked_content, null, false);

        // id is reassigned before each lookup, so the exception below names the first view whose
        // lookup returned null.
        int id = IdRes.ivlock;
        ImageView lockIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (lockIcon != null) {
            id = IdRes.tvContent;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
                id = IdRes.tvContentDescription;
                TextView contentDescriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (contentDescriptionText != null) {
                    id = IdRes.tvGotIt;
                    TextView gotItText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (gotItText != null)
                        return new LockedContentDialogBinding((RelativeLayout) rootView, lockIcon, contentText, contentDescriptionText, gotItText, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (layoutType){
            case 0:
                return (RelativeLayout)rootLayout;
            case 1:
                return (CardView)rootLayout;
        }
        // Reached for any tag other than 0 or 1. Neither inflate nor the five-argument constructor
        // sets such a tag, so only a caller of the first constructor can reach it.
        return (ConstraintLayout)rootLayout;
    }
}
