package com.valmerix.fragment;

import android.view.View;

/** "Attempt a test" on the empty attempted list: switches back to the unattempted tests. */
public final class ErrorDismissListener implements View.OnClickListener {
    public final UnAttemptedTestFragment fragment;

    public ErrorDismissListener(UnAttemptedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.binding.tvUnattempted.performClick();
    }
}
