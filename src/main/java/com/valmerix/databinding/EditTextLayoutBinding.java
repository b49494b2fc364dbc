/*
 * Groups a RelativeLayout root, its EditText and a nested PlanDialogBinding for an included
 * layout. getRoot returns only the RelativeLayout, so views inside the include are reached through
 * paymentInclude.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class EditTextLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final EditText editText;
    public final PlanDialogBinding paymentInclude;

    public EditTextLayoutBinding(RelativeLayout rootLayout, EditText editText,
            PlanDialogBinding paymentInclude) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.paymentInclude = paymentInclude;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
