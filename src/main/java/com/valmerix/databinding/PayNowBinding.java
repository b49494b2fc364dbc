/*
 * Wraps several layouts in two View slots plus a variant that getRoot uses to cast the root.
 * Variant 0 is the incorrect-test dialog, 2 is a pay-now layout with a VPA field, and 3 is a
 * shimmer loading layout; a caller of the general constructor may also pass 1. Three static
 * factories either bind an existing tree or inflate a layout. Each looks up its required child IDs
 * in a fixed order and throws naming the first one missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PayNowBinding implements ViewBinding {
    public final ViewGroup rootLayout;
    /**
     * These slots hold different widgets per factory. In bind they are the pay button and the VPA
     * EditText, in bindShimmer the quotes TextView and the ShimmerFrameLayout, and in
     * inflateIncorrectTest the attempt-test and view-solutions texts.
     */
    public final View payNowButton;
    public final View shimmerLayout;

    // Which layout this binding wraps; decides the root's type.
    public final int variant;

    /**
     * The caller's variant must match the root's class as getRoot expects: LinearLayout for 0,
     * RelativeLayout for 1 and 2. Otherwise getRoot throws ClassCastException.
     */
    public PayNowBinding(ViewGroup rootLayout, View view, TextView textView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.payNowButton = view;
        this.shimmerLayout = textView;
    }

    /**
     * Fixes variant 3. Compared with the other constructor the slots are swapped: the TextView
     * goes to payNowButton and the shimmer view to shimmerLayout.
     */
    public PayNowBinding(LinearLayout rootLayout, ShimmerFrameLayout shimmerFrameLayout, TextView textView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.payNowButton = textView;
    }

    @Override
    public final View getRoot() {
        // Variants 0, 3 and any unknown value cast to LinearLayout, and 1 and 2 cast to
        // RelativeLayout.
        switch (variant) {
            case 0:
                return (LinearLayout) rootLayout;
            case 1:
                return (RelativeLayout) rootLayout;
            case 2:
                return (RelativeLayout) rootLayout;
            case 3:
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Requires button_pay_now, tvVPALabel and vpa in that order. The root must be a
     * RelativeLayout, since it is cast before variant 2 is built.
     */
    public static PayNowBinding bind(View rootLayout) {
        int id = IdRes.button_pay_now;
        TextView buttonPayNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
        if (buttonPayNow != null) {
            id = IdRes.tvVPALabel;
            TextView tvVPALabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
            if (tvVPALabel != null) {
                id = IdRes.vpa;
                EditText et_vpa = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
                if (et_vpa != null) {
                    return new PayNowBinding((RelativeLayout) rootLayout, buttonPayNow, et_vpa, 2);
                }
            }
        }
        // id holds the lookup that failed, so the message names the first missing child. For
        // example, if the two texts exist but the EditText does not, it names the vpa ID.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Needs shimmerFrameLayout and then tvQuotes, under a root that must be a LinearLayout for the
     * cast in the return.
     */
    public static PayNowBinding bindShimmer(View rootLayout) {
        int id2 = IdRes.shimmerFrameLayout;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id2);
        if (shimmerFrameLayout != null) {
            id2 = IdRes.tvQuotes;
            TextView tvQuotes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id2);
            if (tvQuotes != null) {
                return new PayNowBinding((LinearLayout) rootLayout, shimmerFrameLayout, tvQuotes);
            }
        }
        String missingId = rootLayout.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Inflates dialog_incorrect_test with a null parent and attachToRoot false, so the returned
     * root has no parent and the caller must attach it.
     */
    public static PayNowBinding inflateIncorrectTest(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_incorrect_test, null, false);
        int id = IdRes.tvAttemptTest;
        TextView tvAttemptTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (tvAttemptTest != null) {
            id = IdRes.tvDialogTitle;
            TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvDialogTitle != null) {
                id = IdRes.tvMessage;
                TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (tvMessage != null) {
                    id = IdRes.tvViewSolutions;
                    TextView tvViewSolutions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (tvViewSolutions != null) {
                        // Builds variant 0, so the inflated root must be a LinearLayout both for
                        // this cast and for getRoot.
                        return new PayNowBinding((LinearLayout) root, tvAttemptTest, tvViewSolutions, 0);
                    }
                }
            }
        }
        // On failure no binding is returned and the inflated tree is dropped, and the message uses
        // the inflated root's resources to name the ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
