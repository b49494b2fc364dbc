package com.valmerix.ui.fragments;

import androidx.activity.H;
import androidx.navigation.y;

import com.valmerix.IdRes;

/**
 * Sends the back press to the chapter-wise tests screen.
 */
public final class BackPressCallback extends H {
    public final y navController;

    public BackPressCallback(y navController) {
        // Enabled from construction, so it handles every back press while registered.
        super(true);
        this.navController = navController;
    }

    @Override
    public void b() {
        String currentDestination = navController.b().f;
        // Always takes this action, whatever the current destination.
        navController.c(IdRes.action_testDiscussionFragment_to_chapterWiseTestsFragment, null);
    }
}
