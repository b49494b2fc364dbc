/*
 * Binds several unrelated layouts through one class. inflate and three static bind methods each
 * look up their child views, then store the root and up to two views in firstView and secondView,
 * with a variant of 0, 1, 4 or 5. getRoot uses the variant to return root as a LinearLayout,
 * ConstraintLayout, RelativeLayout or plain ViewGroup. inflate, bindPlayStoreRating and
 * bindImageItem stop at the first missing view and throw a NullPointerException naming it;
 * bindItem has no required lookup.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class MixedLayoutBinding implements ViewBinding {
    // Which layout this binding was built from; decides the type of the root
    public final int variant;
    /**
     * Stored as ViewGroup because the factories pass both LinearLayout and ConstraintLayout roots;
     * getRoot casts it back according to variant.
     */
    public final ViewGroup root;

    public final View secondView;

    /**
     * Typed Object so that the second constructor can take null, as bindItem passes; callers must
     * check it and cast it before use.
     */
    public final Object firstView;

    /**
     * The two constructors differ in the order of their child arguments and in whether the
     * first-view parameter is an Object. Java picks between them by the static argument types,
     * which is why the factories cast their arguments.
     */
    public MixedLayoutBinding(ViewGroup root, View secondView, View firstView, int variant) {
        this.variant = variant;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
    }

    public MixedLayoutBinding(ViewGroup root, Object firstView, View secondView, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }
    @Override
    public View getRoot() {
        // Variant 4, from bindImageItem, has no case here and reaches the ConstraintLayout cast at
        // the end, which matches its root.
        switch (this.variant) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (RelativeLayout) root;
            case 5:
                return root;
        }
        return (ConstraintLayout) root;
    }

    public static MixedLayoutBinding inflate(LayoutInflater inflater) {
        int bindingId;
        // Inflated unattached with no parent; the root must be a LinearLayout for the cast in the
        // return below.
        View viewToBind = inflater.inflate(LayoutRes.bottom_sheet_filterby_category, null, false);
        bindingId = IdRes.rvFilterCategory;
        RecyclerView firstView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
        if (firstView != null) {
            bindingId = IdRes.tvExploreOtherCategory;
            View secondView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
            if (secondView != null) {
                bindingId = IdRes.tvFilterByCategory;
                TextView secondView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                if (secondView2 != null) {
                    // tvFilterByCategory must exist for this line to run, yet only the
                    // RecyclerView and the explore text are stored, in firstView and secondView.
                    return new MixedLayoutBinding((ViewGroup) (LinearLayout) viewToBind, (View) firstView, (View) secondView, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewToBind.getResources().getResourceName(bindingId)));
    }

    /**
     * Binds an existing view instead of inflating one; all four IDs must be present, and only
     * tvNotNow and tvOkay are kept.
     */
    public static MixedLayoutBinding bindPlayStoreRating(View viewToBind) {
        int bindingId;
        bindingId = IdRes.llPlayStoreRating;
        LinearLayout firstView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
        if (firstView != null) {
            bindingId = IdRes.mCardView;
            CardView secondView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
            if (secondView != null) {
                bindingId = IdRes.tvNotNow;
                View secondView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                if (secondView2 != null) {
                    bindingId = IdRes.tvOkay;
                    TextView secondView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                    if (secondView3 != null) {
                        // The (Object) cast selects the second constructor, so tvNotNow goes to
                        // firstView and tvOkay to secondView. Passed as a View, it would bind the
                        // first constructor and swap the two.
                        return new MixedLayoutBinding((ViewGroup) (LinearLayout) viewToBind, (Object) secondView2, (View) secondView3, 1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewToBind.getResources().getResourceName(bindingId)));
    }

    public static MixedLayoutBinding bindImageItem(View viewToBind) {
        int bindingId;
        bindingId = IdRes.ivImg;
        ImageView firstView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
        if (firstView != null) {
            // If the root is not a ConstraintLayout, this cast throws ClassCastException before
            // tvDesc is looked up.
            ConstraintLayout cl = ((ConstraintLayout) viewToBind);
            bindingId = IdRes.tvDesc;
            View secondView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
            if (secondView != null) {
                bindingId = IdRes.tvTitle;
                TextView secondView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                if (secondView2 != null) {
                    // root and secondView both hold the ConstraintLayout, and firstView holds the
                    // image; tvDesc and tvTitle must exist but are not kept.
                    return new MixedLayoutBinding((ViewGroup) cl, (View) firstView, (View) cl, 4);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewToBind.getResources().getResourceName(bindingId)));
    }

    /**
     * Binds the gift banner (the Learn tab's gift stub, the llGiftValmerixBanner include) as variant 5:
     * giftBannerLayout is its llGiftBanner row, or the banner's root when the row is the root.
     */
    public static MixedLayoutBinding bindItem(View viewToBind) {
        // View.findViewById, unlike findChildViewById, also returns viewToBind when viewToBind
        // itself carries the ID, and it returns null rather than throwing when nothing matches.
        View banner = viewToBind.findViewById(IdRes.llGiftBanner);
        // A null lookup falls back to viewToBind, so bindItem never throws for a missing row; the
        // (ViewGroup) cast does throw if viewToBind is not a ViewGroup.
        return new MixedLayoutBinding((ViewGroup) viewToBind, (Object) null, banner != null ? banner : viewToBind, 5);
    }

    /**
     * Returns secondView as stored, which is the banner row only for variant 5 bindings.
     */
    public View getGiftBannerLayout() {
        return secondView;
    }
}
