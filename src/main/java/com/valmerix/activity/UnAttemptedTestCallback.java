package com.valmerix.activity;

/**
 * The unattempted-tests screen's purchase follow-up: the screen whose user info is fetched again
 * once the transaction's flags arrive (GetSignInIntent.TaskRunnable kind 3).
 */
public final class UnAttemptedTestCallback {
    public final UnAttemptedTestActivity activity;

    public UnAttemptedTestCallback(UnAttemptedTestActivity activity) {
        this.activity = activity;
    }
}
