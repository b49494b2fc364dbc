/*
 * WorkManager job that uploads the queued offline-notification records stored as a JSON list under
 * "notification_list". It resolves a user token, reads the queue, re-serializes it as the jsonData
 * parameter and enqueues a Retrofit call, and NotificationSyncCallback later removes the records
 * that were sent. doWork returns success once the call is enqueued, so the work result does not
 * reflect whether the upload worked.
 */
package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.model.OfflineNotiSentDataClass;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class NotificationApiWorker extends Worker {

    public NotificationApiWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);

        String userToken =  UserCacheManager.factory.getInstance(getApplicationContext()).getUserName();
        // When no user name is cached, the "token" input value is required; without it doWork
        // throws instead of returning a Result.
        if(userToken.isEmpty()){
            String tokenFromIntent =  getInputData().getString("token");
            if(tokenFromIntent == null){
                throw new IllegalStateException("Token is required but was null");
            }
            userToken = tokenFromIntent;
        }

        Type listType = new TypeToken<ArrayList<OfflineNotiSentDataClass>>() {}.getType();
        // The "[]" default makes a missing key parse to an empty list, which ends the work with
        // success and no network call.
        ArrayList<OfflineNotiSentDataClass> tempNotificationList = new Gson().fromJson(preferences.getString("notification_list", "[]"), listType);

        if (tempNotificationList.isEmpty()) {
            return Result.success();
        }

        // The callback re-parses exactly this string to learn which records this batch sent.
        String jsonData = new Gson().toJson(tempNotificationList);
        Log.e("notification_list112", jsonData);

        // Builder.put takes the value first and the parameter name second.
        CommonParams.Builder builder = new CommonParams.Builder().put(userToken, "token").put("YOUR_API_KEY", "apiKey");
        builder.put(jsonData, "jsonData");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

        try
        {
            Call<FeedbackResponse> call = RestClient.getApiService().saveNotificationSent_Offline(commonParams.getMap());

            // enqueue returns at once; the response is handled later on the callback.
            call.enqueue(new NotificationSyncCallback(preferences, context, commonParams));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Retry happens only when building or enqueuing the call throws.
            return Result.retry();
        }
        return Result.success();

    }

}
