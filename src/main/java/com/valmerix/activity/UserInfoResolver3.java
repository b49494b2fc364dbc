/*
 * Caches the user for RecommendedDocActivity: ResponseResolver gets the context, the "GetUserInfo"
 * call name and the tag, and only a non-null UserData reaches the activity's userCacheManager.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/** Reply to RecommendedDocActivity.fetchUserInfo's GetUserInfo: the user's data is cached again. */
public final class UserInfoResolver3 extends ResponseResolver<UserData> {
    public final RecommendedDocActivity activity;
    public final boolean updateViews;
    public final boolean showMessage;

    /**
     * activity is where the cache is reached, while context goes only to the base resolver.
     */
    public UserInfoResolver3(RecommendedDocActivity activity, RecommendedDocActivity context, String tag, boolean updateViews, boolean showMessage) {
        super(context, "GetUserInfo", tag);
        this.activity = activity;
        this.updateViews = updateViews;
        this.showMessage = showMessage;
    }

    @Override
    public void success(UserData resp) {
        // A null reply keeps the cached user.
        if (resp != null) {
            activity.userCacheManager.saveUser(resp);
        }
    }

    /**
     * A failed call is dropped, so the cache keeps its last user.
     */
    @Override
    public void onError(APIError error) {}
}
