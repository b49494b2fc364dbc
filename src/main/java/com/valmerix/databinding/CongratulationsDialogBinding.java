/*
 * Wraps several dialog layouts in one view-binding type, with the int variant deciding how the
 * three generic view slots and the root are read. Each static factory inflates its layout, looks
 * up the views it needs, and passes them in a fixed order to a constructor along with a variant
 * number: 2 for the class congratulations dialog, 3 for the single-button dialog and 9 for the
 * confirm dialog. The four-argument constructor builds variant 0. The getters and getRoot cast the
 * shared Object slots back to whatever type that variant stored, so callers must use the accessors
 * that match the factory they called.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;

public final class CongratulationsDialogBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    /**
     * Root of the layout. Its concrete class depends on variant, and getRoot casts it to match:
     * RelativeLayout for 2, LinearLayout for 3 and 9.
     */
    public final ViewGroup rootView;
    /**
     * Untyped slots filled in order by the constructors. For variant 2 they hold tvClassName,
     * tvGotoGroup and tvTitle; for 3, tvDialogTitle, tvMessage and tvYes; for 9, tvDialogTitle,
     * tvDialogMessage and btnOk.
     */
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    /** The congratulations variant's class name, message and go-to-group views, under the names the class-join reply reads. */
    public TextView title, description, ok;

    /**
     * General constructor used by the factories. The caller must pass views whose types match what
     * this variant's accessors will later cast them to.
     */
    public CongratulationsDialogBinding(ViewGroup rootView, Object firstView, Object secondView, Object thirdView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        // Only variant 2 fills the named fields; for every other variant title, ok and description
        // stay null. For example, the congratulations factory passes (tvClassName, tvGotoGroup,
        // tvTitle), so title is tvClassName, ok is tvGotoGroup and description is tvTitle.
        if (variant == 2) {
            this.title = (TextView) firstView; this.ok = (TextView) secondView; this.description = (TextView) thirdView;
        }
    }

    /** The congratulations dialog, as the class-join reply inflates it. */
    public static CongratulationsDialogBinding inflate(LayoutInflater layoutInflater) {
        // Delegates, so the one-argument inflate always yields variant 2.
        return inflateCongratulationsDialog(layoutInflater);
    }

    public static CongratulationsDialogBinding inflateCongratulationsDialog(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which the constructor call casts to RelativeLayout.
        View view = layoutInflater.inflate(R.layout.dialog_class_congratulations_dialog, (ViewGroup) null, false);
        // i always holds the id being checked, so the exception below names the first missing
        // view. If llButtonLayout is present but tvClassName is absent, i equals R.id.tvClassName
        // when the throw runs, and no later id is tried.
        int i = R.id.llButtonLayout;
        // llButtonLayout must exist but is only checked and is not stored in the binding.
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llButtonLayout);
        if (linearLayout != null) {
            i = R.id.tvClassName;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvClassName);
            if (textView != null) {
                i = R.id.tvGotoGroup;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvGotoGroup);
                if (textView2 != null) {
                    i = R.id.tvTitle;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (textView3 != null) {
                        // The slot order is tvClassName, tvGotoGroup, tvTitle, and the getters at
                        // the end rely on that order.
                        return new CongratulationsDialogBinding((RelativeLayout) view, textView, textView2, textView3, 2);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the id held in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds variant 3. Its named fields stay null, so its views are read through
     * getTvDialogTitle, getTvDialogMessage and getBtnOk, which return tvDialogTitle, tvMessage and
     * tvYes.
     */
    public static CongratulationsDialogBinding inflateSingleButtonDialog(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_single_button, (ViewGroup) null, false);
        int i = R.id.tvDialogTitle;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDialogTitle);
        if (textView != null) {
            i = R.id.tvMessage;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMessage);
            if (textView2 != null) {
                i = R.id.tvYes;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvYes);
                if (textView3 != null) {
                    return new CongratulationsDialogBinding((LinearLayout) view, textView, textView2, textView3, 3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The confirm dialog's cancel button (variant 9 only). */
    public TextView cancelView;

    /** Variant 9: a confirm dialog (title, message, OK and cancel), e.g. removing a group member. */
    public static CongratulationsDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so inflate returns the dialog's own root rather than
        // parent. The view is then attached by hand only when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.chat_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // These lookups use findViewById with no presence check, so a missing id leaves its slot
        // null instead of throwing as the other factories do.
        CongratulationsDialogBinding binding = new CongratulationsDialogBinding((LinearLayout) view,
                view.findViewById(R.id.tvDialogTitle), view.findViewById(R.id.tvDialogMessage), view.findViewById(R.id.btnOk), 9);
        // Set after construction because the constructor has only three view slots; cancelView
        // stays null for every other variant.
        binding.cancelView = view.findViewById(R.id.tvCancel);
        return binding;
    }

    /**
     * Returns the first slot cast to TextView. It is tvDialogTitle for variants 3 and 9, and for
     * variant 2 it is tvClassName.
     */
    public final TextView getTvDialogTitle() {
        return (TextView) this.firstView;
    }

    /**
     * The second slot: tvMessage for variant 3, tvDialogMessage for 9, tvGotoGroup for 2.
     */
    public final TextView getTvDialogMessage() {
        return (TextView) this.secondView;
    }

    /**
     * The third slot: tvYes for variant 3, btnOk for 9, tvTitle for 2.
     */
    public final TextView getBtnOk() {
        return (TextView) this.thirdView;
    }

    /**
     * Null unless the binding came from the three-argument inflate.
     */
    public final TextView getTvCancel() {
        return cancelView;
    }

    @Override
    public final View getRoot() {
        // Each case only narrows the declared type; every branch returns the same rootView object,
        // and variant 9 falls to default.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (RelativeLayout) this.rootView;
            case 2:
                return (RelativeLayout) this.rootView;
            case 3:
                return (LinearLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (RelativeLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (CardView) this.rootView;
            case 8:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * Builds variant 0. The slots do not follow the parameter order: firstView gets the second
     * LinearLayout, secondView the ImageView and thirdView the ViewPager.
     */
    public CongratulationsDialogBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ViewPager viewPager) {
        this.variant = 0;
        this.rootView = linearLayout;
        this.secondView = imageView;
        this.firstView = linearLayout2;
        this.thirdView = viewPager;
    }

    // The congratulations dialog (variant 2) under the names JoinClassResolver gives its views.

    /** [tvClassName] */
    public TextView getSecondaryView() {
        // Same slot as getTvDialogTitle and as the title field, so all three return one view.
        return (TextView) firstView;
    }

    /** [tvTitle] */
    public TextView getViewPager() {
        // Same slot and view as description.
        return (TextView) thirdView;
    }

    /** [tvGotoGroup] */
    public View getImageView() {
        // Same slot and view as ok, returned as a plain View.
        return (View) secondView;
    }
}
