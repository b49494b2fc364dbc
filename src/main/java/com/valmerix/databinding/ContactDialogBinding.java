/*
 * Wraps three unrelated layouts in one binding type, with layoutVariant recording which one was
 * bound and getRoot casting the shared root back to that layout's class. Each factory looks up its
 * required child views by id in a fixed order and keeps some of them in the generic fields
 * tvTitle, tvMessage and tvOkay. If an id is not found, the factory throws NullPointerException
 * naming the first missing id. The same field therefore holds different widgets per variant, so a
 * reader must know which factory built the instance. The variant 2 row is read through
 * getIconView, getPrimaryText and getSecondaryText.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class ContactDialogBinding implements ViewBinding {
    // Selects which of the bound layouts this instance wraps.
    public final int layoutVariant;
    public final ViewGroup rootView;
    /**
     * Holds the tvMessage view in variant 0, tvGroupAdmin in variant 2 and tvLearnEarn in variant
     * 3.
     */
    public final Object tvMessage;
    /**
     * Holds the tvOkay view in variant 0, tvUserName in variant 2 and tvShareCode in variant 3.
     */
    public final View tvOkay;
    /**
     * Typed Object because the widget differs by variant: the tvTitle view in variant 0, the
     * ivUserImage image in variant 2, and the ConstraintLayout root itself in variant 3.
     */
    public final Object tvTitle;

    /**
     * The variant comes first here and the View parameter lands in tvOkay, not tvTitle. Java tells
     * the two constructors apart by where the int sits. inflate(LayoutInflater) uses this one with
     * variant 0.
     */
    public ContactDialogBinding(int i, View view, ViewGroup viewGroup, Object obj, Object obj2) {
        this.layoutVariant = i;
        this.rootView = viewGroup;
        this.tvMessage = obj;
        this.tvOkay = view;
        this.tvTitle = obj2;
    }

    /**
     * Binds an already inflated view as variant 3. The guideline and tvLikeToUSe are only checked
     * for presence and are not kept. i is reassigned before every lookup, so the exception names
     * the first missing id. For example, if tvLikeToUSe is absent, the guideline and tvLearnEarn
     * lookups have passed, i holds IdRes.tvLikeToUSe, and its resource name is appended to the
     * message.
     */
    public static ContactDialogBinding bind(View view) {
        int i = IdRes.guideline;
        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
            // This cast runs only after the guideline is found; a root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = IdRes.tvLearnEarn;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = IdRes.tvLikeToUSe;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                    i = IdRes.tvShareCode;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        // The root is passed twice, so it becomes both rootView and tvTitle.
                        return new ContactDialogBinding(constraintLayout, constraintLayout, textView, textView3, 3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ContactDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the result is a detached tree whose
        // root must be a LinearLayout for the cast at the return. The instance is variant 0.
        View inflate = layoutInflater.inflate(LayoutRes.dialog_dynamic_test_demo, null, false);
        int i = IdRes.tvMessage;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = IdRes.tvOkay;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (textView2 != null) {
                i = IdRes.tvTitle;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView3 != null) {
                    return new ContactDialogBinding(0, textView2, (LinearLayout) inflate, textView, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static ContactDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is passed so the root's layout params can be generated from it; attachToRoot
        // false leaves attaching to the caller.
        View inflate = layoutInflater.inflate(LayoutRes.item_group_chat_contact_list, viewGroup, false);
        int i = IdRes.ivUserImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = IdRes.tvGroupAdmin;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = IdRes.tvUserName;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    return new ContactDialogBinding((LinearLayout) inflate, imageView, textView, textView2, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Each case casts rootView to the class its factory stored, so a root of the wrong class
        // for the given variant throws ClassCastException here. Variant 3, built by bind, falls to
        // the default case.
        switch (layoutVariant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (DrawerLayout) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /** Variant 2 (a group member or saved item row) under the names its adapters read: picture, label, name. */
    public final View getIconView() {
        return (View) this.tvTitle;
    }

    /**
     * The tvGroupAdmin text in variant 2.
     */
    public final View getPrimaryText() {
        return (View) this.tvMessage;
    }

    /**
     * The tvUserName text in variant 2.
     */
    public final View getSecondaryText() {
        return this.tvOkay;
    }

    /**
     * Another name for the two-argument inflate, returning the same variant 2 binding.
     */
    public static ContactDialogBinding inflateContact(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return inflate(layoutInflater, viewGroup);
    }

    /**
     * The variant comes last here; the View goes to tvTitle and the two TextViews to tvMessage and
     * tvOkay in that order.
     */
    public ContactDialogBinding(ViewGroup viewGroup, View view, TextView textView, TextView textView2, int i) {
        this.layoutVariant = i;
        this.rootView = viewGroup;
        this.tvTitle = view;
        this.tvMessage = textView;
        this.tvOkay = textView2;
    }
}
