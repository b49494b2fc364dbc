/*
 * Dialog callback tied to a UserInfoResolver's activity: cancel finishes that activity, while
 * retry increments its retryCount, logs an event named with the new count (first retry gives
 * Retry_GetUserInfo_1), then calls loadUserInfo again.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog2;

public final class ErrorRetryListener implements CommonDialog2.DialogCallback {
    public final UserInfoResolver resolver;

    public ErrorRetryListener(UserInfoResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onCancel() {
        resolver.activity.finish();
    }

    @Override
    public final void onRetry() {
        NewProfileActivity activity = resolver.activity;
        activity.retryCount++;
        activity.analytics.logEvent("Retry_GetUserInfo_" + resolver.activity.retryCount, null);
        resolver.activity.loadUserInfo();
    }
}
