package com.valmerix.activity;

import android.view.View;

/** Pads the bottom of the view by the system insets while the navigation bar is visible */
public final class NavBarPaddingListener implements androidx.core.view.t {
        @Override
        public androidx.core.view.h0 g(View view, androidx.core.view.h0 windowInsets) {
            androidx.core.view.h0.m insets = windowInsets.a_4;
            androidx.core.graphics.b navigationBars = insets.g(519);
            boolean hasNavigationBar = insets.q(2);
            // Only the bottom padding follows the navigation bar. Left, top and right padding are
            // reset to 0.
            view.setPadding(
                    0,
                    0,
                    0,
                    hasNavigationBar ? navigationBars.d : 0
            );
            return windowInsets;
        }
    }
