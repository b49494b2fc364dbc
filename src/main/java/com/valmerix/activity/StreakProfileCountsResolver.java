/*
 * Fills the learning-time text of StreakDetailActivityNew from another user's basic profile
 * counts. A null learning time leaves everything as it was, and errors are ignored.
 */
package com.valmerix.activity;

import android.widget.TextView;

import com.valmerix.datamodels.OtherProfileBasicCounts;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class StreakProfileCountsResolver extends ResponseResolver<OtherProfileBasicCounts> {
    public final StreakDetailActivityNew profileActivity;

    public StreakProfileCountsResolver(StreakDetailActivityNew activity, StreakDetailActivityNew activity2, String requestTag) {
        super(activity2, false, "GetOtherProfileBasicCounts", requestTag);
        this.profileActivity = activity;
    }

    @Override
    public void onError(APIError aPIError) {
    }

    @Override
    public void success(OtherProfileBasicCounts res) {
        if (res.getLearningTime() != null) {
            // The value must parse as a long or parseLong throws. Integer division by 60 turns 150
            // into 2.
            long learningTime = Long.parseLong(res.getLearningTime()) / 60;
            if (res.getLearningTime() != null) {
                // Only the exact string 0 takes this branch; 00 would go to the else.
                if (res.getLearningTime().equalsIgnoreCase("0")) {
                    this.profileActivity.binding.learningTimeText.setText("0m");
                    return;
                } else {
                    // prefs get the divided number, for example 2m for 150, while the view below
                    // gets the string as it came from the server.
                    this.profileActivity.userPrefs.edit().putString("learningTime", learningTime + "m").apply();
                    TextView view = this.profileActivity.binding.learningTimeText;
                    androidx.compose.animation.a.k(res.getLearningTime(), "m", view);
                    return;
                }
            }
            return;
        }
    }
}
