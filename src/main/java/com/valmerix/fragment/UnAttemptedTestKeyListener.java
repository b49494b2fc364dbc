/*
 * Handles the back key for the unattempted-test fragment. Releasing back while the overlay is
 * visible closes it and toggles the chapters through the static callback. Otherwise the press is
 * forwarded to the fragment's activity.
 */
package com.valmerix.fragment;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

public final class UnAttemptedTestKeyListener implements View.OnKeyListener {
    public final UnAttemptedTestFragment fragment;

    public UnAttemptedTestKeyListener(UnAttemptedTestFragment unAttemptedTestFragment) {
        this.fragment = unAttemptedTestFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        UnAttemptedTestFragment unAttemptedTestFragment = this.fragment;
        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so every other key or action returns false.
        if (keyEvent.getAction() != 1 || i != 4) {
            return false;
        }
        unAttemptedTestFragment.binding.overlayLayout.getVisibility();
        // 0 is View.VISIBLE; the chapter toggle runs only when the static callback is set.
        if (unAttemptedTestFragment.binding.overlayLayout.getVisibility() == 0) {
            unAttemptedTestFragment.binding.overlayLayout.setVisibility(View.GONE);
            if (UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.toggleChapters();
        } else {
            ComponentActivity componentActivity = unAttemptedTestFragment.activity;
            if (componentActivity != null) {
                componentActivity.onBackPressed();
            }
        }
        // Every back release is consumed, even when activity is null and nothing happens.
        return true;
    }
}
