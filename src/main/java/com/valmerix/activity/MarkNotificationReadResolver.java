/*
 * Handles the mark-notification call. On success it stores "read_all_notifications" as true in the
 * activity's prefs, and on error it changes nothing.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class MarkNotificationReadResolver extends ResponseResolver<FeedbackResponse> {
    public final NotificationActivity activity;

    public MarkNotificationReadResolver(NotificationActivity notificationActivity, NotificationActivity notificationActivity2, String str) {
        super(notificationActivity2, "MarkNotification", str);
        this.activity = notificationActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(FeedbackResponse feedbackResponse) {
        // apply() writes asynchronously, so the in-memory prefs update at once but the disk write
        // may finish later.
        this.activity.prefs.edit().putBoolean("read_all_notifications", true).apply();
    }
}
