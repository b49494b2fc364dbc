/*
 * A Runnable whose run() acts by type code. Code 0 does nothing. Code 1 cancels the toast
 * currently held by QuestionPagerAdapter. Any other code asks the Facebook app-events queue to
 * flush. The flush branch is guarded by the SDK's crash-shield helper: it returns early when the
 * queue class is flagged as crashing, and any Throwable is handed to that helper instead of
 * propagating.
 */
package com.valmerix.Course;

import android.widget.Toast;

import com.valmerix.testModule.adapters.QuestionPagerAdapter;

public final class CourseDelayedRunnable implements Runnable {
    // Selects which task this runnable performs.
    public final int type;

    public CourseDelayedRunnable(int i) {
        this.type = i;
    }

    private final void noOp() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                break;
            case 1: {
                Toast toast = QuestionPagerAdapter.Companion.getCurrentToast();
                // No toast may be on screen; null means there is nothing to cancel.
                if (toast != null) {
                    toast.cancel();
                }
                break;
            }
            default:
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue.class)) {
                    return;
                }
                try {
                    // The queue's own scheduled-flush reference is cleared by the SDK itself.
                    Object ignored = com.facebook.appevents.AppEventsLogger.Companion;
                    // Under EXPLICIT_ONLY the TIMER call is skipped.
                    if (com.facebook.appevents.AppEventsLogger.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                        com.facebook.appevents.AppEventQueue.flushAndWait(com.facebook.appevents.FlushReason.TIMER);
                    }
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.AppEventQueue.class);
                }
                return;
        }
    }
}
