/*
 * Rx error consumer that turns a failed explore-categories request into one analytics event,
 * "Er_ExploreScreenCategories", carrying the error message.
 */
package com.valmerix.fragment;

import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs a failed explore-categories request before the fallback takes over. */
public final class ExploreErrorLogger implements Consumer<Throwable> {
    public final ExploreCourseFragment fragment;
    public final int kind;

    public ExploreErrorLogger(ExploreCourseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Bundle bundle = new Bundle();
        // String.valueOf turns a null message into the text "null", so the bundle always gets a
        // string.
        bundle.putString("error", String.valueOf(throwable.getMessage()));
        fragment.analytics.logEvent("Er_ExploreScreenCategories", bundle);
    }
}
