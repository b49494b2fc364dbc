package com.valmerix.fragment;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs a failed attempted-tests call of the unattempted-tests screen; the stream then goes on empty. */
public final class TestItemActionHandler implements Consumer<Throwable> {
    public final UnAttemptedTestFragment fragment;

    public TestItemActionHandler(UnAttemptedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("UnAttemptedTestFragment", "getAttemptedTest failed", error);
    }
}
