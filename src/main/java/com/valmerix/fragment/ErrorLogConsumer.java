/*
 * An RxJava consumer that ignores the emitted value and logs the analytics event "Er_atmptTest"
 * through the ExploreCourseFragment's analytics field.
 */
package com.valmerix.fragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final ExploreCourseFragment fragment;

    public ErrorLogConsumer(ExploreCourseFragment exploreCourseFragment) {
        fragment = exploreCourseFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws Throwable {
        fragment.analytics.logEvent("Er_atmptTest", null);
    }
}
