/*
 * Loads the user's streak days into StreakDetailActivityNew. Each day is stored in dateMap under
 * its date, then the map's keys are appended to dateList before the adapter refresh. For any day
 * flagged isToday, it also sets unusedCount from toCappedHours and updates the today text and the
 * progress section. A null list skips all of this, and errors are ignored.
 */
package com.valmerix.activity;

import android.view.View;


import com.valmerix.R;
import com.valmerix.datamodels.StreakDay;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.Objects;

import java.util.ArrayList;

public final class StreakUserDataResolver extends ResponseResolver<ArrayList<StreakDay>> {
    public final StreakDetailActivityNew streakActivity;

    public StreakUserDataResolver(StreakDetailActivityNew streakActivity, StreakDetailActivityNew activity, String requestTag) {
        super(activity, false, "GetStreakUserData", requestTag);
        this.streakActivity = streakActivity;
    }

    @Override
    public void onError(APIError aPIError) {
    }

    @Override
    public void success(ArrayList<StreakDay> res) {
        if (res != null) {
            for (StreakDay day : res) {
                if (day.isToday) {
                    this.streakActivity.unusedCount = this.streakActivity.toCappedHours(day.getMinutesSpent());
                    this.streakActivity.binding.minutesText.setText(this.streakActivity.toCappedHours(day.getMinutesSpent()) + "/10 min " + this.streakActivity.getString(R.string.today));

                    // At 10 or more, matching the /10 min shown in the text, both the progress
                    // section and the card are hidden. Below that the bar is set to count times
                    // 10, so 4 gives 40.
                    if (this.streakActivity.unusedCount >= 10) {
                        this.streakActivity.binding.progressSection.container.setVisibility(View.GONE);
                        this.streakActivity.binding.cardContainer.view.setVisibility(View.GONE);
                    } else {
                        this.streakActivity.binding.progressSection.container.setVisibility(View.VISIBLE);
                        this.streakActivity.binding.progressSection.progressBar.setProgress(this.streakActivity.unusedCount * 10);
                        this.streakActivity.binding.progressSection.minutesLabel.setText(this.streakActivity.toCappedHours(day.getMinutesSpent()) + " MIN");
                    }
                }
                this.streakActivity.dateMap.put(day.getDate(), day);
            }
            // dateList is added to, not cleared, so entries from earlier replies stay in it.
            this.streakActivity.dateList.addAll(this.streakActivity.dateMap.keySet());
            this.streakActivity.adapter.refresh();
        }
        Objects.toString(res);
    }
}
