/*
 * Handles the result of the course-enrolment request started from SearchActivity. Either outcome
 * first removes the pending search, timeout, retry and delayed runnables from the activity's two
 * handlers. A failure shows a "please wait" message up to twice, then replaces the screen with
 * ErrorActivity. A success cancels a scheduled notification alarm, starts a token login task, and
 * after one second restarts HomeActivity in a fresh task, then opens any stored explore link.
 */
package com.valmerix.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.adapter.PracticeNameCache;
import com.valmerix.asynctask.TokenLoginTask;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.util.CommonUtil;

import org.json.JSONObject;

/**
 * ResponseResolver implementation for handling the enrollment API response
 * for courses.
 */
public final class EnrollCoursesResolver extends ResponseResolver<FeedbackResponse> {
    public final SearchActivity activity;
    public final CommonParams params;

    /**
     * Passes the request name "EnrollMultipleCourses" and the request id to the base resolver.
     */
    public EnrollCoursesResolver(SearchActivity activity, SearchActivity context, String requestId, CommonParams params) {
        super(context, "EnrollMultipleCourses", requestId);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onError(APIError error) {
        // Removing these callbacks stops any queued search, timeout or retry from firing after
        // this response has arrived.
        activity.handler.removeCallbacks(activity.searchRunnable);
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.handler.removeCallbacks(activity.retryRunnable);
        activity.delayHandler.removeCallbacks(activity.delayedRunnable);

        // The check runs on the calling thread, but the increment is posted to the UI thread.
        // Traced: 0 shows the message and becomes 1; 1 shows it and becomes 2; at 2 the error
        // screen opens; above 2 nothing happens.
        if (activity.waitCount < 2) {
            activity.runOnUiThread(() -> {
                activity.waitCount++;
                activity.showMessage("This is taking a bit longer, please wait...");
            });
        } else if (activity.waitCount == 2) {
            LoadingDialog.hide();
            // ErrorActivity gets the error code and message, the screen and API names, the request
            // params as JSON and SearchActivity's class name.
            activity.startActivity(new Intent(activity, ErrorActivity.class)
                    .putExtra("error_code", error.getErrorCode())
                    .putExtra("error_message", error.getErrorMessage())
                    .putExtra("screen_name", "SearchActivity")
                    .putExtra("api_name", "EnrollMultipleCourses")
                    .putExtra("PARAMS", params.toJson())
                    .putExtra("destination_class", SearchActivity.class.getName())
            );
            activity.finish();
        }
    }

    @Override
    public void success(FeedbackResponse responseModel) {
        // Cancel the scheduled notification alarm
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 687, new Intent(activity, MyNotificationPublisher.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // AlarmManager.cancel matches by PendingIntent equality, so the request code 687 and the
        // MyNotificationPublisher target must be the same as when the alarm was set.
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        new TokenLoginTask(activity).execute();

        activity.handler.removeCallbacks(activity.searchRunnable);
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.handler.removeCallbacks(activity.retryRunnable);
        activity.delayHandler.removeCallbacks(activity.delayedRunnable);

        // Navigation waits 1000 ms on the activity's handler. The loading dialog is hidden only if
        // it is still showing.
        activity.handler.postDelayed(() -> {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.hide();
            }

            PracticeNameCache.clearOnReset(0);
            activity.finish();
            Intent homeScreen = new Intent(activity, HomeActivity.class);
            // These flags clear the existing task, so HomeActivity becomes the only activity in a
            // new task.
            homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(homeScreen);

            // The explore link is handled only when it is non-empty and only after HomeActivity
            // has been started. The "clicked_link" preference is removed after the link is
            // handled.
            if (!TextUtils.isEmpty(activity.exploreUrl)) {
                CommonUtil.Companion.handleAppLink(Uri.parse(activity.exploreUrl), activity, "Explore Course");
                activity.sharedPreferences.edit().remove("clicked_link").apply();
            }
        }, 1000);
    }
}
