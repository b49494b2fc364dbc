/*
 * Handles the reply to the "GetUserInfo" request for ProfileFragment, passing the call name and
 * token to ResponseResolver. Errors are ignored.
 */
package com.valmerix.fragment;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public class UserInfoResolver2 extends ResponseResolver<UserData> {
    public final ProfileFragment profileFragment;

    public UserInfoResolver2(ProfileFragment profileFragment, FragmentActivity activity, String token) {
        super(activity, "GetUserInfo", token);
        this.profileFragment = profileFragment;
    }

    @Override
    public void onError(APIError error) {

    }

    @Override
    public void success(UserData myData) {
        // A reply can arrive after the fragment has been removed, and its state is then left
        // alone.
        if(!profileFragment.isAdded()) return;
        if(myData != null) {
            // The user is saved to the fragment's cache before refreshUserInfo is called, and a
            // null result changes nothing.
            profileFragment.userCache.saveUser(myData);
            profileFragment.refreshUserInfo();
        }
    }
}
