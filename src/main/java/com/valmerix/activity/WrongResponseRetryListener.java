/*
 * Dialog callback sharing a UserInfoResolver's activity: cancel closes that activity; retry bumps
 * its retryCount, logs Retry_GetUserInfo_ followed by the new count, and reissues the request
 * through loadUserInfo.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog2;

public final class WrongResponseRetryListener implements CommonDialog2.DialogCallback {
    public final UserInfoResolver resolver;

    public WrongResponseRetryListener(UserInfoResolver resolver) {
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
