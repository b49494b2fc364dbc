/*
 * Receives the reply to the streak save that saveStreakData2 sends. On success and on error alike
 * it posts a runnable to the activity's UI thread, and that runnable starts the recommendation,
 * learning-stats and leaderboard loads. The activity is stored so the runnables can reach it.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveStreakCallback extends ResponseResolver<FeedbackResponse> {

    public final StreakDetailActivityNew activity;

    public SaveStreakCallback(StreakDetailActivityNew activity, StreakDetailActivityNew context, String params) {
        super(context, false, false, "SaveStreakData", params);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError error) {
        Runnable uiUpdate = new SaveErrorRunnable(this);
        activity.runOnUiThread(uiUpdate);
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        Runnable uiUpdate = new SaveSuccessRunnable(this);
        activity.runOnUiThread(uiUpdate);
    }
}
