/*
 * Handles the token login response: it caches the returned user and, for a positive user id,
 * broadcasts a profile_updated event within the app.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.UserCacheManager;

public final class TokenLoginResolver extends ResponseResolver<UserData> {
    public final TokenLoginTask ownerTask;
    public final UserCacheManager cacheManager;

    public TokenLoginResolver(TokenLoginTask ownerTask, Activity activity, String params, UserCacheManager cacheManager) {
        super(activity, "TokenLogin", params);
        this.ownerTask = ownerTask;
        this.cacheManager = cacheManager;
    }

    /**
     * API errors are ignored, so a failed token login leaves the cached user untouched.
     */
    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(UserData userData) {
        this.cacheManager.saveUser(userData);
        try {
            // The user is saved before this check, so a response with an id of 0 or less still
            // overwrites the cache but sends no broadcast.
            if (userData.getUserId() > 0L) {
                Intent intent = new Intent("profile_updated");
                intent.putExtra("switchTab", false);
                LocalBroadcastManager.getInstance(this.ownerTask.activityRef.get()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
