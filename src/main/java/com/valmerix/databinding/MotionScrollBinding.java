/*
 * Checks that a MotionLayout contains its scrollable content, header and other-option children,
 * and passes each to its own binding class's bind. It keeps only the MotionLayout itself, which
 * getRoot returns with its specific type.
 */
package com.valmerix.databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class MotionScrollBinding implements ViewBinding {
    public final MotionLayout rootView;

    public MotionScrollBinding(MotionLayout motionLayout) {
        this.rootView = motionLayout;
    }

    public static MotionScrollBinding bind(View view) {
        int i = R.id.contentScrollable;
        // The nested bind results are discarded; each lookup only has to succeed for the chain to
        // continue.
        View contentView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentScrollable);
        if (contentView != null) {
            TtsPlayerLeaveBinding.bind(contentView);
            i = R.id.header;
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header);
            if (headerView != null) {
                DocumentViewerBinding.bind(headerView);
                // The cast happens before otherOption is checked, so a root that is not a
                // MotionLayout fails here with ClassCastException.
                MotionLayout motionLayout = (MotionLayout) view;
                i = R.id.otherOption;
                View otherOptionView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.otherOption);
                if (otherOptionView != null) {
                    DocViewerBinding.bind(otherOptionView);
                    return new MotionScrollBinding(motionLayout);
                }
            }
        }
        // i names the first missing child, for example header if contentScrollable exists but
        // header does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final MotionLayout getRoot() {
        return this.rootView;
    }
}
