package com.valmerix.testModule.adapters;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Kind 0 cancels the shared toast. Any other kind loads models through the Facebook SDK.
 */
public final class FbModelStoreRunnable implements Runnable {
    public final int kind;

    public FbModelStoreRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (QuestionPagerAdapter.Companion.getCurrentToast() != null) {
                    QuestionPagerAdapter.Companion.getCurrentToast().cancel();
                    return;
                }
                return;
            default:
                // The whole load is skipped while the crash shield marks this class as crashing.
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        // facebook-core 17 keeps the model store's fetch and registration private:
                        // enable() reads the stored models (refetched when older than three days,
                        // missing or with model requests off) and enables them, off the UI thread.
                        ModelManager.enable();
                    } catch (Throwable th2) {
                        // Throwables are passed to the crash shield.
                        CrashShieldHandler.handleThrowable(th2, ModelManager.class);
                    }
                }
                return;
        }
    }
}
