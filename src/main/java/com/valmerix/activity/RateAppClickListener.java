package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.RatingDialogHelper;

/** The old home screen's side-bar "Rate app" row: shows the app's rating prompt. */
public final class RateAppClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public RateAppClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("sb_Rate_App", null);
        RatingDialogHelper.INSTANCE.showRatingPrompt(activity);
    }
}
