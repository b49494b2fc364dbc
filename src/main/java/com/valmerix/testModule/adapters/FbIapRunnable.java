package com.valmerix.testModule.adapters;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Kind 0 cancels the shared toast. Any other kind enables the integrity manager. (The SDK's
 * purchase-logging case, kind 1, reads the SDK's private billing object and logger, has no public
 * form in facebook-core 17 and is constructed by no code of the app, so it stays out.)
 */
public final class FbIapRunnable implements Runnable {
    public final int kind;

    public FbIapRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.ModelManager.class)) {
                try {
                    // facebook-core 17 keeps the integrity flags private: enable() turns the
                    // manager on and reads its sample gatekeeper.
                    com.facebook.appevents.integrity.IntegrityManager.enable();
                } catch (Throwable th4) {
                    CrashShieldHandler.handleThrowable(th4, com.facebook.appevents.ml.ModelManager.class);
                }
            }
        } else if (QuestionPagerAdapter.Companion.getCurrentToast() != null) {
            QuestionPagerAdapter.Companion.getCurrentToast().cancel();
        }
    }
}
