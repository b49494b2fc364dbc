package com.valmerix.testModule.adapters;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Kind 0 cancels the shared toast. Kind 1 persists the queued app events and starts a new
 * collection. Any other kind enables suggested events.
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
            if (QuestionPagerAdapter.Companion.getCurrentToast() != null) {
                QuestionPagerAdapter.Companion.getCurrentToast().cancel();
            }
        } else if (i == 1) {
            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue.class)) {
                try {
                    // The queue keeps its collection private in facebook-core 17: persistToDisk()
                    // stores it and replaces it with a new one.
                    com.facebook.appevents.AppEventQueue.persistToDisk();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, com.facebook.appevents.AppEventQueue.class);
                }
            }
        } else if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.ModelManager.class)) {
            try {
                com.facebook.appevents.suggestedevents.SuggestedEventsManager.enable();
            } catch (Throwable th2) {
                CrashShieldHandler.handleThrowable(th2, com.facebook.appevents.ml.ModelManager.class);
            }
        }
    }
}
