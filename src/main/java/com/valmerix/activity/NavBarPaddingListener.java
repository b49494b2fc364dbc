package com.valmerix.activity;

import android.view.View;

/** Pads the bottom of the view by the system insets while the navigation bar is visible */
public final class NavBarPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
        @Override
        public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
            androidx.core.view.WindowInsetsCompat insets = windowInsets;
            androidx.core.graphics.Insets navigationBars = insets.getInsets(519);
            boolean hasNavigationBar = insets.isVisible(2);
            // Only the bottom padding follows the navigation bar. Left, top and right padding are
            // reset to 0.
            view.setPadding(
                    0,
                    0,
                    0,
                    hasNavigationBar ? navigationBars.bottom : 0
            );
            return windowInsets;
        }
    }
