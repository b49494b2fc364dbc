package com.valmerix.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.UserCacheManager;

/**
 * The user's info read again from the server (after a purchase or an enrolment): the fresh answer
 * replaces the cached user. isStream and isPlaylist say what the purchase was for.
 */
public final class UserInfoCallback extends ResponseResolver<UserData> {
    public final Fragment fragment;
    public final boolean isStream;
    public final boolean isPlaylist;

    public UserInfoCallback(Fragment fragment, Activity activity, String params) {
        this(fragment, activity, params, false, false);
    }

    public UserInfoCallback(Fragment fragment, Activity activity, String params, boolean isStream, boolean isPlaylist) {
        super(activity, "GetUserInfo", params);
        this.fragment = fragment;
        this.isStream = isStream;
        this.isPlaylist = isPlaylist;
    }

    @Override
    public void success(UserData data) {
        Activity activity = fragment.getActivity();
        if (data != null && activity != null) {
            UserCacheManager.factory.getInstance(activity).saveUser(data);
        }
    }

    @Override
    public void onError(APIError error) {
    }
}
