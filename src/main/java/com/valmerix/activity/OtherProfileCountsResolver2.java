/*
 * API response handler for another user's profile counts. On success it reveals the counts area,
 * hides its loader, and shows one row for each count that has a value. Errors are ignored, which
 * leaves the loader and counts area as they were.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.view.View;

import com.valmerix.datamodels.ProfileCounts;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class OtherProfileCountsResolver2 extends ResponseResolver<ProfileCounts> {
    public final NewProfileActivity profileActivity;

    public OtherProfileCountsResolver2(NewProfileActivity profileActivity, Activity activity, String hash) {
        // The caller's activity and hash go to the base resolver, together with the request name
        // used for this call.
        super(activity, true, "GetOtherProfileBasicCounts_Teacher", hash);
        this.profileActivity = profileActivity;
    }

    @Override
    public void success(ProfileCounts profileCounts) {
        // A null body returns before the loader is hidden, so the loader stays on screen.
        if (profileCounts == null) return;
        NewProfileActivity activity = profileActivity;
        activity.binding.layoutCounts.setVisibility(View.VISIBLE);
        activity.binding.countsLoader.setVisibility(View.GONE);
        // Each count follows the same rule: a null or zero value hides its row, and any other
        // value shows the row with the number as text. For example, a course count of 12 shows
        // "12", and a course count of 0 hides the course row.
        if (profileCounts.getCourseCount() != null && profileCounts.getCourseCount() != 0) {
            activity.binding.tvCourseCount.setText(String.valueOf(profileCounts.getCourseCount()));
            activity.binding.layoutCourseCount.setVisibility(View.VISIBLE);
        } else {
            activity.binding.layoutCourseCount.setVisibility(View.GONE);
        }

        if (profileCounts.getDocumentCount() != null && profileCounts.getDocumentCount() != 0) {
            activity.binding.tvDocumentCount.setText(String.valueOf(profileCounts.getDocumentCount()));
            activity.binding.layoutDocumentCount.setVisibility(View.VISIBLE);
        } else {
            activity.binding.layoutDocumentCount.setVisibility(View.GONE);
        }

        if (profileCounts.getVideoCount() != null && profileCounts.getVideoCount() != 0) {
            activity.binding.tvVideoCount.setText(String.valueOf(profileCounts.getVideoCount()));
            activity.binding.layoutVideoCount.setVisibility(View.VISIBLE);
        } else {
            activity.binding.layoutVideoCount.setVisibility(View.GONE);
        }

        if (profileCounts.getTestCount() != null && profileCounts.getTestCount() != 0) {
            activity.binding.tvTestCount.setText(String.valueOf(profileCounts.getTestCount()));
            activity.binding.layoutTestCount.setVisibility(View.VISIBLE);
        } else {
            activity.binding.layoutTestCount.setVisibility(View.GONE);
        }

        // The follower row is made visible before its text is set, which is the reverse of the
        // other rows, but the result is the same.
        if (profileCounts.getFollowerCount() != null && profileCounts.getFollowerCount() != 0) {
            activity.binding.layoutFollowerCount.setVisibility(View.VISIBLE);
            activity.binding.tvFollowerCount.setText(String.valueOf(profileCounts.getFollowerCount()));

        } else {
            activity.binding.layoutFollowerCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(APIError error) {

    }
}
