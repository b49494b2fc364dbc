package com.valmerix.testModule.adapters;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Kind 0 cancels the shared toast. Kind 1 passes on the current c_3 before replacing it with a new
 * d. Any other kind runs suggestedevents.d.a.
 */
public final class FbEventsRunnable implements Runnable {
    public final int kind;

    public FbEventsRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            if (QuestionPagerAdapter.currentToast != null) {
                QuestionPagerAdapter.currentToast.cancel();
            }
        } else if (i == 1) {
            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.g.class)) {
                try {
                    com.facebook.appevents.h.b(com.facebook.appevents.g.c_3);
                    // The replacement happens only after h.b returns. If h.b throws, c_3 keeps its
                    // old value.
                    com.facebook.appevents.g.c_3 = new com.facebook.appevents.d();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, com.facebook.appevents.g.class);
                }
            }
        } else if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.c.class)) {
            try {
                com.facebook.appevents.suggestedevents.d.a();
            } catch (Throwable th2) {
                CrashShieldHandler.handleThrowable(th2, com.facebook.appevents.ml.c.class);
            }
        }
    }
}
