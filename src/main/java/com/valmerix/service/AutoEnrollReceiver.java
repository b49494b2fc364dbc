/*
 * Handles a broadcast carrying a category id and token by enrolling the user in that category's
 * courses on a background task. The task first calls the enrol endpoint synchronously and stops if
 * the call fails or returns no body. After a successful enrolment it refreshes the cached user
 * through tokenLogin. It then cancels any alarm whose PendingIntent matches the one it builds for
 * MyNotificationPublisher with request code 687.
 */
package com.valmerix.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public class AutoEnrollReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is ignored; missing keys become empty strings and are still
        // sent.
        if (intent.getExtras() == null)
            return;
        String catId = intent.getExtras().getString("catId","");
        String token = intent.getExtras().getString("token","");
        new CategoryEnrollTask(context, catId, token).execute();
    }

    public static final class CategoryEnrollTask extends AsyncTask<Void, Void, Void> {

        public final String catId;
        public final String token;
        /**
         * Held weakly because the task outlives onReceive; the second stage reads it several
         * times, and any exception there is caught and printed.
         */
        public final WeakReference<Context> contextRef;

        public CategoryEnrollTask(Context context, String catId, String token) {
            this.catId = catId;
            this.token = token;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(token, "token");
            builder.add("YOUR_API_KEY", "apiKey");
            builder.add(catId, "catId");
            CommonParams commonParams = new CommonParams(builder);
            try {
                Response<FeedbackResponse> response = RestClient.getApiInterface().enrollCategoryCourses(commonParams.getMap()).execute();
                // A failed or empty enrolment ends the task here, so neither the user refresh nor
                // the alarm cancel happens.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
            } catch (Exception e){
                e.printStackTrace();
                return null;
            }

            try {
                // This intent exists only to match an alarm set elsewhere: cancel compares the
                // target component, the other filter fields and request code 687, not the extras,
                // so the target class and the code are what must stay in step.
                Intent i1 = new Intent(contextRef.get(), MyNotificationPublisher.class);
                i1.putExtra("offlineNotificationTypeID", "3128");
                i1.putExtra("offlineNotificationName", "OLN_AutoEnroll");
                PendingIntent pendingIntent1 = PendingIntent.getBroadcast(contextRef.get(),
                        687, i1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                CommonParams.Builder userParams = new CommonParams.Builder();
                userParams.add(token, "token");
                userParams.add("YOUR_API_KEY", "apiKey");
                userParams.add(557, "AppVersion");
                CommonParams userParamsObj = new CommonParams(userParams);
                Response<UserData> response= RestClient.getApiInterface().tokenLogin(userParamsObj.getMap()).execute();

                if (response.isSuccessful() && response.body()!=null) {
                    UserData s = response.body();
                    // The cache is updated only for a positive user id; on failure the error body
                    // is read and dropped.
                    if (s.getUserId()>0) {
                        UserCacheManager.Companion.getInstance(contextRef.get()).saveUser(s);
                    }
                }else{
                    if (response.errorBody()!=null) {
                        response.errorBody().string();
                    }
                }

                // Because the cancel comes after the refresh, the alarm stays set if tokenLogin or
                // anything earlier in this block throws.
                AlarmManager alarmManager1 = (AlarmManager) contextRef.get().getSystemService(Context.ALARM_SERVICE);
                if(null!=alarmManager1)
                    alarmManager1.cancel(pendingIntent1);
            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }
}
