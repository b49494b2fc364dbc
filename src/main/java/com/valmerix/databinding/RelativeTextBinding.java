/*
 * Holds a RelativeLayout root and two TextViews, with no inflate method of its own, and also
 * exposes the second TextView as proceedButton, so both fields always refer to the same view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    /** secondText under the name the leave-category screen's check listener reads. */
    public final TextView proceedButton;

    public RelativeTextBinding(RelativeLayout rootLayout, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = this.proceedButton = secondText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
