/*
 * Fills NewProfileActivity's stats area from another user's basic counts. It hides the loader,
 * shows the stats layout and sets the learning-time and count texts.
 */
package com.valmerix.activity;

import android.view.View;
import com.valmerix.datamodels.OtherProfileBasicCounts;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class OtherProfileCountsResolver extends ResponseResolver<OtherProfileBasicCounts> {
    public final NewProfileActivity activity;

    public OtherProfileCountsResolver(NewProfileActivity newProfileActivity, NewProfileActivity context, String str) {
        super(context, true, "GetOtherProfileBasicCounts", str);
        this.activity = newProfileActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(OtherProfileBasicCounts otherProfileBasicCounts) {
        // A null body leaves the loader and stats views exactly as they were.
        if (otherProfileBasicCounts != null) {
            this.activity.binding.loaderLayout.setVisibility(View.GONE);
            this.activity.binding.statsLayout.setVisibility(View.VISIBLE);
            // A null minutes value keeps the previous learningMinutes and label; otherwise "0"
            // gives "0m" and "45" gives "45m".
            if (otherProfileBasicCounts.getLearningMinutes() != null) {
                this.activity.learningMinutes = otherProfileBasicCounts.getLearningMinutes();
                if (this.activity.learningMinutes.equalsIgnoreCase("0")) {
                    this.activity.binding.learningTimeText.setText("0m");
                } else {
                    this.activity.binding.learningTimeText.setText(this.activity.learningMinutes + "m");
                }
            }
            // The count text is set even when learning minutes are missing.
            this.activity.binding.countView.setText(otherProfileBasicCounts.getCountText());
        }
    }
}
