/*
 * Intercepts the back button while the test discussion view is alive and navigates along a fixed
 * action to the chapter-wise tests destination, rather than popping the back stack.
 */
package com.valmerix.ui.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;

import com.valmerix.IdRes;

/**
 * Sends the back press to the chapter-wise tests screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final NavController navController;

    public BackPressCallback(NavController navController) {
        // Passing true enables the callback at once, so it takes the back press as soon as it is
        // added to the dispatcher.
        super(true);
        this.navController = navController;
    }

    @Override
    public void handleOnBackPressed() {
        String currentDestination = navController.getCurrentDestination().getRoute();
        navController.navigate(IdRes.action_testDiscussionFragment_to_chapterWiseTestsFragment, null);
    }
}
