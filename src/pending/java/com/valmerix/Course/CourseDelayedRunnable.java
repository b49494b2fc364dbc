package com.valmerix.Course;

import android.widget.Toast;

import com.valmerix.testModule.adapters.TestAdapter;

/**
 * Task run later and chosen by type. Type 0 does nothing.
 */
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
                Toast toast = TestAdapter.toast;
                // The shared toast may be null, and then nothing is cancelled.
                if (toast != null) {
                    toast.cancel();
                }
                break;
            }
            default:
                // If this check returns true for the class, the rest of the branch is skipped.
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.g.class)) {
                    return;
                }
                // Any Throwable here is handed to the handler below instead of propagating.
                try {
                    com.facebook.appevents.g.e_3 = null;
                    String ignored = com.facebook.appevents.j.c_3;
                    // Under EXPLICIT_ONLY the TIMER call is skipped, but e_3 is still cleared.
                    if (com.facebook.appevents.AppEventsLogger.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                        com.facebook.appevents.g.d(com.facebook.appevents.m.TIMER);
                    }
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.g.class);
                }
                return;
        }
    }
}
