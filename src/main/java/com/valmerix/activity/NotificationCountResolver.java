/*
 * Shows the unread-notification count on the home toolbar badge. When the count is zero or less,
 * the badge is hidden if the notification_viewed preference is true or exitCount is at most 1, and
 * otherwise reads "1". Errors change nothing.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public class NotificationCountResolver extends ResponseResolver<Integer> {
    public final HomeActivity_Depriicated homeActivity;

    public NotificationCountResolver(HomeActivity_Depriicated activity, HomeActivity_Depriicated context, String tag) {
        super(context, "GetNotificationCount", tag);
        homeActivity = activity;
    }

    @Override
    public void success(Integer minus) {
        // A positive count shows the badge, records in prefs that not all notifications are read,
        // and caps the text: 5 shows "5", and 12 shows "9+".
        if (minus > 0) {
            (homeActivity.binding.toolbarLayout).tvNotificationCount.setVisibility(View.VISIBLE);
            homeActivity.prefs.edit().putBoolean("read_all_notifications", false).apply();

            if (minus <= 9) {
                (homeActivity.binding.toolbarLayout).tvNotificationCount.setText(String.valueOf(minus));
            } else {
                (homeActivity.binding.toolbarLayout).tvNotificationCount.setText("9+");
            }
        } else if (homeActivity.prefs.getBoolean("notification_viewed", false) || homeActivity.exitCount <= 1) {
            (homeActivity.binding.toolbarLayout).tvNotificationCount.setVisibility(View.GONE);
        } else {
            (homeActivity.binding.toolbarLayout).tvNotificationCount.setText("1");
        }
    }

    @Override
    public void onError(APIError aPIError) {
    }
}
