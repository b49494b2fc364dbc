/*
 * Inflates a logout bottom sheet and holds its ConstraintLayout root and five child views,
 * throwing a NullPointerException that names the first required child it cannot find. The same
 * fields serve two layouts. In variant 1, the one inflate builds, the children are an image and
 * text views. In variant 0 they are radio buttons and a radio group. Both roots are
 * ConstraintLayouts, so getRoot returns root for either variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class LogoutBottomSheetBinding implements ViewBinding {
    // Which layout this binding was built from
    public final int variant;
    public final ConstraintLayout root;

    /**
     * Typed View rather than ImageView, as stayLoggedInButton is, so that the RadioButton or
     * RadioGroup of variant 0 fits; callers must cast before any type-specific call.
     */
    public final View centerIcon;
    public final TextView logoutTitle;
    public final TextView logoutDescription;
    public final TextView logoutConfirmText;
    public final View stayLoggedInButton;

    public LogoutBottomSheetBinding(ConstraintLayout root, ImageView centerIcon, TextView logoutTitle, TextView logoutDescription, TextView logoutConfirmText, TextView stayLoggedInButton) {
        this.variant = 1;
        this.root = root;
        this.centerIcon = centerIcon;
        this.logoutTitle = logoutTitle;
        this.logoutDescription = logoutDescription;
        this.logoutConfirmText = logoutConfirmText;
        this.stayLoggedInButton = stayLoggedInButton;
    }

    /**
     * The argument order differs from the field order: the RadioGroup, given fifth, fills
     * stayLoggedInButton, and the last RadioButton fills logoutConfirmText.
     */
    public LogoutBottomSheetBinding(ConstraintLayout root, RadioButton centerIcon, RadioButton logoutTitle, RadioButton logoutDescription, RadioGroup stayLoggedInButton, RadioButton logoutConfirmText) {
        this.variant = 0;
        this.root = root;
        this.centerIcon = centerIcon;
        this.logoutTitle = logoutTitle;
        this.logoutDescription = logoutDescription;
        this.stayLoggedInButton = stayLoggedInButton;
        this.logoutConfirmText = logoutConfirmText;
    }
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return root;
        }
        return root;
    }

    public static LogoutBottomSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back unattached and its XML
        // root layout params are not applied, so whoever shows the sheet has to add it.
        View viewToBind = inflater.inflate(LayoutRes.logout_bottomsheet, null, false);
        // bindingId holds the ID of the lookup in progress, so when a lookup returns null the
        // throw below names that view. For example, if tvLogoutDes is missing, the message ends in
        // that resource's name.
        int bindingId = IdRes.ivCenterIcon;
        ImageView centerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
        if (centerIcon != null) {
            bindingId = IdRes.tvLogout;
            TextView logoutTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
            if (logoutTitle != null) {
                bindingId = IdRes.tvLogoutDes;
                View secondView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                if (secondView1 != null) {
                    bindingId = IdRes.tvLogoutForSure;
                    View secondView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                    if (secondView2 != null) {
                        bindingId = IdRes.tvStayLogin;
                        TextView stayLoggedInButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToBind, bindingId);
                        if (stayLoggedInButton != null) {
                            // Reached only when all five lookups succeed; the root cast throws
                            // ClassCastException if the layout root is not a ConstraintLayout.
                            return new LogoutBottomSheetBinding((ConstraintLayout) viewToBind, centerIcon, logoutTitle, (TextView) secondView1, (TextView) secondView2, stayLoggedInButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewToBind.getResources().getResourceName(bindingId)));
    }
}
