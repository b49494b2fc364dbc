package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

/** The old home screen's side-bar "Downloads" row: opens the offline (downloaded) content. */
public final class DownloadsClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public DownloadsClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("sb_Downloads", null);
        activity.startActivity(new Intent(activity, OfflineContentActivity.class));
    }
}
