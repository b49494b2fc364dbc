package com.valmerix.sdkSingletonClasses;

import android.app.Activity;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The last step of the phone verification through the sign-in SDK: the profile fetched with the
 * access token. A profile that comes back marks the number as verified ("number_already_verified"),
 * which the screens read before they offer the verification again.
 */
public final class FetchProfileCallback implements Callback<JsonObject> {
    public final Activity activity;
    public final Activity context;

    public FetchProfileCallback(Activity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("number_already_verified", true).apply();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.e("FetchProfileCallback", "fetchProfile failed", throwable);
    }
}
