/*
 * Binds a LinearLayout root whose one required child, id tvQuotes, is kept as dividerView. bind
 * throws a NullPointerException naming that id when the child is missing.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class QuotesBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootLayout;
    public final View dividerView;
    /** dividerView under the name the chat list's loading row reads (it holds the ProgressBar there). */
    public final View progressBar;

    public QuotesBinding(LinearLayout rootLayout, View dividerView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.progressBar = dividerView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public static QuotesBinding bind(View rootView) {
        int id = IdRes.tvQuotes;
        TextView dividerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            // bind always passes variant 1, yet getRoot returns rootLayout for any variant, so the
            // value does not change the root. rootView must be a LinearLayout or this cast throws.
            return new QuotesBinding((LinearLayout) rootView, dividerView, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
