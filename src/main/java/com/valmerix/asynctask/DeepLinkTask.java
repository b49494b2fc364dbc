package com.valmerix.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

/**
 * Started by the splash screen when an install arrives with a deferred app link: the install is
 * logged as one that came through a link, before the link itself is opened or kept.
 */
public final class DeepLinkTask extends AsyncTask<Void, Void, Void> {
    public final WeakReference<Activity> activityRef;

    public DeepLinkTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final Void doInBackground(Void[] voidArr) {
        Activity activity = activityRef.get();
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent("Deferred_Deep_Link_Install", null);
        }
        return null;
    }
}
