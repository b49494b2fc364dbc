/*
 * Rx error consumer that logs the fixed "Er_atmptTest" event, with no parameters, for every error
 * it receives.
 */
package com.valmerix.activity;

import io.reactivex.rxjava3.functions.Consumer;

public final class NewCourseErrorConsumer implements Consumer {
    public final JoinNewCourseActivity activity;

    public NewCourseErrorConsumer(JoinNewCourseActivity joinNewCourseActivity) {
        this.activity = joinNewCourseActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws Throwable {
        Throwable th = (Throwable) obj;
        this.activity.firebaseAnalytics.logEvent("Er_atmptTest", null);
    }
}
