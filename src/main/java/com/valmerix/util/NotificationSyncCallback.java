package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the batch upload response. The sent records leave the queue only on success, so a failed
 * batch stays stored for the next run.
 */
public final class NotificationSyncCallback implements Callback<FeedbackResponse> {
    public final SharedPreferences preferences;

    public final Context context;
    public final CommonParams commonParams;

    public NotificationSyncCallback(SharedPreferences preferences, Context context, CommonParams commonParams) {
        this.preferences = preferences;
        this.context = context;
        this.commonParams = commonParams;
    }

    @Override
    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
        Log.e("bbbb", "MyNotificationPublisher  api failed");
        // The throwable message may be null. "Failed" keeps the report non-empty, and every
        // failure is reported with code 500.
        String errorMessage = t.getMessage();
        if (errorMessage == null) errorMessage = "Failed";
        CommonUtil.companion.sendErrorFeedback(context, new APIError(500, errorMessage), "SaveNotificationSent_OfflineBulk", commonParams.toString());

    }

    @Override
    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        Log.e("bbbb", "MyNotificationPublisher  api success");

        if (response.isSuccessful())
        {
            // Records when the last successful upload happened.
            final long millis = System.currentTimeMillis();
            preferences.edit().putLong("NOTIFICATION_SENT_API_CALL", millis).apply();

            // Only the records this batch sent are dropped; ones queued while it was in flight stay
            // for the next run. With none left, the next worker run reads "[]" and returns early.
            JsonArray sent = JsonParser.parseString(commonParams.getMap().get("jsonData")).getAsJsonArray();
            JsonArray left = new JsonArray();
            for (JsonElement record : JsonParser.parseString(preferences.getString("notification_list", "[]")).getAsJsonArray()) {
                if (!sent.contains(record)) left.add(record);
            }
            preferences.edit().putString("notification_list", left.toString()).apply();
        }
        else
        {
            // Non-2xx response: the list is kept and the error is reported along with the request
            // parameters.
            CommonUtil.companion.sendErrorFeedback(context, com.valmerix.retrofit2.ErrorUtils.parseError(response), "SaveNotificationSent_OfflineBulk", commonParams.toString());
        }
    }
}
