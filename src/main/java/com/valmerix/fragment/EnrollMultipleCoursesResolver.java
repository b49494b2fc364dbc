/*
 * Handles the reply to the enroll-multiple-courses request for ExploreCourseFragment. Both
 * outcomes first cancel the fragment's pending progress, retry, scroll and timeout callbacks, so
 * none of them fires after the reply. On success it resets a stored banner value, cancels a
 * scheduled notification broadcast, starts a TokenLoginTask and posts a follow-up runnable one
 * second later. On error, the fragment's initialPage decides whether a UI action runs or the
 * loading dialog is dismissed.
 */
package com.valmerix.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.asynctask.TokenLoginTask;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.service.MyNotificationPublisher;

public final class EnrollMultipleCoursesResolver extends ResponseResolver<FeedbackResponse> {
    public final ExploreCourseFragment enrollFragment;

    public EnrollMultipleCoursesResolver(ExploreCourseFragment exploreCourseFragment, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, "EnrollMultipleCourses", str);
        enrollFragment = exploreCourseFragment;
    }

    @Override
    public final void onError(APIError apiError) {
        ExploreCourseFragment exploreCourseFragment = enrollFragment;
        // Once the fragment is detached, an error does nothing at all, not even removing the
        // callbacks.
        if (exploreCourseFragment.isAdded()) {
            exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.progressRunnable);
            exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.retryRunnable);
            exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.scrollRunnable);
            exploreCourseFragment.timeoutHandler.removeCallbacks(exploreCourseFragment.timeoutRunnable);
            int initialPage = exploreCourseFragment.initialPage;
            // initialPage 0 or 1 posts the UI action to the activity thread, exactly 2 dismisses
            // the loading dialog, and any higher value does neither.
            if (initialPage < 2) {
                if (exploreCourseFragment.getActivity() != null) {
                    exploreCourseFragment.getActivity().runOnUiThread(new androidx.activity.PostedUiAction(this, 8));
                }
            } else if (initialPage == 2) {
                LoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        ExploreCourseFragment exploreCourseFragment = enrollFragment;
        // Writes 0 over the stored "banner_list_api_hit" value.
        exploreCourseFragment.prefs.edit().putLong("banner_list_api_hit", 0L).apply();
        FragmentActivity activity = exploreCourseFragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MyNotificationPublisher.class);
            // AlarmManager.cancel removes only alarms whose PendingIntent matches this one, so the
            // request code 687 and the MyNotificationPublisher target must equal those used when
            // the alarm was set. FLAG_IMMUTABLE is required on newer Android versions.
            PendingIntent broadcast = PendingIntent.getBroadcast(activity, 687, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
            if (alarmManager != null) {
                alarmManager.cancel(broadcast);
            }
        }
        new TokenLoginTask(exploreCourseFragment.getActivity()).execute(new Void[0]);
        exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.progressRunnable);
        exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.retryRunnable);
        exploreCourseFragment.uiHandler.removeCallbacks(exploreCourseFragment.scrollRunnable);
        exploreCourseFragment.timeoutHandler.removeCallbacks(exploreCourseFragment.timeoutRunnable);
        // Callbacks are removed before this post, so only the enrolment-done runnable is left
        // queued, to run after 1000 ms.
        exploreCourseFragment.uiHandler.postDelayed(new androidx.compose.ui.EnrolmentDoneRunnable(this, 8), 1000L);
    }
}
