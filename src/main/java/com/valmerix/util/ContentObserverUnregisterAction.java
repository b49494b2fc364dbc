/*
 * A Kotlin Function0 that unregisters the given ChangeObserver from the content resolver of the
 * activity the ScreenshotDetectionDelegate holds, returning Unit so Kotlin callers can run it as a
 * cleanup lambda.
 */
package com.valmerix.util;

import android.app.Activity;
import android.content.ContentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentObserverUnregisterAction implements Function0<Unit> {
    public final ScreenshotDetectionDelegate holder;
    public final ContentObserverHost.ChangeObserver observer;

    public ContentObserverUnregisterAction(ScreenshotDetectionDelegate holder, ContentObserverHost.ChangeObserver observer) {
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public Unit invoke() {
        Activity activity = holder.activityRef.get();
        // With no activity, or no resolver, the call does nothing and still returns Unit.
        if (activity != null) {
            ContentResolver resolver = activity.getContentResolver();
            if (resolver != null) {
                resolver.unregisterContentObserver(observer);
            }
        }
        return Unit.INSTANCE;
    }
}
