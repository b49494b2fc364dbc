/*
 * Asks the backend on a worker thread whether a newer app version exists, and records the answer
 * in the default SharedPreferences for other code to read. It runs only while the held activity is
 * still alive and the network is available; otherwise it writes nothing. The built-in version 557
 * is sent with the request and compared against the returned version to decide whether an update
 * was found.
 */
package com.valmerix.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;


import com.valmerix.activity.BaseActivity;
import com.valmerix.datamodels.ForceUpdateResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public final class AppUpdateCheckTask extends AsyncTask<Void, Void, Void> {
    /**
     * Held weakly so a finished or destroyed activity can be garbage collected while the request
     * is still running.
     */
    public final WeakReference<Activity> activityRef;

    public AppUpdateCheckTask(BaseActivity baseActivity) {
        this.activityRef = new WeakReference<>(baseActivity);
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public final Void doInBackground(Void[] voidArr) {
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(557, "AppVersion");
        builder.add("32", "VendorId");
        CommonParams params = new CommonParams(builder);
        WeakReference<Activity> weakReference = this.activityRef;
        try {
            if (weakReference.get() != null) {
                Context context = weakReference.get();
                if (CommonUtil.Companion.isNetworkAvailable(context)) {
                    SharedPreferences noBackupSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(weakReference.get());
                    // execute() blocks this background thread until the response arrives, which is
                    // why the call lives in doInBackground.
                    Response<ForceUpdateResponse> response = RestClient.getService().checkAppUpdates(params.getMap()).execute();
                    SharedPreferences.Editor edit = noBackupSharedPreferences.edit();
                    if (response.isSuccessful() && response.body() != null) {
                        // The time of a successful check is saved through its own editor, separate
                        // from the update flags written below.
                        noBackupSharedPreferences.edit().putLong("update_app_check_hit", System.currentTimeMillis()).apply();
                        ForceUpdateResponse updateResponse = response.body();
                        // For example, a returned version of 560 sets update_found, stores 560 and
                        // the serialized response; a version of 557 or lower clears the flags.
                        if (updateResponse.getVersion() > 557) {
                            edit.putBoolean("update_found", true);
                            edit.putInt("update_version", updateResponse.getVersion());
                            edit.putString("forceUpdateResponse", new Gson().toJson(updateResponse));
                            edit.putBoolean("force_update", updateResponse.isForceUpdate());
                        } else {
                            edit.putBoolean("update_found", false);
                            edit.remove("forceUpdateResponse");
                            edit.remove("force_update");
                        }
                        edit.apply();
                    } else {
                        edit.putBoolean("update_found", false);
                        edit.remove("forceUpdateResponse");
                        edit.remove("force_update");
                        edit.apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
