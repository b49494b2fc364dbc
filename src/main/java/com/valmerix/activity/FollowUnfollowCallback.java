package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.regex.Pattern;

/**
 * Handles the FollowUnFollow response on the profile screen. A numeric body means success and
 * toggles the follow label; any other body is the server's message, shown as a warning.
 */
public final class FollowUnfollowCallback extends ResponseResolver<String> {
    public final NewProfileActivity activity;

    public FollowUnfollowCallback(NewProfileActivity activity, NewProfileActivity context, String params) {
        super(context, "FollowUnFollow", params);
        this.activity = activity;
    }

    @Override
    public void success(String body) {
        if (!TextUtils.isEmpty(body) && !Pattern.matches("\\s*[+-]?\\d+(\\.\\d+)?\\s*", body)) {
            new CommonDialog(activity).show(activity.getString(R.string.warning), body, activity.getString(R.string.okay), false);
            return;
        }
        // Following becomes follow (or follow back when the viewed user follows this one); anything
        // else becomes following.
        String shown = activity.binding.tvFollow.getText().toString();
        if (shown.equalsIgnoreCase(activity.getString(R.string.following))) {
            activity.binding.tvFollow.setText(activity.userInfo != null && activity.userInfo.isFollowBack() ? R.string.follow_back : R.string.follow);
        } else {
            activity.binding.tvFollow.setText(R.string.following);
        }
    }

    @Override
    public void onError(APIError error) {
    }
}
