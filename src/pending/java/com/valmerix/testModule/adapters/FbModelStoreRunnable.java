package com.valmerix.testModule.adapters;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import org.json.JSONObject;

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
                if (QuestionPagerAdapter.currentToast != null) {
                    QuestionPagerAdapter.currentToast.cancel();
                    return;
                }
                return;
            default:
                // The whole load is skipped while the crash shield marks this class as crashing.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.c.class)) {
                    try {
                        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String string = sharedPreferences.getString("models", null);
                        // A missing or empty stored string becomes an empty object, which forces a
                        // fetch below.
                        JSONObject models = (string == null || string.length() == 0) ? new JSONObject() : new JSONObject(string);
                        long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                        boolean modelRequestEnabled = FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest);
                        com.facebook.appevents.ml.c modelStore = com.facebook.appevents.ml.c.a_4;
                        // Stored models are reused while they are less than three days old
                        boolean fetchModels = true;
                        // If any of these checks fails, fetchModels stays true. That happens when
                        // the feature is off, nothing is stored, the timestamp is 0, or the store
                        // is marked crashing.
                        if (modelRequestEnabled && models.length() != 0
                                && !CrashShieldHandler.isObjectCrashing(modelStore) && requestTimestamp != 0L) {
                            try {
                                // 259200000 ms is 72 hours.
                                if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                    fetchModels = false;
                                }
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(th, modelStore);
                            }
                        }
                        if (fetchModels) {
                            models = modelStore.c();
                            // A null fetch leaves the stored models untouched and skips a and b.
                            if (models == null) {
                                return;
                            }
                            // The timestamp is saved together with the models so that the next
                            // run's age check measures from this fetch.
                            sharedPreferences.edit().putString("models", models.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        }
                        modelStore.a(models);
                        modelStore.b();
                        return;
                    } catch (Exception e) {
                        // Failures while loading the models are ignored
                    } catch (Throwable th2) {
                        // Throwables that are not Exceptions are passed to the crash shield.
                        CrashShieldHandler.handleThrowable(th2, com.facebook.appevents.ml.c.class);
                    }
                }
                return;
        }
    }
}
